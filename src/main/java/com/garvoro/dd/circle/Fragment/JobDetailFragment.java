/*
 * Shows one job posting in a header above a paged list of its comments, and lets the user post a
 * comment. onCreateView reads the posting id, binds the views, builds the header and asks the
 * presenter for the posting through loadDetail. The presenter answers in onSuccessful, which fills
 * the header, attaches the comment adapter and starts the first comment load. onRefresh and
 * onLoadMore request comment pages, and LoadComplete and getCommentRes apply the results to the
 * shared comments list. A sent comment ends in sendRes, which reloads page 1, or in onFaild, which
 * closes the loading dialog.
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
import com.garvoro.dd.circle.Presenter.JobDetailPresenter;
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

/**
 * Describe:招聘信息的接口实现
 */

public class JobDetailFragment extends Fragment implements XRecyclerView.LoadingListener,CircleBarCotract.IBarView {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    Unbinder unbinder;
    @BindView(R.id.rx_circle_detail)
    XRecyclerView mRxCircleDetail;
    @BindView(R.id.detail_page_do_comment)
    TextView mDoComment;

    /**
     * Created only in onSuccessful, after the posting has loaded, over the same comments list this
     * class fills.
     */
    private CircleCommentAdapter commentAdapter;
    private View headerView;
    private JobDetailPresenter presenter;
    /**
     * Posting id, sent as "zpxxid" when loading the detail and as "dgqid" with comment requests.
     */
    private String detailId;
    /**
     * Last comment page loaded: onRefresh sets it to 1, and each load-more result in getCommentRes
     * adds 1.
     */
    private int pageNum;
    /**
     * Set to 1 in initViews and sent as "kind" with every comment request and comment send.
     */
    private int kind;
    private PreferenceOpenHelper preferenceHelper;
    private Dialog loadingDialog;
    private TextView jobNameView;
    private TextView jobSalaryView;
    private TextView jobContentView;
    private TextView jobAreaView;
    private TextView jobEducationView;
    private TextView jobTimeView;
    private TextView companyNameView;
    private TextView jobExperienceView;
    private TextView companyNumberView;
    private TextView companyTypeView;
    private ImageView companyLogoView;
    private GridView imageGridView;
    private TextView browseCountView;
    private TextView commentCountView;

    /**
     * The adapter holds this same list instance, so changes here appear only after
     * notifyDataSetChanged.
     */
    private List<CommentModel> comments=new ArrayList<>();
    private int pageSize=10;

