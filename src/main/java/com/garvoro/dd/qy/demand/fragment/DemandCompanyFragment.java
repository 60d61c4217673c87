package com.garvoro.dd.qy.demand.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BadgeView;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.qy.demand.activity.DemandBudget;
import com.garvoro.dd.qy.demand.activity.DemandDailySignActivity;
import com.garvoro.dd.qy.demand.activity.DemandDynamicManager;
import com.garvoro.dd.qy.demand.activity.DemandHostingPay;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderDetail;
import com.garvoro.dd.qy.demand.activity.DemandInternalTodo;
import com.garvoro.dd.qy.demand.activity.DemandNoticeRelease;
import com.garvoro.dd.qy.demand.activity.DemandOrderDetails;
import com.garvoro.dd.qy.demand.activity.DemandPersonalInductionListActivity;
import com.garvoro.dd.qy.demand.activity.DemandProjectStatus;
import com.garvoro.dd.qy.demand.activity.DemandWaitTender;
import com.garvoro.dd.qy.demand.adapter.MyOrderListAdapter;
import com.garvoro.dd.qy.demand.contract.CompanyMsgContract;
import com.garvoro.dd.qy.demand.contract.OrderDetailsContract;
import com.garvoro.dd.qy.demand.contract.OrderListContract;
import com.garvoro.dd.qy.demand.model.MyBidderModel;
import com.garvoro.dd.qy.demand.model.NoticeModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.model.WaitTodoModel;
import com.garvoro.dd.qy.demand.presenter.CompanyPresenter;
import com.garvoro.dd.qy.demand.presenter.OrderDetailsPresenter;
import com.garvoro.dd.qy.demand.presenter.OrderListPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.FeildUtil;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.utils.UpLoadUtils;
import com.garvoro.dd.qy.demand.weight.NoticePopWindow;
import com.garvoro.dd.qy.demand.weight.ReleaseProjectWindow;
import com.garvoro.dd.qy.demand.weight.ToolBarForScrollView;
import com.garvoro.dd.qy.provider.Activity.ManagerSecrondActivity;
import com.garvoro.dd.qy.provider.Activity.ProviderActivity;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;
import com.garvoro.dd.wz.Util.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the click listener for the ten service entries, as the XRecyclerView loading listener,
 * and as the view that OrderListPresenter calls back. onStart reads views that init assigns, so
 * initView must have run before the first onStart.
 */
