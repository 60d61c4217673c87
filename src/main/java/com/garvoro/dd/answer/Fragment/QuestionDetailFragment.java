/*
 * Shows one question with its answers and lets the user post a new answer. onCreateView reads the
 * type and question id from the arguments, builds a presenter and a list whose header shows the
 * question, and then asks the presenter for the question by id. The presenter answers through the
 * DetailContract callbacks: onSuccessful fills the header and replaces the answer list, while
 * onFaild, LoadComplete and sendRes close the loading dialog that a send opens. After a successful
 * send the question is fetched again, so the new answer appears.
 */
package com.garvoro.dd.answer.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garvoro.dd.answer.Adapter.CommentAdapter;
import com.garvoro.dd.answer.Adapter.SpAdapter;
import com.garvoro.dd.answer.Contract.DetailContract;
import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.answer.Model.QuestionModel;
import com.garvoro.dd.answer.Presenter.QuestionDetailPresenter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.LoadingDialogUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.circle.Fragment.EditCommentFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QuestionDetailFragment extends Fragment implements XRecyclerView.LoadingListener, DetailContract.IDetailView {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.detail_page_do_comment)
    TextView mDoComment;
    @BindView(R.id.rx_circle_detail)
    XRecyclerView mRxCircleDetail;
    Unbinder unbinder;

    /**
     * Read only by the back button: 0 finishes the host activity, and any other value pops the
     * fragment back stack. ResultListFragment passes 1.
     */
    private int type;
    private CommentAdapter commentAdapter;
    private QuestionDetailPresenter presenter;
    private PreferenceOpenHelper preferences;
    private int pageSize = 10;
    private ImageView logoImage;
    private TextView circleNameText;
    private TextView circleContentText;
    private TextView circleDateText;
    private CustomGridView exportGrid;
    private GridView imageGrid;
    private View headerView;
    private Dialog loadingDialog;
    private String questionId;
    /**
     * Backing list shared with commentAdapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps working on the same list object.
     */
    private List<AnswerModel> answers = new ArrayList<>();

    /**
     * The arguments travel in a Bundle so they survive the system recreating the fragment;
     * onCreateView reads them back by the same keys.
     */
    public static QuestionDetailFragment getInstance(int type, String questionId) {
        QuestionDetailFragment fragment = new QuestionDetailFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("questionId", questionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_circle_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Without arguments, type stays 0 and questionId stays null.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            questionId = getArguments().getString("questionId");
        }
        // Opens the "user" preferences; the send path reads userId from them.
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // A single dialog is created here and reused. It is shown before each send and dismissed
        // by whichever presenter callback arrives next.
        loadingDialog = LoadingDialogUtil.getInstance(getActivity(),"正在发送....");
        presenter = new QuestionDetailPresenter(MainApp.getContext(), this);
        // initView must run before loadData, because onSuccessful writes into the header views and
        // commentAdapter that initView creates.
        initView();
        loadData();
        return rootView;
    }

    private void initView() {
        mTvTitle.setText("问答详情");
        // The header is inflated with no parent, so it is attached only by addHeaderView. The same
        // view is also handed to CommentAdapter.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_answer_detail, null);
        logoImage = (ImageView) headerView.findViewById(R.id.iv_logo);
        circleNameText = (TextView) headerView.findViewById(R.id.tv_circle_name);
        circleContentText = (TextView) headerView.findViewById(R.id.tv_circle_content);
        circleDateText = (TextView) headerView.findViewById(R.id.tv_circle_date);
        exportGrid = (CustomGridView) headerView.findViewById(R.id.gr_export);
        imageGrid = (GridView) headerView.findViewById(R.id.gr_item_img);
        mRxCircleDetail.addHeaderView(headerView);
        mRxCircleDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentAdapter = new CommentAdapter(getActivity(), R.layout.item_circle_comment, answers, headerView);
        mRxCircleDetail.setAdapter(commentAdapter);
        // Pull-to-refresh and load-more are both off, because the whole answer list comes with the
        // question in one response; onRefresh and onLoadMore only close the indicators.
        mRxCircleDetail.setPullRefreshEnabled(false);
        mRxCircleDetail.setLoadingMoreEnabled(false);
    }

    /**
     * Sends the question id as a JSON body, for example {"questionid":"42"}. The result arrives
     * later through onSuccessful or onFaild.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("questionid", questionId);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getData(body);
    }

    @OnClick({R.id.img_back, R.id.detail_page_do_comment})
    public void viewsOnClick(View view) {
        // Views are matched by identity against the bound fields, so this works only while the
        // bindings made in onCreateView are in place.
        if (view == mImgBack) {
            if (type == 0) {
                getActivity().finish();
            } else {
                getFragmentManager().popBackStack();
            }
        } else if (view == mDoComment) {
            EditCommentFragment dialog = new EditCommentFragment();
            // The callback receives the raw text typed into the comment dialog. It is URL-encoded
            // before sending, matching the URL-decoding that onSuccessful applies to question
            // content.
            dialog.setDialogCallBack(new EditCommentFragment.DialogCallBackListener() {
                @Override
                public void callBack(String commentStr) {
                    try {
                        CommonUtil.hiddenSoftInput(getActivity());
                        // Encoding happens before the dialog is shown, so an
                        // UnsupportedEncodingException skips both the dialog and the request.
                        String content = URLEncoder.encode(commentStr, "UTF-8");
                        loadingDialog.show();
                        Map<String, String> params = new HashMap<>();
                        params.put("questionid", questionId);
                        // When no userId is stored, the request goes out with an empty userid.
                        params.put("userid", preferences.getString("userId", ""));
                        params.put("content", content);
                        String json = new Gson().toJson(params);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        presenter.sendAnswer(body);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
            dialog.show(getActivity().getSupportFragmentManager(), "comment");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases only the bindings made in onCreateView; the header views, adapter and dialog
        // are plain fields and are not cleared here.
        unbinder.unbind();
    }


    @Override
    public void onRefresh() {
        mRxCircleDetail.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        mRxCircleDetail.loadMoreComplete();
    }

    @Override
    public void onSuccessful(QuestionModel model) {
        // The avatar is loaded only when a user path is present, by appending that path to the
        // server's base address.
        if (model.getUserpath() != null) {
            String path = "http://www.server.example/AppServer" + model.getUserpath();
            Glides.getInstance().load(MainApp.getContext(), path, logoImage);
        }
        circleNameText.setText(model.getUsername());
        try {
            // The content arrives URL-encoded: for example "a%20b" or "a+b" becomes "a b". If
            // decoding fails, the previous text stays in place.
            String content = URLDecoder.decode(model.getContent(), "UTF-8");
            circleContentText.setText(content);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only the first 16 characters of the time string are shown.
        circleDateText.setText(model.getTime().substring(0, 16));
        List<String> exportStr = new ArrayList<>();
        // questiontype holds comma-separated tags, so "a,b" gives two grid cells and "a" gives
        // one. When it is empty, the list stays empty and the grid keeps the visibility it already
        // had.
        if (!model.getQuestiontype().isEmpty()) {
            exportStr.clear();
            exportGrid.setVisibility(View.VISIBLE);
            if (model.getQuestiontype().contains(",")) {
                exportStr.addAll(Arrays.asList(model.getQuestiontype().split(",")));
            } else {
                exportStr.add(model.getQuestiontype());
            }
        }
        // A new adapter is built on every response, so a reload after sending replaces the tag
        // grid rather than adding to it.
        SpAdapter adapter = new SpAdapter(MainApp.getContext(), exportStr, R.layout.item_export_sp);
        exportGrid.setAdapter(adapter);
        // answers is cleared even when the response has no answers, so a reload that returns none
        // empties the list.
        answers.clear();
        if (model.getAnswerList() != null && model.getAnswerList().size() > 0)
            answers.addAll(model.getAnswerList());
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFaild(String str) {
        // The dialog is dismissed only if it is showing, because these callbacks also end the
        // initial load, which never opens it.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void LoadComplete(boolean showMore) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void sendRes() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        CommonUtil.showToast(MainApp.getContext(), "发送成功！");
        // Fetches the whole question again so the new answer shows; onSuccessful then replaces the
        // answer list.
        loadData();
    }
}
