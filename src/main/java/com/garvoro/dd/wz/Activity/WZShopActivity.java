/*
 * Runs the main tabbed screen for the shop side of the app, choosing the content fragment and the
 * drawer menu items from role strings kept in the "user" preferences. onCreate binds the views and
 * starts StatusService. It then installs the role's home fragment, or after recreation looks the
 * restored fragments up by tag, and registers a local broadcast receiver that refreshes the
 * message count. Tab taps go through onClick into showFragment, which hides the current fragment,
 * shows or adds the next one under a tag from tabTags, and also updates the tab checkboxes and
 * drawer items. Screens started from here report back through onActivityResult and update the
 * role, tag and status fields that later taps read. Two presenters fetch badge data and refresh
 * stored user fields, and onSuccessful can open an update dialog that downloads or installs a
 * newer APK.
 */
package com.garvoro.dd.wz.Activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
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
import android.view.Window;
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
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BadgeView;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.InviteFriendActivity;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Contract.MainContract;
import com.garvoro.dd.bdb.Contract.UpdateUserContract;
import com.garvoro.dd.bdb.Fragment.TestOrderListFragment;
import com.garvoro.dd.bdb.Fragment.UserFragment;
import com.garvoro.dd.bdb.Fragment.WorkerMainFragment;
import com.garvoro.dd.bdb.Model.AppversionModel;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Presenter.MainPresenter;
import com.garvoro.dd.bdb.Presenter.UpdateMsgPresenter;
import com.garvoro.dd.bdb.Service.BadgeManager;
import com.garvoro.dd.bdb.Service.MyIntentService;
import com.garvoro.dd.bdb.Service.RxApiManager;
import com.garvoro.dd.bdb.Service.StatusService;
import com.garvoro.dd.bdb.widget.UpdateWindow;
import com.garvoro.dd.circle.Fragment.CircleMainFragment;
import com.garvoro.dd.qy.demand.activity.DemandChooseCertification;
import com.garvoro.dd.qy.demand.activity.DemandCompanyCertification;
import com.garvoro.dd.qy.demand.activity.DemandCompanyManager;
import com.garvoro.dd.qy.demand.activity.DemandEmployeeMsg;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.fragment.DemandCompanyFragment;
import com.garvoro.dd.qy.demand.fragment.DemandOrderFragment;
import com.garvoro.dd.qy.demand.fragment.DemandProviderFragment;
import com.garvoro.dd.qy.demand.fragment.DemandWorkReportFragment;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.FileIntentUtil;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Fragment.provider.MineOrderFragment;
import com.garvoro.dd.wz.UI.CheckPriceFragment;
import com.garvoro.dd.wz.UI.WZSellerHomeFragment;
import com.garvoro.dd.wz.UI.WZSellerOrderListFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZShopActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,MainContract.IMainView{

    /**
     * Filled by ButterKnife.bind in onCreate. The order tab makes it visible only for role "8";
     * the other order roles and gotoReport hide it.
     */
    @BindView(R.id.ll_orderParent)
    LinearLayout orderParent;//订单父类布局
    /**
     * Tab checkbox that is currently highlighted. showFragment unchecks and recolors it when
     * another tab takes over, so bindViews points it at the service tab before the first switch.
     */
    private CheckBox selectedCheckBox;
    private DrawerLayout drawerLayout;
    private Menu navMenu;
    private CheckBox menuCheckBox, circleCheckBox, companyCheckBox, companyProviderCheckBox, serviceCheckBox, baojiaCheckBox, orderCheckBox, workReportCheckBox;
    private TextView titleText;
    public CircleImageView circle;
    public TextView name, score, sw;
    public TextView companyName ;
    /**
     * True only when the stored qy_role is exactly "2".
     */
    private boolean isQyRoleTwo;
    private LinearLayout personalLayout, toolbarLayout;
    private FrameLayout contentFrame;
    private CircleImageView myRightImage;
    private ImageView msgImage;
    public boolean isUser = true, isStore = false;
    private boolean titleEnabled = true;
    public boolean isCompany;
    /**
     * tag holds the stored company role and status holds its audit status.
     * checkCertificationStatus branches on both, and onActivityResult and the onStart refresh
     * overwrite them.
     */
    public String tag, status;
    public String dgTag;
    /**
     * The index into this array is the position argument of showFragment. The string at that index
     * is the fragment tag used both when a fragment is added and when it is found again after
     * recreation; for example, position 8 gives "wzOrder". Reordering the array changes which tag
     * each existing position uses.
     */
    String[] tabTags = {"Home", "Circle", "Teaching", "Company",
            "Baojia", "Worker", "Order", "workerOrder", "wzOrder", "provider", "companyOrder", "qyMyOrder", "workReport", "sellerHome"};
    /**
     * role is copied from the "role" preference in bindViews and changed only by role-switch
     * results in onActivityResult. showRoleFragment, onClick and iv_nav read this field rather
     * than the preference.
     */
    private String role, downloadUrl, wzRoleStatus;
    private PreferenceOpenHelper preferences;
    private UpdateMsgPresenter updateMsgPresenter;
    private MainPresenter mainPresenter;

    private LocalBroadcastManager localBroadcastManager;  // 本地广播管理器
    private BroadcastReceiver statusReceiver;
    private BadgeView badgeView;

    private UserFragment userFragment;
    /**
     * Fragment that showFragment hides on the next switch. It stays null until showRoleFragment
     * picks one, and while it is null showFragment changes only the tabs and the menu.
     */
    private Fragment currentFragment;
    /**
     * Reused by showFragment for each switch; showRoleFragment uses its own local transaction
     * instead.
     */
    FragmentTransaction fragmentTransaction;
    private DemandWorkReportFragment workReportFragment;
    private CheckPriceFragment checkPriceFragment;
    private CircleMainFragment circleFragment;
    private DemandCompanyFragment companyFragment;
    private WorkerMainFragment workerMainFragment;
    private TestOrderListFragment userOrderFragment, workerOrderFragment;
    private DemandOrderFragment demandOrderFragment;
    private DemandProviderFragment providerFragment;
    private MineOrderFragment mineOrderFragment;
    private FragmentManager fragmentManager;
    private WZSellerOrderListFragment sellerOrderFragment;
    public LinearLayout ll_companyOrder;
    private WZSellerHomeFragment sellerHomeFragment;
    /**
     * Gates the user-data refresh in onStart.
     */
    private boolean needsUserUpdate = true;
    /**
     * Static handle to the running activity. It is set in onCreate and cleared in onDestroy, so
     * callers must expect null.
     */
    public static WZShopActivity instance=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView adds the content; Android
        // throws if it is requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        // Binding runs after setContentView so that orderParent and the @OnClick handlers find
        // their views.
        ButterKnife.bind(this);
        instance=this;
        fragmentManager = getSupportFragmentManager();
        // The presenter is given this activity as its view, so its results arrive through the
        // MainContract.IMainView methods below.
        mainPresenter=new MainPresenter(MainApp.getContext(),this);
        // bindViews reads from this store, so it has to exist first.
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // bindViews ends in resetMainTabs, which goes through showFragment while currentFragment
        // is still null. That call therefore only selects the baojia tab and sets up the menu; no
        // fragment is added yet.
        bindViews();
        startStatusService();

        // On a fresh start the role's home fragment is installed. After recreation the fragment
        // manager already holds the old fragments, so they are first fetched by tag;
        // showRoleFragment's null checks then reuse them instead of creating second copies.
        if (savedInstanceState == null) {
            showRoleFragment();
        }else {
            userFragment= (UserFragment) fragmentManager.findFragmentByTag(tabTags[0]);
            companyFragment= (DemandCompanyFragment) fragmentManager.findFragmentByTag(tabTags[3]);
            workerMainFragment= (WorkerMainFragment) fragmentManager.findFragmentByTag(tabTags[5]);
            circleFragment= (CircleMainFragment) fragmentManager.findFragmentByTag(tabTags[1]);
            checkPriceFragment= (CheckPriceFragment) fragmentManager.findFragmentByTag(tabTags[4]);
            userOrderFragment= (TestOrderListFragment) fragmentManager.findFragmentByTag(tabTags[6]);
            workerOrderFragment= (TestOrderListFragment) fragmentManager.findFragmentByTag(tabTags[7]);
            sellerOrderFragment = (WZSellerOrderListFragment) fragmentManager.findFragmentByTag(tabTags[8]);

            // showRoleFragment replaces the container content with the fragment for the role
            // field. The transaction below then picks the visible fragment from the stored role.
            showRoleFragment();
            // Only the stored roles "0", "1", "2" and "9" get a show/hide transaction here; any
            // other value keeps whatever showRoleFragment set up.
            if (preferences.getString("role","").equals("0")){
                //用户角色
                fragmentManager.beginTransaction().show(userFragment).hide(circleFragment).hide(companyFragment).hide(checkPriceFragment).hide(workerMainFragment).hide(userOrderFragment).hide(workerOrderFragment).commit();
                currentFragment =userFragment;

            }else if (preferences.getString("role","").equals("1")){
                //工人角色
                fragmentManager.beginTransaction().show(workerMainFragment).hide(circleFragment).hide(companyFragment).hide(checkPriceFragment).hide(userFragment).hide(userOrderFragment).hide(workerOrderFragment).commit();
                currentFragment =workerMainFragment;

            }else if (preferences.getString("role","").equals("2")||preferences.getString("role","").equals("9")){
                //物资供货商角色
                fragmentManager.beginTransaction().show(checkPriceFragment).hide(circleFragment).hide(companyFragment).hide(workerMainFragment).hide(userFragment).hide(userOrderFragment).hide(workerOrderFragment).hide(sellerOrderFragment).commit();
                currentFragment =checkPriceFragment;

            }
            // Moves the highlight from the baojia tab, which resetMainTabs selected during
            // bindViews, to the service tab, recoloring both.
            if (serviceCheckBox != null && selectedCheckBox != null) {
                selectedCheckBox.setChecked(false);
                selectedCheckBox.setTextColor(getResources().getColor(R.color.app_tag));
                serviceCheckBox.setChecked(true);
                serviceCheckBox.setTextColor(getResources().getColor(R.color.app_main2));
                selectedCheckBox = serviceCheckBox;
            }


        }
        // First request for the message count; onResume and the "newNotice" broadcast repeat it.
        loadUserMessage();
        localBroadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());  // 获取实例
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // Reacts only when the "receiver" extra equals "newNotice"; every other value is ignored.
        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String type = intent.getStringExtra("receiver");
                if (type.equals("newNotice")) {
                    loadUserMessage();
                }
            }
        };

        // The receiver is registered on the app-wide LocalBroadcastManager, so only in-process
        // broadcasts sent through that manager reach it. onDestroy removes it.
        localBroadcastManager.registerReceiver(statusReceiver, intentFilter);  // 注册本地广播监听器

        // Both flags on the shared CommonUtils instance are set on every creation of this screen.
        CommonUtils.getInstance().setChange(true);
        CommonUtils.getInstance().setZixuChange(true);



    }

    /**
     * Builds the JSON body {"user_id": <stored userId>} and hands it to mainPresenter. An empty id
     * is sent when none is stored.
     */
    private void loadUserMessage() {
        HashMap hashmap = new HashMap<>();
        hashmap.put("user_id", preferences.getString("userId", ""));
        String jsonStr = new Gson().toJson(hashmap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        mainPresenter.getUserMsg(body);

    }

    /**
     * Starts StatusService with an explicit intent on every onCreate.
     */
    private void startStatusService() {
        Intent startIntent = new Intent(MainApp.getContext(), StatusService.class);
        startService(startIntent);
    }


    /**
     * Copies the role fields from preferences, looks up the views and wires the listeners. It has
     * to run after setContentView and after preferences exists. It finishes with resetMainTabs,
     * which simulates a tap on the baojia tab.
     */
    private void bindViews() {
        wzRoleStatus = preferences.getString("wz_role_status", "");
        role = preferences.getString("role", "");
        tag = preferences.getString("qy_role", "");
        status = preferences.getString("qy_role_status", "");
        // The default "3" makes a missing qy_role count as not "2".
        isQyRoleTwo = preferences.getString("qy_role", "3").equals("2");
        msgImage = (ImageView) findViewById(R.id.iv_my_msg);
        myRightImage = (CircleImageView) findViewById(R.id.iv_my_right);
        menuCheckBox = (CheckBox) findViewById(R.id.chb_main_menu);
        menuCheckBox.setVisibility(View.GONE);
        circleCheckBox = (CheckBox) findViewById(R.id.chb_main_circle);
        companyCheckBox = (CheckBox) findViewById(R.id.chb_main_company);
        companyProviderCheckBox= (CheckBox) findViewById(R.id.chb_main_companyProvider);
        serviceCheckBox = (CheckBox) findViewById(R.id.chb_main_service);
        baojiaCheckBox = (CheckBox) findViewById(R.id.chb_main_baojia);
        orderCheckBox = (CheckBox) findViewById(R.id.chb_main_order);
        workReportCheckBox = (CheckBox) findViewById(R.id.qy_workReport);
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbar);
        contentFrame = (FrameLayout) findViewById(R.id.id_content);
        ll_companyOrder = (LinearLayout) findViewById(R.id.ll_company_order);
        // The title view is searched inside the toolbar layout, not the whole window.
        titleText = (TextView) toolbarLayout.findViewById(R.id.tv_toolbar_title);
        if (titleText != null) {
        }
        titleText.setText(MainApp.getContext().getResources().getString(R.string.user_main));
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Makes the status bar translucent for the drawer, with alpha 0.
        StatusBarUtil.setTranslucentForDrawerLayout(WZShopActivity.this, drawerLayout, 0);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navMenu = navigationView.getMenu();
        navigationView.setItemIconTintList(null);
        navigationView.setItemTextColor(MainApp.getContext().getResources().getColorStateList(R.color.navigation_menu_item_color));
        // The header is inflated here and read back at index 0, which is the only header this code
        // adds.
        navigationView.inflateHeaderView(R.layout.nav_header_main);
        View headerView = navigationView.getHeaderView(0);
        personalLayout = (LinearLayout) headerView.findViewById(R.id.ll_personal);
        circle = (CircleImageView) headerView.findViewById(R.id.iv_personal_head);
        name = (TextView) headerView.findViewById(R.id.tv_name);
        companyName = (TextView) headerView.findViewById(R.id.qy_company_name);
        score = (TextView) headerView.findViewById(R.id.tv_main_score);
        sw = (TextView) headerView.findViewById(R.id.tv_switch_character);
        score.setText(preferences.getString("score", ""));
        // The switch-role link opens MenuActivity with "my_character" under request 201.
        // onActivityResult takes the new role from a 201 result.
        sw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "my_character");
                startActivityForResult(intent, 201);
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
        // In this mode a swipe cannot open the drawer. iv_nav opens it from code, which the lock
        // mode still allows.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // setNavigation wires circle and msgImage, so it runs only after those views have been
        // looked up.
        setNavigation();
        navigationView.setNavigationItemSelectedListener(this);
        serviceCheckBox.setOnClickListener(this);
        circleCheckBox.setOnClickListener(this);
        menuCheckBox.setOnClickListener(this);
        companyCheckBox.setOnClickListener(this);
        baojiaCheckBox.setOnClickListener(this);
        orderCheckBox.setOnClickListener(this);
        workReportCheckBox.setOnClickListener(this);
        // Starting with the service tab gives the first showFragment call a box to uncheck.
        selectedCheckBox = serviceCheckBox;
        resetMainTabs();
    }

    /**
     * Shows the baojia tab and hides the service, company, company-provider and work-report tabs.
     * It then calls onClick with the baojia box so the same path as a user tap runs: the toolbar
     * is hidden, the title is set, and showFragment at position 4 applies applyRoleMenuItems. It
     * is called from bindViews and after role switches.
     */
    private void resetMainTabs() {
        baojiaCheckBox.setVisibility(View.VISIBLE);
        workReportCheckBox.setVisibility(View.GONE);
        serviceCheckBox.setVisibility(View.GONE);

        companyCheckBox.setVisibility(View.GONE);
        companyProviderCheckBox.setVisibility(View.GONE);
        onClick(baojiaCheckBox);
    }

    //根据角色设置侧滑菜单项
    private void applyRoleMenuItems(){
        // Only roles "2" and "9" get the seller item set; for every other role these items keep
        // their current visibility.
        if (role.equals("2") || role.equals("9")) {
            navMenu.findItem(R.id.nav_my_wallet).setVisible(false);
            navMenu.findItem(R.id.nav_my_spread).setVisible(false);
            navMenu.findItem(R.id.nav_company_project).setVisible(false);
            navMenu.findItem(R.id.nav_approve_msg).setVisible(false);
            navMenu.findItem(R.id.nav_approve_bind).setVisible(false);
            navMenu.findItem(R.id.nav_address).setVisible(false);
            navMenu.findItem(R.id.nav_auth_info).setVisible(false);
            navMenu.findItem(R.id.nav_prefect_info).setVisible(false);
            navMenu.findItem(R.id.setting).setVisible(true);
            navMenu.findItem(R.id.nav_my_collections).setVisible(true);
            navMenu.findItem(R.id.nav_seller_new_product).setVisible(true);
            navMenu.findItem(R.id.nav_seller_order_control).setVisible(true);
            navMenu.findItem(R.id.nav_seller_shop_comment).setVisible(true);
            navMenu.findItem(R.id.nav_seller_store).setVisible(true);
            navMenu.findItem(R.id.nav_seller_store_setting).setVisible(true);
            navMenu.findItem(R.id.nav_wz_address).setVisible(false);
            navMenu.findItem(R.id.nav_my_comment).setVisible(false);
            navMenu.findItem(R.id.nav_my_wz_order).setVisible(true);
            navMenu.findItem(R.id.nav_my_coupons).setVisible(true);
        }
        // The employee item is hidden whatever the role; position 3 in showFragment turns it back
        // on.
        navMenu.findItem(R.id.nav_employee_msg).setVisible(false);
    }

    //设置个人设置项
    public void setNavigation() {
        // The head image opens the profile screen under request 100. The message icon opens the
        // message screen without waiting for a result. Both close the drawer.
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "person_info");
                startActivityForResult(intent, 100);
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
        msgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent msgIntent = new Intent(MainApp.getContext(), MenuActivity.class);
                msgIntent.putExtra("tag", "msg");
                startActivity(msgIntent);
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the message count every time the screen comes back to the front, and asks
        // BadgeManager to check messages.
        loadUserMessage();
        BadgeManager.get().checkMsg();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("activity == ", "result");
        super.onActivityResult(requestCode, resultCode, data);
        // For roles "1" and "7" the drawer name comes from "NameDG" in iv_nav, so the returned
        // username is applied only to the other roles. The head image is reloaded from the stored
        // "headImage" preference, not from the result intent.
        if (resultCode == 104 && data != null) {
            if (!role.equals("1") && !role.equals("7")) {
                name.setText(data.getStringExtra("username"));
            }
            Glides.getInstance().load(MainApp.getContext(), preferences.getString("headImage", ""), circle);
        }

        // Request 1111 is the certification chooser started by checkCertificationStatus. Each
        // accepted result sets tag and sets status to "0"; for example, 1004 gives tag "2" and
        // status "0", so the next company tap shows the pending-review window.
        if (requestCode == 1111) {
            if (resultCode == 1005) {
                toolbarLayout.setVisibility(View.GONE);
                tag = "1";
                status = "0";
            } else if (resultCode == 1003) {
                tag = "3";
                status = "0";
            } else if (resultCode == 1004) {
                tag = "2";
                status = "0";
            }
        }
        LogUtil.e("code", requestCode + "  " + resultCode);
        // The company checkbox toggles itself when tapped, so any result other than 1001 for
        // request 2018 clears it again.
        if (requestCode == 2018 && resultCode != 1001) {
            companyCheckBox.setChecked(false);
        }
        // A 1001 result for request 3008 sets wzRoleStatus to "1".
        if (requestCode == 3008 && resultCode == 1001) {
            wzRoleStatus = "1";
        }
        // Updates the role field and the tabs only. The content fragment is not replaced and the
        // "role" preference is not written here.
        if (requestCode == 201 && resultCode == 201) {
            role = data.getStringExtra("role");
            resetMainTabs();
        }
        // For request 5000, result 1006 closes the screen. Result 201 reinstalls the role fragment
        // before resetting the tabs; showRoleFragment sets the currentFragment that the baojia
        // switch in resetMainTabs then hides.
        if (requestCode == 5000) {
            if (resultCode == 1006) {
                finish();
            } else if (resultCode == 201) {//切换角色返回
                role = data.getStringExtra("role");
                showRoleFragment();
                resetMainTabs();
            }
        }
    }

    //导航侧滑栏选项
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Most items open MenuActivity with a "tag" extra naming the screen to show, and the rest
        // open their own activities. The drawer is closed for every item, including ids with no
        // branch, and returning true lets NavigationView mark the item as selected.
        int id = item.getItemId();
        if (id == R.id.nav_address) {
            Intent address_intent = new Intent(MainApp.getContext(), MenuActivity.class);
            address_intent.putExtra("tag", "common_address");
            startActivity(address_intent);
        } else if (id == R.id.nav_auth_info) {
            Intent auth_intent = new Intent(MainApp.getContext(), MenuActivity.class);
            auth_intent.putExtra("tag", "worker_info_auth");
            startActivity(auth_intent);
        } else if (id == R.id.nav_my_service_order) {
            Intent dd_intent = new Intent(MainApp.getContext(), MenuActivity.class);
            dd_intent.putExtra("tag", "service_order");
            startActivity(dd_intent);
        } else if (id == R.id.setting) {
            Intent dd_intent = new Intent(MainApp.getContext(), MenuActivity.class);
            dd_intent.putExtra("tag", "setting");
            startActivity(dd_intent);
        } else if (id == R.id.nav_prefect_info) {
            Intent dd_intent = new Intent(MainApp.getContext(), MenuActivity.class);
            dd_intent.putExtra("tag", "worker_info_job");
            startActivity(dd_intent);
        } else if (id == R.id.nav_my_worker_order) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "worker_order");
            startActivity(intent);
        } else if (id == R.id.nav_wz_address) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "wz_address");
            intent.putExtra("type", 2);
            startActivity(intent);
        }else if (id == R.id.nav_my_wz_order) {
            startActivity(new Intent(MainApp.getContext(), WZShoppingCartActivity.class));
        }  else if (id == R.id.nav_my_wallet) {
            Intent wallet_intent = new Intent(MainApp.getContext(), MenuActivity.class);
            wallet_intent.putExtra("tag", "my_wallet");
            startActivity(wallet_intent);
        } else if (id == R.id.nav_company_project) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "company_order");
            // Roles "6", "7" and "10" also pass position 1 to the company project screen.
            if (role.equals("6") || role.equals("7") || role.equals("10")) {
                intent.putExtra("position", 1);
            }
            startActivityForResult(intent, 1017);
        } else if (id == R.id.nav_approve_msg) {//认证信息
            Intent intent = new Intent(MainApp.getContext(), DemandCompanyCertification.class);
            // Passes the current company role value to the certification screen.
            intent.putExtra("tag", tag);
            startActivity(intent);
        } else if (id == R.id.nav_employee_msg) {//员工信息
            startActivity(new Intent(MainApp.getContext(), DemandEmployeeMsg.class));
        } else if (id == R.id.kefu) {
            CommonUtil.showToast(MainApp.getContext(), getResources().getString(R.string.kefu));
        } else if (id == R.id.nav_my_spread) {//我要推广
            startActivity(new Intent(MainApp.getContext(), InviteFriendActivity.class));
        } else if (id == R.id.nav_approve_bind) {//企业人员管理
            Intent intent = new Intent(MainApp.getContext(), DemandCompanyManager.class);
            startActivityForResult(intent, 1013);
        }else if (id == R.id.nav_seller_new_product) {//新增商品
            startActivity(new Intent(MainApp.getContext(), WZProductPublishTypeActivity.class));
        } else if (id == R.id.nav_seller_order_control) {//订单控制
            Intent intentManage = new Intent(MainApp.getContext(), MenuActivity.class);
            intentManage.putExtra("tag", "wz_seller_order_list");
            intentManage.putExtra("type", 0);
            startActivity(intentManage);
        } else if (id == R.id.nav_seller_shop_comment) {//店铺评论
            startActivity(new Intent(MainApp.getContext(), WZSellerCommentActivity.class));
        } else if (id == R.id.nav_seller_store) {//我的店铺
            Intent intentStore = new Intent(MainApp.getContext(), WZStoreActivity.class);
            // Opens the store that belongs to the current user, with "isMyStore" set to "yes".
            intentStore.putExtra("user_id", com.garvoro.dd.qy.provider.tools.common.CommonUtil.getUserId());
            intentStore.putExtra("isMyStore", "yes");
            startActivity(intentStore);
        } else if (id == R.id.nav_seller_store_setting) {//店铺设置
            startActivity(new Intent(MainApp.getContext(), WZStoreSettingActivity.class));
        } else if (id == R.id.nav_my_collections) {//我的收藏
            startActivity(new Intent(MainApp.getContext(), WZCollectionsActivity.class));
        } else if (id == R.id.nav_my_comment) {//我的评论
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "wz_user_comment");
            startActivity(intent);
        } else if (id == R.id.nav_my_coupons) {//我的代金券
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "my_coupons");
            startActivity(intent);
        }
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    //显示角色对应的Fragment
    private void showRoleFragment() {
        // Creates each fragment that is still null, so instances restored in onCreate are kept. It
        // then commits one replace for the role field and sets the order tab's label. A role
        // outside "0", "1", "2", "5", "6", "7", "8", "9" and "10" commits nothing and leaves
        // currentFragment unchanged.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (userFragment == null)
            userFragment = new UserFragment();
        if (circleFragment == null) {
            circleFragment = new CircleMainFragment();
        }
        if (companyFragment == null) {
            companyFragment = new DemandCompanyFragment();
        }
        if (checkPriceFragment == null) {
            checkPriceFragment = new CheckPriceFragment();
        }
        if (workerMainFragment == null) {
            workerMainFragment = new WorkerMainFragment();
        }
        if (userOrderFragment == null) {
            // The user and worker order lists are the same fragment class, created with 0 and 1
            // respectively.
            userOrderFragment = TestOrderListFragment.getInstance(0);
        }
        if (workerOrderFragment == null) {
            workerOrderFragment = TestOrderListFragment.getInstance(1);
        }
        if (demandOrderFragment == null) {
            demandOrderFragment = new DemandOrderFragment();
        }
        if (providerFragment == null) {
            providerFragment = new DemandProviderFragment();
        }
        if (mineOrderFragment == null) {
            mineOrderFragment = new MineOrderFragment();
        }
        if(sellerHomeFragment==null){
            sellerHomeFragment=new WZSellerHomeFragment();
        }
        if (workReportFragment == null) {
            workReportFragment = new DemandWorkReportFragment();
        }
        LogUtil.e("role", role);
        if (sellerOrderFragment == null) {
            sellerOrderFragment = WZSellerOrderListFragment.getInstance(1);
        }
        if (role.equals("0")) {
           // replace removes every fragment currently in id_content, so the role fragment becomes
           // the only one there. Later showFragment calls add the others beside it under their own
           // tags.
           fragmentTransaction.replace(R.id.id_content, userFragment, tabTags[0]).commit();
            currentFragment = userFragment;
            // The order tab reads "订单" (orders) for this role and "工单" (work orders) for the
            // worker and provider roles below.
            orderCheckBox.setText("订单");

        }else if(role.equals("1")) {
            fragmentTransaction.replace(R.id.id_content, workerMainFragment, tabTags[5]).commit();
            currentFragment = workerMainFragment;
            orderCheckBox.setText("工单");
        }else if (role.equals("8") || role.equals("5") || role.equals("6")||role.equals("10")) {
            // These four roles share the company fragment and start with the toolbar hidden.
            toolbarLayout.setVisibility(View.GONE);
            fragmentTransaction.replace(R.id.id_content, companyFragment, tabTags[3]).commit();
            currentFragment = companyFragment;
            orderCheckBox.setText("订单");
            titleEnabled = false;

        } else if (role.equals("7")) {
            fragmentTransaction.replace(R.id.id_content, providerFragment, tabTags[9]).commit();
            currentFragment = providerFragment;
            orderCheckBox.setText("工单");
        } else if (role.equals("2")||role.equals("9")) {
            // Roles "2" and "9" start on the seller home fragment under tag "sellerHome".
            fragmentTransaction.replace(R.id.id_content, sellerHomeFragment, tabTags[13]).commit();
            currentFragment = sellerHomeFragment;
            orderCheckBox.setText("订单");
        }

    }

    //更新APP对话框
    public void showUpdateDialog(final AppversionModel model) {
        // The APK path is built from the version; for example, version "2.1" gives <external
        // storage>/bdb_V2.1.apk. A file already at that path changes the button to install, and
        // the callback then opens the file instead of downloading. Otherwise MyIntentService
        // downloads from downloadUrl, which onSuccessful sets before calling this, into
        // loading.tmd. While RxApiManager tracks a "downloadapk" task, another tap shows a toast
        // and does not start a second download.
        final UpdateWindow updateWindow = new UpdateWindow(WZShopActivity.this,
                "发现新版本  V" + model.getVersionno(), model.getDescription(), model.getVersionno(), 1);
        final String path = Environment.getExternalStorageDirectory().getPath()
                + "/bdb_V" + model.getVersionno() + ".apk";
        if (CommonUtil.fileIsExists(path)) {
            updateWindow.setButton("一键安装");
        } else {
            updateWindow.setButton("一键更新");
        }
        updateWindow.setUpdateBack(new UpdateWindow.BackListener() {
            @Override
            public void callBack() {
                // Permission is checked when the button is tapped; if it is missing, only a toast
                // is shown and no request is made.
                if (CommonUtil.lacksPermissions(MainApp.getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {

                    CommonUtil.showToast(MainApp.getContext(), "未获取存储权限，下载已取消，请在设置中手动打开重试。");
                } else {
                    String savePath = Environment.getExternalStorageDirectory().getPath() + "/loading.tmd";
                    if (CommonUtil.fileIsExists(path)) {
                        updateWindow.dismiss();
                        FileIntentUtil.openFiles(MainApp.getContext(), path);
                    } else {
                        if (!RxApiManager.get().hasCdName("downloadapk")) {
                            CommonUtil.showLongToast(MainApp.getContext(), "开始下载最新版......");
                            updateWindow.setDownloadMode();
                            MyIntentService.startUpdateService(MainApp.getContext(),
                                    "intentservice.action.download_apk", downloadUrl, savePath, updateWindow);
                        } else {
                            CommonUtil.showToast(MainApp.getContext(), "正在下载最新安装包，请稍候.......");
                        }
                    }

                }
            }
        });
        updateWindow.show();
    }

    /**
     * Besides real taps, this is called directly by resetMainTabs with the baojia box. Each branch
     * sets the toolbar, title and icon visibility for its tab before switching content.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.chb_main_menu) {
            // 菜单按钮不做处理
        }
        else if (view.getId() == R.id.chb_main_service) {
            toolbarLayout.setVisibility(View.VISIBLE);
            titleText.setClickable(false);
            myRightImage.setVisibility(View.GONE);
            msgImage.setVisibility(View.VISIBLE);
            titleText.setCompoundDrawables(null, null, null, null);
            // switchFragment chooses the home fragment from the stored role, not from the role
            // field.
            switchFragment();

        } else if (view.getId() == R.id.chb_main_circle) {
            gotoCircle();

        } else if (view.getId() == R.id.chb_main_company) {
            toolbarLayout.setVisibility(View.GONE);
            myRightImage.setVisibility(View.GONE);
            // Whether the company tab actually opens depends on the stored tag and status; see
            // checkCertificationStatus.
            checkCertificationStatus();
            titleEnabled = false;

        } else if (view.getId() == R.id.chb_main_baojia) {
            toolbarLayout.setVisibility(View.GONE);
            titleText.setClickable(false);
            sw.setVisibility(View.VISIBLE);
            titleText.setCompoundDrawables(null, null, null, null);
            titleText.setText(MainApp.getContext().getResources().getString(R.string.baojia));
            msgImage.setVisibility(View.VISIBLE);
            myRightImage.setVisibility(View.GONE);
            // Position 4 uses tag "Baojia" and triggers applyRoleMenuItems.
            showFragment(currentFragment, checkPriceFragment, 4, baojiaCheckBox);

        } else if (view.getId() == R.id.chb_main_order) {
            toolbarLayout.setVisibility(View.VISIBLE);
            myRightImage.setVisibility(View.GONE);
            msgImage.setVisibility(View.VISIBLE);
            // The order branch depends on the role field; a role with no branch here gets only the
            // toolbar and icon changes and no fragment switch.
            if (role.equals("0")) {
                titleText.setText("我的订单");
                showFragment(currentFragment,userOrderFragment , 6, orderCheckBox);
            } else if (role.equals("1")) {
                titleText.setText("我的工单");
                showFragment(currentFragment,workerOrderFragment, 7, orderCheckBox);
            }else if (role.equals("8")) {
                msgImage.setVisibility(View.GONE);
                if (badgeView != null) badgeView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                orderParent.setVisibility(View.VISIBLE);
                // The first sub-tab is selected only when neither is selected, so a choice made
                // earlier survives later visits to the tab.
                if (!ll_companyOrder.getChildAt(0).isSelected() && !ll_companyOrder.getChildAt(1).isSelected()) {
                    ll_companyOrder.getChildAt(0).setSelected(true);
                }
                // Both listeners are set again on every order tap. setOnClickListener replaces the
                // earlier listener, so each sub-tab still has exactly one, and it forwards to
                // demandOrderFragment.
                ll_companyOrder.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ll_companyOrder != null) {

                            demandOrderFragment.bidding1OnClick();
                        }
                    }
                });
                ll_companyOrder.getChildAt(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ll_companyOrder != null) {
                            demandOrderFragment.bidding2OnClick();
                        }
                    }
                });
                showFragment(currentFragment, demandOrderFragment, 10, orderCheckBox);
            } else if (role.equals("5")) {
                msgImage.setVisibility(View.GONE);
                if (badgeView != null) badgeView.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                orderParent.setVisibility(View.GONE);
                titleText.setText("我的订单");
                showFragment(currentFragment, demandOrderFragment, 10, orderCheckBox);
            } else if (role.equals("6") || role.equals("7") || role.equals("10")) {
                msgImage.setVisibility(View.GONE);
                if (badgeView != null) badgeView.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                orderParent.setVisibility(View.GONE);
                titleText.setText("我的工单");
                // The order fragment is told to use item 1 before it is shown for these roles.
                demandOrderFragment.setItem(1);
                showFragment(currentFragment, demandOrderFragment, 10, orderCheckBox);
            } else if (role.equals("2")||role.equals("9")) {
                titleText.setText("订单管理");

                titleText.setVisibility(View.VISIBLE);
                orderParent.setVisibility(View.GONE);
                // Position 8 uses tag "wzOrder".
                showFragment(currentFragment, sellerOrderFragment, 8, orderCheckBox);
            }
        } else if (view.getId() == R.id.qy_workReport) {
            gotoReport();
        }
    }

    /**
     * Public so code outside onClick can open the work report tab. It shows the report fragment at
     * position 12 (tag "workReport") and hides the message icon and its badge.
     */
    public void gotoReport() {
        toolbarLayout.setVisibility(View.VISIBLE);
        orderParent.setVisibility(View.GONE);
        myRightImage.setVisibility(View.GONE);
        msgImage.setVisibility(View.GONE);
        if (badgeView != null) badgeView.setVisibility(View.GONE);

        titleText.setText("工作日报");
        showFragment(currentFragment, workReportFragment, 12, workReportCheckBox);
    }

    /**
     * Public entry to the circle tab; it shows the circle fragment at position 1 (tag "Circle")
     * with the toolbar hidden and the right-hand avatar shown.
     */
    public void gotoCircle(){
        toolbarLayout.setVisibility(View.GONE);
        msgImage.setVisibility(View.GONE);
        myRightImage.setVisibility(View.VISIBLE);
        titleText.setText(MainApp.getContext().getResources().getString(R.string.worker_circle));
        titleText.setClickable(false);
        titleText.setCompoundDrawables(null, null, null, null);
        showFragment(currentFragment, circleFragment, 1, circleCheckBox);
    }

    /**
     * An empty tag opens the certification chooser. Tags "1", "2" and "4" handle status the same
     * way: "0" pending, "1" open the company fragment, "2" rejected. Tag "3" with status "1" opens
     * the provider fragment instead. The tap has already checked companyCheckBox, so every branch
     * that opens nothing unchecks it; a tag or status not listed does nothing and leaves it
     * checked.
     */
    private void checkCertificationStatus() {
        LogUtil.e("tag", tag + "  " + status);
        switch (tag) {
            case "":
                companyCheckBox.setChecked(false);
                Intent companyIntent = new Intent(MainApp.getContext(), DemandChooseCertification.class);
                // The chooser receives the stored userType, or "2" when none is stored.
                companyIntent.putExtra("tag", preferences.getString("userType", "2"));
                startActivityForResult(companyIntent, 1111);
                break;
            case "1":
                if (status.equals("0")) {
                    showAuditWindow("您的申请正在审核中，请耐心等待~");
                    companyCheckBox.setChecked(false);
                } else if (status.equals("1")) {
                    toolbarLayout.setVisibility(View.GONE);
                    showFragment(currentFragment, companyFragment, 3, companyCheckBox);
                } else if (status.equals("2")) {
                    showAuditWindow("很遗憾您的审核不通过，请检查信息重新申请~");
                    companyCheckBox.setChecked(false);
                }
                break;
            case "2":
                if (status.equals("0")) {
                    showAuditWindow("您的申请正在审核中，请耐心等待~");
                    companyCheckBox.setChecked(false);
                } else if (status.equals("1")) {
                    toolbarLayout.setVisibility(View.GONE);
                    showFragment(currentFragment, companyFragment, 3, companyCheckBox);
                } else if (status.equals("2")) {
                    showAuditWindow("很遗憾您的审核不通过，请检查信息重新申请~");
                    companyCheckBox.setChecked(false);
                }
                break;
            case "3":
                if (status.equals("0")) {
                    showAuditWindow("您的申请正在审核中，请耐心等待~");
                    companyCheckBox.setChecked(false);
                } else if (status.equals("1")) {
                    // The company box is cleared because the highlight moves to
                    // companyProviderCheckBox instead.
                    companyCheckBox.setChecked(false);
                    showFragment(currentFragment, providerFragment, 3, companyProviderCheckBox);
                } else if (status.equals("2")) {
                    showAuditWindow("很遗憾您的审核不通过，请检查信息重新申请~");
                    companyCheckBox.setChecked(false);
                }
                break;
            case "4":
                if (status.equals("0")) {
                    showAuditWindow("您的申请正在审核中，请耐心等待~");
                    companyCheckBox.setChecked(false);
                } else if (status.equals("1")) {
                    toolbarLayout.setVisibility(View.GONE);
                    showFragment(currentFragment, companyFragment, 3, companyCheckBox);
                } else if (status.equals("2")) {
                    showAuditWindow("很遗憾您的审核不通过，请检查信息重新申请~");
                    companyCheckBox.setChecked(false);
                }
                break;
        }

    }

    /**
     * Shows a BaseChooseWindow titled "审核信息" (audit information) containing the given message.
     */
    private void showAuditWindow(String msg) {
        BaseChooseWindow wd = new BaseChooseWindow(WZShopActivity.this, "审核信息", msg);
        wd.hidden(0);
        wd.show();
    }

    /**
     * The position chooses both the drawer set-up (3 for company, 4 or 13 for the role set, 9 for
     * its own set) and the tag from tabTags. The order is menu, then background, then tab
     * highlight, then fragments. The fragment swap is skipped while the field currentFragment is
     * null or already equals the target, but the tab highlight still changes.
     */
    public void showFragment(Fragment currentFragment, Fragment nextFragment, int position, CheckBox nexCheckBox) {
        if (position == 3) {
            isCompany=true;
            navMenu.findItem(R.id.nav_approve_bind).setVisible(true);
            navMenu.findItem(R.id.nav_company_project).setVisible(true);
            navMenu.findItem(R.id.nav_approve_msg).setVisible(true);
            navMenu.findItem(R.id.nav_address).setVisible(false);
            navMenu.findItem(R.id.nav_my_wallet).setVisible(false);
            navMenu.findItem(R.id.nav_my_spread).setVisible(false);
            navMenu.findItem(R.id.nav_auth_info).setVisible(false);
            navMenu.findItem(R.id.nav_prefect_info).setVisible(false);
            navMenu.findItem(R.id.nav_employee_msg).setVisible(true);

            navMenu.findItem(R.id.nav_seller_new_product).setVisible(false);
            navMenu.findItem(R.id.nav_seller_order_control).setVisible(false);
            navMenu.findItem(R.id.nav_seller_shop_comment).setVisible(false);
            navMenu.findItem(R.id.nav_seller_store).setVisible(false);
            navMenu.findItem(R.id.nav_seller_store_setting).setVisible(false);
            navMenu.findItem(R.id.nav_wz_address).setVisible(false);
            navMenu.findItem(R.id.nav_my_collections).setVisible(false);
        }else if (position==4||position == 13){
            applyRoleMenuItems();
        }
        if (position == 5) {
            // Only position 5 gets the gray background; every other position sets white again, so
            // the gray does not carry over to other tabs.
            contentFrame.setBackgroundColor(MainApp.getContext().getResources().getColor(R.color.gray_line));
        } else {
            contentFrame.setBackgroundColor(Color.WHITE);
        }
        if (position == 9) {
            navMenu.findItem(R.id.nav_company_project).setVisible(true);
            navMenu.findItem(R.id.nav_address).setVisible(false);
            navMenu.findItem(R.id.nav_my_wallet).setVisible(false);
            navMenu.findItem(R.id.nav_my_spread).setVisible(false);
            navMenu.findItem(R.id.nav_auth_info).setVisible(false);
            navMenu.findItem(R.id.nav_prefect_info).setVisible(false);

            navMenu.findItem(R.id.nav_seller_new_product).setVisible(false);
            navMenu.findItem(R.id.nav_seller_order_control).setVisible(false);
            navMenu.findItem(R.id.nav_seller_shop_comment).setVisible(false);
            navMenu.findItem(R.id.nav_seller_store).setVisible(false);
            navMenu.findItem(R.id.nav_wz_address).setVisible(false);
            navMenu.findItem(R.id.nav_seller_store_setting).setVisible(false);
            navMenu.findItem(R.id.nav_my_collections).setVisible(false);
        }
        // Moving from the baojia tab to the order tab, for example, unchecks baojia and gives it
        // the app_tag color, then checks order and gives it app_main2. Tapping the current tab
        // again only re-checks it.
        nexCheckBox.setChecked(true);
        if (nexCheckBox != null && selectedCheckBox != nexCheckBox) {
            selectedCheckBox.setChecked(false);
            selectedCheckBox.setTextColor(getResources().getColor(R.color.app_tag));
            nexCheckBox.setTextColor(getResources().getColor(R.color.app_main2));
        }
        selectedCheckBox = nexCheckBox;
        // Compares the field, not the parameter, with the target.
        if (this.currentFragment != null && this.currentFragment != nextFragment) {
            // The field is updated here, but the hide below uses the parameter, which still holds
            // the fragment the caller passed in as current.
            this.currentFragment = nextFragment;
            fragmentTransaction = fragmentManager.beginTransaction();
            LogUtil.e("isAdd",""+nextFragment.isAdded());
            // A fragment is shown only if it is added and its tag is found; otherwise it is added
            // under its tag. The first baojia visit after showRoleFragment therefore adds
            // checkPriceFragment as "Baojia", and later visits just hide and show.
            if (nextFragment.isAdded() && fragmentManager.findFragmentByTag(tabTags[position]) != null)
                fragmentTransaction.hide(currentFragment).show(nextFragment).commit();
            else{
                fragmentTransaction.hide(currentFragment).add(R.id.id_content, nextFragment, tabTags[position]).commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from onCreate and clears the static handle.
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(statusReceiver); // 取消注册
        instance = null;
    }

    /**
     * Reads the stored role, so a role changed only in the role field has no effect here; roles
     * other than "0" and "1" do nothing. Each branch sets the title, order label and score
     * visibility, shows the role's home fragment on the service tab, then sets the drawer items.
     * For "0", nav_my_collections ends up visible because the later call on it runs last.
     */
    public void switchFragment() {
        if (preferences.getString("role", "").equals("0")) {
            titleText.setText(MainApp.getContext().getResources().getString(R.string.user_main));
            orderCheckBox.setText("订单");
            score.setVisibility(View.INVISIBLE);
            showFragment(currentFragment, userFragment, 0, serviceCheckBox);
            navMenu.findItem(R.id.nav_company_project).setVisible(false);
            navMenu.findItem(R.id.nav_approve_msg).setVisible(false);
            navMenu.findItem(R.id.nav_address).setVisible(true);
            navMenu.findItem(R.id.kefu).setVisible(false);
            navMenu.findItem(R.id.nav_auth_info).setVisible(false);
            navMenu.findItem(R.id.nav_prefect_info).setVisible(false);
            navMenu.findItem(R.id.nav_my_wallet).setVisible(true);
            navMenu.findItem(R.id.nav_my_spread).setVisible(true);
            navMenu.findItem(R.id.nav_approve_bind).setVisible(false);
            navMenu.findItem(R.id.nav_seller_new_product).setVisible(false);
            navMenu.findItem(R.id.nav_seller_order_control).setVisible(false);
            navMenu.findItem(R.id.nav_seller_shop_comment).setVisible(false);
            navMenu.findItem(R.id.nav_seller_store).setVisible(false);
            navMenu.findItem(R.id.nav_wz_address).setVisible(false);
            navMenu.findItem(R.id.nav_seller_store_setting).setVisible(false);
            navMenu.findItem(R.id.nav_my_collections).setVisible(false);
            navMenu.findItem(R.id.nav_employee_msg).setVisible(false);
            navMenu.findItem(R.id.nav_my_collections).setVisible(true);
        }
        if (preferences.getString("role", "").equals("1")) {
            titleText.setText(MainApp.getContext().getResources().getString(R.string.worker_main));
            score.setVisibility(View.VISIBLE);
            orderCheckBox.setText("工单");
            showFragment(currentFragment, workerMainFragment, 5, serviceCheckBox);
            navMenu.findItem(R.id.nav_address).setVisible(false);
            navMenu.findItem(R.id.nav_company_project).setVisible(false);
            navMenu.findItem(R.id.nav_approve_msg).setVisible(false);
            navMenu.findItem(R.id.nav_auth_info).setVisible(true);
            navMenu.findItem(R.id.nav_prefect_info).setVisible(true);
            navMenu.findItem(R.id.nav_address).setVisible(false);
            navMenu.findItem(R.id.nav_my_wallet).setVisible(true);
            navMenu.findItem(R.id.nav_approve_bind).setVisible(false);
            navMenu.findItem(R.id.nav_my_spread).setVisible(true);
            navMenu.findItem(R.id.nav_seller_new_product).setVisible(false);
            navMenu.findItem(R.id.nav_seller_order_control).setVisible(false);
            navMenu.findItem(R.id.nav_seller_shop_comment).setVisible(false);
            navMenu.findItem(R.id.nav_seller_store).setVisible(false);
            navMenu.findItem(R.id.nav_wz_address).setVisible(false);
            navMenu.findItem(R.id.nav_seller_store_setting).setVisible(false);
            navMenu.findItem(R.id.nav_my_collections).setVisible(false);
            navMenu.findItem(R.id.nav_employee_msg).setVisible(false);
        }
    }

    @Override
    public void onSuccessful(AppversionModel model) {
        // Works only on models whose isvalid is "1". Both versions are parsed as doubles; for
        // example, server "2.1" against installed "2.0" gives 2.0 < 2.1, and with no "downloadapk"
        // task running the dialog opens unless the stored ignore_ver is "2.1". A version string
        // that is not a plain number makes Double.valueOf throw NumberFormatException.
        if (model.getIsvalid().equals("1")) {
            String version = model.getVersionno();
            double preSionno = Double.valueOf(version);
            double nowVer = Double.valueOf(CommonUtil.getVersionName(this));
            if (nowVer < preSionno && !RxApiManager.get().hasCdName("downloadapk")) {
                String text = preferences.getString("ignore_ver", "");
                if (!text.equals(version)) {
                    // downloadUrl is a fixed server prefix followed by the relative path from the
                    // model; it has to be set before showUpdateDialog, because the download
                    // callback reads it.
                    downloadUrl = "http://www.app-server.example/AppServer/" + model.getUrl();
                    showUpdateDialog(model);
                }
            } else if (RxApiManager.get().hasCdName("downloadapk")) {
                CommonUtil.showToast(MainApp.getContext(), "正在下载最新安装包，请稍候.......");
            }
        }
    }

    @Override
    public void LoadComplete(boolean b) {

    }

    @Override
    public void showExitResult() {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void getMsgRes(DictModel model) {
        // The badge is created once and attached to msgImage.
        if (badgeView == null) {
            badgeView = new BadgeView(WZShopActivity.this);
            badgeView.setTargetView(msgImage);
        }
        // While the message icon is hidden (circle, report and some order tabs), the count is not
        // applied at all.
        if (msgImage.getVisibility() == View.GONE) {
            return;
        }
        if (model != null) {
            // A zero count or a null model hides the badge; any other count is set on it.
            if (model.getZs() != 0) {
                badgeView.setBadgeCount(model.getZs());
            } else {
                badgeView.setVisibility(View.GONE);
            }
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // While needsUserUpdate is true, every start creates a new presenter and requests the user
        // data again.
        if (needsUserUpdate) {
        updateMsgPresenter=new UpdateMsgPresenter(WZShopActivity.this, new UpdateUserContract.updateView() {
            @Override
            public void upDateUser(UserModel model) {

                    // The callback writes the company and shop role data, the current role, the
                    // names and the company id and name to preferences, then reloads only tag and
                    // status from them. The role and wzRoleStatus fields keep their earlier values
                    // until they are read again.
                    if (preferences != null) {

                        preferences.putString("qy_role_status", model.getQy_role_status());
                        preferences.putString("wz_role_status", model.getWz_role_status());
                        preferences.putString("qy_role", model.getQy_role());
                        preferences.putString("role", model.getCur_role());
                        preferences.putString("name_qy", model.getName_qy());
                        preferences.putString("NameDG",model.getName_dg());
                        preferences.putString("companyid", String.valueOf(model.getQy_company_id()));
                        preferences.putString("company", model.getQy_company_name());
                        preferences.putString("user_company_id", model.getQy_company_id());
                        preferences.putString("qy_company_name", model.getQy_company_name());
                        tag = preferences.getString("qy_role", "");
                        status = preferences.getString("qy_role_status", "");

                    }




            }
        });
        HashMap hashMap = new HashMap();
        // This request sends its id under "userid", while loadUserMessage uses "user_id".
        hashMap.put("userid", preferences.getString("userId",""));
        String json = new Gson().toJson(hashMap);
        LogUtil.e("json",json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        updateMsgPresenter.upDateUser(requestBody);}
    }

    @OnClick(R.id.iv_back)
    public void iv_back() {
        finish();
    }

    @OnClick(R.id.iv_nav)
    public void iv_nav() {
        LogUtil.v("aria", preferences.getBoolean("isLogin", false) + "");
        // When the drawer is closed, the header is filled just before it opens so that it shows
        // the latest stored values.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Roles "1" and "7" show "NameDG"; roles "5", "6", "8" and "10" show "name_qy" plus
            // the company name; every other role shows "username".
            if (role.equals("1") || role.equals("7")) {
                name.setText(preferences.getString("NameDG", ""));
            } else if (role.equals("5") || role.equals("6") || role.equals("8") || role.equals("10")) {
                name.setText(preferences.getString("name_qy", ""));
                companyName.setVisibility(View.VISIBLE);
                companyName.setText(preferences.getString("qy_company_name", ""));
            } else {
                name.setText(preferences.getString("username", ""));
            }
            sw.setVisibility(View.VISIBLE);
            String imageUrl = preferences.getString("headImage", "");
            // A stored head image URL is used whenever it is not empty; otherwise a built-in
            // picture is chosen from the role field.
            if (!imageUrl.isEmpty()) {
                Glides.getInstance().load(MainApp.getContext(), imageUrl, circle);
            } else {
                //设置默认头像
                if (role.equals("1") || role.equals("7")) {
                    // Each role, or pair of roles, gets its own default mipmap, and any role not
                    // listed falls back to R.mipmap.jm.
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.dg, circle);
                } else if (role.equals("2")||role.equals("9")) {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.sj, circle);
                } else if (role.equals("5")) {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.gl, circle);
                } else if (role.equals("6")) {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.xm1, circle);
                } else if (role.equals("10")) {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.xm2, circle);
                } else if (role.equals("8")) {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.qy, circle);
                } else {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.jm, circle);
                }
            }
        }
        drawerLayout.openDrawer(GravityCompat.START);
    }

}
