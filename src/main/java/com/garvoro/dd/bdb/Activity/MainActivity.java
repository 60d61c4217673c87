/*
 * Runs the main screen shown after login: a side drawer, a toolbar and a row of bottom check boxes
 * act as tabs, and the "role" preference string decides which tabs are visible, which fragment
 * each tab shows and which drawer items appear. onCreate reads preferences, builds the views, then
 * creates or restores the fragments; applyRoleLayout picks the starting tab, and every later tab
 * change goes through showFragment, which hides the current fragment and shows or adds the target
 * under a tag from fragmentTags. The shared fields role, tag, status, currentFragment and
 * currentCheck must stay in step with what is on screen. Server replies come back through the
 * MainContract.IMainView callbacks and through the UpdateMsgPresenter started in onStart, which
 * rewrites the company role preferences. A local broadcast whose "receiver" extra is "newNotice"
 * triggers a reload of the user message data.
 */
package com.garvoro.dd.bdb.Activity;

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
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BadgeView;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Contract.MainContract;
import com.garvoro.dd.bdb.Contract.UpdateUserContract;
import com.garvoro.dd.bdb.Fragment.NearWorkerFragment;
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
import com.garvoro.dd.qy.demand.fragment.DemandWaitTenderFragment;
import com.garvoro.dd.qy.demand.fragment.DemandWorkReportFragment;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.FileIntentUtil;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Fragment.provider.MineOrderFragment;
import com.garvoro.dd.wz.Activity.WZCollectionsActivity;
import com.garvoro.dd.wz.Activity.WZProductPublishTypeActivity;
import com.garvoro.dd.wz.Activity.WZSellerCommentActivity;
import com.garvoro.dd.wz.Activity.WZShoppingCartActivity;
import com.garvoro.dd.wz.Activity.WZStoreActivity;
import com.garvoro.dd.wz.Activity.WZStoreSettingActivity;
import com.garvoro.dd.wz.UI.CheckPriceFragment;
import com.garvoro.dd.wz.UI.WZCategoryFragment;
import com.garvoro.dd.wz.UI.WZSellerHomeFragment;
import com.garvoro.dd.wz.UI.WZSellerOrderListFragment;
import com.garvoro.dd.wz.UI.WZShoppingCartFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//登录之后的界面
public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, MainContract.IMainView {

    //标识Fragment加载,如果已经存在对应的Fragment就用这个进行标识,防止fragment重影
    String[] fragmentTags = {"Home", "Circle", "Teaching", "Company", "Baojia", "Worker", "Order", "workerOrder", "wzOrder", "provider", "companyOrder", "qyMyOrder", "workReport", "sellerHome", "categoty", "waitTender", "dg"};
    /**
     * tag and status mirror the "qy_role" and "qy_role_status" preferences; checkCompanyAuth
     * switches on them, onActivityResult for request 1111 overwrites them, and the onStart update
     * callback refreshes them from the server.
     */
    public String tag;
    public String status;
    public String dgTag;
    /**
     * Read once from the "role" preference in initViews and replaced only by a character-change
     * result (request 201); nearly every branch in this class compares against it as a string, so
     * an unlisted value simply matches no branch.
     */
    private String role;
    /**
     * Loaded from "wz_role_status" in initViews and set to "1" when request 3008 returns result
     * 1001.
     */
    private String wzRoleStatus;
    /**
     * The stored "qy_role" is read with a default of "3", so a missing key leaves this false; it
     * is true only when the stored value is exactly "2".
     */
    private boolean isQyRoleTwo;
    //一级控件
    private Fragment currentFragment;
    /**
     * Background colour is set in showFragment: gray_line when index 5 is shown, white for every
     * other index.
     */
    private FrameLayout contentFrame;
    private LinearLayout personalLayout;
    /**
     * Reassigned for each tab switch in showFragment; initFragments declares a local variable with
     * the same name, so its transaction never touches this field.
     */
    FragmentTransaction fragmentTransaction;
    public boolean isUser = true;
    public boolean isStore = false;
    private DrawerLayout drawerLayout;
    /**
     * Drawer header avatar; tapping it opens the person-info screen with request code 100, and the
     * picture is reloaded from "headImage" when an edit-user result comes back.
     */
    public CircleImageView circle;
    public TextView name;
    public TextView companyName;
    public TextView exitCompany;
    public TextView score;
    public TextView sw;
    /**
     * Set to true only when showFragment receives index 3; no code here sets it back to false.
     */
    public boolean isCompany;
    /**
     * Its first two children act as sub-tabs for the role "8" order list and forward clicks to
     * demandOrderFragment.
     */
    public LinearLayout ll_companyOrder;
    /**
     * 底部按钮
     */
    private CheckBox serviceCheck;//用电首页按钮
    private CheckBox circleCheck;//圈子按钮
    private CheckBox menuCheck;//菜单按钮
    private CheckBox companyCheck;//企业用工、设备按钮
    private CheckBox companyProviderCheck;//企业用电管家按钮
    private CheckBox baojiaCheck;//报价按钮
    private CheckBox orderCheck;//订单按钮
    /**
     * The tab currently highlighted; showFragment unchecks and recolours it before the newly
     * chosen box takes its place, so it must never be null when a different box is chosen.
     */
    private CheckBox currentCheck; //当前按钮
    private CheckBox workReportCheck;//工作日报
    private CheckBox categoryCheck; //商品类别
    private CheckBox qiyeCheck; //企业
    private CheckBox dgCheck; //电工

    //头部
    private ImageView msgImage;
    private LinearLayout toolbarLayout;
    private TextView toolbarTitle;
    /**
     * Injected by ButterKnife.bind in onCreate, which runs before initViews, so applyRoleLayout
     * and onClick can use it.
     */
    @BindView(R.id.ll_orderParent)
    LinearLayout orderParent;
    /**
     * Made visible only by gotoCircle; every other tab hides it.
     */
    private CircleImageView rightHeadImage;

    //fragment

    private CircleMainFragment circleFragment;
    private DemandCompanyFragment companyFragment;
    private CheckPriceFragment checkPriceFragment;
    private UserFragment userFragment;
    /**
     * Both are the same list class; initFragments builds them with getInstance(0) and
     * getInstance(1), and the order tab shows the first for role "0" and the second for role "1".
     */
    private TestOrderListFragment myOrderFragment, workerOrderFragment;
    private WorkerMainFragment workerMainFragment;
    /**
     * Backed by the "user" preferences file, the source of role, userId, names, scores and company
     * data used throughout.
     */
    private PreferenceOpenHelper prefHelper;
    private DemandOrderFragment demandOrderFragment;//需求方订单fragment
    private WZSellerOrderListFragment wzSellerOrderFragment;//卖家订单fragment
    private DemandProviderFragment providerFragment;
    private MineOrderFragment mineOrderFragment;
    private WZSellerHomeFragment wzSellerHomeFragment;//卖家首页fragment
    private DemandWorkReportFragment workReportFragment;//工作日报fragment
    private WZShoppingCartFragment shoppingCartFragment;//购物出fragment
    private WZCategoryFragment categoryFragment;//商品类别fragment
    private DemandWaitTenderFragment tenderFragment;//待竞标fragment
    private NearWorkerFragment nearWorkerFragment;//附近电工fragment
    //更新提示
    private String downloadUrl;
    /**
     * Sends the user-message, version and unbinding requests; its replies arrive through the
     * IMainView callbacks at the end of this class.
     */
    private MainPresenter presenter;
    private FragmentManager fragmentManager;
    /**
     * Created lazily on the first getMsgRes call and attached to msgImage, so it is null until
     * then; every other use checks for null first.
     */
    private BadgeView badgeView;
    private Menu navMenu;
    /**
     * Only assigned here, so onStart runs the user sync on every start.
     */
    private boolean needUpdateCheck = true;
    //广播接收
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver receiver;
    /**
     * Set to false once a company role has shown its company fragment; nothing here reads it
     * except empty checks.
     */
    private boolean firstCompanyShow = true;
    private UpdateMsgPresenter updatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView adds content, otherwise
        // Android throws, so this line must stay above the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//固定竖屏
        setContentView(R.layout.activity_main);
        // Binding happens before initViews because applyRoleLayout touches the injected
        // orderParent.
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        presenter = new MainPresenter(MainApp.getContext(), this);
        // Created before initViews, which reads role, company role and score from these
        // preferences.
        prefHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // On a first launch currentFragment is still null, so the showFragment calls reached from
        // applyRoleLayout only set tab highlight, drawer items and background; no transaction runs
        // until initFragments commits the role's home fragment.
        initViews();
        // A fresh start has no saved fragments, so initFragments creates them all and replaces the
        // container with the role's home fragment.
        if (savedInstanceState == null) {
            initFragments();
        } else {
            // After recreation the FragmentManager has already restored the fragments, so the
            // fields are pointed at those instances by tag to avoid building duplicates; only
            // these eight are looked up, and initFragments creates new objects for the rest.
            userFragment = (UserFragment) fragmentManager.findFragmentByTag(fragmentTags[0]);
            companyFragment = (DemandCompanyFragment) fragmentManager.findFragmentByTag(fragmentTags[3]);
            workerMainFragment = (WorkerMainFragment) fragmentManager.findFragmentByTag(fragmentTags[5]);
            circleFragment = (CircleMainFragment) fragmentManager.findFragmentByTag(fragmentTags[1]);
            checkPriceFragment = (CheckPriceFragment) fragmentManager.findFragmentByTag(fragmentTags[4]);
            myOrderFragment = (TestOrderListFragment) fragmentManager.findFragmentByTag(fragmentTags[6]);
            workerOrderFragment = (TestOrderListFragment) fragmentManager.findFragmentByTag(fragmentTags[7]);
            wzSellerOrderFragment = (WZSellerOrderListFragment) fragmentManager.findFragmentByTag(fragmentTags[8]);
            initFragments();
            // Roles "0", "1", "2" and "9" then show their home fragment and hide the others; any
            // other role skips this block and keeps whatever initFragments committed.
            if (prefHelper.getString("role", "").equals("0")) {
                fragmentManager.beginTransaction().show(userFragment).hide(circleFragment).hide(companyFragment).hide(checkPriceFragment).hide(workerMainFragment).hide(myOrderFragment).hide(workerOrderFragment).commit();
                currentFragment = userFragment;

            } else if (prefHelper.getString("role", "").equals("1")) {
                fragmentManager.beginTransaction().show(workerMainFragment).hide(circleFragment).hide(companyFragment).hide(checkPriceFragment).hide(userFragment).hide(myOrderFragment).hide(workerOrderFragment).commit();
                currentFragment = workerMainFragment;
            } else if (prefHelper.getString("role", "").equals("2") || prefHelper.getString("role", "").equals("9")) {
                fragmentManager.beginTransaction().show(checkPriceFragment).hide(circleFragment).hide(companyFragment).hide(workerMainFragment).hide(userFragment).hide(myOrderFragment).hide(workerOrderFragment).hide(wzSellerOrderFragment).commit();
                currentFragment = checkPriceFragment;
            }
            // Whatever tab was active before recreation, the highlight is reset to the service box
            // with the selected colour, and the previous box gets the normal colour.
            if (serviceCheck != null && currentCheck != null) {
                currentCheck.setChecked(false);
                currentCheck.setTextColor(getResources().getColor(R.color.app_tag));
                serviceCheck.setChecked(true);
                serviceCheck.setTextColor(getResources().getColor(R.color.app_main2));
                currentCheck = serviceCheck;
            }
        }
        // First request for the user message data; onResume sends it again, so a launch issues two
        // requests.
        loadUserMsg();
        localBroadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // Only intents whose "receiver" extra equals "newNotice" reload the message data; other
        // intents on this action are ignored.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getStringExtra("receiver").equals("newNotice")) {
                    loadUserMsg();
                }
            }
        };
        // Registered through the app-wide LocalBroadcastManager; onDestroy unregisters the same
        // receiver, so the two calls must stay paired.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        CommonUtils.getInstance().setChange(true);
        CommonUtils.getInstance().setZixuChange(true);
    }

    /**
     * Wraps the stored user id in a one-key JSON body; for a stored userId "42" the body is
     * {"user_id":"42"}, and a missing id sends an empty string.
     */
    private void loadUserMsg() {
        HashMap<String, String> params = new HashMap<>();
        //获取用户类型
        params.put("user_id", prefHelper.getString("userId", ""));
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getUserMsg(requestBody);
    }

    private void initViews() {
        // These values are read once; later changes reach the fields only through onActivityResult
        // and the onStart update callback, not by re-reading preferences.
        wzRoleStatus = prefHelper.getString("wz_role_status", "");
        role = prefHelper.getString("role", "");
        tag = prefHelper.getString("qy_role", "");
        status = prefHelper.getString("qy_role_status", "");
        isQyRoleTwo = prefHelper.getString("qy_role", "3").equals("2");
        //头
        msgImage = (ImageView) findViewById(R.id.iv_my_msg);
        rightHeadImage = (CircleImageView) findViewById(R.id.iv_my_right);
        //底
        menuCheck = (CheckBox) findViewById(R.id.chb_main_menu);
        // The menu box stays hidden and its click branch in onClick does nothing.
        menuCheck.setVisibility(View.GONE);
        circleCheck = (CheckBox) findViewById(R.id.chb_main_circle);
        companyCheck = (CheckBox) findViewById(R.id.chb_main_company);
        companyProviderCheck = (CheckBox) findViewById(R.id.chb_main_companyProvider);
        serviceCheck = (CheckBox) findViewById(R.id.chb_main_service);
        baojiaCheck = (CheckBox) findViewById(R.id.chb_main_baojia);
        orderCheck = (CheckBox) findViewById(R.id.chb_main_order);
        workReportCheck = (CheckBox) findViewById(R.id.qy_workReport);
        categoryCheck = (CheckBox) findViewById(R.id.chb_main_category);
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbar);
        contentFrame = (FrameLayout) findViewById(R.id.id_content);
        qiyeCheck = (CheckBox) findViewById(R.id.chb_main_qiye);
        dgCheck = (CheckBox) findViewById(R.id.chb_main_dg);
        ll_companyOrder = (LinearLayout) findViewById(R.id.ll_company_order);
        // The title view is looked up inside the toolbar layout, not the whole activity.
        toolbarTitle = (TextView) toolbarLayout.findViewById(R.id.tv_toolbar_title);
        if (toolbarTitle != null) {

        }
        toolbarTitle.setText(MainApp.getContext().getResources().getString(R.string.user_main));
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Makes the status bar translucent over the drawer with alpha 0.
        StatusBarUtil.setTranslucentForDrawerLayout(MainActivity.this, drawerLayout, 0);//沉浸式
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navMenu = navigationView.getMenu();
        //更改图标原色
        navigationView.setItemIconTintList(null);
        //更改文字颜色
        navigationView.setItemTextColor(MainApp.getContext().getResources().getColorStateList(R.color.navigation_menu_item_color));
        // The header layout is inflated in code and then fetched as header 0; all header views
        // below are looked up inside it.
        navigationView.inflateHeaderView(R.layout.nav_header_main);// add avatar
        View headerLayout = navigationView.getHeaderView(0);
        personalLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_personal);
        circle = (CircleImageView) headerLayout.findViewById(R.id.iv_personal_head);
        name = (TextView) headerLayout.findViewById(R.id.tv_name);
        companyName = (TextView) headerLayout.findViewById(R.id.qy_company_name);
        score = (TextView) headerLayout.findViewById(R.id.tv_main_score);
        sw = (TextView) headerLayout.findViewById(R.id.tv_switch_character);
        exitCompany = (TextView) headerLayout.findViewById(R.id.exitCompany);
        // Shows the stored score; switchFragment later hides it for role "0" and shows it for role
        // "1".
        score.setText(prefHelper.getString("score", ""));
        // Opens the character chooser with request code 201; a RESULT_CHANGE_CHARACTER reply
        // carries the new "role", and onActivityResult reapplies the tab layout for it.
        sw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "my_character");
                startActivityForResult(intent, 201);
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
        // Unbinding asks for confirmation first; only the confirm callback sends the request, and
        // a successful reply ends in showExitResult, which clears "qy_role" and closes this
        // screen.
        exitCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseChooseWindow chooseWindow = new BaseChooseWindow(MainActivity.this, "提示", "解除企业绑定后，您在该企业的关联数据将会删除，请谨慎操作！");
                chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        unauthCompany();
                    }
                });
                chooseWindow.show();
            }
        });
        //drawer组建锁定,不能拖动
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setNavigation();
        navigationView.setNavigationItemSelectedListener(this);
        //监听底部按钮
        serviceCheck.setOnClickListener(this);
        circleCheck.setOnClickListener(this);
        menuCheck.setOnClickListener(this);
        companyCheck.setOnClickListener(this);
        baojiaCheck.setOnClickListener(this);
        orderCheck.setOnClickListener(this);
        workReportCheck.setOnClickListener(this);
        categoryCheck.setOnClickListener(this);
        companyProviderCheck.setOnClickListener(this);
        qiyeCheck.setOnClickListener(this);
        dgCheck.setOnClickListener(this);

        //设置当前按钮
        currentCheck = serviceCheck;
        applyRoleLayout();
    }

    /**
     * The user id here comes from CommonUtils.getUserId rather than the preferences helper; the
     * body is {"user_id": id} sent as UTF-8 JSON.
     */
    private void unauthCompany() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", CommonUtils.getUserId());
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.companyUnauth(body);
    }

    //根据权限类别设置标签布局
    private void applyRoleLayout() {
        // Chooses visible tabs and the starting tab for the current role; it runs from initViews
        // and again after a character change, and a role with no branch below leaves every view as
        // it was.
        CommonUtils.getInstance().setChange(true);
        CommonUtils.getInstance().setZixuChange(true);
        // Roles "0" and "1" share one layout and let switchFragment pick the home fragment, title
        // and drawer items.
        if (role.equals("0") || role.equals("1")) {

            serviceCheck.setVisibility(View.VISIBLE);
            companyCheck.setVisibility(View.GONE);
            companyProviderCheck.setVisibility(View.GONE);
            toolbarLayout.setVisibility(View.VISIBLE);
            msgImage.setVisibility(View.VISIBLE);
            rightHeadImage.setVisibility(View.GONE);
            orderParent.setVisibility(View.GONE);
            toolbarTitle.setVisibility(View.VISIBLE);
            companyName.setVisibility(View.GONE);
            exitCompany.setVisibility(View.GONE);
            workReportCheck.setVisibility(View.GONE);
            circleCheck.setVisibility(View.VISIBLE);
            categoryCheck.setVisibility(View.GONE);
            baojiaCheck.setVisibility(View.GONE);
            dgCheck.setVisibility(View.VISIBLE);
            switchFragment();
        } else if (role.equals("8")) {
            serviceCheck.setVisibility(View.GONE);
            toolbarLayout.setVisibility(View.GONE);
            companyCheck.setVisibility(View.VISIBLE);
            companyName.setVisibility(View.VISIBLE);
            exitCompany.setVisibility(View.VISIBLE);
            baojiaCheck.setVisibility(View.GONE);
            circleCheck.setVisibility(View.VISIBLE);
            categoryCheck.setVisibility(View.GONE);
            workReportCheck.setVisibility(View.GONE);
            dgCheck.setVisibility(View.GONE);
            qiyeCheck.setVisibility(View.VISIBLE);
            showFragment(currentFragment, companyFragment, 3, companyCheck);
            if (!firstCompanyShow) {
            }
            firstCompanyShow = false;
        } else if (role.equals("5") || role.equals("6") || role.equals("10")) {
            serviceCheck.setVisibility(View.GONE);
            companyProviderCheck.setVisibility(View.GONE);
            toolbarLayout.setVisibility(View.GONE);
            companyCheck.setVisibility(View.VISIBLE);
            companyName.setVisibility(View.VISIBLE);
            exitCompany.setVisibility(View.VISIBLE);
            circleCheck.setVisibility(View.VISIBLE);
            categoryCheck.setVisibility(View.GONE);
            baojiaCheck.setVisibility(View.GONE);
            workReportCheck.setVisibility(View.VISIBLE);

            qiyeCheck.setVisibility(View.GONE);
            showFragment(currentFragment, companyFragment, 3, companyCheck);
            if (!firstCompanyShow) {
            }
            firstCompanyShow = false;
        } else if (role.equals("7")) {
            serviceCheck.setVisibility(View.GONE);
            companyCheck.setVisibility(View.GONE);
            companyProviderCheck.setVisibility(View.VISIBLE);
            circleCheck.setVisibility(View.GONE);
            categoryCheck.setVisibility(View.GONE);
            toolbarTitle.setText("企业用电");
            showFragment(currentFragment, providerFragment, 9, companyProviderCheck);
        } else if (role.equals("2")) {
            baojiaCheck.setVisibility(View.VISIBLE);
            workReportCheck.setVisibility(View.GONE);
            serviceCheck.setVisibility(View.GONE);
            circleCheck.setVisibility(View.GONE);
            categoryCheck.setVisibility(View.VISIBLE);
            companyCheck.setVisibility(View.GONE);
            companyProviderCheck.setVisibility(View.GONE);
            onClick(baojiaCheck);
        } else if ("9".equals(role)) {
            baojiaCheck.setVisibility(View.VISIBLE);
            workReportCheck.setVisibility(View.GONE);
            serviceCheck.setVisibility(View.GONE);
            circleCheck.setVisibility(View.VISIBLE);
            categoryCheck.setVisibility(View.GONE);
            companyCheck.setVisibility(View.GONE);
            companyProviderCheck.setVisibility(View.GONE);
            onClick(baojiaCheck);
        }
    }

    /**
     * Only roles "2" and "9" get the shop item set (seller, collections, shop orders and coupons
     * on; wallet, company and address items off); every role then has the employee item hidden.
     */
    private void updateNavMenu() {
        if (role.equals("2") || "9".equals(role)) {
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
        navMenu.findItem(R.id.nav_employee_msg).setVisible(false);

    }

    //设置侧面导航
    public void setNavigation() {
        // The avatar opens person info with request code 100; onActivityResult reacts to its
        // RESULT_CODE_EDITUSER reply without checking the request code.
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "person_info");
                startActivityForResult(intent, 100);
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
        // The message icon opens the message list without expecting a result.
        msgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "msg");
                startActivity(intent);
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground so the message data is fetched again, then asks
        // BadgeManager to check messages.
        loadUserMsg();
        BadgeManager.get().checkMsg();
    }

    /**
     * No extra handling: back behaves as the base activity defines.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("activity == ", "result");
        super.onActivityResult(requestCode, resultCode, data);
        // The edit-user result is handled whatever the request code; roles "1" and "7" keep their
        // header name because iv_nav fills it from "NameDG" instead.
        if (resultCode == Const.RESULT_CODE_EDITUSER) {
            if (data != null) {
                if (!role.equals("1") && !role.equals("7")) {
                    name.setText(data.getStringExtra("username"));
                }
                Glides.getInstance().load(MainApp.getContext(), prefHelper.getString("headImage", ""), circle);
            }
        }
        //用户证书
        if (requestCode == 1111) {
            switch (resultCode) {
                case 1003:
                    tag = "3";
                    status = "0";
                    break;
                case 1004:
                    tag = "2";
                    status = "0";
                    break;
                case 1005:
                    toolbarLayout.setVisibility(View.GONE);
                    tag = "1";
                    status = "0";
                    break;
            }
        }

        LogUtil.e("code", requestCode + "  " + resultCode);
        // For request 2018, any result other than 1001 unchecks the company box.
        if (requestCode == 2018 && resultCode != 1001) {
            companyCheck.setChecked(false);
        }
        // Request 3008 with result 1001 sets wzRoleStatus to "1".
        if (requestCode == 3008 && resultCode == 1001) {
            wzRoleStatus = "1";
        }
        // A character change from the chooser replaces the role field with the returned "role"
        // extra and rebuilds the tab layout; the preference is not written here.
        if (requestCode == 201 && resultCode == Const.RESULT_CHANGE_CHARACTER) {
            role = data.getStringExtra("role");
            applyRoleLayout();
        }
        // For request 5000, Const.FINISH closes this screen, and a character change starts a new
        // MainActivity and finishes this one so the new instance reads the role from preferences
        // again.
        if (requestCode == 5000) {
            if (resultCode == Const.FINISH) {
                finish();
            } else if (resultCode == Const.RESULT_CHANGE_CHARACTER) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }

    /**
     * Maps each drawer item id to the screen it opens, most of them MenuActivity with a "tag"
     * extra naming the page; an id not listed opens nothing, and the drawer is closed and true
     * returned in every case so the item shows as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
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
        } else if (id == R.id.nav_wz_address) {      //商城地址管理
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "wz_address");
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if (id == R.id.nav_my_wz_order) {//商城订单
            startActivity(new Intent(MainApp.getContext(), WZShoppingCartActivity.class));
        } else if (id == R.id.nav_my_wallet) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "my_wallet");
            startActivity(intent);
        } else if (id == R.id.nav_company_project) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "company_order");
            // Roles "6", "7" and "10" open the company order page with "position" 1; the result
            // comes back under request 1017.
            if (role.equals("6") || role.equals("7") || role.equals("10")) {
                intent.putExtra("position", 1);
            }
            startActivityForResult(intent, 1017);
        } else if (id == R.id.nav_approve_msg) {
            Intent intent = new Intent(MainApp.getContext(), DemandCompanyCertification.class);
            // Passes the current company role held in tag, not a fresh preference read.
            intent.putExtra("tag", tag);
            startActivity(intent);
        } else if (id == R.id.nav_employee_msg) {
            startActivity(new Intent(MainApp.getContext(), DemandEmployeeMsg.class));
        } else if (id == R.id.kefu) {
            CommonUtil.showToast(MainApp.getContext(), getResources().getString(R.string.kefu));
        } else if (id == R.id.nav_my_spread) {
            startActivity(new Intent(MainApp.getContext(), InviteFriendActivity.class));
        } else if (id == R.id.nav_approve_bind) {
            // The company binding manager is started for a result under request 1013.
            startActivityForResult(new Intent(MainApp.getContext(), DemandCompanyManager.class), 1013);
        } else if (id == R.id.nav_seller_new_product) {//发布新商品
            startActivity(new Intent(MainApp.getContext(), WZProductPublishTypeActivity.class));
        } else if (id == R.id.nav_seller_order_control) {//订单管理
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "wz_seller_order_list");
            intent.putExtra("type", 0);
            startActivity(intent);
        } else if (id == R.id.nav_seller_shop_comment) {//店铺评价
            startActivity(new Intent(MainApp.getContext(), WZSellerCommentActivity.class));
        } else if (id == R.id.nav_seller_store) {//我的店铺
            Intent intent = new Intent(MainApp.getContext(), WZStoreActivity.class);
            // The store owner id comes from the provider module's CommonUtil, a different helper
            // from the one unauthCompany uses.
            intent.putExtra("user_id", com.garvoro.dd.qy.provider.tools.common.CommonUtil.getUserId());
            intent.putExtra("isMyStore", "yes");
            startActivity(intent);
        } else if (id == R.id.nav_seller_store_setting) {
            startActivity(new Intent(MainApp.getContext(), WZStoreSettingActivity.class));
        } else if (id == R.id.nav_my_collections) {
            startActivity(new Intent(MainApp.getContext(), WZCollectionsActivity.class));
        } else if (id == R.id.nav_my_comment) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "wz_user_comment");
            startActivity(intent);
        } else if (id == R.id.nav_my_coupons) {
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "my_coupons");
            startActivity(intent);
        }
        // The drawer is looked up again and closed after any item, whichever branch ran.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    //初始化各种Fragment
    private void initFragments() {
        // Creates any fragment still null; after recreation only the eight looked-up ones exist.
        // It then replaces the container with the role's home fragment and records it in
        // currentFragment, which showFragment needs as the one to hide. For a role with no branch
        // nothing is committed and currentFragment stays null.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (userFragment == null) {
            userFragment = new UserFragment();
        }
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
        if (myOrderFragment == null) {
            // Argument 0 builds the list used for role "0" orders and 1 the list used for role "1"
            // work orders.
            myOrderFragment = TestOrderListFragment.getInstance(0);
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
        if (wzSellerHomeFragment == null) {
            wzSellerHomeFragment = new WZSellerHomeFragment();
        }
        if (workReportFragment == null) {
            workReportFragment = new DemandWorkReportFragment();
        }
        if (shoppingCartFragment == null) {
            shoppingCartFragment = new WZShoppingCartFragment();
        }
        if (categoryFragment == null) {
            categoryFragment = new WZCategoryFragment(0);
        }
        if (tenderFragment == null) {
            tenderFragment = new DemandWaitTenderFragment();
        }
        if (nearWorkerFragment == null) {
            nearWorkerFragment = new NearWorkerFragment();
        }
        LogUtil.e("role",role);
        if (wzSellerOrderFragment == null) {
            // The seller order list is built with getInstance(1).
            wzSellerOrderFragment = WZSellerOrderListFragment.getInstance(1);
        }
        // Each replace uses the tag at the same fragmentTags index that showFragment later uses,
        // so showFragment finds the fragment and shows it instead of adding a second copy; for
        // role "0" the home goes in as "Home", index 0.
        if (role.equals("0")) {
            fragmentTransaction.replace(R.id.id_content, userFragment, fragmentTags[0]).commit();
            currentFragment = userFragment;
            orderCheck.setText("订单");
        } else if (role.equals("1")) {
            fragmentTransaction.replace(R.id.id_content, workerMainFragment, fragmentTags[5]).commit();
            currentFragment = workerMainFragment;
            orderCheck.setText("工单");
        } else if (role.equals("8") || role.equals("5") || role.equals("6") || role.equals("10")) {
            toolbarLayout.setVisibility(View.GONE);
            fragmentTransaction.replace(R.id.id_content, companyFragment, fragmentTags[3]).commit();
            currentFragment = companyFragment;
            orderCheck.setText("订单");
            firstCompanyShow = false;
        } else if (role.equals("7")) {
            fragmentTransaction.replace(R.id.id_content, providerFragment, fragmentTags[9]).commit();
            currentFragment = providerFragment;
            orderCheck.setText("工单");
        } else if (role.equals("2")) {
            fragmentTransaction.replace(R.id.id_content, checkPriceFragment, fragmentTags[4]).commit();
            currentFragment = checkPriceFragment;
            orderCheck.setText("订单");
        } else if ("9".equals(role)) {
            fragmentTransaction.replace(R.id.id_content, wzSellerHomeFragment, fragmentTags[13]).commit();
            currentFragment = wzSellerHomeFragment;
            orderCheck.setText("订单");
        }
        // Only the presence of the "gotocicle" extra matters: item 2 is stored in CommonUtils and
        // the circle tab is opened right after the home fragment is committed.
        if (getIntent().hasExtra("gotocicle")) {
            CommonUtils.getInstance().setItem(2);
            gotoCircle();
        }
    }

    /**
     * Looks for an already downloaded package in the external storage root named after the
     * version, e.g. version "2.1" gives ".../bdb_V2.1.apk", and labels the button install or
     * update accordingly.
     */
    public void showUpdateDialog(AppversionModel version) {
        final UpdateWindow updateWindow = new UpdateWindow(this, "发现新版本  V" + version.getVersionno(), version.getDescription(), version.getVersionno(), 1);
        final String name = Environment.getExternalStorageDirectory().getPath() + "/bdb_V" + version.getVersionno() + ".apk";
        if (CommonUtil.fileIsExists(name)) {
            updateWindow.setButton("一键安装");
        } else {
            updateWindow.setButton("一键更新");
        }
        updateWindow.setUpdateBack(new UpdateWindow.BackListener() {
            @Override
            public void callBack() {
                // Without write permission on external storage the tap only shows a toast and
                // nothing is downloaded or opened.
                if (CommonUtil.lacksPermissions(MainApp.getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    CommonUtil.showToast(MainApp.getContext(), "未获取存储权限，下载已取消，请在设置中手动打开重试。");
                } else {
                    String saveDir = Environment.getExternalStorageDirectory().getPath() + "/loading.tmd";
                    // A file already on disk is opened with FileIntentUtil; a new download starts
                    // only when RxApiManager holds no "downloadapk" entry, so a second tap during
                    // a download only shows a toast.
                    if (CommonUtil.fileIsExists(name)) {
                        updateWindow.dismiss();
                        FileIntentUtil.openFiles(MainApp.getContext(), name);
                    } else if (!RxApiManager.get().hasCdName("downloadapk")) {
                        CommonUtil.showLongToast(MainApp.getContext(), "开始下载最新版......");
                        updateWindow.setDownloadMode();
                        // The download service gets the URL set in onSuccessful, the temporary
                        // save path and the dialog itself.
                        MyIntentService.startUpdateService(MainApp.getContext(), "intentservice.action.download_apk", downloadUrl, saveDir, updateWindow);
                    } else {
                        CommonUtil.showToast(MainApp.getContext(), "正在下载最新安装包，请稍候.......");
                    }
                }
            }
        });
        updateWindow.show();
    }

    /**
     * Dispatches bottom-tab clicks by view id; each branch sets toolbar title, icons and
     * visibility, then hands the target fragment, its fragmentTags index and the tapped box to
     * showFragment. Unmatched ids do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chb_main_menu) {
            //菜单按钮不做处理
        } else if (v.getId() == R.id.chb_main_service) {
            toolbarLayout.setVisibility(View.VISIBLE);
            toolbarTitle.setClickable(false);
            rightHeadImage.setVisibility(View.GONE);
            msgImage.setVisibility(View.VISIBLE);
            toolbarTitle.setCompoundDrawables(null, null, null, null);
            // switchFragment picks the home fragment only for roles "0" and "1"; other roles get
            // the toolbar changes but no fragment change.
            switchFragment();
        } else if (v.getId() == R.id.chb_main_circle) {
            gotoCircle();
        } else if (v.getId() == R.id.chb_main_company) {
            toolbarLayout.setVisibility(View.GONE);
            rightHeadImage.setVisibility(View.GONE);
            // The company tab does not switch directly: checkCompanyAuth decides from tag and
            // status whether to show a fragment, a dialog or the certification chooser.
            checkCompanyAuth();
            firstCompanyShow = false;
        } else if (v.getId() == R.id.chb_main_companyProvider) {
            toolbarLayout.setVisibility(View.VISIBLE);
            toolbarTitle.setText("企业用电");
            showFragment(currentFragment, providerFragment, 9, companyProviderCheck);
        } else if (v.getId() == R.id.chb_main_baojia) {
            // Role "9" shows the seller home at index 13; every other role shows the quote
            // fragment at index 4 and first refreshes the drawer through updateNavMenu.
            if ("9".equals(role)) {
                toolbarLayout.setVisibility(View.VISIBLE);
                toolbarTitle.setClickable(false);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarTitle.setText("我的店铺");
                orderParent.setVisibility(View.GONE);
                sw.setVisibility(View.VISIBLE);
                msgImage.setVisibility(View.VISIBLE);
                rightHeadImage.setVisibility(View.GONE);
                showFragment(currentFragment, wzSellerHomeFragment, 13, baojiaCheck);
            } else {
                toolbarLayout.setVisibility(View.GONE);
                updateNavMenu();
                toolbarTitle.setClickable(false);
                sw.setVisibility(View.VISIBLE);
                toolbarTitle.setCompoundDrawables(null, null, null, null);
                toolbarTitle.setText(MainApp.getContext().getResources().getString(R.string.baojia));
                msgImage.setVisibility(View.VISIBLE);
                rightHeadImage.setVisibility(View.GONE);
                showFragment(currentFragment, checkPriceFragment, 4, baojiaCheck);
            }
        } else if (v.getId() == R.id.chb_main_category) {
            toolbarLayout.setVisibility(View.GONE);
            toolbarTitle.setClickable(false);
            sw.setVisibility(View.VISIBLE);
            toolbarTitle.setCompoundDrawables(null, null, null, null);
            toolbarTitle.setText(MainApp.getContext().getResources().getString(R.string.baojia));
            msgImage.setVisibility(View.VISIBLE);
            rightHeadImage.setVisibility(View.GONE);
            // Shows the category fragment under index 14 ("categoty").
            showFragment(currentFragment, categoryFragment, 14, categoryCheck);
        } else if (v.getId() == R.id.chb_main_order) {
            toolbarLayout.setVisibility(View.VISIBLE);
            rightHeadImage.setVisibility(View.GONE);
            msgImage.setVisibility(View.VISIBLE);
            // Each role has its own order view: roles "0" and "1" their own lists, "8" the demand
            // orders with sub-tabs, "5" the demand orders, "6", "7" and "10" the demand orders on
            // item 1, "2" the shopping cart, and "9" the seller order list.
            if (role.equals("0")) {
                toolbarTitle.setText("我的订单");
                showFragment(currentFragment, myOrderFragment, 6, orderCheck);
            } else if (role.equals("1")) {
                toolbarTitle.setText("我的工单");
                showFragment(currentFragment, workerOrderFragment, 7, orderCheck);
            } else if (role.equals("8")) {
                msgImage.setVisibility(View.GONE);
                if (badgeView != null) badgeView.setVisibility(View.GONE);
                toolbarTitle.setVisibility(View.GONE);
                orderParent.setVisibility(View.VISIBLE);
                ll_companyOrder.setVisibility(View.VISIBLE);
                // If neither sub-tab is selected yet, the first one is selected, so one is always
                // marked on entry.
                if (!ll_companyOrder.getChildAt(0).isSelected() && !ll_companyOrder.getChildAt(1).isSelected()) {
                    ll_companyOrder.getChildAt(0).setSelected(true);
                }
                // The listeners are set again on every tap; setOnClickListener replaces the
                // previous one, so each child keeps a single listener that forwards to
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
                showFragment(currentFragment, demandOrderFragment, 10, orderCheck);
            } else if (role.equals("5")) {
                msgImage.setVisibility(View.GONE);
                if (badgeView != null) badgeView.setVisibility(View.GONE);
                toolbarTitle.setVisibility(View.VISIBLE);
                orderParent.setVisibility(View.GONE);
                toolbarTitle.setText("我的订单");
                showFragment(currentFragment, demandOrderFragment, 10, orderCheck);
            } else if (role.equals("6") || role.equals("7") || role.equals("10")) {
                msgImage.setVisibility(View.GONE);
                if (badgeView != null) badgeView.setVisibility(View.GONE);
                toolbarTitle.setVisibility(View.VISIBLE);
                orderParent.setVisibility(View.GONE);
                toolbarTitle.setText("我的工单");
                // The demand order fragment is told to use item 1 before it is shown for these
                // roles.
                demandOrderFragment.setItem(1);
                showFragment(currentFragment, demandOrderFragment, 10, orderCheck);
            } else if (role.equals("2")) {
                toolbarTitle.setText("订单管理");
                toolbarTitle.setVisibility(View.VISIBLE);
                orderParent.setVisibility(View.GONE);
                showFragment(currentFragment, shoppingCartFragment, 8, orderCheck);
            } else if ("9".equals(role)) {
                toolbarTitle.setText("订单管理");
                toolbarTitle.setVisibility(View.VISIBLE);
                orderParent.setVisibility(View.GONE);
                showFragment(currentFragment, wzSellerOrderFragment, 8, orderCheck);
            }
        } else if (v.getId() == R.id.qy_workReport) {
            gotoReport();
        } else if (v.getId() == R.id.chb_main_qiye) {
            toolbarLayout.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            ll_companyOrder.setVisibility(View.GONE);
            toolbarTitle.setClickable(false);
            toolbarTitle.setCompoundDrawables(null, null, null, null);
            toolbarTitle.setText("附近企业");
            msgImage.setVisibility(View.VISIBLE);
            rightHeadImage.setVisibility(View.GONE);
            // Shows the tender fragment under index 15 ("waitTender").
            showFragment(currentFragment, tenderFragment, 15, qiyeCheck);
        } else if (v.getId() == R.id.chb_main_dg) {
            toolbarLayout.setVisibility(View.GONE);
            toolbarTitle.setVisibility(View.VISIBLE);
            ll_companyOrder.setVisibility(View.GONE);
            toolbarTitle.setClickable(false);
            toolbarTitle.setCompoundDrawables(null, null, null, null);
            toolbarTitle.setText("附近电工");
            msgImage.setVisibility(View.VISIBLE);
            rightHeadImage.setVisibility(View.GONE);
            // Shows the nearby-worker fragment under index 16 ("dg") with the toolbar hidden.
            showFragment(currentFragment, nearWorkerFragment, 16, dgCheck);
        }
    }

    /**
     * Shows the work report fragment at index 12 with the message icon and any badge hidden.
     */
    public void gotoReport() {
        toolbarLayout.setVisibility(View.VISIBLE);
        orderParent.setVisibility(View.GONE);
        rightHeadImage.setVisibility(View.GONE);
        msgImage.setVisibility(View.GONE);
        if (badgeView != null) badgeView.setVisibility(View.GONE);
        toolbarTitle.setText("工作日报");
        showFragment(currentFragment, workReportFragment, 12, workReportCheck);
    }

    /**
     * Used by the circle tab and by initFragments when the "gotocicle" extra is present; this is
     * the only path that shows the right-hand avatar.
     */
    public void gotoCircle() {
        toolbarLayout.setVisibility(View.GONE);
        msgImage.setVisibility(View.GONE);
        rightHeadImage.setVisibility(View.VISIBLE);
        toolbarTitle.setText(MainApp.getContext().getResources().getString(R.string.worker_circle));
        toolbarTitle.setClickable(false);
        toolbarTitle.setCompoundDrawables(null, null, null, null);
        showFragment(currentFragment, circleFragment, 1, circleCheck);
    }

    //切换企业Fragment时根据企业认证类型和审核状态决定是否显示
    private void checkCompanyAuth() {
        // A click has already toggled the company box, so every branch that does not show a
        // fragment unchecks it again. An empty tag opens the certification chooser with "userType"
        // (default "2"); tags "1", "2" and "4" with status "1" show the company fragment, while
        // tag "3" with status "1" shows the provider fragment and highlights the provider box
        // instead. Status "0" gives the review-pending dialog and "2" the rejected dialog, e.g.
        // tag "2", status "0" leaves the tab unchanged. Other tag or status values change nothing.
        LogUtil.e("tag", tag + "  " + status);
        switch (tag) {
            case "":
                companyCheck.setChecked(false);
                Intent intent = new Intent(MainApp.getContext(), DemandChooseCertification.class);
                intent.putExtra("tag", prefHelper.getString("userType", "2"));
                startActivityForResult(intent, 1111);
                break;
            case "1":
                if (status.equals("0")) {
                    showAuditDialog("您的申请正在审核中，请耐心等待~");
                    companyCheck.setChecked(false);
                } else if (status.equals("1")) {
                    toolbarLayout.setVisibility(View.GONE);
                    showFragment(currentFragment, companyFragment, 3, companyCheck);
                } else if (status.equals("2")) {
                    showAuditDialog("很遗憾您的审核不通过，请检查信息重新申请~");
                    companyCheck.setChecked(false);
                }
                break;
            case "2":
                if (status.equals("0")) {
                    showAuditDialog("您的申请正在审核中，请耐心等待~");
                    companyCheck.setChecked(false);
                } else if (status.equals("1")) {
                    toolbarLayout.setVisibility(View.GONE);
                    showFragment(currentFragment, companyFragment, 3, companyCheck);
                } else if (status.equals("2")) {
                    showAuditDialog("很遗憾您的审核不通过，请检查信息重新申请~");
                    companyCheck.setChecked(false);
                }
                break;
            case "3":
                if (status.equals("0")) {
                    showAuditDialog("您的申请正在审核中，请耐心等待~");
                    companyCheck.setChecked(false);
                } else if (status.equals("1")) {
                    companyCheck.setChecked(false);
                    showFragment(currentFragment, providerFragment, 9, companyProviderCheck);
                } else if (status.equals("2")) {
                    showAuditDialog("很遗憾您的审核不通过，请检查信息重新申请~");
                    companyCheck.setChecked(false);
                }
                break;
            case "4":
                if (status.equals("0")) {
                    showAuditDialog("您的申请正在审核中，请耐心等待~");
                    companyCheck.setChecked(false);
                } else if (status.equals("1")) {
                    toolbarLayout.setVisibility(View.GONE);
                    showFragment(currentFragment, companyFragment, 3, companyCheck);
                } else if (status.equals("2")) {
                    showAuditDialog("很遗憾您的审核不通过，请检查信息重新申请~");
                    companyCheck.setChecked(false);
                }
                break;

        }
    }


    /**
     * A message-only review dialog; unlike the unbinding dialog, no confirm listener is attached.
     */
    private void showAuditDialog(String msg) {
        BaseChooseWindow window = new BaseChooseWindow(this, "审核信息", msg);
        window.hidden(0);
        window.show();
    }

    //fragment显示控制
    public void showFragment(Fragment from, Fragment to, int index, CheckBox checkBox) {
        // The index selects both the tag in fragmentTags and side effects: 3 switches the drawer
        // to company items and sets isCompany, 4 and 13 run updateNavMenu, 9 switches to provider
        // items, and 5 gives the content a gray background while every other index gets white.
        if (index == 3) {
            isCompany = true;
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
        } else if (index == 4 || index == 13) {
            updateNavMenu();
        }
        if (index == 5) {
            contentFrame.setBackgroundColor(MainApp.getContext().getResources().getColor(R.color.gray_line));
        } else {
            contentFrame.setBackgroundColor(Color.WHITE);
        }
        if (index == 9) {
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
            navMenu.findItem(R.id.nav_seller_store_setting).setVisible(false);
            navMenu.findItem(R.id.nav_wz_address).setVisible(false);
            navMenu.findItem(R.id.nav_my_collections).setVisible(false);
        }
        // The chosen box is checked even when it is already current, undoing the toggle a second
        // tap on the same box would cause.
        checkBox.setChecked(true);
        // Only a change of box swaps colours: the old box is unchecked with the normal colour and
        // the new one gets the highlight colour.
        if (checkBox != null && currentCheck != checkBox) {
            currentCheck.setChecked(false);
            currentCheck.setTextColor(getResources().getColor(R.color.app_tag));
            checkBox.setTextColor(getResources().getColor(R.color.app_main2));
        }

        currentCheck = checkBox;
        // Nothing is committed while currentFragment is null (before initFragments commits) or
        // when the target is already current. From Home (index 0) to Circle (index 1) the first
        // time, "Circle" is not found so Home is hidden and the circle fragment is added; on a
        // later visit it is found and simply shown, keeping its state.
        if (currentFragment != null && currentFragment != to) {
            currentFragment = to;
            fragmentTransaction = fragmentManager.beginTransaction();
            LogUtil.e("isAdd", to.isAdded() + "");
            // A fragment is shown only when it is added and something is registered under this
            // index's tag; otherwise it is added to the container with that tag.
            if (to.isAdded() && fragmentManager.findFragmentByTag(fragmentTags[index]) != null) {
                fragmentTransaction.hide(from).show(to).commit();
            } else {
                fragmentTransaction.hide(from).add(R.id.id_content, to, fragmentTags[index]).commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate so the broadcast manager no longer holds
        // this activity.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    //按角色切换首页Fragment并设置侧边菜单
    public void switchFragment() {
        // Acts only for roles "0" and "1"; other roles leave title, tabs and drawer unchanged.
        // Role "0" shows the user home at index 0 with the score hidden but still taking space;
        // role "1" shows the worker home at index 5 with the score visible.
        if (role.equals("0")) {
            toolbarTitle.setText(MainApp.getContext().getResources().getString(R.string.user_main));
            orderCheck.setText("订单");
            score.setVisibility(View.INVISIBLE);
            showFragment(currentFragment, userFragment, 0, serviceCheck);
            // Within this role "0" list the collections item is set hidden and then visible; the
            // later call wins, so it ends visible.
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
        // Role "1" turns on the worker auth and profile items and turns off address, company and
        // seller items.
        if (role.equals("1")) {
            toolbarTitle.setText(MainApp.getContext().getResources().getString(R.string.worker_main));
            score.setVisibility(View.VISIBLE);
            orderCheck.setText("工单");
            showFragment(currentFragment, workerMainFragment, 5, serviceCheck);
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
    public void onSuccessful(AppversionModel body) {
        // Acts only when the reply is marked valid with "1". Versions are compared as decimal
        // numbers, e.g. installed "1.9" and server "2.0" give 1.9 < 2.0, so the dialog opens
        // unless "ignore_ver" equals "2.0"; a name that does not parse as a number makes
        // Double.valueOf throw NumberFormatException.
        if (body.getIsvalid().equals("1")) {
            String newName = body.getVersionno();
            if (Double.valueOf(CommonUtil.getVersionName(this)) < Double.valueOf(newName) && !RxApiManager.get().hasCdName("downloadapk")) {
                //跳过用户忽略的版本
                if (!prefHelper.getString("ignore_ver", "").equals(newName)) {
                    // The download address is the fixed server prefix plus the relative path in
                    // body.getUrl(); it is stored for the dialog's download callback.
                    downloadUrl = "http://server.example/BDBAPPServer/" + body.getUrl();
                    showUpdateDialog(body);
                }

            } else if (RxApiManager.get().hasCdName("downloadapk")) {
                CommonUtil.showToast(MainApp.getContext(), "正在下载最新安装包，请稍候.......");
            }
        }
    }

    @Override
    public void onFaild(String e) {

    }

    @Override
    public void LoadComplete(boolean o) {

    }

    @Override
    public void getMsgRes(DictModel body) {
        // The badge is attached to the message icon on first use and updated only while that icon
        // is not GONE; a null reply or a zero count hides it, any other count is shown on it.
        if (badgeView == null) {
            badgeView = new BadgeView(this);
            badgeView.setTargetView(msgImage);
        }
        if (msgImage.getVisibility() != View.GONE) {
            if (body == null || body.getZs() == 0) {
                badgeView.setVisibility(View.GONE);
            } else {
                badgeView.setBadgeCount(body.getZs());
            }
        }
    }

    @Override
    public void showExitResult() {
        // Clears "qy_role" before closing, so the next main screen reads an empty tag and the
        // company tab opens the certification chooser.
        ToastUtil.tip("解除绑定成功");
        prefHelper.putString("qy_role","");
        finish();
    }

    //同步用户信息
    @Override
    protected void onStart() {
        // Each start builds a new UpdateMsgPresenter and posts {"userid": id}; the callback writes
        // the company and shop fields to preferences and refreshes tag and status, so
        // checkCompanyAuth sees the latest state, while role is left as it was.
        super.onStart();
        if (needUpdateCheck) {
            updatePresenter = new UpdateMsgPresenter(this, new UpdateUserContract.updateView() {
                @Override
                public void upDateUser(UserModel model) {
                    //更新用户身份
                    if (prefHelper != null) {
                        prefHelper.putString("qy_role_status", model.getQy_role_status());
                        prefHelper.putString("wz_role_status", model.getWz_role_status());
                        prefHelper.putString("qy_role", model.getQy_role());
                        prefHelper.putString("name_qy", model.getName_qy());
                        prefHelper.putString("NameDG", model.getName_dg());
                        // The same company id is stored twice, as "companyid" through
                        // String.valueOf and directly as "user_company_id".
                        prefHelper.putString("companyid", String.valueOf(model.getQy_company_id()));
                        prefHelper.putString("company", model.getQy_company_name());
                        prefHelper.putString("user_company_id", model.getQy_company_id());
                        prefHelper.putString("qy_company_name", model.getQy_company_name());
                        tag = prefHelper.getString("qy_role", "");
                        status = prefHelper.getString("qy_role_status", "");
                    }
                }
            });
            HashMap<String, String> params = new HashMap<>();
            params.put("userid", prefHelper.getString("userId", ""));
            String json = new Gson().toJson(params);
            LogUtil.e("json", json);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            updatePresenter.upDateUser(requestBody);
        }
    }

    /**
     * The back icon in the toolbar closes the activity.
     */
    @OnClick(R.id.iv_my_back)
    public void iv_back() {
        finish();
    }

    /**
     * Fills the drawer header before it opens: roles "1" and "7" use "NameDG", the company roles
     * use "name_qy" plus the company name cut by CommonUtils.getSubString to 20, and all others
     * use "username".
     */
    @OnClick(R.id.iv_my_nav)
    public void iv_nav() {
        LogUtil.v("aria", prefHelper.getBoolean("isLogin", false) + "");
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            if (role.equals("1") || role.equals("7")) {
                name.setText(prefHelper.getString("NameDG", ""));
            } else if (role.equals("5") || role.equals("6") || role.equals("8") || role.equals("10")) {
                name.setText(prefHelper.getString("name_qy", ""));
                companyName.setVisibility(View.VISIBLE);
                exitCompany.setVisibility(View.VISIBLE);
                companyName.setText(CommonUtils.getSubString(prefHelper.getString("qy_company_name", ""), 20));
            } else {
                name.setText(prefHelper.getString("username", ""));
            }
            sw.setVisibility(View.VISIBLE);
            // A stored head image is loaded when present; otherwise a per-role picture is chosen,
            // with the jm image for any role not listed.
            String headimage = prefHelper.getString("headImage", "");
            if (!headimage.isEmpty()) {
                Glides.getInstance().load(MainApp.getContext(), headimage, circle);
            } else {
                if (role.equals("1") || role.equals("7")) {
                    Glides.getInstance().load(MainApp.getContext(), R.mipmap.dg, circle);
                } else {
                    if (role.equals("2") || "9".equals(role)) {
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
        }
        // Opening in code works even though the drawer lock mode is LOCKED_CLOSED, which only
        // blocks swipes.
        drawerLayout.openDrawer(Gravity.START);
    }
}
