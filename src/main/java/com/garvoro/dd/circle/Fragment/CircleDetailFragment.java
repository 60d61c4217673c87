/*
 * Shows one circle post in a header with its paged comments below it. onCreateView reads circleId
 * and requests the post, and onSuccessful fills the header and image grid, attaches the comment
 * adapter and calls refresh. That call starts onRefresh for page 1, while onLoadMore asks for the
 * page after pageNum. getCommentRes merges each page into the comments list the adapter reads, and
 * sendRes reloads page 1 after a comment is sent. The loading dialog is shown only while a comment
 * is sent.
 */
package com.garvoro.dd.circle.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.LoadingDialogUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Fragment.ReviewImageFragment;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.circle.Adapter.CircleCommentAdapter;
import com.garvoro.dd.circle.Adapter.DetailImgAdapter;
import com.garvoro.dd.circle.Contract.CircleBarCotract;
import com.garvoro.dd.circle.Model.CircleBarModel;
import com.garvoro.dd.circle.Presenter.BarDetailPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CircleDetailFragment extends Fragment implements XRecyclerView.LoadingListener, CircleBarCotract.IBarView {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rx_circle_detail)
    XRecyclerView mRxCircleDetail;
    @BindView(R.id.detail_page_do_comment)
    TextView mDoComment;
    private BarDetailPresenter presenter;
    private View headerView;
    private ImageView detailIcon;
    private TextView detailName;
    private TextView detailContent;
    private TextView detailDate;
    private TextView detailMsg;
    private TextView detailSee;
    private GridView imageGrid;

    /**
     * Sent unchanged as the kind field of every comment list and comment send request.
     */
    private int kind = 4;
    private String circleId;
    /**
     * The same list instance is handed to CircleCommentAdapter, so it is cleared and appended in
     * place; replacing it would leave the adapter showing the old list.
     */
    private List<CommentModel> comments = new ArrayList<>();
    private CircleCommentAdapter commentAdapter;
    /**
     * Number of the last comment page loaded: set to 1 by onRefresh and raised by one in
     * getCommentRes when a load-more page arrives, so a refresh followed by two load-mores asks
     * for pages 1, 2 and 3.
     */
    private int pageNum;
    private int pageSize = 10;
    private PreferenceOpenHelper preferences;
    private Unbinder unbinder;
    private Dialog loadingDialog;

    public CircleDetailFragment() {
    }

    /**
     * Stores circleId in the arguments Bundle, which Android keeps across fragment recreation;
     * onCreateView reads it back.
     */
    public static CircleDetailFragment getInstance(String circleId) {
        CircleDetailFragment fragment = new CircleDetailFragment();
        Bundle args = new Bundle();
        args.putString("circleId", circleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the activity's fl_menu container only for layout parameters; attachToRoot is false
        // because the fragment manager attaches the returned view itself.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_circle_detail, (ViewGroup) getActivity().findViewById(R.id
                .fl_menu), false);
        unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            circleId = getArguments().getString("circleId");
        }
        presenter = new BarDetailPresenter(MainApp.getContext(), this);
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // Created here but shown only when a comment is sent; sendRes and onFaild close it.
        loadingDialog = LoadingDialogUtil.getInstance(getActivity(), "正在发送....");

        initViews();
        requestDetail();
        return rootView;
    }

    private void initViews() {
        mTvTitle.setText(MainApp.getContext().getResources().getString(R.string.active_detail));
        // Inflated without a parent; the same view is added as the list header here and passed to
        // CircleCommentAdapter in onSuccessful.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_circle_detail, null);
        this.detailIcon = (ImageView) headerView.findViewById(R.id.img_detail_icon);
        this.detailName = (TextView) headerView.findViewById(R.id.tv_detail_name);
        this.detailContent = (TextView) headerView.findViewById(R.id.tv_detail_content);
        this.detailDate = (TextView) headerView.findViewById(R.id.tv_detail_date);
        this.detailMsg = (TextView) headerView.findViewById(R.id.tv_detail_msg);
        this.detailSee = (TextView) headerView.findViewById(R.id.tv_detail_see);
        this.imageGrid = (GridView) headerView.findViewById(R.id.gr_item_img);

        mRxCircleDetail.addHeaderView(headerView);
        mRxCircleDetail.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    /**
     * Posts {"dgbid": circleId} as UTF-8 JSON; the key here is dgbid while the comment requests
     * use dgqid.
     */
    private void requestDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("dgbid", circleId);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getBarInfo(body);
    }

    @OnClick({R.id.img_back, R.id.detail_page_do_comment})
    public void viewsOnClick(View view) {
        // Both bound ids call this method, so the clicked view is told apart by identity against
        // the bound fields.
        if (view == mImgBack) {
            getActivity().finish();
        } else if (view == mDoComment) {
            EditCommentFragment dialogFragment = new EditCommentFragment();
            dialogFragment.setDialogCallBack(new EditCommentFragment.DialogCallBackListener() {
                @Override
                public void callBack(String comment) {
                    try {
                        CommonUtil.hiddenSoftInput(getActivity());
                        // Text is URL-encoded before sending, e.g. "a b" becomes "a+b"; post
                        // content arrives encoded in the same way, since onSuccessful decodes it
                        // with URLDecoder.
                        String content = URLEncoder.encode(comment, "UTF-8");
                        // The dialog is shown only after encoding succeeds, so a failed encode
                        // sends nothing and leaves no dialog open.
                        loadingDialog.show();
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("kind", String.valueOf(kind));
                        map.put("dgqid", circleId);
                        map.put("comment_text", content);
                        // Falls back to an empty user id when none is stored under userId in the
                        // user preferences.
                        map.put("user_id", preferences.getString("userId", ""));
                        String json = new Gson().toJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        presenter.sendComment(body);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
            dialogFragment.show(getActivity().getSupportFragmentManager(), "comment");

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(CircleBarModel model) {
        // A reply that arrives after onDestroyView has unbound the views finds the list null and
        // is dropped.
        if (mRxCircleDetail == null) {
            return;
        }
        this.detailName.setText(model.getUser_name());
        try {
            // Content is stored URL-encoded; if decoding throws, the content text is left unset.
            String content = URLDecoder.decode(model.getContent(), "UTF-8");
            this.detailContent.setText(content);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.detailDate.setText(model.getCreatetm());
        this.detailMsg.setText(String.valueOf(model.getComment_num()));
        if (model.getImgs() != null && model.getImgs().size() != 0) {
            imageGrid.setVisibility(View.VISIBLE);
            DetailImgAdapter detailImgAdapter = new DetailImgAdapter(MainApp.getContext(), model.getImgs(), R.layout.item_image_add);
            // Paths are wrapped as MediaModel in image order, so a grid position indexes the same
            // image in the viewer.
            final List<MediaModel> mediaList = new ArrayList<>();
            for (String path : model.getImgs()) {
                MediaModel mediaModel = new MediaModel();
                mediaModel.setPath(path);
                mediaList.add(mediaModel);
            }
            imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ReviewImageFragment dialogFragment = ReviewImageFragment.getInstance(mediaList, position, 0);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Replaces the fl_menu container with the viewer and adds it to the back
                    // stack, so Back returns to this detail.
                    transaction.replace(R.id.fl_menu, dialogFragment).addToBackStack(null);
                    transaction.commit();
                }
            });
            imageGrid.setAdapter(detailImgAdapter);
        }
        this.detailSee.setText(String.valueOf(model.getBrowse_num()));
        this.detailMsg.setText(String.valueOf(model.getComment_num()));

        commentAdapter = new CircleCommentAdapter(getActivity(), R.layout.item_circle_comment, comments, headerView);
        mRxCircleDetail.setAdapter(commentAdapter);

        mRxCircleDetail.setPullRefreshEnabled(true);
        mRxCircleDetail.setLoadingMoreEnabled(true);
        mRxCircleDetail.setLoadingListener(this);
        // The listener is registered just above, so this refresh reaches onRefresh and requests
        // the first comment page.
        mRxCircleDetail.refresh();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        Map<String, String> map = new HashMap<String, String>();
        map.put("kind", String.valueOf(kind));
        map.put("dgqid", circleId);
        map.put("page_num", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // false marks a refresh, so getCommentRes clears the list and LoadComplete stops the
        // refresh indicator.
        presenter.getCommentList(body, false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after pageNum. getCommentRes advances pageNum once that page arrives.
        Map<String, String> map = new HashMap<String, String>();
        map.put("kind", String.valueOf(kind));
        map.put("dgqid", circleId);
        // pageNum only moves in getCommentRes, so a load more that gets no result leaves it
        // unchanged and the next one asks for the same page again.
        map.put("page_num", String.valueOf(pageNum + 1));
        map.put("page_size", String.valueOf(pageSize));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getCommentList(body, true);
    }

    @Override
    public void onFaild(String s) {
        LogUtil.v("aria", s);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void LoadComplete(boolean isloadmore) {
        if (mRxCircleDetail != null) {
            if (isloadmore) {
                mRxCircleDetail.loadMoreComplete();
            } else {
                mRxCircleDetail.refreshComplete();
            }
        }
    }

    @Override
    public void getCommentRes(List<CommentModel> infos, boolean isLoadmore) {
        // A refresh replaces the list; a load more keeps it and advances pageNum, e.g. from 1 to 2
        // when page 2 arrives.
        if (!isLoadmore) {
            comments.clear();
        } else {
            pageNum++;
        }
        // A null or empty page marks the end, so XRecyclerView stops offering load more.
        if (infos != null && infos.size() != 0) {
            comments.addAll(infos);
        } else {
            if (mRxCircleDetail != null)
                mRxCircleDetail.setNoMore(true);
        }
        // commentAdapter is set in onSuccessful, and list requests only start after that because
        // the loading listener is registered there.
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void sendRes(CommentModel resoluts) {
        // After a successful send, page 1 is reloaded so the new comment appears and pageNum
        // restarts.
        loadingDialog.dismiss();
        CommonUtil.showToast(MainApp.getContext(), "发送成功！");
        onRefresh();
    }
}