public class DemandCompanyFragment extends LazyLoadFragment
        implements View.OnClickListener, XRecyclerView.LoadingListener, OrderListContract.OrderListView {

    /**
     * Found by id in initView rather than bound by ButterKnife. Its adapter shares the orderList
     * instance.
     */
    private RecyclerView orderRecyclerView;
    TextView titleView;
    @BindView(R.id.backTop) FloatingActionButton backTop;
    @BindView(R.id.new_banner) Banner newBanner;
    @BindView(R.id.loadMore) TextView loadMore;
    @BindView(R.id.ll_administrator) LinearLayout ll_administrator;
    @BindView(R.id.ll_normalPerson) LinearLayout ll_normalPerson;
    @BindView(R.id.kong) LinearLayout kong;
    @BindView(R.id.kong2) LinearLayout kong2;
    @BindView(R.id.ll_internalCommunication) LinearLayout ll_internalCommunication;
    @BindView(R.id.acceptOrder) LinearLayout acceptOrder;
    @BindView(R.id.getOrder) LinearLayout getOrder;
    @BindView(R.id.releasProject) LinearLayout releasProject;
    @BindView(R.id.headBackground1) ImageView headBackground1;
    @BindView(R.id.headBackground2) ImageView headBackground2;
    @BindView(R.id.ll_menu2) LinearLayout ll_menu2;
    @BindView(R.id.ll_internalCompany) LinearLayout ll_internalCompany;

    @BindView(R.id.companyMyTodo) LinearLayout companyMyTodo;
    @BindView(R.id.updateCover) TextView updateCover;
    @BindView(R.id.searchEdit) EditText searchEdit;
    @BindView(R.id.companyCover) ImageView companyCover;
    @BindView(R.id.ll_internal_menu) LinearLayout ll_internal_menu;
    @BindView(R.id.beta) ImageView beta;


    /**
     * Created only after a cover image upload succeeds, just before updateCoverRequest is sent,
     * and dismissed in updateCoverResult or on upload failure.
     */
    public LoadingDialog loadingDialog;
    private LinearLayout emptyViewLayout, projectAnalyzeLayout, signLayout, commonApplyLayout, toolbarLayout,
            projectStatusLayout, projectStatusLayout2, recommendFootLayout;

    private TabLayout tendersTabLayout;
    private ViewPager bottomListPager;
    private TextView designBudgetView,commissioningTestView,preventiveTestView,electricRoomOperationsView,maintenanceView,
            businessExpansionView,repairView,chargingPileView,photovoltaicPowerView,otherView;

    private MyOrderListAdapter orderAdapter;
    private List<OrderDetailsModel> orderList;
    private PreferenceOpenHelper preferences;
    private OrderListPresenter orderListPresenter;
    private ImageView goToBidderView, msgIcon;
    private BadgeView msgBadge, todoBadgePrimary,todoBadgeSecondary;
    /**
     * role is cached by onStart and read by sendRequest and setupToolbarScroll. searchWord stays
     * null until searchProject sets it, and Gson's default settings leave a null search_word out
     * of the request JSON.
     */
    private String role, searchWord;
    /**
     * Page numbers are 1-based. refresh resets pageNum to 1 and onLoadMore adds one before each
     * request.
     */
    private int pageNum = 1;
    /**
     * Ten orders per page. showOrderList compares the size of each returned page against this
     * value to detect the last page.
     */
    private int pageSize = 0xA;
    /**
     * Set by showOrderList when a page comes back shorter than pageSize; loadMore checks it before
     * asking for another page.
     */
    private boolean noMoreData;
    private Fragment currentFragment;
    private ToolBarForScrollView scrollToolbar;
    /**
     * The manager, filter and receiver are kept in fields so that onDestroy can unregister the
     * same receiver that registerMessageReceiver registered.
     */
    private LocalBroadcastManager broadcastManager;
    private IntentFilter receiverFilter;
    private BroadcastReceiver cartReceiver;
    private CardView companyCard, managerCard;
    private TextView companyProjectView, receivedOrderView, myOrderView;
    private ViewFlipper msgBannerFlipper;

    /**
     * Holds the binding from onCreateView so that onDestroyView can release it.
     */
    private Unbinder butterKnifeUnbinder;

    public boolean isFirstDatas = true;

    /**
     * Loads whatever page pageNum currently points at, with the current searchWord, by delegating
     * to sendRequest.
     */
    @Override
    public void loadData() {
        sendRequest();
    }

    /**
     * Runs on every start, so the role is read again each time and the visible layout follows any
     * role change saved while the fragment was away.
     */
    @Override
    public void onStart() {
        super.onStart();
        // init normally creates the preferences helper already; this guard only covers the case
        // where it has not been set yet.
        if (preferences == null) {
            preferences = new PreferenceOpenHelper(getActivity(), "user");
        }
        // The default is an empty string, so with no stored role none of the branches below match
        // and every layout keeps the visibility set in XML.
        role = preferences.getString("role", "");

        // Role "5" shows the internal-company sections, the admin block and the cover-change
        // button, then loads the company's details so the title and cover can be replaced.
        if (role.equals("5")) {
            goToBidderView.setVisibility(View.GONE);
            projectStatusLayout.setVisibility(View.VISIBLE);
            projectStatusLayout2.setVisibility(View.GONE);
            recommendFootLayout.setVisibility(View.GONE);
            ll_internalCompany.setVisibility(View.VISIBLE);
            companyCard.setVisibility(View.GONE);
            ll_internal_menu.setVisibility(View.VISIBLE);
            updateCover.setVisibility(View.VISIBLE);
            kong.setVisibility(View.GONE);
            ll_administrator.setVisibility(View.VISIBLE);
            ll_normalPerson.setVisibility(View.GONE);

            loadCompanyMsg();//加载企业基本信息
        } else if(role.equals("6")) {
            managerCard.setVisibility(View.GONE);
            goToBidderView.setVisibility(View.GONE);
            projectStatusLayout.setVisibility(View.VISIBLE);
            projectStatusLayout2.setVisibility(View.GONE);
            recommendFootLayout.setVisibility(View.GONE);
            ll_internalCompany.setVisibility(View.VISIBLE);
            companyCard.setVisibility(View.GONE);
            ll_internal_menu.setVisibility(View.VISIBLE);
            releasProject.setVisibility(View.GONE);
            kong.setVisibility(View.VISIBLE);
            updateCover.setVisibility(View.GONE);
            ll_normalPerson.setVisibility(View.VISIBLE);

            loadCompanyMsg();//加载企业基本信息
        } else if(role.equals("10")) {
            managerCard.setVisibility(View.GONE);
            goToBidderView.setVisibility(View.GONE);
            projectStatusLayout.setVisibility(View.VISIBLE);
            projectStatusLayout2.setVisibility(View.GONE);
            recommendFootLayout.setVisibility(View.GONE);
            ll_internalCompany.setVisibility(View.VISIBLE);
            companyCard.setVisibility(View.GONE);
            ll_internal_menu.setVisibility(View.VISIBLE);
            releasProject.setVisibility(View.GONE);
            kong.setVisibility(View.VISIBLE);
            updateCover.setVisibility(View.GONE);
            ll_normalPerson.setVisibility(View.VISIBLE);

            loadCompanyMsg();//加载企业基本信息
        } else if (role.equals("8")) {
            goToBidderView.setVisibility(View.VISIBLE);
            projectStatusLayout.setVisibility(View.GONE);
            projectStatusLayout2.setVisibility(View.GONE);
            recommendFootLayout.setVisibility(View.GONE);
            companyCard.setVisibility(View.VISIBLE);
            ll_internalCompany.setVisibility(View.GONE);
            ll_internal_menu.setVisibility(View.GONE);
            ll_administrator.setVisibility(View.GONE);
            ll_normalPerson.setVisibility(View.GONE);
        }
        // Sets the title from the role right away; for roles that loaded company details, showMsg
        // replaces it with the company name later.
        updateTitle();
        loadUserMessage();
        loadTodoCount();
        // isFirst is inherited from LazyLoadFragment; the order list is requested here only while
        // it is true.
        if (isFirst) {
            loadData();
        }

        LogUtil.e("change",""+ CommonUtils.getInstance().isChange());
        // On later starts, a change flag kept in the CommonUtils singleton forces a reload. The
        // flag is cleared before refresh runs so that the next start does not reload again.
        if (!isFirst&&CommonUtils.getInstance().isChange()) {
            CommonUtils.getInstance().setChange(false);
            refresh();
        }

        // Runs after role has been read, because the toolbar setup branches on it.
        setupToolbarScroll();
    }

    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_company;
    }

    /**
     * Order matters here. Binding comes first because loadDataIfReady uses newBanner. init then
     * creates preferences, the presenter and msgIcon, which updateTitle, loadNoticePop and
     * bindMenuButton need. orderList must exist before initOrderList hands it to the adapter.
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        orderRecyclerView = view.findViewById(R.id.qy_demand_orderlist);
        titleView = view.findViewById(R.id.tv_company_title);
        orderList = new ArrayList<>();
        init(view);

        loadDataIfReady();
        loadNoticePop();
        updateTitle();
        bindMenuButton();

        registerMessageReceiver();
        // Puts the default banner text in the flipper until a broadcast supplies a real message.
        showMsgBanner(null);

        initOrderList();
        // Hides the recommendation footer at view creation for every role other than "8", before
        // onStart has read the role.
        if (!preferences.getString("role", "").equals("8")) {
            recommendFootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the banner with the two bundled images, style 1, and a 3000 ms interval. Taps on the
     * banner do nothing.
     */
    private void loadDataIfReady() {
        List<Object> objectList = new ArrayList<>();
        objectList.add(R.mipmap.new_banner1);
        objectList.add(R.mipmap.new_banner2);
        newBanner.setBannerStyle(1);
        newBanner.setDelayTime(3000);
        newBanner.setImages(objectList).setImageLoader(new BannerImageLoader()).start();
        newBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
}

    private void loadTodoCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", CommonUtils.getUserId());
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        orderListPresenter.checkTodo(requestBody);
    }

    /**
     * Unlike the other requests, this one takes the id from the "userId" preference and sends it
     * under the key "user_id". The unread count comes back through getMsgRes.
     */
    private void loadUserMessage() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", preferences.getString("userId", ""));
        Gson gson = new Gson();
        String postInfo = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfo);
        orderListPresenter.getUserMsg(requestBody);
    }

    /**
     * Registers with the application context's LocalBroadcastManager, so only broadcasts sent
     * inside this app with the CART_BROADCAST action reach the receiver.
     */
    private void registerMessageReceiver() {
            broadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());// 获取实例
            receiverFilter = new IntentFilter();
            receiverFilter.addAction("android.intent.action.CART_BROADCAST");
            cartReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The "receiver" extra decides the action. "qyNewMessage" replaces the banner
                    // with the "data" extra. Any other value reloads the orders from page 1 and
                    // refreshes the message badge.
                    String isMsg = intent.getStringExtra("receiver");
                    if (isMsg.equals("qyNewMessage")) {
                        showMsgBanner(intent.getStringExtra("data"));
                    }else {
                        refresh();
                        loadUserMessage();
                    }
                }
            };
            broadcastManager.registerReceiver(cartReceiver, receiverFilter);
    }

    /**
     * Inflates a fresh item for each call. With null it adds the default string without clearing
     * anything. With a message it first removes all existing items so only the new one is shown,
     * shortened with CommonUtil.getSubString to 25.
     */
    private void showMsgBanner(String message) {
        View bannerItem = LayoutInflater.from(getActivity()).inflate(R.layout.qy_demand_msgbanner_item, null);
        TextView msgText = (TextView) bannerItem.findViewById(R.id.demand_banner_msg);
        if (message == null) {
            msgText.setText(getResources().getString(R.string.bannerMsg));
            msgBannerFlipper.addView(bannerItem);
        }else{
            msgBannerFlipper.removeAllViews();
            msgText.setText(CommonUtil.getSubString(message, 25));
            msgBannerFlipper.addView(bannerItem);
        }
    }

    /**
     * The drawer belongs to the host activity, so it is looked up there. Tapping the message icon
     * opens MenuActivity on the "msg" tag and closes the drawer's start side.
     */
    private void bindMenuButton() {
        final DrawerLayout drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);

        msgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "msg");
                startActivity(intent);
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * Role "5" gets one fixed title and every other role, including an empty one, gets the other.
     */
    private void updateTitle(){
        if (preferences.getString("role","").equals("5")) {
            titleView.setText("企业内部服务");
        } else {
            titleView.setText("企业用电服务");
        }
    }

    /**
     * Creates the preferences helper and the presenter, looks up the views, and points the ten
     * service views at this fragment, so their taps go through onClick to gotoBudget.
     */
    private void init(View view) {
        currentFragment = this;
        LogUtil.e("tag", String.valueOf(currentFragment.getClass()));
        preferences = new PreferenceOpenHelper(getActivity(), "user");
        orderListPresenter = new OrderListPresenter(getActivity(), this);
        msgIcon = view.findViewById(R.id.company_msg);
        scrollToolbar = view.findViewById(R.id.scrollview);
        toolbarLayout = view.findViewById(R.id.qy_company_toolbar);
        designBudgetView = view.findViewById(R.id.design_budget);
        commissioningTestView = view.findViewById(R.id.commissioning_test);
        preventiveTestView = view.findViewById(R.id.preventive_test);
        electricRoomOperationsView = view.findViewById(R.id.electricRoom_operations);
        maintenanceView = view.findViewById(R.id.maintenance);
        businessExpansionView = view.findViewById(R.id.business_expansion);
        repairView = view.findViewById(R.id.repair);
        chargingPileView = view.findViewById(R.id.charging_pile);
        photovoltaicPowerView = view.findViewById(R.id.photovoltaic_power_generation);
        otherView = view.findViewById(R.id.other);
        emptyViewLayout = view.findViewById(R.id.qy_demand_emptyView);

        goToBidderView = view.findViewById(R.id.qy_demand_goToBidder);
        projectStatusLayout = view.findViewById(R.id.qy_demand_projectStatus);
        projectStatusLayout2 = view.findViewById(R.id.qy_demand_projectStatus_2);
        signLayout = view.findViewById(R.id.sign);
        commonApplyLayout = view.findViewById(R.id.commonApply);
        tendersTabLayout = view.findViewById(R.id.qy_demand_tenders_tablayout);
        bottomListPager = view.findViewById(R.id.bottom_list_viewPager);
        msgBannerFlipper = view.findViewById(R.id.demand_msg_banner);

        recommendFootLayout = view.findViewById(R.id.recommend_footView);
        companyCard = view.findViewById(R.id.cardView);
        managerCard = view.findViewById(R.id.managerCard);
        companyProjectView = view.findViewById(R.id.companyProject);
        receivedOrderView = view.findViewById(R.id.recivedOrder);
        myOrderView = view.findViewById(R.id.myOrder);

        projectAnalyzeLayout = view.findViewById(R.id.projectAnalyze);

        designBudgetView.setOnClickListener(this);
        commissioningTestView.setOnClickListener(this);
        preventiveTestView.setOnClickListener(this);
        electricRoomOperationsView.setOnClickListener(this);
        maintenanceView.setOnClickListener(this);
        businessExpansionView.setOnClickListener(this);
        repairView.setOnClickListener(this);
        chargingPileView.setOnClickListener(this);
        photovoltaicPowerView.setOnClickListener(this);
        otherView.setOnClickListener(this);
        // The bidder entry passes "company" to ProviderActivity unless the "qy_role" preference,
        // which defaults to "3", equals "2", in which case it passes "role".
        goToBidderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String where = "company";
                if (preferences.getString("qy_role", "3").equals("2")) {
                    where = "role";
                }
                ProviderActivity.intentProvider(getActivity(),where,0);

            }
        });
        // These three entries open ManagerSecrondActivity with "role" and the index 0, 1 and 2.
        // getOrder and acceptOrder reuse indexes 0 and 1.
        companyProjectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManagerSecrondActivity.intentProvider(getActivity(),"role",0);
            }
        });
        receivedOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManagerSecrondActivity.intentProvider(getActivity(),"role",1);
            }
        });
        myOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManagerSecrondActivity.intentProvider(getActivity(),"role",2);
            }
        });
    }

    /**
     * For every role except "8", both header images are hidden and the toolbar background is fully
     * opaque. For "8", the first header is shown and the toolbar starts transparent so it can fade
     * in while scrolling. mutate() keeps these alpha changes from reaching other users of the same
     * drawable.
     */
    private void setupToolbarScroll() {
        if (!"8".equals(role)) {
            headBackground2.setVisibility(View.GONE);
            headBackground1.setVisibility(View.GONE);
            toolbarLayout.getBackground().mutate().setAlpha(255);
        }else {
            headBackground1.setVisibility(View.VISIBLE);
            headBackground2.setVisibility(View.GONE);
            toolbarLayout.getBackground().mutate().setAlpha(0);
        }

        scrollToolbar.setListener(new ToolBarForScrollView.TranslucentListener() {

            @Override
            public void onTranslucent(float alphaPercent) {
                // Converts the scroll fraction to a 0 to 255 alpha; for example, 0.4 gives (int)
                // 102.0, which is 102.
                int alpha = (int) (255 * alphaPercent);
                // Up to a fraction of 1, role "8" follows the computed alpha and the back-to-top
                // button slides out. Past 1, the toolbar stays at 255 and the button slides in.
                if (alphaPercent <= 1) {
                    if ("8".equals(role)) {
                        toolbarLayout.getBackground().mutate().setAlpha(alpha);
                    }
                    backTop.setAnimation(AnimationUtils.makeOutAnimation(getActivity(), true));//先选对滚动方向的效果
                    backTop.setVisibility(View.GONE);
                } else if (alphaPercent > 1) {
                    if ("8".equals(role)) {
                        toolbarLayout.getBackground().mutate().setAlpha(255);
                    }
                    backTop.setAnimation(AnimationUtils.makeInAnimation(getActivity(), false));//先选对滚动方向的效果
                    backTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * role must already be set by onStart. Roles "5" and "8" ask for the company's orders in
     * statuses "01" to "07", and the rest ask for the user's own service orders with service_type
     * "2". Both requests use the "companyFragment" tag, and on page 2 both carry "page_num":2 and
     * "page_size":10.
     */
    public void sendRequest() {
        String user_company_id = preferences.getString("user_company_id", "");
        String userId = CommonUtils.getUserId();
        Map<String, Object> map = new HashMap<>();
        if (role.equals("5") || role.equals("8")) {
            String[] strs = {"01", "02", "03", "04", "05", "06", "07"};
            map.put("order_status", strs);
            map.put("page_num", pageNum);
            map.put("page_size", pageSize);
            map.put("user_company_id", user_company_id);
            // Reads the role from preferences again rather than from the field: is_internal is "1"
            // only for role "5" and "0" for role "8".
            String isInternal = preferences.getString("role", "").equals("5") ? "1":"0";
            map.put("is_internal", isInternal);
            map.put("search_word", searchWord);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            LogUtil.e("json", json);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            orderListPresenter.getOrderList("orderListStatus", requestBody, "companyFragment");
        } else {
            map.put("service_user_id", userId);
            map.put("page_num", pageNum);
            map.put("page_size", pageSize);
            map.put("service_type", "2");
            map.put("search_word", searchWord);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            LogUtil.e("json", json);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            orderListPresenter.getMineOrder(requestBody, "companyFragment");
        }
    }

    /**
     * Builds a new CompanyPresenter with its own anonymous view on each call and posts
     * {"companyid": ...}. A successful answer arrives in showMsg.
     */
    private void loadCompanyMsg() {
        CompanyPresenter presenter = new CompanyPresenter(getActivity(), new CompanyMsgContract.CompanyMsgView() {
            @Override
            public void onSuccessful(BaseResultModel o) {
                handleResult(o);
            }

            @Override
            public void showTip(String message) {
                ToastUtil.tip(message);
            }

            @Override
            public void showMsg(TendersCompanyModel tendersCompanyModel) {
                // Replaces the role-based title with the stored company name, shortened with
                // getSubString to 16.
                titleView.setText(CommonUtils.getSubString(preferences.getString("qy_company_name", ""), 16));
                // The model's cover_path is appended to a fixed server prefix to form the image
                // address, which Glide then loads as a bitmap.
                String logoUrl = "http://www.server.example/BDBAPPServer" + tendersCompanyModel.getCover_path();
                Glide.with(MainApp.getContext()).load(logoUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Wraps the bitmap in an anti-aliased drawable with a corner radius of 15
                        // before putting it into companyCover.
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                        roundedBitmapDrawable.setAntiAlias(true);
                        roundedBitmapDrawable.setCornerRadius(15);
                        companyCover.setImageDrawable(roundedBitmapDrawable);
                    }
                });
            }

            public void handleResult(BaseResultModel resultModel) {
            }

            @Override
            public void onFaild(String message) {
                LogUtil.e("error", message);
            }

            @Override
            public void LoadComplete(boolean isRefresh) {

            }
        });
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyid", CommonUtils.getQy_company_id());
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getCompanyMsg(requestBody);
    }

    /**
     * Posts the user and company ids. The presenter answers through showNoticePopResult, which
     * decides whether a popup appears.
     */
    private void loadNoticePop() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", CommonUtils.getUserId());
        map.put("companyid", CommonUtils.getQy_company_id());
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        orderListPresenter.noticePop(requestBody);
    }

    /**
     * Nested scrolling is turned off so the list scrolls with the surrounding scroll container
     * rather than on its own. The adapter is given the same list object that showOrderList and
     * refresh change in place.
     */
    private void initOrderList() {
        orderAdapter = new MyOrderListAdapter(getActivity(), orderList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecyclerView.setNestedScrollingEnabled(false);
        orderRecyclerView.setLayoutManager(manager);
        orderRecyclerView.setAdapter(orderAdapter);

        //点击时 buttonTag 不为空，表示点击的是取消订单
        orderAdapter.setItemOnClickListener(new MyOrderListAdapter.ItemOnclickListener() {
            @Override
            public void itemOnClick(final int position, @Nullable String buttonTag) {
                // A tag from the adapter marks the cancel button. The order is cancelled only
                // after the user confirms in the choice window.
                if (buttonTag != null) {
                    BaseChooseWindow window = new BaseChooseWindow(getActivity(), "取消订单", "您确定要取消订单吗?");
                    window.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            HashMap<String, Object> map = new HashMap<>();
                            // Reads the order id from orderList at the moment of confirmation,
                            // using the position the row had when it was tapped.
                            map.put("ordersid", orderList.get(position).getOrdersid());
                            Gson gson = new Gson();
                            String postInfo = gson.toJson(map);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfo);
                            // Of the callbacks on this view, only showTip does anything: it shows
                            // the message, and when className is "cancel" it reloads the list from
                            // page 1.
                            OrderDetailsPresenter presenter = new OrderDetailsPresenter(getActivity(), new OrderDetailsContract.OrderDetailsView() {
                                @Override
                                public void onSuccessful(BaseResultModel o) {
                                    handleResult(o);
                                }

                                @Override
                                public void showOrderDetails(OrderDetailsModel orderDetailsModel) {

                                }

                                @Override
                                public void showBidder(MyBidderModel myBidderModel) {

                                }

                                @Override
                                public void showTip(String childes, String className) {
                                    ToastUtil.tip(childes);
                                    if (className.equals("cancel")) {
                                        refresh();
                                    }
                                }

                                @Override
                                public void showEmpty() {

                                }

                                @Override
                                public void qyBidResult(Object o) {

                                }

                                @Override
                                public void acceptResult(String status) {

                                }

                                @Override
                                public void revokeResult(String status) {

                                }

                                public void handleResult(BaseResultModel resultModel) {

                                }

                                @Override
                                public void onFaild(String message) {

                                }

                                @Override
                                public void LoadComplete(boolean isRefresh) {

                                }
                            });
                            presenter.cancelOrder(requestBody);
                        }
                    });
                    window.show();
                }else{
                    // Reads the role again into a local variable. Roles "5", "6" and "10" open the
                    // internal order detail screen with fixed extra arguments, and every other
                    // role opens DemandOrderDetails with request code 1006.
                    String role = preferences.getString("role", "");
                    Intent intent;
                    if ("5".equals(role) || "6".equals(role) || "10".equals(role)) {
                        DemandInternalOrderDetail.startToDetails(getActivity(),
                                false,
                                "",
                                orderList.get(position).getOrdersid(),
                                orderList.get(position),
                                0,
                                true);
                    }else {
                        intent = new Intent(getActivity(), DemandOrderDetails.class);
                        intent.putExtra("ordersid", orderList.get(position).getOrdersid());
                        startActivityForResult(intent, 1006);
                    }
                }
            }

            @Override
            public void BtnOnClick(int position, Intent intent) {
                // The adapter builds this intent itself; the fragment only starts it with request
                // code 1007 so that onActivityResult can refresh afterwards.
                startActivityForResult(intent, 1007);
            }
        });

        // Sends the hosting request through a new DemandHostingPay instance, then opens
        // DemandWaitTender with request code 1896. onActivityResult always refreshes when that
        // code comes back.
        orderAdapter.setHostingListener(new MyOrderListAdapter.HostingListener() {
            @Override
            public void hostingCallBack(String ordersId, String isPersonal, String isInternal) {
                DemandHostingPay demandHostingPay = new DemandHostingPay();
                demandHostingPay.sendHosting(ordersId);

                Intent intent = new Intent(MainApp.getContext(), DemandWaitTender.class);
                intent.putExtra("ordersid", ordersId);
                intent.putExtra("allow_personal", isPersonal);
                intent.putExtra("is_internal", isInternal);
                startActivityForResult(intent,1896);
            }
        });
    }

    /**
     * Opens the notice popup only when the model's isShowPop flag is set.
     */
    public void showNoticePopResult(NoticeModel noticeModel) {
        if (noticeModel.isShowPop()) {
            showNoticePopup(noticeModel.getNoticeid());
        }
    }

    private void showNoticePopup(String noticeId) {
        NoticePopWindow window = new NoticePopWindow(getActivity(), noticeId);
        window.show();
    }

    /**
     * Posts the company id together with the id returned by the upload; the presenter then calls
     * updateCoverResult.
     */
    private void updateCoverRequest(String coverPath) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyid", CommonUtils.getQy_company_id());
        map.put("cover", coverPath);
        Gson gson = new Gson();
        String postInfo = gson.toJson(map);
        LogUtil.e("json", postInfo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfo);
        orderListPresenter.updateCover(requestBody);
    }

    /**
     * Closes the progress dialog opened before the upload request and reloads the company details,
     * so showMsg loads the new cover.
     */
    public void updateCoverResult () {
        loadingDialog.dismiss();
        loadCompanyMsg();
    }


    /**
     * Both saved and cropped images go to the app's external cache directory. The picker allows a
     * single image and crops it at 3:2. The result is taken from the crop listener set below, not
     * from the subscription.
     */
    private void pickCoverImage() {
        RxGalleryFinalApi.setImgSaveRxDir(getActivity().getExternalCacheDir());
        RxGalleryFinalApi.setImgSaveRxCropDir(getActivity().getExternalCacheDir());

        RxGalleryFinal.with(getActivity())
                .image()
                .radio()
                .crop()
                .cropWithAspectRatio(3, 2)
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<BaseResultEvent>() {
                    @Override
                    protected void onEvent(BaseResultEvent baseResultEvent) throws Exception {

                    }
                }).openGallery();

        RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object o) {
                // Uses the cropped result's string form as the local file path and sends it as a
                // one-element list to the uploader.
                String path = o.toString();
                List<String> imagePath = new ArrayList<>();
                imagePath.add(path);
                UpLoadUtils upLoadUtils = new UpLoadUtils(getActivity());
                upLoadUtils.upLoadImages(imagePath, new UpLoadUtils.ImagesCallBack() {
                    @Override
                    public void getMediaId(@Nullable List<String> mediaIds) {
                        // Creates the progress dialog once the upload returns ids, then sends the
                        // first id as the new cover.
                        loadingDialog = new LoadingDialog(MainApp.getContext(), false, "正在更新封面...");
                        updateCoverRequest(mediaIds.get(0));
                    }

                    @Override
                    public void onFail(String message) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.tip("图片上传失败");
                    }
                });
            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }


    /**
     * Starts the pick, crop and upload flow that ends in updateCoverResult.
     */
    @OnClick(R.id.updateCover)
    public void updateCover () {
        pickCoverImage();
    }

    /**
     * Opens MenuActivity on the "qyAssistant" tag.
     */
    @OnClick(R.id.beta)
    public void beta () {
        Intent intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("tag", "qyAssistant");
        startActivity(intent);
    }

    /**
     * Hides the soft keyboard, stores the box's text as searchWord, and reloads from page 1 so the
     * filter applies from the first page.
     */
    @OnClick(R.id. searchProject)
    public void searchProject () {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        searchWord = searchEdit.getText().toString();
        if (searchWord == null) {
            ToastUtil.tip("请输入项目名称");
        } else{
            refresh();
        }
    }

    /**
     * Asks for another page only while the last page received was full.
     */
    @OnClick(R.id.loadMore)
    public void loadMore () {
        if (!noMoreData) {
            onLoadMore();
        }
    }

    /**
     * Items tapped in the release window go through gotoBudget. Their view ids decide which
     * service tag DemandBudget receives.
     */
    @OnClick(R.id.releasProject)
    public void releasProject () {
        ReleaseProjectWindow window = new ReleaseProjectWindow(getActivity());
        window.setListener(new ReleaseProjectWindow.itemClickListener() {
            @Override
            public void onClick(View view) {
                gotoBudget(view);
            }
        });
        window.show();
    }

    @OnClick(R.id.getOrder)
    public void getOrder () {
        ManagerSecrondActivity.intentProvider(getActivity(),"role",0);
    }

    @OnClick(R.id.acceptOrder)
    public void acceptOrder () {
        ManagerSecrondActivity.intentProvider(getActivity(),"role",1);
    }

    /**
     * Both menu entries open MenuActivity on the "demand_equip" tag.
     */
    @OnClick({R.id.ll_menu1, R.id.ll_menu2})
    public void equip () {
        Intent intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("tag", "demand_equip");
        startActivity(intent);
    }

    /**
     * Same target as sign: MenuActivity on the "clockinmain" tag.
     */
    @OnClick(R.id.sign)
    public void companySign () {
        Intent intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("tag", "clockinmain");
        startActivity(intent);
    }

    @OnClick(R.id.companyMyTodo)
    public void companyMyTodo () {
        Intent intent = new Intent(getActivity(), DemandInternalTodo.class);
        startActivity(intent);
    }

    @OnClick(R.id.noticeRelease)
    public void companyNoticeRelease () {
        Intent intent = new Intent(getActivity(), DemandNoticeRelease.class);
        startActivity(intent);
    }

    @OnClick(R.id.dymanicManager)
    public void dymanicManager () {
        Intent intent = new Intent(getActivity(), DemandDynamicManager.class);
        startActivity(intent);
    }

    @OnClick(R.id.projectAnalyze)
    public void projectAnalyze () {
        DemandProjectStatus.starProjectStatus(getActivity());
    }

    /**
     * Bound by a numeric id. It opens MenuActivity on the "apply_choose" tag, the same as
     * commonApply.
     */
    @OnClick(2131691449)
    public void companyCommonApply () {
        Intent intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("tag", "apply_choose");
        startActivity(intent);
    }

    @OnClick(R.id.qy_company_sign)
    public void sign () {
        Intent intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("tag", "clockinmain");
        startActivity(intent);
    }

    @OnClick(2131691456)
    public void commonApply () {
        Intent intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("tag", "apply_choose");
        startActivity(intent);
    }

    @OnClick(R.id.qy_company_notice)
    public void noticeRelease () {
        Intent intent = new Intent(getActivity(), DemandNoticeRelease.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_internalCommunication)
    public void ll_internalCommunication () {
        Intent intent = new Intent(getActivity(), DemandDailySignActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_personalInduction)
    public void ll_personalInduction () {
        Intent intent = new Intent(getActivity(), DemandPersonalInductionListActivity.class);
        startActivity(intent);
    }

    /**
     * These three entries in the non-admin block only show a toast and open nothing.
     */
    @OnClick({R.id.ll_normalAcceptOrder, R.id.ll_normalGetOrder, R.id.ll_normalReleasProject})
    public void normalClick () {
        ToastUtil.tip("此功能只有管理员才能使用！");
    }

    @OnClick(R.id.ll_normalPersonalInduction)
    public void ll_personalInduction_normal () {
        Intent intent = new Intent(getActivity(), DemandPersonalInductionListActivity.class);
        startActivity(intent);
    }

    /**
     * Scrolls the container back to the top; the scroll listener then slides the button out again.
     */
    @OnClick(R.id.backTop)
    public void backTop () {
        scrollToolbar.scrollTo(0, 0);
    }

    /**
     * Binds the views to the root view that the parent fragment creates and keeps the Unbinder for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container,savedInstanceState);
        butterKnifeUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        butterKnifeUnbinder.unbind();
    }

    /**
     * Unregisters the receiver that registerMessageReceiver added during initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(cartReceiver);
    }

    @Override
    public void onSuccessful(BaseResultModel baseResultModel) {

    }

    @Override
    public void onFaild(String message) {
        LogUtil.e("error", message);
    }

    @Override
    public void LoadComplete(boolean isRefresh) {

    }

    /**
     * Appends rather than replaces, because refresh has already cleared the list. For example,
     * with pageSize 10, a page of 7 orders sets noMoreData and changes the load-more label, while
     * a page of 10 leaves loading open.
     */
    @Override
    public void showOrderList(List<OrderDetailsModel> orderLists) {
        emptyViewLayout.setVisibility(View.GONE);
        noMoreData = orderLists.size() < pageSize;
        if (noMoreData) {
            loadMore.setText("没有了");
        }
        orderList.addAll(orderLists);
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the empty layout. Rows that were already loaded stay in orderList.
     */
    @Override
    public void showEmpty() {
        emptyViewLayout.setVisibility(View.VISIBLE);
        LogUtil.e("empty","执行了");
    }

    @Override
    public void showTip(String message) {
        com.garvoro.dd.base.Utils.CommonUtil.showToast(MainApp.getContext(), message);
        LogUtil.e("error", message);
    }

    /**
     * Creates the message badge only once and attaches it to msgIcon. A null model or a zero count
     * hides it; otherwise it shows the count.
     */
    @Override
    public void getMsgRes(DictModel dictModel) {

        if (msgBadge == null) {
            msgBadge = new BadgeView(getActivity());
            msgBadge.setTargetView(msgIcon);
        }
        if (dictModel==null|| dictModel.getZs() == 0) {
            msgBadge.setVisibility(View.GONE);
        } else {
            msgBadge.setVisibility(View.VISIBLE);//有待读消息，显示小红点！
            msgBadge.setBadgeCount(dictModel.getZs());
        }
    }

    /**
     * Both badges attach to companyMyTodo and show the same total, unchecked plus unread. For
     * example, 2 and 3 give 5. They are hidden only when both counts are zero.
     */
    @Override
    public void showTag(WaitTodoModel waitTodoModel) {
        if (todoBadgePrimary == null) {
            todoBadgePrimary = new BadgeView(getActivity());
            todoBadgePrimary.setTargetView(companyMyTodo);
            todoBadgePrimary.setBackground(10, getActivity().getResources().getColor(R.color.wz_red));
            todoBadgePrimary.setBadgeMargin(0,0,10,0);
        }
        if (todoBadgeSecondary == null) {
            todoBadgeSecondary = new BadgeView(getActivity());
            todoBadgeSecondary.setTargetView(companyMyTodo);
            todoBadgeSecondary.setBackground(10, getActivity().getResources().getColor(R.color.wz_red));
            todoBadgeSecondary.setBadgeMargin(0,0,10,0);
        }
        if (waitTodoModel.getNoRead() == 0
                && waitTodoModel.getNoCheck() == 0) {
            todoBadgePrimary.setVisibility(View.GONE);
            todoBadgeSecondary.setVisibility(View.GONE);
        }else {
            todoBadgePrimary.setVisibility(View.VISIBLE);
            todoBadgePrimary.setBadgeCount(waitTodoModel.getNoCheck() + waitTodoModel.getNoRead());
            todoBadgeSecondary.setVisibility(View.VISIBLE);
            todoBadgeSecondary.setBadgeCount(waitTodoModel.getNoCheck() + waitTodoModel.getNoRead());
        }
    }

    /**
     * Every view that registered this fragment as its listener leads to the budget screen.
     */
    @Override
    public void onClick(View view) {
        gotoBudget(view);
    }

    /**
     * Maps the tapped view's id to the matching FeildUtil service tag. A view whose id matches no
     * case still opens DemandBudget, but without that extra. Request code 50 only causes a refresh
     * through the general rule in onActivityResult.
     */
    private void gotoBudget(View view) {
        Intent intent = new Intent(getActivity(), DemandBudget.class);
        intent.putExtra("where","companyFragment");
        switch (view.getId()) {
            case R.id.design_budget:
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_BUDGET);
                break;
            case R.id.commissioning_test:
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_COMMISS);
                break;
            case R.id.preventive_test:
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_PREVENTIVE);
                break;
            case R.id.maintenance:
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_MAINTENANCE);
                break;
            case R.id.business_expansion:
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_BUSINESSEXPANS);
                break;
            case R.id.repair:
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_REPAIR);
                break;
            case R.id.charging_pile:
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_CHARGINGPILE);
                break;
            case R.id.electricRoom_operations:
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_ELECTRICROOM);
                break;
            case R.id.photovoltaic_power_generation:
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_PHOTOVOLTAICPOWER);
                break;
            case R.id.other:
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_OTHER);
                break;
        }
        startActivityForResult(intent, 50);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than 1896 reload the list only when resultCode is not 1000, the first load
        // is over, and the list and adapter exist. For example, returning from DemandOrderDetails
        // (1006) with result 1000 does not reload.
        if (requestCode != 1896 && resultCode != 1000 && !isFirst&&orderList!=null&&orderAdapter!=null) {
            refresh();
        }

        // Returning from the wait-tender screen always reloads, whatever the result code.
        if (requestCode == 1896) {
            refresh();
        }
    }

    /**
     * Clears the shared list and notifies the adapter before the request, so old rows disappear at
     * once. It then asks for page 1 with the current searchWord.
     */
    public void refresh () {
        if (orderList != null && orderAdapter != null) {
            orderList.clear();
            orderAdapter.notifyDataSetChanged();
        }
        pageNum = 1;
        sendRequest();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Moves pageNum forward before requesting, so showOrderList appends the next block of pageSize
     * orders.
     */
    @Override
    public void onLoadMore() {
        pageNum = pageNum + 1;
        sendRequest();
    }

    /**
     * Toggles the host activity's drawer. Before opening it, the header is filled from
     * preferences, so the host must be a MainActivity.
     */
    @OnClick(R.id.iv_nav)
    public void iv_nav () {
        final DrawerLayout drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        final MainActivity activity = (MainActivity) getActivity();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // In company mode, the header shows the company user name, falling back to "username",
            // along with the company name, shortened to 16, and the exit-company control.
            if (activity.isCompany) {
                activity.name.setText(preferences.getString("name_qy",preferences.getString("username","")));
                activity.companyName.setVisibility(View.VISIBLE);
                activity.exitCompany.setVisibility(View.VISIBLE);
                activity.companyName.setText(CommonUtils.getSubString(preferences.getString("qy_company_name",""),16));
                activity.sw.setVisibility(View.VISIBLE);
            } else {
                activity.name.setText(preferences.getString("username",""));
                activity.sw.setVisibility(View.VISIBLE);
            }

            String iconPath = preferences.getString("headImage","");
            String role = preferences.getString("role", "");
            // A stored "headImage" path is used for the avatar first. Otherwise each of the roles
            // "8", "5", "6", "7" and "10" gets its own bundled image, and any other role leaves
            // the avatar unchanged.
            if (!iconPath.isEmpty()) {
                Glides.getInstance().load(MainApp.getContext(),iconPath,activity.circle);
            } else if ("8".equals(role)) {
                Glides.getInstance().load(MainApp.getContext(),R.mipmap.qy,activity.circle);
            } else if ("5".equals(role)) {
                Glides.getInstance().load(MainApp.getContext(),R.mipmap.gl,activity.circle);
            } else if ("6".equals(role)) {
                Glides.getInstance().load(MainApp.getContext(),R.mipmap.xm1,activity.circle);
            } else if ("7".equals(role)) {
                Glides.getInstance().load(MainApp.getContext(),R.mipmap.dg,activity.circle);
            } else if ("10".equals(role)) {
                Glides.getInstance().load(MainApp.getContext(),R.mipmap.xm2,activity.circle);
            }
        }
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Closes the host activity, not just this fragment.
     */
    @OnClick(R.id.iv_back)
    public void iv_back () {
        getActivity().finish();
    }

}
