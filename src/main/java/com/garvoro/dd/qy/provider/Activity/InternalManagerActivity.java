/*
 * Runs an internal-management home screen with four bottom tabs, each hosting a fragment, a side
 * drawer whose menu items vary with the launch "tag" extra, and a message badge that a server call
 * updates. onCreate must bind views first, and initNavigation must run before loadUserMsg and
 * applyRoleLayout, because initNavigation creates the preferences those two read. switchTab keeps
 * selectedTab and currentFragment in step, and the local broadcast receiver reads currentFragment
 * to decide which list to reload. A change-character result from any launched screen is passed
 * back to this activity's caller, and then this activity finishes.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BadgeView;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.circle.Fragment.CircleMainFragment;
import com.garvoro.dd.qy.demand.activity.DemandApproveCompany;
import com.garvoro.dd.qy.demand.activity.DemandCompanyCertification;
import com.garvoro.dd.qy.demand.activity.DemandEmployeeMsg;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.OrderListContract;
import com.garvoro.dd.qy.demand.fragment.DemandWorkReportFragment;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.WaitTodoModel;
import com.garvoro.dd.qy.demand.presenter.OrderListPresenter;
import com.garvoro.dd.qy.provider.Fragment.internal.DemandProjectManagerFragment;
import com.garvoro.dd.qy.provider.Fragment.provider.InviteTenderFragment;
import com.garvoro.dd.qy.provider.Fragment.provider.MineBidFragment;
import com.garvoro.dd.qy.provider.Fragment.provider.MineOrderFragment;
import com.garvoro.dd.qy.provider.Fragment.provider.NearByDemandFragment;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 内部管理首页
 */
