/*
 * Shows an order's work log as a paged list, 7 entries per request, with pull-to-refresh and
 * load-more. onCreate reads intent extras and sends the first request; the presenter answers
 * through showWorkLog, showEmpty, showTip and onSuccessful. The first non-empty page builds the
 * adapter and list setup, and later pages only finish the running spinner and notify the adapter.
 * loadingMore decides whether a page replaces or extends the shared list, and canChange blocks a
 * new refresh or load-more while one is in flight. A local broadcast, a successful send and a
 * child screen returning 1001 all reload from page 1.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.adapter.WorkLogAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.WorkLogContract;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.WorkLogModel;
import com.garvoro.dd.qy.demand.presenter.WorkLogPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Activity.WorkLogActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 企业端订单中的工作日志
 */
public class DemandWorkLog extends BaseActivity implements XRecyclerView.LoadingListener, WorkLogContract.WorkLogView {


  //当前页码
  private int pageNum = 1;
  //订单id
  private String ordersId;

  /**
   * Stays null until the first non-empty page arrives; the broadcast receiver checks it before
   * refreshing.
   */
  private WorkLogAdapter workLogAdapter;
  private XRecyclerView workLogRecycler;
  /**
   * Shared with the adapter: it is changed in place and then notified, never replaced.
   */
  private List<WorkLogModel> workLogs;
  private WorkLogContract.WorkLogPresenter workLogPresenter;
  /**
   * True when the last page held fewer than 7 entries.
   */
  private boolean noMore;
  /**
   * Handed to the adapter only when the adapter is created, so a later change does not reach it.
   */
  private boolean replyEnabled;
  /**
   * True while a load-more request is pending; this makes the next page append instead of replace.
   */
  private boolean loadingMore;
  /**
   * Until the first page is shown, an empty answer shows the empty view instead of a "no more"
   * footer.
   */
  private boolean firstLoad = true;
  //用于控制发送频繁请求
  private boolean canChange = true;

  //是否为企业会员的标识
  private String memberFlag;

  TextView usernameText, companyText, roleText;

  @BindView(R.id.worklog_empty)
  LinearLayout worklogEmpty;
  @BindView(R.id.tv_empty)
  TextView tv_empty;
  @BindView(R.id.qy_provider_add)
  Button qyProviderAdd;
  @BindView(R.id.worklog_rootview)
  LinearLayout worklogRootview;
  @BindView(R.id.worklog_commit_SuperviseBtn)
  Button worklogCommitSuperviseBtn;
  @BindView(R.id.qy_demand_orderDetails_toolBar)
  Toolbar toolbar;
  @BindView(R.id.tv_toolbar_title)
  TextView tvToolbarTitle;

  //是否为服务商
  private boolean isProvider;

  private PreferenceOpenHelper preferenceHelper;

