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
import com.garvoro.dd.qy.demand.activity.DemandApproveCompany;
import com.garvoro.dd.qy.demand.activity.DemandCompanyCertification;
import com.garvoro.dd.qy.demand.activity.DemandEmployeeMsg;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.OrderListContract;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.WaitTodoModel;
import com.garvoro.dd.qy.demand.presenter.OrderListPresenter;
import com.garvoro.dd.qy.provider.Fragment.provider.InviteTenderFragment;
import com.garvoro.dd.qy.provider.Fragment.provider.MineBidFragment;
import com.garvoro.dd.qy.provider.Fragment.provider.MineOrderFragment;
import com.garvoro.dd.qy.provider.Fragment.provider.NearByDemandFragment;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Provider home screen. Four checkbox tabs switch fragments in qy_provider_viewpager, a drawer
 * shows items chosen by the "tag" extra, and a badge on the message icon shows a count.
 */
public class ProviderActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    @BindView(R.id.iv_my_right)
    CircleImageView ivMyRight;
    @BindView(R.id.iv_my_msg)
    ImageView msg;
    @BindView(R.id.tv_one)
    CheckBox tvOne;
    @BindView(R.id.tv_two)
    CheckBox tvTwo;
    @BindView(R.id.tv_three)
    CheckBox tvThree;
    @BindView(R.id.tv_four)
    CheckBox tvFour;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_nav)
    ImageView ivNav;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.qy_provider_viewpager)
    FrameLayout qyProviderViewpager;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;

    private MineOrderFragment mineOrderFragment;
    private CheckBox selectedTab;
    public static final int REQUEST_CODE = 5000;
    private Menu menu;
    private LinearLayout personalLayout;
    private CircleImageView headImage;
    private TextView nameText;
    private TextView companyNameText;
    private TextView switchCharacterText;
    private PreferenceOpenHelper preferences;
    private boolean isCompanyAccount;
    private InviteTenderFragment inviteFragment;
    private NearByDemandFragment nearByFragment;
    private MineBidFragment mineBidFragment;

    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private String[] tabTags = new String[]{"near", "invation", "myBidder", "myOrder"};
    private BadgeView msgBadge;
    private BroadcastReceiver receiver;
    private LocalBroadcastManager broadcastManager;
    private IntentFilter intentFilter;

    /**
     * tag is one of "company", "role", "dgTag" or "memberTag" and picks the drawer items;
     * providerTag 0–3 picks the first tab. The caller gets result 1006 on quit or 201 passed up
     * from a child screen.
     */
    public static void intentProvider(Activity activity, String tag, int providerTag) {
        Intent intent = new Intent(activity, ProviderActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("providertag", providerTag);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.iv_my_msg)
    void btn_mes() {
        Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
        intent.putExtra("tag", "msg");
        startActivity(intent);
    }

    /**
     * Order matters. bind() must come before any use of the bound fields. initNavigation creates
     * preferences, which requestUserMsg and applyRoleLayout read. initViews sets fragmentManager,
     * which the receiver uses.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setStatusBar(this);
        setContentView(R.layout.act_provider_homepage);
        ButterKnife.bind(this);
        initNavigation();
        initViews();
        requestUserMsg();
        registerTabReceiver();
        applyRoleLayout();
    }

    /**
     * Role "10" hides the bottom tab bar and shows a fixed title; every other role keeps the
     * layout.
     */
    private void applyRoleLayout() {
        String role = preferences.getString("role", "");
        if ("10".equals(role)) {
            llBottom.setVisibility(View.GONE);
            tvToolbarTitle.setText("我的工单");
        }
    }

    /**
     * Each local broadcast refreshes the badge count and reloads the data of the tab switchTab
     * shows.
     */
    private void registerTabReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //如果receiver 收到了广播，则显示单数红点
                requestUserMsg();
                // Null, or a type not listed, does nothing. MineBidFragment's reload method is
                // initData, not initDatas.
                Fragment tempFragment = currentFragment;
                if (tempFragment != null && tempFragment instanceof NearByDemandFragment) {
                    ((NearByDemandFragment) tempFragment).initDatas();
                } else if (tempFragment != null && tempFragment instanceof InviteTenderFragment) {
                    ((InviteTenderFragment) tempFragment).initDatas();
                } else if (tempFragment != null && tempFragment instanceof MineBidFragment) {
                    ((MineBidFragment) tempFragment).initData();
                } else if (tempFragment != null && tempFragment instanceof MineOrderFragment) {
                    ((MineOrderFragment) tempFragment).initDatas();
                }

            }
        };
        broadcastManager.registerReceiver(receiver, intentFilter);
    }


    /**
     * Sends {"user_id": ...} as JSON, with an empty id when none is stored. Only getMsgRes acts on
     * the reply. This runs from onCreate, onResume and every broadcast.
     */
    private void requestUserMsg() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", preferences.getString("userId", ""));
        String requestContent = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestContent);
        new OrderListPresenter(ProviderActivity.this, new OrderListContract.OrderListView() {

            @Override
            public void showTag(WaitTodoModel model) {

            }

            @Override
            public void onFaild(String msg) {

            }

            public void handleResult(BaseResultModel resultModel) {

            }

            @Override
            public void onSuccessful(BaseResultModel data) {
                handleResult(data);
            }

            @Override
            public void LoadComplete(boolean loaded) {

            }

            @Override
            public void showOrderList(List<OrderDetailsModel> list) {

            }

            @Override
            public void showEmpty() {

            }

            @Override
            public void showTip(String tip) {

            }

            @Override
            public void getMsgRes(DictModel model) {
                // The badge is created on the first reply, attached to the message icon, and
                // reused afterwards.
                if (msgBadge == null) {
                    msgBadge = new BadgeView(ProviderActivity.this);
                    msgBadge.setTargetView(msg);
                }
                // A null model or a zero count hides the badge.
                if (model != null && model.getZs() != 0) {
                    msgBadge.setBadgeCount(model.getZs());
                } else {
                    msgBadge.setVisibility(View.GONE);
                }
            }
        }).getUserMsg(body);
    }


    private void initNavigation() {
        preferences = new PreferenceOpenHelper(this, "user");
        // Locked closed, the drawer cannot be swiped open; it opens only through openDrawer in
        // menuOnClick.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        StatusBarUtil.setTranslucentForDrawerLayout(this, drawer, 0);
        menu = navView.getMenu();
        String tag = getIntent().getStringExtra("tag");
        // A tag outside these four cases leaves the menu as inflated and isCompanyAccount false.
        switch (tag) {
            //企业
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
                isCompanyAccount = true;
                break;
            // Same items as "company", but it also relabels the first three tabs and hides the
            // back icon. With this tag, back asks for confirmation before leaving.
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

                tvOne.setText("公司项目");
                tvTwo.setText("收到派单");
                tvThree.setText("我的抢单");
                ivBack.setVisibility(View.GONE);
                isCompanyAccount = true;
                break;
            // Changes only these three items; every other item keeps its inflated visibility.
            case "dgTag":
                menu.findItem(R.id.nav_auth_info).setVisible(true);
                menu.findItem(R.id.nav_address).setVisible(false);
                menu.findItem(R.id.nav_my_wz_order).setVisible(false);
                isCompanyAccount = false;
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
                isCompanyAccount = false;
                break;
        }


        // A null tint list keeps the icons' own colours.
        navView.setItemIconTintList(null);
        ColorStateList menuColor = MainApp.getContext().getResources().getColorStateList(R.color.navigation_menu_item_color);
        navView.setItemTextColor(menuColor);
        // The header is inflated here, not bound, so its views are looked up from headerView.
        View headerView = navView.inflateHeaderView(R.layout.nav_header_main);
        personalLayout = (LinearLayout) headerView.findViewById(R.id.ll_personal);
        headImage = (CircleImageView) headerView.findViewById(R.id.iv_personal_head);
        nameText = (TextView) headerView.findViewById(R.id.tv_name);
        companyNameText = (TextView) headerView.findViewById(R.id.qy_company_name);
        switchCharacterText = (TextView) headerView.findViewById(R.id.tv_switch_character);
        switchCharacterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "my_character");
                startActivityForResult(intent, REQUEST_CODE);
                drawer.closeDrawer(GravityCompat.START);
            }
        });

        navView.setNavigationItemSelectedListener(this);

        setNavigation();
    }

    public void initViews() {
        //初始化数据
        fragmentManager = getSupportFragmentManager();
        // Each fragment is created once, so switchTab can hide and show the same instance with its
        // state kept.
        nearByFragment = (NearByDemandFragment) fragmentManager.findFragmentByTag(tabTags[0]);
        if (nearByFragment == null) nearByFragment = new NearByDemandFragment();
        inviteFragment = (InviteTenderFragment) fragmentManager.findFragmentByTag(tabTags[1]);
        if (inviteFragment == null) inviteFragment = new InviteTenderFragment();
        mineBidFragment = (MineBidFragment) fragmentManager.findFragmentByTag(tabTags[2]);
        if (mineBidFragment == null) mineBidFragment = new MineBidFragment();
        mineOrderFragment = (MineOrderFragment) fragmentManager.findFragmentByTag(tabTags[3]);
        if (mineOrderFragment == null) mineOrderFragment = new MineOrderFragment();

        // A missing extra gives 0, the nearby tab. Values outside 0–3 show no fragment and select
        // no tab. Case 3 falls through into default, which does nothing.
        switch (getIntent().getIntExtra("providertag", 0)) {
            case 0:
                switchTab(nearByFragment, tvOne, tabTags[0]);
                break;
            case 1:
                switchTab(inviteFragment, tvTwo, tabTags[1]);
                break;
            case 2:
                switchTab(mineBidFragment, tvThree, tabTags[2]);
                break;
            case 3:
                switchTab(mineOrderFragment, tvFour, tabTags[3]);

            default:
                break;
        }

        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        tvThree.setOnClickListener(this);
        tvFour.setOnClickListener(this);
    }


    private void switchTab(Fragment fragment, CheckBox tab, String tag) {
        // A click on an already checked CheckBox has just unchecked it, so this re-checks it. When
        // the same tab is clicked again, neither branch below runs.
        tab.setChecked(true);
        // Unchecks and recolours the previous tab. On the first call only the new tab is coloured.
        if (selectedTab != null && selectedTab != tab) {
            selectedTab.setChecked(false);
            selectedTab.setTextColor(getResources().getColor(R.color.app_tag));
            tab.setTextColor(getResources().getColor(R.color.app_main2));
        } else if (selectedTab == null) {
            tab.setChecked(true);
            tab.setTextColor(getResources().getColor(R.color.app_main2));
        }
        selectedTab = tab;

        transaction = fragmentManager.beginTransaction();
        // The first visit adds the fragment with its tag; later visits show it. The previous
        // fragment is hidden, not removed. Picking the current fragment again commits nothing.
        if (currentFragment != null && currentFragment != fragment) {
            if (!fragment.isAdded()) {
                transaction.add(R.id.qy_provider_viewpager, fragment, tag).hide(currentFragment).commit();
            } else {
                transaction.show(fragment).hide(currentFragment).commit();
            }
        } else if (currentFragment == null) {/*如果当前fragment为空,直接添加一个即可*/
            for (String t : tabTags) {
                Fragment restored = fragmentManager.findFragmentByTag(t);
                if (restored != null && restored != fragment) transaction.hide(restored);
            }
            if (fragment.isAdded()) {
                transaction.show(fragment).commit();
            } else {
                transaction.add(R.id.qy_provider_viewpager, fragment, tag).commit();
            }
        }
        currentFragment = fragment;
    }


    public void setNavigation() {
        // Head image opens the profile with request code 100. onActivityResult reacts only to
        // result 201.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "person_info");
                startActivityForResult(intent, 100);
                drawer.closeDrawer(GravityCompat.START);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only the "role" entry asks before leaving; every other entry goes back normally.
        if ("role".equals(getIntent().getStringExtra("tag"))) {
            quitSys();
        } else {
            super.onBackPressed();
        }
    }


    public void quitSys() {
        BaseChooseWindow window = new BaseChooseWindow(this, "系统提示", "确定要退出吗？");
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // 1006 tells the caller that the user confirmed quitting.
                setResult(Const.FINISH);
                finish();
            }
        });
        window.show();
    }


    @OnClick(R.id.iv_back)
    public void backOnClick() {
        finish();
    }

    @OnClick(R.id.iv_nav)
    public void menuOnClick() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // The header is refilled from preferences each time the drawer opens, so changes made
            // elsewhere show up. Role "7" shows the username and leaves the company line as it is.
            // Other roles show the enterprise name and the company name.
            String role = preferences.getString("role", "");
            if (!"7".equals(role)) {
                nameText.setText(preferences.getString("name_qy", ""));
                companyNameText.setVisibility(View.VISIBLE);
                companyNameText.setText(preferences.getString("qy_company_name", ""));
            } else {
                nameText.setText(preferences.getString("username", ""));
            }
            String headImagePath = preferences.getString("headImage", "");
            // A stored image path takes priority; otherwise the picture is a per-role placeholder.
            // Roles other than 5, 6, 7, 8 and 10 keep whatever image was loaded before.
            if (!headImagePath.isEmpty()) {
                Glides.getInstance().load(MainApp.getContext(), headImagePath, headImage);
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
        switch (v.getId()) {
            case R.id.tv_one:
                switchTab(nearByFragment, tvOne, tabTags[0]);
                break;
            case R.id.tv_two:
                switchTab(inviteFragment, tvTwo, tabTags[1]);
                break;
            case R.id.tv_three:
                switchTab(mineBidFragment, tvThree, tabTags[2]);
                break;
            case R.id.tv_four:
                switchTab(mineOrderFragment, tvFour, tabTags[3]);
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Intent intent;
        switch (id) {
            case R.id.nav_address://收货地址
                intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "common_address");
                startActivity(intent);
                break;

            case R.id.nav_auth_info://认证信息
                intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "worker_info_auth");
                startActivity(intent);
                break;

            case R.id.nav_my_service_order://服务订单
                intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "service_order");
                startActivity(intent);
                break;

            case R.id.setting://我的设置
                intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "setting");
                startActivity(intent);

                break;

            case R.id.nav_prefect_info://完善资料
                intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "worker_info_job");
                startActivity(intent);
                break;

            case R.id.nav_my_worker_order://工单记录
                intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "worker_order");
                startActivity(intent);
                break;

            case R.id.nav_my_wallet://我的钱包
                intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "my_wallet");
                startActivity(intent);
                break;

            case R.id.nav_company_project://公司订单
                intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "company_order");
                String role = preferences.getString("role", "");
                // Roles 6, 7 and 10 open the company order screen at position 1.
                if ("6".equals(role) || "7".equals(role) || "10".equals(role)) {
                    intent.putExtra("position", 1);
                }
                startActivityForResult(intent, 1017);
                break;

            case R.id.nav_approve_msg://认证信息
                Intent intent1 = new Intent(MainApp.getContext(), DemandCompanyCertification.class);
                // Maps the entry tag to the certification tag: "company" gives "1", "role" and
                // "memberTag" give "2", and "dgTag" gives "3".
                if (getIntent().getStringExtra("tag").equals("company")) {
                    intent1.putExtra("tag", "1");
                } else if (getIntent().getStringExtra("tag").equals("role")) {
                    intent1.putExtra("tag", "2");
                } else if (getIntent().getStringExtra("tag").equals("dgTag")) {
                    intent1.putExtra("tag", "3");
                } else if (getIntent().getStringExtra("tag").equals("memberTag")) {
                    intent1.putExtra("tag", "2");
                }
                startActivity(intent1);
                break;

            case R.id.nav_employee_msg:
                startActivity(new Intent(MainApp.getContext(), DemandEmployeeMsg.class));
                break;

            case R.id.kefu:
                com.garvoro.dd.base.Utils.CommonUtil.showToast(MainApp.getContext(), getResources().getString(R.string.kefu));
                break;

            case R.id.nav_approve_bind:
                Intent intent2 = new Intent(MainApp.getContext(), DemandApproveCompany.class);
                startActivityForResult(intent2, 1013);
                break;
        }
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge whenever the screen returns to the front.
        requestUserMsg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 201 from any child screen is passed to this screen's caller with its data, and this
        // screen closes.
        if (resultCode == Const.RESULT_CHANGE_CHARACTER) {
            setResult(Const.RESULT_CHANGE_CHARACTER, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(receiver);
    }
}