    /**
     * The id goes into the arguments Bundle as well as the field, because onCreateView reads it
     * back from the arguments, which Android keeps when it re-creates the fragment.
     */
    public static JobDetailFragment getInstance(String detailId){
        JobDetailFragment fragment=new JobDetailFragment();
        fragment.detailId=detailId;
        Bundle args=new Bundle();
        args.putString("detailId",detailId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against fl_menu with attachToRoot false, so that container's layout params
        // apply but the fragment manager does the attaching.
        View rootView=getActivity().getLayoutInflater().inflate(R.layout.fragment_circle_detail, (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        presenter=new JobDetailPresenter(MainApp.getContext(),this);
        if (getArguments()!=null){
            detailId=getArguments().getString("detailId");
        }
        preferenceHelper=new PreferenceOpenHelper(MainApp.getContext(),"user");
        // Must run before initViews, which uses mTvTitle and mRxCircleDetail.
        unbinder=ButterKnife.bind(this,rootView);

        // Shown only while a comment is being sent; sendRes or onFaild dismisses it.
        loadingDialog= LoadingDialogUtil.getInstance(getActivity(),"正在发送....");
        initViews();
        // Runs after initViews because the response handler, onSuccessful, writes into the header
        // views created there.
        loadDetail();

        return rootView;
    }

    /**
     * 初始化数据布局
     */
    private void initViews() {
        kind=1;
        mTvTitle.setText(MainApp.getContext().getResources().getString(R.string.job_detail));
        // Header views are looked up once and kept in fields so that onSuccessful can fill them
        // later.
        headerView=LayoutInflater.from(getActivity()).inflate(R.layout.head_job_detail,null);
        jobNameView= (TextView) headerView.findViewById(R.id.tv_job_name);
        jobContentView= (TextView) headerView.findViewById(R.id.tv_job_content);
        companyNameView= (TextView) headerView.findViewById(R.id.tv_company_name);
        jobAreaView= (TextView) headerView.findViewById(R.id.tv_job_area);
        jobEducationView = (TextView) headerView.findViewById(R.id.tv_job_education);
        jobExperienceView = (TextView) headerView.findViewById(R.id.tv_job_experience);
        companyTypeView = (TextView) headerView.findViewById(R.id.tv_company_type);
        companyNumberView = (TextView) headerView.findViewById(R.id.tv_company_number);
        companyLogoView= (ImageView) headerView.findViewById(R.id.iv_company_logo);
        jobSalaryView= (TextView) headerView.findViewById(R.id.tv_job_salary);
        jobTimeView= (TextView) headerView.findViewById(R.id.tv_job_time);
        commentCountView= (TextView) headerView.findViewById(R.id.tv_job_msg);
        browseCountView= (TextView) headerView.findViewById(R.id.tv_job_see);
        imageGridView= (GridView) headerView.findViewById(R.id.gr_item_img);

        mRxCircleDetail.addHeaderView(headerView);
        mRxCircleDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void loadDetail() {
        Map<String,String> map=new HashMap<>();
        // Request body is the JSON object {"zpxxid": detailId}.
        map.put("zpxxid",detailId);
        String json=new Gson().toJson(map);
        RequestBody bodys= RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"),json);
        presenter.getBarInfo(bodys);
    }

    @OnClick({R.id.img_back, R.id.detail_page_do_comment})
    public void viewsOnClick(View v){
        // Back closes the whole hosting activity, not just this fragment.
        if (v==mImgBack){
            getActivity().finish();
        }else if (v==mDoComment){//添加评论
            EditCommentFragment commentFragment=new EditCommentFragment();
            commentFragment.setDialogCallBack(new EditCommentFragment.DialogCallBackListener() {
                @Override
                public void callBack(String string) {
                    // Runs when the comment dialog returns text.
                    try {
                        CommonUtil.hiddenSoftInput(getActivity());
                        // The comment travels URL-encoded: "a b" becomes "a+b", and each non-ASCII
                        // character becomes its UTF-8 bytes as %XX. Content shown in onSuccessful
                        // is decoded the same way.
                        String  encodedComment=URLEncoder.encode(string,"UTF-8");
                        // Shown only after encoding succeeds, so a failed encode sends nothing and
                        // leaves no dialog open.
                        loadingDialog.show();
                        Map<String,String> map=new HashMap<>();
                        map.put("kind",String.valueOf(kind));
                        map.put("dgqid",detailId);
                        map.put("comment_text",encodedComment);
                        // An empty string is sent when the "user" preferences hold no userId.
                        map.put("user_id",preferenceHelper.getString("userId",""));
                        String param=new Gson().toJson(map);
                        RequestBody body= RequestBody.create
                                (MediaType.parse("application/json; charset=utf-8"),param);
                        presenter.sendComment(body);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
            commentFragment.show(getActivity().getSupportFragmentManager(),"comment");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why LoadComplete and onSuccessful check
        // mRxCircleDetail before using it.
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(CircleBarModel model) {
        jobNameView.setText(model.getStation());
        companyNameView.setText(model.getCompany_name());
        try {
            // If decoding throws, the content view keeps its previous text.
            String content=URLDecoder.decode(model.getContent(),"UTF-8");
            jobContentView.setText(content);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        jobSalaryView.setText(model.getSalary_name());
        // Each optional field is written only when present, so a missing value leaves the layout's
        // default text.
        if (model.getCompany_area()!=null){
            jobAreaView.setText(model.getCompany_area());
        }
        if (model.getWork_year_name()!=null){
            jobExperienceView.setText(model.getWork_year_name());
        }
        if (model.getCompany_type_name()!=null){
            companyTypeView.setText(model.getCompany_type_name());
        }
        if (model.getEducation_name()!=null){
            jobEducationView.setText(model.getEducation_name());
        }
        if (model.getCompany_scale_name()!=null){
            companyNumberView.setText(model.getCompany_scale_name());
        }
        if (model.getUpdatetm()!=null){
            jobTimeView.setText(model.getUpdatetm());
        }
        // The image grid is made visible only when there is at least one image.
        if (model.getImgs()!=null&&model.getImgs().size()!=0){
            imageGridView.setVisibility(View.VISIBLE);
            DetailImgAdapter adapter=new DetailImgAdapter(MainApp.getContext(),model.getImgs(),R.layout.item_image_add);
            // Built in the same order as getImgs(), so a tapped grid position indexes the matching
            // image in the viewer.
            final List<MediaModel> reviewList=new ArrayList<>();
            for (String string:model.getImgs()){
                MediaModel mediaModel=new MediaModel();
                mediaModel.setPath(string);
                reviewList.add(mediaModel);
            }
            imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ReviewImageFragment imageFragment=ReviewImageFragment.getInstance(reviewList,position,1);
                    FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
                    // Replaces the fl_menu content and is added to the back stack, so Back returns
                    // to this detail page.
                    transaction.replace(R.id.fl_menu,imageFragment).addToBackStack(null);
                    transaction.commit();
                }
            });
            imageGridView.setAdapter(adapter);
        }
        browseCountView.setText(String.valueOf(model.getBrowse_num()));
        commentCountView.setText(String.valueOf(model.getComment_num()));
        // The header is filled even when the response arrives after onDestroyView, but the list is
        // not wired up once its view has been unbound.
        if (mRxCircleDetail==null){
            return;
        }

        // A new adapter is made on each successful detail load, over the same comments list.
        commentAdapter=new CircleCommentAdapter(MainApp.getContext(),R.layout.item_circle_comment,comments,headerView);

        mRxCircleDetail.setAdapter(commentAdapter);
        mRxCircleDetail.setPullRefreshEnabled(true);
        mRxCircleDetail.setLoadingMoreEnabled(true);
        mRxCircleDetail.setLoadingListener(this);
        // Starts the first comment load, which goes through onRefresh because this fragment was
        // just set as the loading listener.
        mRxCircleDetail.refresh();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always asks for page 1 with page_size 10. The false flag tells
        // getCommentRes to replace the list.
        pageNum=1;
        Map<String,String> map=new HashMap<>();
        map.put("kind",String.valueOf(kind));
        map.put("dgqid",detailId);
        map.put("page_num",String.valueOf(pageNum));
        map.put("page_size",String.valueOf(pageSize));
        String resParam=new Gson().toJson(map);
        RequestBody body=RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"),resParam);
        presenter.getCommentList(body,false);
    }

    @Override
    public void onLoadMore() {
        Map<String,String> map=new HashMap<>();
        map.put("kind",String.valueOf(kind));
        map.put("dgqid",detailId);
        // Asks for the page after the last loaded one: after a refresh pageNum is 1, so page 2 is
        // requested. pageNum changes only when the result arrives.
        map.put("page_num",String.valueOf(pageNum+1));
        map.put("page_size",String.valueOf(pageSize));
        String resParam=new Gson().toJson(map);
        RequestBody body=RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"),resParam);
        presenter.getCommentList(body,true);
    }

    @Override
    public void onFaild(String string) {
        // Closes the send dialog if it is open, so a failed comment send does not leave it on
        // screen. Other failures are only logged.
        LogUtil.v("aria",string);
        if (loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        if (mRxCircleDetail!=null){
            // Stops whichever spinner matches the finished request: load-more or pull-to-refresh.
            if (isLoadMore){
                mRxCircleDetail.loadMoreComplete();
            }else {
                mRxCircleDetail.refreshComplete();
            }
        }
    }

    @Override
    public void getCommentRes(List<CommentModel> commentModels, boolean isLoadMore) {
        // A refresh replaces the list, while a load-more result appends and advances pageNum even
        // when the page comes back empty.
        if (!isLoadMore){
            comments.clear();
        }else {
            pageNum++;
        }
        // An empty or null page turns off further loading, and nothing is added.
        if (commentModels==null||commentModels.size()==0){
            if (mRxCircleDetail!=null){
                mRxCircleDetail.setNoMore(true);
            }
        }else {
            comments.addAll(commentModels);
        }
        // Replaces the total set in onSuccessful with the number of comments loaded so far; after
        // two full pages it shows 20.
        commentCountView.setText(String.valueOf(comments.size()));
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void sendRes(CommentModel commentModel) {
        loadingDialog.dismiss();
        CommonUtil.showToast(MainApp.getContext(),"发送成功！");
        // Reloads from page 1 so the new comment appears in the list.
        onRefresh();
    }
}
