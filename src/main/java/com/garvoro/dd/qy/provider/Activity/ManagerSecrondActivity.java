/*
 * Shows a provider's management screen: a bottom bar of four checkable tabs that swap four
 * fragments in one container, and a locked side drawer. The drawer's menu depends on the caller's
 * "tag" extra and its header on the stored user role. onCreate binds the views, then
 * setupNavigation reads the preferences and builds the drawer, initViews creates or recovers the
 * fragments and opens the tab named by the "providertag" extra, registerTabReceiver listens for a
 * local broadcast, and applyRoleUi adjusts the bar last. switchTab keeps currentFragment and
 * selectedTab in step, and the receiver reloads whichever fragment currentFragment names. Drawer
 * items start other screens, and a character-change result is passed back up to this screen's
 * caller.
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

import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.activity.DemandApproveCompany;
import com.garvoro.dd.qy.demand.activity.DemandCompanyCertification;
import com.garvoro.dd.qy.demand.activity.DemandEmployeeMsg;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.provider.Fragment.provider.InviteTenderFragment;
import com.garvoro.dd.qy.provider.Fragment.provider.MineBidFragment;
import com.garvoro.dd.qy.provider.Fragment.provider.MineOrderFragment;
import com.garvoro.dd.qy.provider.Fragment.provider.NearByDemandFragment;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 管理中心二级页面
 */
