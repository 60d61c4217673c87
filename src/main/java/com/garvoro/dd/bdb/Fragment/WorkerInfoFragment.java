/*
 * Shows one worker's profile above a paged review list, and lets the user call, text or hire that
 * worker. getInstance stores the caller type and the worker, order and bid ids. onCreateView binds
 * views, adds the profile header to the list and asks WorkerInfoPresenter for the worker's
 * details. onSuccessful fills the header, keeps the name and phone, creates the adapter and calls
 * onRefresh. From then on, onRefresh, onLoadMore and tab changes request pages that arrive through
 * getCommentList or showEvalutionList into the shared comments list. fromType decides whether back
 * and the bottom button pop the fragment stack, finish the activity or start hiring.
 */
package com.garvoro.dd.bdb.Fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.WorkerCommentAdapter;
import com.garvoro.dd.bdb.Contract.WorkerInfoContract;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Presenter.WorkerInfoPresenter;
import com.garvoro.dd.bdb.widget.EmployWindow;
import com.garvoro.dd.qy.demand.model.TenderEvalutionModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WorkerInfoFragment extends Fragment implements XRecyclerView.LoadingListener, WorkerInfoContract.IWorkerInfoView {
    Unbinder unbinder;
    private WorkerInfoPresenter presenter;
    private String workerId;
    private PreferenceOpenHelper preferences;
    TabLayout tabLayout;
    /**
     * Phone number from the loaded profile; it stays null until onSuccessful runs, and both
     * dialPhone and sendSms use it.
     */
    private String mobile;
    @BindView(R.id.xv_list)
    XRecyclerView mXvList;
    @BindView(R.id.tv_send_phone)
    TextView mTvSendPhone;
    @BindView(R.id.tv_send_mes)
    TextView mTvSendMes;
    @BindView(R.id.btn_sure_worker)
    Button mBtnSureWorker;
    @BindView(R.id.rl_bottom)
    LinearLayout mRlBottom;
    private TextView workerNameView;
    private CircleImageView headImage;
    private TextView scoreText;
    private ImageView backImage;
    private String orderId;
    private WorkerCommentAdapter commentAdapter;
    /**
     * 1-based page of the current tab's list: reset to 1 on refresh and on switching to the second
     * tab, raised by one per load-more.
     */
    private int pageNum;
    private View headerView;
    private String engineerName;
    /**
     * Caller type from getInstance. 0, 2 and 4 make the back arrow pop the back stack and any
     * other value finishes the activity; 2, 3 and 4 relabel the bottom button, and viewsOnClick
     * picks the hiring flow by it.
     */
    private int fromType;
    private TextView serviceCountText;
    /**
     * Worker name shown in the fromType 3 hiring confirmation; set in onSuccessful.
     */
    private String hireName;
    @BindView(R.id.worker_empty)
    TextView workerEmpty;
    /**
     * Raw list backing the adapter: it holds CommentModel items for the first tab and
     * TenderEvalutionModel items for the other, and each first-page response clears it.
     */
    private List comments=new ArrayList<CommentModel>();
    private String bidId=null;
    /**
     * 0 means worker comments and 1 means evaluations; onRefresh and onLoadMore branch on it.
     */
    private int tabIndex=0;
    private List<TenderEvalutionModel> evaluations=new ArrayList<>();
    /**
     * @param from 来源类型，决定返回键和确认按钮的行为
     * @param id 用户的id
     */
    public static WorkerInfoFragment getInstance(int from, String id, @Nullable String oId,@Nullable String bId){
        // oId and bId may be null. With fromType 3, a null order hides the bottom button and a
        // null bid makes that button just finish the activity.
        WorkerInfoFragment instance = new WorkerInfoFragment();
        instance.workerId=id;
        instance.fromType=from;
        instance.orderId=oId;
        instance.bidId=bId;
        return instance;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initHeaderView because it uses mXvList, mBtnSureWorker and the
        // send views; the presenter is created before loadWorkerInfo needs it.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_worker_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new WorkerInfoPresenter(MainApp.getContext(),this);

        initHeaderView();
        loadWorkerInfo();
        return view;
    }
    private void initHeaderView(){
        // Header views are found by hand rather than by ButterKnife, so unbind leaves these fields
        // set; the same headerView is also handed to the adapter in onSuccessful.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_worker_comment, null);
        workerNameView = (TextView) headerView.findViewById(R.id.tv_worker_name);
        serviceCountText=(TextView)headerView.findViewById(R.id.tv_service);

        headImage = (CircleImageView) headerView.findViewById(R.id.worker_img);
        scoreText=(TextView) headerView.findViewById(R.id.worker_score);
        tabLayout = (TabLayout)headerView.findViewById(R.id.worker_tab);

        mXvList.addHeaderView(headerView);
        mXvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        backImage=(ImageView) headerView.findViewById(R.id.img_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These caller types reached this screen through a fragment transaction, so back
                // pops it; every other type leaves by finishing the host activity.
                if(fromType==0||fromType==2||fromType==4){
                    getFragmentManager().popBackStack();
                }else{
                    getActivity().finish();
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Chooses by the tab's text, not its position. The tab with this label reloads the
                // profile, whose success rebuilds the adapter and refreshes comments; any other
                // tab restarts evaluations at page 1.
                if(tab.getText().toString().equals("居民")){
                    loadWorkerInfo();
                    tabIndex=0;
                }else{
                    pageNum=1;
                    loadEvalutionList(false);
                    tabIndex=1;
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if(fromType==2){
            mBtnSureWorker.setText("确定");
        }
        if(fromType==4){
            mBtnSureWorker.setText("确定");
        }
        // With fromType 3, no order hides the confirm button, and order "0" keeps the button but
        // hides the call and message actions.
        if(fromType==3){
            mBtnSureWorker.setText("确定");
            if(orderId==null){
                mBtnSureWorker.setVisibility(View.GONE);
            }else if(orderId.equals("0")){
                mTvSendMes.setVisibility(View.GONE);
                mTvSendPhone.setVisibility(View.GONE);
            }



        }
    }

    private void loadWorkerInfo(){
        // Posts the JSON body with userid set to workerId; the answer reaches onSuccessful or
        // onFaild.
        HashMap params = new HashMap();
        params.put("userid",workerId);
        String json = new Gson().toJson(params);
        LogUtil.e("json",json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getWorkerInfo(body);
    }

    private void loadEvalutionList(boolean isLoadMore){
        // Evaluations are keyed by service_id with 100 items per page; page_num goes out as a
        // number here, while the comment requests in onRefresh send it as a string.
        HashMap params = new HashMap();
        params.put("service_id",workerId);
        params.put("page_num",pageNum);
        params.put("page_size", 100);
        String json = new Gson().toJson(params);
        LogUtil.e("json",json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getEvalutionList(body,isLoadMore);
    }

    @OnClick({R.id.tv_send_phone,R.id.tv_send_mes,R.id.btn_sure_worker})
    public void viewsOnClick(View view){
        // Request codes 233 (call) and 234 (SMS) are matched in onRequestPermissionsResult, which
        // opens the same dialogs once the permission is granted. Below Android 6.0 permissions are
        // granted at install, so the dialog opens directly.
        if(view==mTvSendPhone){
            //Android 6.0 及以上需要运行时申请权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //检查电话打电话权限
                if (ContextCompat.checkSelfPermission(MainApp.getContext(), android.Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    //申请打电话权限
                    requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 233);
                } else {
                    dialPhone();
                }
            } else {
                dialPhone();
            }
        }else if(view==mTvSendMes){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //检查发短信权限
                if (ContextCompat.checkSelfPermission(MainApp.getContext(), android.Manifest.permission.SEND_SMS)
                        != PackageManager.PERMISSION_GRANTED) {
                    //申请发短信权限
                    requestPermissions(new String[]{android.Manifest.permission.SEND_SMS}, 234);
                } else {
                    sendSms();
                }
            } else {
                sendSms();
            }
        }else if(view==mBtnSureWorker){
            // Types 4 and 2 only return to the previous fragment; type 3 hires through a bid; all
            // others open EmployWindow.
            if(fromType==4){
                getFragmentManager().popBackStack();
            }else if(fromType==2){
                getFragmentManager().popBackStack();
            }else if(fromType==3){
                if(bidId==null){
                    getActivity().finish();
                }else{
                    // Hiring on a bid is confirmed first; sureBack posts ordersid and bid_id, and
                    // a success arrives in sureSuccessResult.
                    BaseChooseWindow window=new BaseChooseWindow(getActivity(),"确认雇用","是否要雇用"+hireName+"?");
                    window.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            HashMap params = new HashMap();
                            params.put("ordersid",orderId);
                            params.put("bid_id",bidId);
                            String json = new Gson().toJson(params);
                            LogUtil.e("json",json);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                            presenter.employQyDg(body);
                        }
                    });
                    window.show();
                }


            }else{
                //弹出雇用窗口
                EmployWindow window=new EmployWindow(getActivity(),engineerName,orderId,workerId);
                // EmployWindow gets the worker's name, the order and the worker id; its callback
                // toasts the text it returns and closes the activity.
                window.setListener(new EmployWindow.TypeBackListener() {
                    @Override
                    public void callBack(String type) {
                        CommonUtil.showToast(MainApp.getContext(), type);
                        getActivity().finish();
                    }
                });
                window.show();

            }

        }
    }


    private void dialPhone(){
        // The dialog shows the number, and confirming opens the dialer with it filled in;
        // ACTION_DIAL does not place the call by itself.
        BaseChooseWindow window=new BaseChooseWindow(getActivity(),"拨打电话",mobile);
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + mobile));
                //启动拨号程序
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
            }
        });
        window.show();

    }
    private void sendSms(){
        BaseChooseWindow window=new BaseChooseWindow(getActivity(),"发送信息",mobile);
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // An smsto: URI with ACTION_VIEW opens a messaging app addressed to the worker's
                // number.
                Uri uri = Uri.parse("smsto:" + mobile);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        window.show();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the presenter callbacks check mXvList
        // before touching it.
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(EngineerModel model) {
        // The avatar URL is a fixed server prefix plus head_path; R.mipmap.dg is the placeholder.
        Glides.getInstance().load(MainApp.getContext(), "http://app.example/AppServer"+model.getHead_path(),headImage,R.mipmap.dg);
        workerNameView.setText(model.getName());
        hireName=model.getName();
        // A missing score shows as "0.0" rather than "null".
        if(model.getComment_score()!=null){
            scoreText.setText(String.valueOf(model.getComment_score()));
        }else{
            scoreText.setText("0.0");
        }
        mobile=model.getMobile();
        engineerName=model.getName();
        serviceCountText.setText("已接单（"+model.getService_num()+"单）");

        // The header is already filled above; if the view has been destroyed there is no list left
        // to attach an adapter to.
        if (mXvList == null) {
            return;
        }
        // A new adapter is built on each successful profile load, including every return to the
        // first tab. It shares the comments list, so later pages appear through
        // notifyDataSetChanged.
        commentAdapter = new WorkerCommentAdapter(getActivity(), R.layout.item_worker_comment, comments, headerView);
        mXvList.setAdapter(commentAdapter);

        // Pull-to-refresh is off and load-more is on; with this fragment as listener, scrolling to
        // the end calls onLoadMore.
        mXvList.setPullRefreshEnabled(false);
        mXvList.setLoadingMoreEnabled(true);

        mXvList.setLoadingListener(this);
        // Loads page 1 of whichever tab tabIndex names.
        onRefresh();
    }

    @Override
    public void onFaild(String msg) {
        LogUtil.v("aria",msg);

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        if (mXvList != null) {
            if (isLoadMore){
                mXvList.loadMoreComplete();
            }else {
                mXvList.refreshComplete();
            }
        }
    }

    @Override
    public void getCommentList(List<CommentModel> list, boolean isLoadMore) {
        // A first page replaces the list and later pages append to it. An empty or null page only
        // marks the end, so a first page that comes back empty leaves the list cleared.
        if(isLoadMore==false){
            comments.clear();
        }
        if(list==null||list.size()==0){
            if(mXvList!=null){
                mXvList.setNoMore(true);
            }
        }else {
            comments.addAll(list);
        }
        // Needs commentAdapter, which only onSuccessful creates.
        commentAdapter.notifyDataSetChanged();

    }
    @Override
    public void onEmployResult(ServiceOrderModel model) {
        CommonUtil.showToast(MainApp.getContext(),"雇用消息已发出，请等待电工师傅回应......");

        getActivity().finish();

    }

    @Override
    public void sureSuccessResult() {
        CommonUtil.showToast(MainApp.getContext(),"雇用消息已发出，请等待电工师傅回应......");
        // Result code 1001 lets the launching activity see that the hire request went out.
        getActivity().setResult(1001);
        getActivity().finish();

    }

    @Override
    public void showEvalutionList(List<TenderEvalutionModel> list, boolean isLoadMore) {
        // Unlike getCommentList, this stops the refresh or load-more indicator itself instead of
        // leaving it to LoadComplete.
        if(isLoadMore==false){
            comments.clear();
            if(mXvList!=null){
                mXvList.refreshComplete();
            }
        }else if(mXvList!=null){
            mXvList.loadMoreComplete();
        }
        if(list==null||list.size()==0){
            if(mXvList!=null){
                mXvList.setNoMore(true);
            }
        }else {
            comments.addAll(list);
        }
        commentAdapter.notifyDataSetChanged();
    }
    @Override
    public void onRefresh() {
        pageNum = 1;

        if(tabIndex==0){
            HashMap params = new HashMap();
            params.put("service_userid",workerId);
            params.put("page_num", String.valueOf(pageNum));
            String json = new Gson().toJson(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.getCommentList(body, false);
        }else{
            loadEvalutionList(false);
        }

    }

    @Override
    public void onLoadMore() {
        // Example: after onRefresh pageNum is 1, so the first load-more asks for page 2 and the
        // next for page 3.
        pageNum++;
        if(tabIndex==0){
            HashMap params = new HashMap();
            params.put("service_userid",workerId);
            params.put("page_num", String.valueOf(pageNum));
            String json = new Gson().toJson(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.getCommentList(body, true);
        }else{
            loadEvalutionList(true);
        }
    }
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for a single permission, so grantResults[0] is its outcome.
        switch (requestCode) {
            case 233: //打电话
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.v("aria","已开通电话权限");
                    dialPhone();
                } else {
                    CommonUtil.showToast(MainApp.getContext(), "很遗憾你把电话权限禁用了,请手动在应用设置中开启!");
                }
                break;
            case 234: //发短信
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.v("aria","已开通短信权限");
                    sendSms();
                } else {
                    CommonUtil.showToast(MainApp.getContext(), "很遗憾你把短信权限禁用了,请手动在应用设置中开启!");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