public class InternalManagerActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Request code used by intentProvider and by the switch-character link in the drawer header.
     */
    public static final int REQUEST_CODE = 0x1388;

    /**
     * The bottom CheckBox that is currently checked; switchTab unchecks and recolors it when
     * another tab is chosen.
     */
    private CheckBox selectedTab;
    private DemandProjectManagerFragment projectManagerFragment;
    private DemandWorkReportFragment workReportFragment;
    /**
     * Header views are created in initNavigation from the inflated drawer header, not bound by
     * ButterKnife, and menuOnClick fills them each time the drawer opens.
     */
    public CircleImageView circle;
    public TextView companyName;
    private CircleMainFragment circleFragment;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    private MineOrderFragment mineOrderFragment;
    /**
     * The fragment that is currently shown, or null before the first switchTab; the broadcast
     * receiver reads it.
     */
    private Fragment currentFragment;
    /**
     * Reassigned on every switchTab call, and each transaction is committed at most once.
     */
    private android.support.v4.app.FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_my_right)
    CircleImageView ivMyRight;
    @BindView(R.id.iv_nav)
    ImageView ivNav;
    private Menu menu;
    private LinearLayout personalLayout;
    /**
     * Backed by the "user" store and created in initNavigation; it is read for role, userId, names
     * and headImage.
     */
    private PreferenceOpenHelper preferences;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private boolean companyMode;
    @BindView(R.id.iv_my_msg)
    ImageView msg;
    /**
     * Created lazily on the first getMsgRes callback and reused afterwards.
     */
    private BadgeView badgeView;
    public TextView name;
    @BindView(R.id.nav_view)
    NavigationView navView;
    private LocalBroadcastManager broadcastManager;
    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;
    @BindView(R.id.qy_provider_viewpager)
    FrameLayout qyProviderViewpager;
    public TextView sw;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;

    /**
     * The "tag" extra selects the drawer menu in initNavigation and the back behaviour in
     * onBackPressed; "providertag" picks the first tab in initViews, where only 0–3 show a tab.
     * For example, intentProvider(a, "company", 1) opens the work-report tab with the toolbar
     * shown.
     */
    public static void intentProvider(Activity activity, String tag, int providerTag) {
        Intent intent = new Intent(activity, InternalManagerActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("providertag", providerTag);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.iv_my_msg)
    void btn_mes() {
        // Opens the message screen; returning here triggers onResume, which refreshes the badge
        // count.
        Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
        intent.putExtra("tag", "msg");
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setStatusBar(this);
        setContentView(R.layout.qy_internal_home);
        // Binding must come before initNavigation, which uses drawer, navView and ivBack.
        ButterKnife.bind(this);

        // Must precede loadUserMsg and applyRoleLayout, since this call creates preferences.
        initNavigation();

        initViews();

        loadUserMsg();

        registerBroadcast();

        // Runs after initViews, so for role "10" its title replaces any title initViews set, and
        // it also hides the bottom tab bar.
        applyRoleLayout();
    }

    private void applyRoleLayout() {
        // The default "" means a missing role leaves the layout as initViews set it.
        if ("10".equals(preferences.getString("role", ""))) {
            llBottom.setVisibility(View.GONE);
            tvToolbarTitle.setText("我的工单");
        }
    }

    private void registerBroadcast() {

        // Local broadcasts stay within this app's process; onDestroy unregisters the receiver
        // registered here.
        broadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // A local broadcast with action "android.intent.action.CART_BROADCAST" refreshes the
        // message badge. It also reloads the list in the tab switchTab shows, if it is one of the
        // four types below; any other fragment is left alone.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Each broadcast sends a new badge request to the server.
                loadUserMsg();

                // Only MineOrderFragment is among the fragments that initViews places in the tabs,
                // so the other branches match only if currentFragment holds one of those types.
                Fragment fragment = currentFragment;
                if (fragment != null && fragment instanceof NearByDemandFragment) {
                    NearByDemandFragment demandFragment = (NearByDemandFragment) fragment;
                    demandFragment.initDatas();
                } else if (fragment != null && fragment instanceof InviteTenderFragment) {
                    InviteTenderFragment tenderFragment = (InviteTenderFragment) fragment;
                    tenderFragment.initDatas();
                } else if (fragment != null && fragment instanceof MineBidFragment) {
                    MineBidFragment mineBidFragment = (MineBidFragment) fragment;
                    mineBidFragment.initData();
                } else if (fragment != null && fragment instanceof MineOrderFragment) {
                    MineOrderFragment orderFragment = (MineOrderFragment) fragment;
                    orderFragment.initDatas();
                }
            }
        };
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    /**
     * Sends {"user_id": stored userId} as a JSON body, for example {"user_id":"42"}, or an empty
     * id when none is stored. A new presenter and view are created on every call, and only
     * getMsgRes changes the screen. It runs from onCreate, onResume and the broadcast receiver.
     */
    private void loadUserMsg() {
        Map<String, String> msgMap = new HashMap<>();
        msgMap.put("user_id", preferences.getString("userId", ""));
        Gson gson = new Gson();
        String strEntity = gson.toJson(msgMap);//转化为json
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        OrderListPresenter presenter = new OrderListPresenter(this, new OrderListContract.OrderListView() {
            // Not part of the interface; it only receives what onSuccessful passes and has an
            // empty body, so a successful result changes nothing here.
            public void handleResult(BaseResultModel result) {

            }

            @Override
            public void showOrderList(List<OrderDetailsModel> orderList) {

            }

            @Override
            public void showEmpty() {

            }

            @Override
            public void showTip(String string) {

            }

            @Override
            public void getMsgRes(DictModel result) {
                // The badge is attached to the message icon once; later calls only update its
                // count or visibility.
                if (badgeView == null) {
                    badgeView = new BadgeView(InternalManagerActivity.this);
                    badgeView.setTargetView(msg);
                }

                // A null result or a count of 0 hides the badge, and any other count is written
                // onto it.
                if (result == null || result.getZs() == 0) {
                    badgeView.setVisibility(View.GONE);
                } else {
                    badgeView.setBadgeCount(result.getZs());
                }
            }

            @Override
            public void showTag(WaitTodoModel result) {

            }

            @Override
            public void onSuccessful(BaseResultModel obj) {

                handleResult(obj);
            }

            @Override
            public void onFaild(String message) {

            }

            @Override
            public void LoadComplete(boolean isComplete) {

            }
        });
        presenter.getUserMsg(body);
    }

    /**
     * Locking the drawer closed stops the swipe gesture from opening it, while openDrawer in
     * menuOnClick still opens it from code.
     */
    private void initNavigation() {
        preferences = new PreferenceOpenHelper(this, "user");
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        StatusBarUtil.setTranslucentForDrawerLayout(this, drawer, 0);
        menu = navView.getMenu();
        // For the four known tags the code shows or hides menu items; any other tag keeps the menu
        // as inflated and companyMode at false. "role" and "memberTag" set the same items as
        // "company" but also hide the back arrow, and "memberTag" leaves companyMode false.
        switch (getIntent().getStringExtra("tag")) {
            case "company":
                menu.findItem(R.id.nav_my_wallet).setVisible(false);
                menu.findItem(R.id.nav_my_service_order).setVisible(false);
                menu.findItem(R.id.nav_auth_info).setVisible(false);
                menu.findItem(R.id.nav_company_project).setVisible(true);
                menu.findItem(R.id.nav_address).setVisible(false);
                menu.findItem(R.id.nav_approve_msg).setVisible(true);
                menu.findItem(R.id.nav_approve_bind).setVisible(true);
                menu.findItem(R.id.nav_company_project).setVisible(true);
                menu.findItem(R.id.nav_employee_msg).setVisible(true);
                menu.findItem(R.id.nav_my_wz_order).setVisible(false);
                companyMode = true;
                break;
            case "role":
                menu.findItem(R.id.nav_my_wallet).setVisible(false);
                menu.findItem(R.id.nav_my_service_order).setVisible(false);
                menu.findItem(R.id.nav_auth_info).setVisible(false);
                menu.findItem(R.id.nav_company_project).setVisible(true);
                menu.findItem(R.id.nav_address).setVisible(false);
                menu.findItem(R.id.nav_approve_bind).setVisible(true);
                menu.findItem(R.id.nav_approve_msg).setVisible(true);
                menu.findItem(R.id.nav_company_project).setVisible(true);
                menu.findItem(R.id.nav_employee_msg).setVisible(true);
                menu.findItem(R.id.nav_my_wz_order).setVisible(false);
                ivBack.setVisibility(View.GONE);
                companyMode = true;
                break;
            case "dgTag":
                menu.findItem(R.id.nav_auth_info).setVisible(true);
                menu.findItem(R.id.nav_address).setVisible(false);
                menu.findItem(R.id.nav_my_wz_order).setVisible(false);
                companyMode = false;
                break;
            case "memberTag":
                menu.findItem(R.id.nav_my_wallet).setVisible(false);
                menu.findItem(R.id.nav_my_service_order).setVisible(false);
                menu.findItem(R.id.nav_auth_info).setVisible(false);
                menu.findItem(R.id.nav_company_project).setVisible(true);
                menu.findItem(R.id.nav_address).setVisible(false);
                menu.findItem(R.id.nav_approve_bind).setVisible(true);
                menu.findItem(R.id.nav_approve_msg).setVisible(true);
                menu.findItem(R.id.nav_company_project).setVisible(true);
                menu.findItem(R.id.nav_employee_msg).setVisible(true);
                menu.findItem(R.id.nav_my_wz_order).setVisible(false);
                ivBack.setVisibility(View.GONE);
                companyMode = false;
                break;
        }
        // A null tint keeps the icons' own colors, and the item text takes its colors from a state
        // list.
        navView.setItemIconTintList(null);
        ColorStateList csl = MainApp.getContext().getResources().getColorStateList(R.color.navigation_menu_item_color);
        navView.setItemTextColor(csl);

        // The header is added at run time, so its views are looked up from the returned view
        // rather than bound.
        View view = navView.inflateHeaderView(R.layout.nav_header_main);
        personalLayout = (LinearLayout) view.findViewById(R.id.ll_personal);
        circle = (CircleImageView) view.findViewById(R.id.iv_personal_head);
        name = (TextView) view.findViewById(R.id.tv_name);
        companyName = (TextView) view.findViewById(R.id.qy_company_name);
        sw = (TextView) view.findViewById(R.id.tv_switch_character);
        // The result of the character screen reaches onActivityResult; a RESULT_CHANGE_CHARACTER
        // result finishes this activity and hands the data to its caller.
        sw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "my_character");
                startActivityForResult(intent, REQUEST_CODE);
                drawer.closeDrawer(Gravity.START);
            }
        });
        navView.setNavigationItemSelectedListener(this);
        setNavigation();
    }

    @BindView(R.id.tv_one)
    CheckBox tvOne;
    @BindView(R.id.tv_three)
    CheckBox tvThree;
    @BindView(R.id.tv_two)
    CheckBox tvTwo;
    @BindView(R.id.tv_four)
    CheckBox tvFour;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    /**
     * Each tag is used both to add a tab's fragment and to find it again after recreation. Index
     * order matches tvOne, tvTwo, tvThree, tvFour.
     */
    private String[] tabTags = {"near", "invation", "myBidder", "myOrder"};

    public void initViews() {
        fragmentManager = getSupportFragmentManager();
        // Looking fragments up by tag first reuses instances that the fragment manager restored
        // after recreation, so duplicate fragments are not added.
        projectManagerFragment = (DemandProjectManagerFragment) fragmentManager.findFragmentByTag(tabTags[0]);
        if (projectManagerFragment == null) projectManagerFragment = new DemandProjectManagerFragment();
        workReportFragment = (DemandWorkReportFragment) fragmentManager.findFragmentByTag(tabTags[1]);
        if (workReportFragment == null) workReportFragment = new DemandWorkReportFragment();
        circleFragment = (CircleMainFragment) fragmentManager.findFragmentByTag(tabTags[2]);
        if (circleFragment == null) circleFragment = new CircleMainFragment();
        mineOrderFragment = (MineOrderFragment) fragmentManager.findFragmentByTag(tabTags[3]);
        if (mineOrderFragment == null) mineOrderFragment = new MineOrderFragment();

        // A missing extra defaults to 0, the project tab. Values outside 0–3 show no tab until the
        // user clicks one, which leaves currentFragment null.
        int providertag = getIntent().getIntExtra("providertag", 0);
        switch (providertag) {
            case 0:
                toolbar.setVisibility(View.GONE);
                switchTab(projectManagerFragment, tvOne, tabTags[0]);
                break;
            case 1:
                toolbar.setVisibility(View.VISIBLE);
                tvToolbarTitle.setText("工作日报");
                switchTab(workReportFragment, tvTwo, tabTags[1]);
                break;
            case 2:
                toolbar.setVisibility(View.GONE);
                switchTab(circleFragment, tvThree, tabTags[2]);
                break;
            case 3:
                toolbar.setVisibility(View.VISIBLE);
                switchTab(mineOrderFragment, tvFour, tabTags[3]);
                break;
        }

        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        tvThree.setOnClickListener(this);
        tvFour.setOnClickListener(this);
    }

    /**
     * Updates the tab checkboxes first and then the fragment transaction. Both steps are needed so
     * that the checked tab and the visible fragment always match.
     */
    private void switchTab(Fragment targetFragment, CheckBox checkBox, String tag) {
        // Clicking a CheckBox toggles it before the listener runs, so forcing it to checked keeps
        // a re-clicked tab selected.
        checkBox.setChecked(true);
        // A different tab is unchecked and recolored; clicking the already selected tab changes no
        // colors.
        if (selectedTab != null && selectedTab != checkBox) {
            selectedTab.setChecked(false);
            selectedTab.setTextColor(getResources().getColor(R.color.app_tag));
            checkBox.setTextColor(getResources().getColor(R.color.app_main2));
        } else if (selectedTab == null) {//首次选中
            checkBox.setChecked(true);
            checkBox.setTextColor(getResources().getColor(R.color.app_main2));
        }
        selectedTab = checkBox;

        transaction = fragmentManager.beginTransaction();
        // Switching to another fragment adds it under its tag on first use, or shows it if it is
        // already added, and hides the current one in the same commit. Choosing the current
        // fragment again commits nothing.
        if (currentFragment != null && currentFragment != targetFragment) {
            if (!targetFragment.isAdded()) {
                transaction.add(R.id.qy_provider_viewpager, targetFragment, tag).hide(currentFragment).commit();
            } else {
                transaction.show(targetFragment).hide(currentFragment).commit();
            }
        } else if (currentFragment == null) {
            for (String t : tabTags) {
                Fragment restored = fragmentManager.findFragmentByTag(t);
                if (restored != null && restored != targetFragment) transaction.hide(restored);
            }
            if (targetFragment.isAdded()) {
                transaction.show(targetFragment).commit();
            } else {
                transaction.add(R.id.qy_provider_viewpager, targetFragment, tag).commit();
            }
        }
        currentFragment = targetFragment;
    }

    /**
     * Tapping the header avatar opens the person-info screen for a result and closes the drawer.
     */
    public void setNavigation() {
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "person_info");
                startActivityForResult(intent, 0x64);
                drawer.closeDrawer(Gravity.START);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only a "role" launch asks for confirmation; every other launch uses the default back
        // behaviour.
        if ("role".equals(getIntent().getStringExtra("tag"))) {
            quitSys();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Confirming sets the Const.FINISH result for the caller before finishing; dismissing the
     * dialog does nothing.
     */
    public void quitSys() {
        BaseChooseWindow baseChooseWindow = new BaseChooseWindow(this,
                "系统提示", "确定要退出吗？");
        baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                setResult(Const.FINISH);
                finish();
            }
        });
        baseChooseWindow.show();
    }

    //返回
    @OnClick(R.id.iv_back)
    public void backOnClick() {
        finish();
    }

    //点击侧滑打开
    @OnClick(R.id.iv_nav)
    public void menuOnClick() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // The header is refreshed from preferences each time, before the drawer opens. Role
            // "7" shows the username only; other roles show name_qy and the company name.
            String role = preferences.getString("role", "");
            if ("7".equals(role)) {
                name.setText(preferences.getString("username", ""));
            } else {//显示姓名,公司
                name.setText(preferences.getString("name_qy", ""));
                companyName.setVisibility(View.VISIBLE);
                companyName.setText(preferences.getString("qy_company_name", ""));
            }
            String headImage = preferences.getString("headImage", "");
            // A stored head image URL takes priority; otherwise a per-role drawable is used. A
            // role outside "5", "6", "7", "8" and "10" keeps whatever image was there before.
            if (!headImage.isEmpty()) {
                Glides.getInstance().load(MainApp.getContext(),
                        headImage, circle);
            } else {
                if ("8".equals(role)) {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.qy, circle);
                } else if ("5".equals(role)) {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.gl, circle);
                } else if ("6".equals(role)) {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.xm1, circle);
                } else if ("7".equals(role)) {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.dg, circle);
                } else if ("10".equals(role)) {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.xm2, circle);
                }
            }

        }
        drawer.openDrawer(GravityCompat.START);
    }

    @Override
    public void onClick(View v) {
        // The outer switch gathers the four tab ids, and the inner one picks the fragment and
        // toolbar state. Tabs one and three hide the toolbar; tabs two and four show it with a
        // title.
        switch (v.getId()) {
            case R.id.tv_one:
            case R.id.tv_two:
            case R.id.tv_three:
            case R.id.tv_four:
                switch (v.getId()) {
                    case R.id.tv_one:
                        toolbar.setVisibility(View.GONE);
                        switchTab(projectManagerFragment, tvOne, tabTags[0]);
                        break;
                    case R.id.tv_two:
                        toolbar.setVisibility(View.VISIBLE);
                        tvToolbarTitle.setText("工作日报");
                        switchTab(workReportFragment, tvTwo, tabTags[1]);
                        break;
                    case R.id.tv_three:
                        toolbar.setVisibility(View.GONE);
                        switchTab(circleFragment, tvThree, tabTags[2]);
                        break;
                    case R.id.tv_four:
                        toolbar.setVisibility(View.VISIBLE);
                        tvToolbarTitle.setText("我的工单");
                        switchTab(mineOrderFragment, tvFour, tabTags[3]);
                        break;
                }
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_address) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "common_address");
            startActivity(intent);
        } else if (id == R.id.nav_auth_info) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "worker_info_auth");
            startActivity(intent);
        } else if (id == R.id.nav_my_service_order) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "service_order");
            startActivity(intent);
        } else if (id == R.id.setting) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "setting");
            startActivity(intent);
        } else if (id == R.id.nav_prefect_info) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "worker_info_job");
            startActivity(intent);
        } else if (id == R.id.nav_my_worker_order) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "worker_order");
            startActivity(intent);
        } else if (id == R.id.nav_my_wallet) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "my_wallet");
            startActivity(intent);
        } else if (id == R.id.nav_company_project) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "company_order");
            // Roles "6", "7" and "10" also pass position 1, and the screen is started for a result
            // so a character change can be forwarded.
            String roler = preferences.getString("role", "");
            if ("6".equals(roler) || "7".equals(roler) || "10".equals(roler)) {
                intent.putExtra("position", 1);
            }
            startActivityForResult(intent, 0x3f9);
        } else if (id == R.id.nav_approve_msg) {
            Intent intent = new Intent(MainApp.getContext(), DemandCompanyCertification.class);
            // Maps the launch tag to the certification tag: "company" gives "1", "role" and
            // "memberTag" give "2", and "dgTag" gives "3". Any other tag adds no extra.
            if (getIntent().getStringExtra("tag").equals("company")) {
                intent.putExtra("tag", "1");
            } else if (getIntent().getStringExtra("tag").equals("role")) {
                intent.putExtra("tag", "2");
            } else if (getIntent().getStringExtra("tag").equals("dgTag")) {
                intent.putExtra("tag", "3");
            } else if (getIntent().getStringExtra("tag").equals("memberTag")) {
                intent.putExtra("tag", "2");
            }
            startActivity(intent);
        } else if (id == R.id.nav_employee_msg) {
            startActivity(new Intent(MainApp.getContext(), DemandEmployeeMsg.class));
        } else if (id == R.id.kefu) {
            com.garvoro.dd.base.Utils.CommonUtil.showToast(MainApp.getContext(), getResources().getString(R.string.kefu));
        } else if (id == R.id.nav_approve_bind) {
            startActivityForResult(new Intent(MainApp.getContext(), DemandApproveCompany.class), 0x3f5);
        }
        // The drawer closes after every selection, and returning true marks the item as selected.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the badge reflects messages read elsewhere.
        super.onResume();
        loadUserMsg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted: a character change is forwarded with the same data and
        // this activity finishes. Other results are ignored here.
        if (resultCode == Const.RESULT_CHANGE_CHARACTER) {
            setResult(Const.RESULT_CHANGE_CHARACTER, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering releases the anonymous receiver, which holds a reference to this activity,
        // from the app-wide local broadcast manager.
        broadcastManager.unregisterReceiver(receiver);
    }
}
