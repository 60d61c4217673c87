/*
 * A message list with paging and per-message navigation. onCreateView binds views, builds the
 * presenter and preferences, and initViews sets up the XRecyclerView over msgList and starts a
 * refresh; onResume refreshes again. onRefresh and onLoadMore post user_id, page_num and page_size
 * JSON to presenter.getMsgList, and the results come back through getMsgList and LoadComplete,
 * which fill msgList and stop the list indicators. Tapping a message routes on its notice code,
 * then asks the presenter to clear that message. The right menu icon clears all messages after a
 * confirmation.
 */
package com.garvoro.dd.bdb.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.MsgAdapter;
import com.garvoro.dd.bdb.Contract.MsgContract;
import com.garvoro.dd.bdb.Model.MsgModel;
import com.garvoro.dd.bdb.Presenter.MsgPresenter;
import com.garvoro.dd.bdb.Service.BadgeManager;
import com.garvoro.dd.qy.demand.activity.DemandAcceptApplyList;
import com.garvoro.dd.qy.demand.activity.DemandApplyMoney;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderDetail;
import com.garvoro.dd.qy.demand.activity.DemandInternalTodo;
import com.garvoro.dd.qy.demand.activity.DemandOrderDetails;
import com.garvoro.dd.qy.demand.activity.DemandWorkLog;
import com.garvoro.dd.qy.demand.activity.DemandWorkReportDetail;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 消息中心
 */