public class ManagerSecrondActivity extends BaseActivity implements NavigationView
        .OnNavigationItemSelectedListener,View.OnClickListener{


    /**
     * These fields are package-private, not private, because ButterKnife's generated binding
     * assigns them directly; they stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.iv_my_right)
    CircleImageView ivMyRight;
    @BindView(R.id.iv_my_msg)
    ImageView msg;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_nav)
    ImageView ivNav;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.qy_provider_viewpager)
    FrameLayout qyProviderViewpager;
    @BindView(R.id.tv_two)
    CheckBox tvTwo;
    @BindView(R.id.tv_three)
    CheckBox tvThree;
    @BindView(R.id.tv_four)
    CheckBox tvFour;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_one)
    CheckBox tvOne;
    /**
     * Opened on the "user" preference file in setupNavigation. applyRoleUi, menuOnClick and
     * onNavigationItemSelected read the role and profile values from it, so they all need
     * setupNavigation to have run first.
     */
    private PreferenceOpenHelper preferences;
    private TextView nameText;
    private FragmentManager fragmentManager;
    /**
     * Rebuilt on each switchTab call, because a transaction that has been committed cannot be
     * committed again.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * The fragment now visible in the container; it is null until the first switchTab, which takes
     * the restore path while it is null.
     */
    private Fragment currentFragment;
    private IntentFilter intentFilter;
    private BroadcastReceiver tabReceiver;
    private LocalBroadcastManager broadcastManager;


    private Menu navMenu;

    /**
     * 通信标志
     */
    public static final int REQUEST_CODE = 5000;
    private LinearLayout personalLayout;
    private CircleImageView headImage;
    private TextView companyNameText;
    private TextView switchCharacterText;
    private boolean isCompanyAccount = false;
    private NearByDemandFragment nearByFragment;
    private InviteTenderFragment inviteFragment;
    private MineBidFragment bidFragment;
    private MineOrderFragment orderFragment;
    /**
     * The tab drawn as selected; switchTab uses it to uncheck and recolor the previous tab.
     */
    private CheckBox selectedTab;
    /**
     * Fragment tags in tab order, one to four. The same tag is used when a fragment is added and
     * when initViews or switchTab look it up after the activity is recreated.
     */
    private String[] tabTags = new String[]{"near","invation","myBidder","myOrder"};

    /**
     * Starts this screen for a result under REQUEST_CODE. The tag picks the drawer setup in
     * setupNavigation (dgTag, company, role or memberTag), and providerTag picks the first tab, 0
     * to 3, in initViews.
     */
    public static void intentProvider(Activity activity, String tag, int providerTag){
        Intent intent = new Intent(activity, ManagerSecrondActivity.class);
        intent.putExtra("tag",tag);
        intent.putExtra("providertag", providerTag);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.iv_my_msg)
    void btn_mes() {
        Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
        intent.putExtra("tag", "msg");
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtil.setStatusBar(this);

        setContentView(R.layout.act_manager_secrond);
        // Must come before the calls below, because they all touch the bound views.
        ButterKnife.bind(this);

        // Order matters: setupNavigation creates preferences, which applyRoleUi reads, and
        // initViews sets the toolbar title that applyRoleUi may then replace, so applyRoleUi runs
        // last.
        setupNavigation();
        initViews();
        registerTabReceiver();
        applyRoleUi();

    }

    private void applyRoleUi() {
        // Role "10" hides the bottom tab bar entirely, which leaves the user on whatever tab
        // initViews opened, and it replaces the toolbar title.
        String role = preferences.getString("role", "");
        if ("10".equals(role)) {
            llBottom.setVisibility(View.GONE);
            tvToolbarTitle.setText("我的工单");
        }
    }

    /**
     * 注册自定义广播接受者
     */
    private void registerTabReceiver() {
        // 1、通过LocalBroadcastManager的getInstance()方法获得它的实例

        broadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());

        // 2、创建一个IntentFilter对象，并调用addAction()方法给IntentFilter添加action
        // 用于接收特定广播
        intentFilter = new IntentFilter();
        // The receiver listens on the process-wide LocalBroadcastManager, so it only gets
        // broadcasts sent inside this app with this action.
        intentFilter.addAction("android.intent.action.CART_BROADCAST");

        // 3、创建一个BroadcastReceiver的实例。
        // 4、使用我们构建的IntentFilter来注册刚才定义的BroadcastReceiver。

        tabReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Only the tab switchTab shows is reloaded. The fragment
                // classes name their reload method differently, so each one is cast separately.
                Fragment fragment = currentFragment;
                // When currentFragment is null, as when providertag was outside 0 to 3 and no tab
                // has been tapped, the broadcast is ignored.
                if (fragment != null && fragment instanceof NearByDemandFragment) {
                    ((NearByDemandFragment) fragment).initDatas();
                } else if (fragment != null && fragment instanceof InviteTenderFragment) {
                    ((InviteTenderFragment) fragment).initDatas();
                } else if (fragment != null && fragment instanceof MineBidFragment) {
                    ((MineBidFragment) fragment).initData();
                } else if (fragment != null && fragment instanceof MineOrderFragment) {
                    ((MineOrderFragment) fragment).initDatas();
                }

            }
        };

        // Stays registered for the activity's whole life and is removed in onDestroy; without that
        // removal the manager would keep this activity reachable.
        broadcastManager.registerReceiver(tabReceiver, intentFilter);
    }

    /**
     * 设置侧边栏
     */
    private void setupNavigation() {
        preferences = new PreferenceOpenHelper(this, "user");

        // Locked closed so that swipes cannot open the drawer; menuOnClick opens it in code after
        // filling the header.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        StatusBarUtil.setTranslucentForDrawerLayout(this, drawer, 0);
        // The switch below needs the "tag" extra, since switching on a null string throws
        // NullPointerException. An unlisted tag leaves the menu as inflated and isCompanyAccount
        // false.
        navMenu = navView.getMenu();

        //默认进入这个个人界面的Tag
        switch (getIntent().getStringExtra("tag")){
            case "dgTag":
                navMenu.findItem(R.id.nav_auth_info).setVisible(true);
                navMenu.findItem(R.id.nav_address).setVisible(false);
                navMenu.findItem(R.id.nav_my_wz_order).setVisible(false);
                isCompanyAccount = false;
                break;
            case "company":
                navMenu.findItem(R.id.nav_my_wallet).setVisible(false);
                navMenu.findItem(R.id.nav_my_service_order).setVisible(false);
                navMenu.findItem(R.id.nav_auth_info).setVisible(false);
                navMenu.findItem(R.id.nav_company_project).setVisible(true);
                navMenu.findItem(R.id.nav_address).setVisible(false);
                navMenu.findItem(R.id.nav_approve_msg).setVisible(true);
                navMenu.findItem(R.id.nav_approve_bind).setVisible(true);
                navMenu.findItem(R.id.nav_company_project).setVisible(true);
                navMenu.findItem(R.id.nav_employee_msg).setVisible(true);
                navMenu.findItem(R.id.nav_my_wz_order).setVisible(false);
                isCompanyAccount =true;
                break;
            // Uses the same menu as company, but also renames the first three tabs to match the
            // titles that initViews uses for providertag 0 to 2.
            case "role":
                navMenu.findItem(R.id.nav_my_wallet).setVisible(false);
                navMenu.findItem(R.id.nav_my_service_order).setVisible(false);
                navMenu.findItem(R.id.nav_auth_info).setVisible(false);
                navMenu.findItem(R.id.nav_company_project).setVisible(true);
                navMenu.findItem(R.id.nav_address).setVisible(false);
                navMenu.findItem(R.id.nav_approve_bind).setVisible(true);
                navMenu.findItem(R.id.nav_approve_msg).setVisible(true);
                navMenu.findItem(R.id.nav_company_project).setVisible(true);
                navMenu.findItem(R.id.nav_employee_msg).setVisible(true);
                navMenu.findItem(R.id.nav_my_wz_order).setVisible(false);
                tvOne.setText("公司项目");
                tvTwo.setText("收到派单");
                tvThree.setText("我的抢单");
                isCompanyAccount =true;
                break;
            case "memberTag":
                navMenu.findItem(R.id.nav_my_wallet).setVisible(false);
                navMenu.findItem(R.id.nav_my_service_order).setVisible(false);
                navMenu.findItem(R.id.nav_auth_info).setVisible(false);
                navMenu.findItem(R.id.nav_company_project).setVisible(true);
                navMenu.findItem(R.id.nav_address).setVisible(false);
                navMenu.findItem(R.id.nav_approve_bind).setVisible(true);
                navMenu.findItem(R.id.nav_approve_msg).setVisible(true);
                navMenu.findItem(R.id.nav_company_project).setVisible(true);
                navMenu.findItem(R.id.nav_employee_msg).setVisible(true);
                navMenu.findItem(R.id.nav_my_wz_order).setVisible(false);
                // The member entry hides the back arrow, so the user leaves this screen only
                // through the system back key.
                ivBack.setVisibility(View.GONE);
                isCompanyAccount =false;
                break;
        }


        // A null tint makes the menu icons draw in their own colors; the item text instead follows
        // the navigation_menu_item_color state list.
        navView.setItemIconTintList(null);
        ColorStateList colorStateList = MainApp.getContext().getResources().getColorStateList(R.color
                .navigation_menu_item_color);

        navView.setItemTextColor(colorStateList);
        // The header is inflated in code, so its views are found here by hand rather than bound.
        // setNavigation must run after this because it uses headImage.
        View headerView = navView.inflateHeaderView(R.layout.nav_header_main);
        personalLayout = (LinearLayout) headerView.findViewById(R.id.ll_personal);
        headImage = (CircleImageView) headerView.findViewById(R.id.iv_personal_head);
        nameText = (TextView) headerView.findViewById(R.id.tv_name);
        companyNameText = (TextView) headerView.findViewById(R.id.qy_company_name);
        switchCharacterText = (TextView) headerView.findViewById(R.id.tv_switch_character);
        switchCharacterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "my_character");
                // Started for a result so that a character change chosen there reaches
                // onActivityResult, which passes it up and finishes.
                startActivityForResult(intent, REQUEST_CODE);
                drawer.closeDrawer(GravityCompat.START);
            }
        });
        navView.setNavigationItemSelectedListener(this);
        setNavigation();
    }

    /**
     * 初始化Fragment视图
     */
    public void initViews() {
        fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores fragments under their tags, so existing
        // ones are reused instead of adding duplicates to the container.
        nearByFragment = (NearByDemandFragment) fragmentManager.findFragmentByTag(tabTags[0]);
        if (nearByFragment == null) nearByFragment = new NearByDemandFragment();
        inviteFragment = (InviteTenderFragment) fragmentManager.findFragmentByTag(tabTags[1]);
        if (inviteFragment == null) inviteFragment = new InviteTenderFragment();
        bidFragment = (MineBidFragment) fragmentManager.findFragmentByTag(tabTags[2]);
        if (bidFragment == null) bidFragment = new MineBidFragment();
        orderFragment = (MineOrderFragment) fragmentManager.findFragmentByTag(tabTags[3]);
        if (orderFragment == null) orderFragment = new MineOrderFragment();

        // Defaults to 0, the first tab. Case 3 keeps the current title unless applyRoleUi replaces
        // it, and any value outside 0 to 3 shows no tab until one is tapped.
        int providerTag = getIntent().getIntExtra("providertag", 0);
        switch (providerTag){
            case 0:
                tvToolbarTitle.setText("公司项目");
                switchTab(nearByFragment, tvOne,tabTags[0]);
                break;
            case 1:
                tvToolbarTitle.setText("收到派单");
                switchTab(inviteFragment, tvTwo,tabTags[1]);
                break;
            case 2:
                tvToolbarTitle.setText("我的抢单");
                switchTab(bidFragment, tvThree,tabTags[2]);
                break;
            case 3:
                switchTab(orderFragment, tvFour,tabTags[3]);
                break;
        }


        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        tvThree.setOnClickListener(this);
        tvFour.setOnClickListener(this);


    }

    /**
     * 切换Fragment
     * @param fragment
     * @param tab
     * @param tag
     */
    private void switchTab(Fragment fragment, CheckBox tab,String tag) {
        // A CheckBox toggles itself before its click listener runs, so tapping the selected tab
        // would uncheck it; this line checks it again.
        tab.setChecked(true);
        // The old tab is unchecked and recolored only on a real change; the very first call just
        // colors the new tab. Example: going from tvOne to tvTwo, tvOne gets app_tag and tvTwo
        // gets app_main2.
        if (selectedTab != null && selectedTab != tab) {
            selectedTab.setChecked(false);
            selectedTab.setTextColor(getResources().getColor(R.color.app_tag));
            tab.setTextColor(getResources().getColor(R.color.app_main2));
        } else if (selectedTab == null) {
            tab.setChecked(true);
            tab.setTextColor(getResources().getColor(R.color.app_main2));
        }
        selectedTab = tab;
        fragmentTransaction = fragmentManager.beginTransaction();
        // When switching, the target is added with its tag the first time and shown on later
        // switches, and the old fragment is hidden rather than removed, so each fragment keeps its
        // state. Tapping the current tab matches neither branch, so no transaction is committed.
        if ((currentFragment != null) && (currentFragment != fragment)) {
            if (!fragment.isAdded()) {
                fragmentTransaction.add(R.id.qy_provider_viewpager, fragment, tag)
                        .hide(currentFragment).commit();
            } else {
                fragmentTransaction.show(fragment).hide(currentFragment).commit();
            }
        } else if (currentFragment == null) {
            // On first display, fragments restored after recreation may all be visible, so every
            // tagged fragment except the target is hidden before the target is shown or added.
            for (String t : tabTags) {
                Fragment restored = fragmentManager.findFragmentByTag(t);
                if (restored != null && restored != fragment) fragmentTransaction.hide(restored);
            }
            if (fragment.isAdded()) {
                fragmentTransaction.show(fragment).commit();
            } else {
                fragmentTransaction.add(R.id.qy_provider_viewpager, fragment, tag).commit();
            }
        }
        // Updated after the commit so that the broadcast receiver reloads the fragment now on
        // screen.
        currentFragment = fragment;
    }

    public void setNavigation() {

        // Opens the personal-info screen under request code 100; its result also passes through
        // onActivityResult.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "person_info");
                startActivityForResult(intent, 100);
                drawer.closeDrawer(GravityCompat.START);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    public void quitSys() {
        BaseChooseWindow chooseWindow = new BaseChooseWindow(this, "系统提示", "确定要退出吗？");
        chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // Const.FINISH is set before finish so that it is the result code this activity's
                // caller receives.
                setResult(Const.FINISH);
                finish();
            }
        });
        chooseWindow.show();
    }

    @OnClick(R.id.iv_back)
    public void backOnClick() {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED.
        finish();
    }

    @OnClick(R.id.iv_nav)
    public void menuOnClick() {
        // The header is refilled from preferences each time the drawer opens, so profile changes
        // made elsewhere show up on the next open.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            String role = preferences.getString("role", "");
            // Role "7" shows the plain username; every other role shows name_qy plus the company
            // name line.
            if ("7".equals(role)) {
                nameText.setText(preferences.getString("username", ""));
            } else {
                nameText.setText(preferences.getString("name_qy", ""));
                companyNameText.setVisibility(View.VISIBLE);
                companyNameText.setText(preferences.getString("qy_company_name", ""));
            }

            String headImageString = preferences.getString("headImage", "");
            // A stored head image wins. Otherwise a built-in picture is chosen by role (8, 5, 6, 7
            // or 10), and any other role keeps whatever the view already shows.
            if (!headImageString.isEmpty()) {
                Glides.getInstance().load(MainApp.getContext(), headImageString, headImage);
            } else {
                if ("8".equals(role)) {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.qy, headImage);
                } else if ("5".equals(role)) {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.gl, headImage);
                } else if ("6".equals(role)) {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.xm1, headImage);
                } else if ("7".equals(role)) {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.dg, headImage);
                } else if ("10".equals(role)) {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.xm2, headImage);
                }
            }
        }
        drawer.openDrawer(GravityCompat.START);
    }

    @Override
    public void onClick(View v) {

        // Each tab passes its own fragment and its tag from tabTags, which keeps the index and the
        // tab aligned.
        switch (v.getId()) {
            case R.id.tv_one:
                switchTab(nearByFragment, tvOne,tabTags[0]);

                break;
            case R.id.tv_two:

                switchTab(inviteFragment, tvTwo,tabTags[1]);

                break;
            case R.id.tv_three:

                switchTab(bidFragment, tvThree,tabTags[2]);
                break;
            case R.id.tv_four:
                switchTab(orderFragment, tvFour,tabTags[3]);
                break;

        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_address) {
            //服务地址管理
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "common_address");
            startActivity(intent);
        } else if (id == R.id.nav_auth_info) {
            //服务人员认证信息
            Intent intent = new Intent(MainApp.getContext(), MenuActivity
                    .class);
            intent.putExtra("tag", "worker_info_auth");
            startActivity(intent);
        } else if (id == R.id.nav_my_service_order) {
            //我的服务订单
            Intent intent = new Intent(MainApp.getContext(), MenuActivity
                    .class);
            intent.putExtra("tag", "service_order");
            startActivity(intent);
        } else if (id == R.id.setting) {
            //设置
            Intent intent = new Intent(MainApp.getContext(), MenuActivity
                    .class);
            intent.putExtra("tag", "setting");
            startActivity(intent);
        } else if (id == R.id.nav_prefect_info) {
            //服务人员基本信息
            Intent intent = new Intent(MainApp.getContext(), MenuActivity
                    .class);
            intent.putExtra("tag", "worker_info_job");
            startActivity(intent);
        } else if (id == R.id.nav_my_worker_order) {
            //服务人员订单中心
            Intent intent = new Intent(MainApp.getContext(), MenuActivity
                    .class);
            intent.putExtra("tag", "worker_order");
            startActivity(intent);
        } else if (id == R.id.nav_my_wallet) {
            //我的钱包
            Intent intent = new Intent(MainApp.getContext(), MenuActivity
                    .class);
            intent.putExtra("tag", "my_wallet");
            startActivity(intent);
        } else if (id == R.id.nav_company_project) {
            //企业订单
            Intent intent = new Intent(MainApp.getContext(), MenuActivity
                    .class);
            intent.putExtra("tag", "company_order");
            // Roles 6, 7 and 10 open the company order screen at position 1 instead of its
            // default; the result comes back under request code 1017.
            String role = preferences.getString("role", "");
            if ("6".equals(role) || "7".equals(role) || "10".equals(role)) {
                intent.putExtra("position", 1);
            }
            startActivityForResult(intent, 1017);
        } else if (id == R.id.nav_approve_msg) {
            Intent intent = new Intent(MainApp.getContext(),
                    DemandCompanyCertification.class);
            // Maps the entry tag to the certification screen's tag: company gives "1", role and
            // memberTag give "2", and dgTag gives "3". The tag extra is non-null here, because the
            // switch in setupNavigation would already have thrown on null.
            if (getIntent().getStringExtra("tag").equals("company")) {
                intent.putExtra("tag", "1");
            } else if (getIntent().getStringExtra("tag").equals("role")) {
                intent.putExtra("tag", "2");
            }else if (getIntent().getStringExtra("tag").equals("dgTag")) {
                intent.putExtra("tag", "3");
            }else if (getIntent().getStringExtra("tag").equals("memberTag")) {
                intent.putExtra("tag", "2");
            }
            startActivity(intent);
        } else if (id == R.id.nav_employee_msg) {
            startActivity(new Intent(
                    MainApp.getContext(),
                    DemandEmployeeMsg.class));
        } else if (id == R.id.kefu) {
            //客服
            com.garvoro.dd.base.Utils.CommonUtil.showToast(MainApp.getContext(), getResources()
                    .getString(R.string.kefu));
        }  else if (id == R.id.nav_approve_bind) {
            Intent intent = new Intent(
                    MainApp.getContext(), DemandApproveCompany
                    .class);
            startActivityForResult(intent, 1013);
        }


        // Looks the drawer up again by id, which finds the same view ButterKnife bound, then
        // closes it; returning true marks the tapped item as selected.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child that returns RESULT_CHANGE_CHARACTER, whatever request code started it, makes
        // this screen forward that code and data to its own caller and close.
        if (resultCode == Const.RESULT_CHANGE_CHARACTER) {
            setResult(Const.RESULT_CHANGE_CHARACTER, data);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in registerTabReceiver, so the manager no longer holds the
        // receiver or this activity.
        broadcastManager.unregisterReceiver(tabReceiver);
    }
}