  //注册广播
  private LocalBroadcastManager broadcastManager;
  private IntentFilter cartIntentFilter;
  private BroadcastReceiver cartReceiver;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.qy_demand_act_work_log);
    StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
    // Binding must come before readIntentData, which changes qyProviderAdd's visibility.
    ButterKnife.bind(this);
    // Reads ordersId and creates the presenter, so it must run before requestWorkLog.
    readIntentData();
    requestWorkLog();
    initToolbar();
    //注册广播
    registerCartReceiver();
  }

  private void readIntentData() {
    // If the extra is absent, Gson's default settings leave the null ordersid key out of the
    // request.
    ordersId = getIntent().getStringExtra("ordersid");
    preferenceHelper = new PreferenceOpenHelper(this, "user");
    isProvider = getIntent().getBooleanExtra("isprovider", false);

    memberFlag = getIntent().getStringExtra("ismember");
    // The add button appears for providers, or whenever an ismember extra is present, whatever its
    // value.
    if (isProvider || memberFlag != null) {
      qyProviderAdd.setVisibility(View.VISIBLE);
    }
    workLogs = new ArrayList<>();
    workLogPresenter = new WorkLogPresenter(this, this);
    workLogRecycler = (XRecyclerView) findViewById(R.id.qy_demand_workLog_recycler);
  }

  /*******      以下为toolbar部分     ********/
  private void initToolbar() {
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
  }
  /*******      以上为toolbar部分     ********/

  private void registerCartReceiver() {
    broadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
    cartIntentFilter = new IntentFilter();
    cartIntentFilter.addAction("android.intent.action.CART_BROADCAST");

    cartReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // refresh() runs the pull-refresh path, which reaches onRefresh; before the adapter
        // exists, no list is set up, so the broadcast is ignored.
        if (workLogAdapter != null) {
          workLogRecycler.refresh();
        }
      }
    };

    broadcastManager.registerReceiver(cartReceiver, cartIntentFilter);

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreate so the receiver does not outlive the screen.
    broadcastManager.unregisterReceiver(cartReceiver);
  }


  @Override
  public void onBackPressed() {
    // Every back press, including the toolbar arrow, reports result 1000 to the caller.
    setResult(1000);
    super.onBackPressed();
  }

  /**
   * 请求数据
   */
  private void requestWorkLog() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("ordersid", ordersId);
    params.put("page_num", pageNum);
    // Must stay equal to the size test in showWorkLog, or noMore is judged wrongly.
    params.put("page_size", 7);
    String json = new Gson().toJson(params);
    LogUtil.e("json", json);
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    workLogPresenter.getWorkLog(body);
  }


  /**
   * WorkLogPresenter 的回调
   **/
  @Override
  public void onSuccessful(BaseResultModel entity) {
    // Expects the response to be an OrderDetailsModel; a null response just skips the header
    // update.
    OrderDetailsModel orderDetails = (OrderDetailsModel) entity.getResponse();
    if (orderDetails != null) {
      usernameText.setText(orderDetails.getUsername());
      companyText.setText(orderDetails.getCompany());
      // Expects a non-null is_internal; "1" enables replies and sets the role label, and any other
      // value leaves the label as it is.
      replyEnabled = orderDetails.getIs_internal().equals("1");
      if (replyEnabled) {
        roleText.setText("项目经理");
      }
    }
  }

  @Override
  public void onFaild(String errorCode) {
    CommonUtil.showToast(MainApp.getContext(), errorCode);
  }

  @Override
  public void LoadComplete(boolean flag) {
  }

  @Override
  public void showTip(String tip) {
    CommonUtil.showToast(MainApp.getContext(), tip);
    // Only this exact text reloads: the list is emptied and notified first so old rows vanish
    // before page 1 returns.
    if (tip.equals("发送成功")) {
      workLogs.clear();
      workLogAdapter.notifyDataSetChanged();
      pageNum = 1;
      requestWorkLog();
    }
  }

  @Override
  public void showWorkLog(List<WorkLogModel> mlist) {
    worklogEmpty.setVisibility(View.GONE);
    // For example, 7 entries leave load-more open, while 3 entries mark the end.
    noMore = mlist.size() < 7;
    LogUtil.e("nomore", noMore + "");
    // A refresh replaces the list and a load-more appends to it.
    if (!loadingMore) {
      workLogs.clear();
    }
    workLogs.addAll(mlist);
    setupWorkLogList();
  }

  @Override
  public void showEmpty() {
    // An empty first answer never sets the list up, so the adapter stays null.
    if (firstLoad) {
      worklogEmpty.setVisibility(View.VISIBLE);
    } else {//到底后再次请求没有数据
      // An empty later page, from a refresh or from a load-more past the end, stops further paging
      // and closes the matching spinner.
      workLogRecycler.setNoMore(true);
      if (loadingMore) {
        workLogRecycler.loadMoreComplete();
      } else
        workLogRecycler.refreshComplete();
      // Re-opens requests; without this, every later pull would only close its spinner.
      canChange = true;
    }
  }

  private void setupWorkLogList() {
    // The first page needs no spinner completion because none was started; canChange is still true
    // at this point.
    if (firstLoad) {
      workLogAdapter = new WorkLogAdapter(this, R.layout.qy_demand_worklog_item, workLogs, getIntent().getBooleanExtra("isprovider", false), getIntent().getStringExtra("position"), null);
      workLogAdapter.setReplyBtn(replyEnabled);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      layoutManager.setOrientation(OrientationHelper.VERTICAL);
      workLogRecycler.setLayoutManager(layoutManager);
      workLogRecycler.setAdapter(workLogAdapter);
      workLogRecycler.setPullRefreshEnabled(true);
      workLogRecycler.setLoadingMoreEnabled(true);
      workLogRecycler.setRefreshProgressStyle(8);
      workLogRecycler.setLoadingMoreProgressStyle(2);
      workLogRecycler.setLoadingListener(this);
      workLogRecycler.getDefaultFootView().setLoadingHint(getResources().getString(R.string.qy_demand_loading));
      workLogRecycler.getDefaultFootView().setNoMoreHint(getResources().getString(R.string.qy_demand_noMore));
      firstLoad = false;
    } else {
      // Later pages show or hide the "no more" footer from this page's size, then stop the spinner
      // that was started.
      workLogRecycler.setNoMore(noMore);
      if (loadingMore) {
        workLogRecycler.loadMoreComplete();
      } else {
        workLogRecycler.refreshComplete();
      }
      workLogAdapter.notifyDataSetChanged();
      // Allows the next refresh or load-more.
      canChange = true;
    }
  }

  @OnClick(R.id.worklog_commit_SuperviseBtn)
  public void superviserOnClick() {
    showSupervisePopup();
  }

  /**
   * Dims the activity to 0.8 alpha while the popup is shown.
   */
  private void showSupervisePopup() {
    View view = LayoutInflater.from(this).inflate(R.layout.qy_demand_popu_worklog, null);
    final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    final WindowManager.LayoutParams params = getWindow().getAttributes();
    params.alpha = 0.8f;
    getWindow().setAttributes(params);
    // Every dismissal path, whether a button or an outside tap, ends here and restores full alpha.
    window.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        params.alpha = 1f;
        getWindow().setAttributes(params);
      }
    });
    window.setOutsideTouchable(true);
    // A background drawable lets the outside-touch setting dismiss the popup.
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    LogUtil.e("anim", "" + window.getAnimationStyle());
    window.setAnimationStyle(R.style.mypopwindow_anim_style);
    window.showAtLocation(worklogRootview, Gravity.CENTER, 0, 0);

    Button cancleBtn = (Button) view.findViewById(R.id.worklog_cancleBtn);
    Button sureBtn = (Button) view.findViewById(R.id.worklog_sureBtn);
    EditText editText = (EditText) view.findViewById(R.id.worklog_edit);
    editText.setText("您该提交实施日志了");

    cancleBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        window.dismiss();
      }
    });


    sureBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        window.dismiss();
      }
    });
  }

  @Override
  public void onRefresh() {
    LogUtil.e("canchange ===", canChange + "");
    // While a request is in flight, a new pull only closes its own spinner.
    if (!canChange) {
      workLogRecycler.refreshComplete();
    } else {
      // A refresh restarts at page 1 in replace mode.
      pageNum = 1;
      loadingMore = false;
      canChange = false;
      requestWorkLog();
    }
  }

  @Override
  public void onLoadMore() {
    LogUtil.e("canchange", canChange + "");
    if (!canChange) {
      workLogRecycler.loadMoreComplete();
    } else {
      // The page number is advanced before the request; for example, after page 1 a load-more asks
      // for page 2.
      pageNum++;
      loadingMore = true;
      canChange = false;
      requestWorkLog();
    }
  }


  @OnClick(R.id.qy_provider_add)
  public void addWorkOnClick() {
    Intent workLogIntent = new Intent(DemandWorkLog.this, WorkLogActivity.class);
    workLogIntent.putExtra("ordersid", ordersId);
    workLogIntent.putExtra("project_name", getIntent().getStringExtra("project_name"));
    workLogIntent.putExtra("ismember", memberFlag);
    // The result of this request is handled in onActivityResult, which checks only the result
    // code.
    startActivityForResult(workLogIntent, 1008);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any child screen that returns 1001 causes a full reload from page 1, whatever its request
    // code.
    if (resultCode == 1001) {
      if (workLogAdapter != null && workLogs != null) {
        workLogs.clear();
        workLogAdapter.notifyDataSetChanged();
      }
      pageNum=1;
      loadingMore = false;
      requestWorkLog();
    }
  }


}