public class MsgFragment extends Fragment implements XRecyclerView.LoadingListener, MsgContract.IMsgView {


    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right_menu)
    ImageView mIvRightMenu;
    @BindView(R.id.rl_no_msg)
    RelativeLayout mRlNoMsg;
    @BindView(R.id.xv_list)
    XRecyclerView mXvList;
    @BindView(R.id.rl_msg)
    RelativeLayout mRlMsg;
    Unbinder unbinder;
    /**
     * The adapter holds this same list: getMsgList clears it or appends to it, then notifies the
     * adapter to redraw.
     */
    private List<MsgModel> msgList = new ArrayList<>();
    /**
     * Five messages per page.
     */
    private int pageSize = 5;
    /**
     * A 1-based page counter. onRefresh resets it to 1 and each onLoadMore adds 1, so the third
     * load-more after a refresh asks for page 4.
     */
    private int pageNum;
    /**
     * 0 for notice_user codes and 1 for notice_dg codes, passed to OrderDetailsFragment as its
     * type.
     */
    private int noticeType;
    private MsgAdapter adapter;
    private MsgPresenter presenter;
    private PreferenceOpenHelper preferences;
    /**
     * Rebuilt before every presenter call, so only the most recent body is kept here.
     */
    private RequestBody requestBody;
    /**
     * Read once in initViews. The values 5, 6 and 10 change where detail and check notices lead.
     */
    private String role;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity's fl_menu container supplies the layout parameters, but the view is not
        // attached to it here.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_msg,
                (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        unbinder = ButterKnife.bind(this, view);

        presenter = new MsgPresenter(MainApp.getContext(), this);
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        initViews();
        return view;
    }


    private void initViews() {
        role = preferences.getString("role", "");
        mTvTitle.setText(MainApp.getContext().getResources().getString(R.string.message));
        mIvRightMenu.setVisibility(View.VISIBLE);
        mIvRightMenu.setImageResource(R.mipmap.nav_recycle);
        mXvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MsgAdapter(MainApp.getContext(), R.layout.item_my_msg, msgList,null);
        adapter.setListener(new MsgAdapter.ClickBackListener() {
            @Override
            public void clickBack(String businessId, String noticeCode, String msgId) {

                // Codes containing notice_user or notice_dg are checked first and open the order
                // fragment. Any other code goes to CommonUtils.getType, whose result holds a kind
                // string at index 0 and a Boolean provider flag at index 1.
                if (noticeCode.contains("notice_user")) {
                    noticeType = 0;
                    showOrderFragment(noticeType, businessId);
                } else if (noticeCode.contains("notice_dg")) {
                    noticeType = 1;
                    showOrderFragment(noticeType, businessId);
                } else {
                    Object[] type = CommonUtils.getType(noticeCode);
                    // A code that getType does not recognise gives null and no navigation, but the
                    // message is still cleared below.
                    if (type != null) {
                        if (type[0].equals("worklog")) {
                            openDetailActivity(DemandWorkLog.class, businessId, (Boolean) type[1]);
                        } else if (type[0].equals("check")) {
                            // For check notices, roles 5, 6 and 10 open the internal to-do list;
                            // other roles open the apply list for that order.
                            if ("5".equals(role) || "6".equals(role) || "10".equals(role)) {
                                openInternalTodo();
                            } else {
                                openDetailActivity(DemandAcceptApplyList.class, businessId, (Boolean) type[1]);
                            }
                        } else if (type[0].equals("pay")) {
                            openDetailActivity(DemandApplyMoney.class, businessId, (Boolean) type[1]);
                        } else if (type[0].equals("details")) {
                            // This one details code opens the internal details with flag false;
                            // other details codes open the order details screen.
                            if (noticeCode.equals("notice_in_provider_yq")) {
                                openInternalDetails(businessId, (Boolean) type[1], false);
                            } else {
                                openDetailActivity(DemandOrderDetails.class, businessId, (Boolean) type[1]);
                            }
                        } else if (type[0].equals("member_add")) {
                            openInternalDetails(businessId, (Boolean) type[1], true);
                        } else if (type[0].equals("member_remove")) {
                            openInternalDetails(businessId, (Boolean) type[1], false);
                        } else if (type[0].equals("report_add")) {
                            Intent intent = new Intent(getActivity(), DemandWorkReportDetail.class);
                            intent.putExtra("reportid", businessId);
                            startActivityForResult(intent, 2013);
                        }
                    }
                }
                // Runs after any branch, including the ones with no navigation, and asks the
                // presenter to clear the tapped message by its id.
                HashMap map = new HashMap();
                map.put("message_id", msgId);
                String json = new Gson().toJson(map);
                requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                presenter.clearMsg(requestBody);
            }
        });
        mXvList.setAdapter(adapter);
        mXvList.setPullRefreshEnabled(true);
        mXvList.setLoadingMoreEnabled(true);
        mXvList.setLoadingListener(this);
        // refresh shows the pull indicator and calls onRefresh through the listener, so the
        // listener has to be set first.
        mXvList.refresh();
    }


    //跳转到详情，是否是接单方，订单id
    private void openDetailActivity(Class c, String id, boolean isProvider) {
        // Roles 5, 6 and 10 ignore c and open the internal order detail with flag true. Other
        // roles open c with the order id, the provider flag and the service id as extras.
        if ("5".equals(role) || "6".equals(role) || "10".equals(role)) {
            DemandInternalOrderDetail.startToDetails(getActivity(), isProvider, "", id, null, 0, true);
        } else {
            Intent intent = new Intent(getActivity(), c);
            intent.putExtra("ordersid", id);
            intent.putExtra("isprovider", isProvider);
            intent.putExtra("id", CommonUtils.getServie_id(getActivity()));
            startActivity(intent);
        }
    }

    //公司内部打开订单详情
    private void openInternalDetails(String id, boolean isProvider, boolean flag) {
        // Other roles get no navigation here.
        if ("5".equals(role) || "6".equals(role) || "10".equals(role)) {
            DemandInternalOrderDetail.startToDetails(getActivity(), isProvider, "", id, null, 0, flag);
        }
    }

    //公司待办事项
    private void openInternalTodo() {
        Intent intent = new Intent(getActivity(), DemandInternalTodo.class);
        startActivity(intent);
    }

    private void showOrderFragment(int type, String orderId) {
        OrderDetailsFragment f = OrderDetailsFragment.getInstance(type, orderId, false);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replacing the fragment in fl_menu and adding it to the back stack lets the back key
        // return to this list.
        transaction.replace(R.id.fl_menu, f).addToBackStack(null);
        transaction.commit();
    }

    @OnClick({R.id.img_back, R.id.iv_right_menu})
    public void viewsOnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.iv_right_menu:
                // Nothing is sent until the user confirms; sureBack then posts the stored userId
                // to clearAllMsg.
                BaseChooseWindow window = new BaseChooseWindow(getActivity(), "系统提示", "确定将所有消息标记为已读？");
                window.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        HashMap map = new HashMap();
                        map.put("user_id", preferences.getString("userId", ""));
                        String json = new Gson().toJson(map);
                        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        presenter.clearAllMsg(requestBody);
                    }
                });
                window.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, so the list reflects changes made while
        // other screens were shown.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields become null here, which is why the presenter callbacks below check them.
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(MsgModel msg) {
        LogUtil.v("aria", "clear");
        //更新消息角标
        BadgeManager.get().checkMsg();
    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        // Stops the indicator that matches the request: refreshComplete for a refresh,
        // loadMoreComplete for a later page.
        if (mXvList != null) {
            if (!isLoadMore) {
                mXvList.refreshComplete();
            } else {
                mXvList.loadMoreComplete();
            }
        }
    }


    @Override
    public void getMsgList(List<MsgModel> msgs, boolean isLoadMore) {
        // Skips results that arrive after the views have been unbound.
        if (mRlNoMsg == null || mRlMsg == null) {
            return;
        }
        // A refresh replaces the list and a load-more appends to it.
        if (!isLoadMore) {
            msgList.clear();
        }
        // An empty first page shows the no-message panel. An empty later page only marks the list
        // as having no more items and leaves pageNum advanced. For example, 5 items on page 1 and
        // 3 on page 2 give 8 rows, and an empty page 3 calls setNoMore.
        if (msgs == null || msgs.size() == 0) {
            if (!isLoadMore) {
                mRlNoMsg.setVisibility(View.VISIBLE);
                mRlMsg.setVisibility(View.GONE);
            } else {
                if (mXvList != null) {
                    mXvList.setNoMore(true);
                }
            }
        } else {
            mRlNoMsg.setVisibility(View.GONE);
            mRlMsg.setVisibility(View.VISIBLE);
            msgList.addAll(msgs);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getNewMsgs(List<MsgModel> msgList, boolean isLoadMore) {

    }

    @Override
    public void clearAllRes(String s) {
        // After clearing everything, the badge is rechecked and page 1 is reloaded.
        CommonUtil.showToast(MainApp.getContext(), "标记成功！");
        //更新消息角标
        BadgeManager.get().checkMsg();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 means getMsgList will clear the list first, because
        // isLoadMore is false.
        pageNum = 1;
        HashMap map = new HashMap();
        map.put("user_id", preferences.getString("userId", ""));
        map.put("page_num", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        String json = new Gson().toJson(map);
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getMsgList(requestBody, false);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the body is built, so this request asks for the next
        // page.
        pageNum += 1;
        HashMap map = new HashMap();
        map.put("user_id", preferences.getString("userId", ""));
        map.put("page_num", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        String json = new Gson().toJson(map);
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getMsgList(requestBody, true);
    }
}
