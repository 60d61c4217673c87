/*
 * Shows one full-screen page picked by the "tag" string extra of the launching Intent. onCreate
 * sets up a portrait window with no title bar, loads the activity_menu layout, tints the status
 * bar and stores the support FragmentManager, then calls selectFragment. selectFragment compares
 * tag against a fixed list of names, reads the extras that page needs and builds the matching
 * fragment into currentFragment, which showFragment then puts into the fl_menu container. The
 * "my_train" case instead inflates a tab layout into fl_menu and swaps its own child pages as tabs
 * change. A key string and a Bundle are exposed through public accessors.
 */
package com.garvoro.dd.bdb.Activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.Team.Fragment.NewTeamFragment;
import com.garvoro.dd.Team.Fragment.TeamDetailFragment;
import com.garvoro.dd.answer.Fragment.ExportAuthFragment;
import com.garvoro.dd.answer.Fragment.ExportCheckFragment;
import com.garvoro.dd.answer.Fragment.ExportInfoFragment;
import com.garvoro.dd.answer.Fragment.MyFansFragment;
import com.garvoro.dd.answer.Fragment.MyForceFragment;
import com.garvoro.dd.answer.Fragment.MyQandAFragment;
import com.garvoro.dd.answer.Fragment.NewQuestionFragment;
import com.garvoro.dd.answer.Fragment.QuestionDetailFragment;
import com.garvoro.dd.answer.Fragment.SearchAnswerFragment;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.bdb.Fragment.AgreementFragment;
import com.garvoro.dd.bdb.Fragment.CommonAddressFragment;
import com.garvoro.dd.bdb.Fragment.EditInfoFragment;
import com.garvoro.dd.bdb.Fragment.FindPwdFragment;
import com.garvoro.dd.bdb.Fragment.MsgFragment;
import com.garvoro.dd.bdb.Fragment.MyCharacterFragment;
import com.garvoro.dd.bdb.Fragment.MyCouponsFragment;
import com.garvoro.dd.bdb.Fragment.MyFriendsFragment;
import com.garvoro.dd.bdb.Fragment.MyWalletFragment;
import com.garvoro.dd.bdb.Fragment.NearWorkerFragment;
import com.garvoro.dd.bdb.Fragment.OrderAssessFragment;
import com.garvoro.dd.bdb.Fragment.OrderDetailsFragment;
import com.garvoro.dd.bdb.Fragment.OrderListFragment;
import com.garvoro.dd.bdb.Fragment.PersonalInfoFragment;
import com.garvoro.dd.bdb.Fragment.QyAssistantFragment;
import com.garvoro.dd.bdb.Fragment.RegisterFragment;
import com.garvoro.dd.bdb.Fragment.ReviewImageFragment;
import com.garvoro.dd.bdb.Fragment.SeeBudgetListFragment;
import com.garvoro.dd.bdb.Fragment.SettingFragment;
import com.garvoro.dd.bdb.Fragment.UserMainFragment;
import com.garvoro.dd.bdb.Fragment.WaitOrderFragment;
import com.garvoro.dd.bdb.Fragment.WaitWorkerListFragment;
import com.garvoro.dd.bdb.Fragment.WebTestFragment;
import com.garvoro.dd.bdb.Fragment.WorkerCheckFragment;
import com.garvoro.dd.bdb.Fragment.WorkerInfoFragment;
import com.garvoro.dd.bdb.Fragment.WorkerJobInfoFragment;
import com.garvoro.dd.bdb.Fragment.WorkerOrderDetailFragment;
import com.garvoro.dd.bdb.Fragment.WorkerProveFragment;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.circle.Fragment.CircleDetailFragment;
import com.garvoro.dd.circle.Fragment.JobDetailFragment;
import com.garvoro.dd.circle.Fragment.MyActiveFragment;
import com.garvoro.dd.gcc.Fragment.GccMyListFragment;
import com.garvoro.dd.gcc.Fragment.NewReleaseFragment;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.fragment.CalendarViewFragment;
import com.garvoro.dd.qy.demand.fragment.DemandEquipFragment;
import com.garvoro.dd.qy.demand.fragment.DemandMarkerFragment;
import com.garvoro.dd.qy.demand.fragment.DemandOrderFragment;
import com.garvoro.dd.qy.demand.fragment.ProjectManagerInfoFragment;
import com.garvoro.dd.qy.demand.fragment.internalNode.DemandInternalAddNodeFragment;
import com.garvoro.dd.qy.demand.fragment.internalNode.DemandInternalNodeRpListFragment;
import com.garvoro.dd.qy.demand.fragment.internalNode.DemandInternalReportNodeFragment;
import com.garvoro.dd.qy.demand.fragment.internalNode.DemandInternalSetMsgFragment;
import com.garvoro.dd.qy.demand.fragment.internalclockin.DemandClockInMainFragment;
import com.garvoro.dd.qy.demand.fragment.internalclockin.DemandClockInMemberListFragment;
import com.garvoro.dd.qy.demand.fragment.internalclockin.DemandClockInTimeAddFragment;
import com.garvoro.dd.qy.demand.fragment.internalclockin.DemandClockInTimeListFragment;
import com.garvoro.dd.qy.demand.fragment.internalclockin.DemandInternalSignFragment;
import com.garvoro.dd.qy.demand.fragment.internalclockin.DemandInternalSignOutFragment;
import com.garvoro.dd.qy.demand.fragment.internalclockin.DemandMyClockInFragment;
import com.garvoro.dd.qy.demand.fragment.internalmanagement.DemandInternalApproveFragment;
import com.garvoro.dd.qy.demand.fragment.internalmanagement.DemandOtherApplyChooseFragment;
import com.garvoro.dd.qy.demand.fragment.internalmanagement.DemandOtherApplyFragment;
import com.garvoro.dd.qy.demand.model.ClockInTimeModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.weight.ApproveDetailWindow;
import com.garvoro.dd.train.Fragment.BuyClassFragment;
import com.garvoro.dd.train.Fragment.HistoryFragment;
import com.garvoro.dd.train.Fragment.MyClassFragment;
import com.garvoro.dd.train.Fragment.MyCollectFragment;
import com.garvoro.dd.train.Fragment.MyFragment;
import com.garvoro.dd.train.Fragment.PrivateClassFragment;
import com.garvoro.dd.train.Fragment.PublicClassFragment;
import com.garvoro.dd.wz.Model.WZOrdersModel;
import com.garvoro.dd.wz.UI.WZAddressListFragment;
import com.garvoro.dd.wz.UI.WZMyCommentsFragment;
import com.garvoro.dd.wz.UI.WZRequestReturnFragment;
import com.garvoro.dd.wz.UI.WZSellerOrderListFragment;
import com.garvoro.dd.wz.UI.store.StoreCatagoryFragment;
import com.garvoro.dd.wz.UI.store.WzNearStoreFragment;
import com.garvoro.dd.wz.UI.store.setting.StoreAddressFragment;

import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends BaseActivity {

    /**
     * Read once in onCreate and never reassigned; selectFragment calls isEmpty on it, so the
     * Intent must carry a "tag" extra, and an empty tag leaves fl_menu blank.
     */
    private String tag;
    /**
     * Scratch int shared by many branches: it stays 0 when the branch's extra is absent, and in
     * the review_image case it holds the "pos" extra instead of a type.
     */
    private int type;

    /**
     * Filled from "orderId" in worker_detail and from "orderid" in order_detail; the two branches
     * use differently cased extra names.
     */
    private String orderId;
    private String workerId;
    /**
     * Set only by the wait_order branch; when the "service" extra is absent it stays null and is
     * passed on as null.
     */
    private ServiceOrderModel serviceOrder;
    private FragmentManager fragmentManager;
    /**
     * Stays null when tag matches no branch, when a branch that needs an extra doesn't get it
     * (worker_order_detail, request_return) and for my_train; in those cases no transaction is
     * committed to fl_menu.
     */
    private Fragment currentFragment;
    /**
     * Holds the "key" int extra for review_image only, defaulting to 0.
     */
    private int reviewKey;
    /**
     * String id reused by several branches; in order_detail and gcc_my_list it holds the "type"
     * extra read as a String, not an id.
     */
    private String detailId;
    /**
     * Written by the circle_detail and job_detail branches from "oId", and also by setKey.
     */
    private String key;
    /**
     * Not read within this class; it is only stored and returned by the two accessors below and is
     * null until setBundle is called.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content; requesting
        // it afterwards makes Android throw.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This layout supplies the fl_menu container that showFragment and the my_train case both
        // target.
        setContentView(R.layout.activity_menu);

        // The third argument is the status bar alpha, here 0, applied together with the app_main2
        // color.
        StatusBarUtil.setColor(MenuActivity.this,MainApp.getContext().getResources().getColor(R.color.app_main2),0);
        // getStringExtra returns null when the Intent has no "tag" extra; selectFragment needs a
        // non-null value.
        tag = getIntent().getStringExtra("tag");
        LogUtil.v("aria", "tag = " + tag);
        FrameLayout flMenu = (FrameLayout) findViewById(R.id.fl_menu);
        // Stored before selectFragment because both showFragment and the training tab listener
        // commit transactions through it.
        fragmentManager =  getSupportFragmentManager();
        initViews();
        selectFragment();
    }


    private void initViews() {

    }

    /**
     * A single if/else-if chain on tag, so at most one branch runs. Most branches read their
     * extras only after a hasExtra check, so a missing extra leaves the field at its default (0 or
     * null) and the fragment factory receives that default. Example: tag "register" with type 2
     * calls RegisterFragment.getInstance(2); without a type extra it calls getInstance(0). The
     * fragment is shown only after the chain finishes.
     */
    private void selectFragment() {
        // An empty tag skips every branch as well as the final showFragment call.
        if(!tag.isEmpty()) {
            if(tag.equals("register")) {
                if(getIntent().hasExtra("type")) {
                    type = getIntent().getIntExtra("type",0);
                }
                currentFragment = RegisterFragment.getInstance(type);
            } else if (tag.equals("forget")) {
                currentFragment = new FindPwdFragment();
            } else if (tag.equals("testuser")) {
                currentFragment = new UserMainFragment();
            } else if(tag.equals("common_address")) {
                currentFragment = new CommonAddressFragment();
            } else if(tag.equals("my_character")) {
                currentFragment = new MyCharacterFragment();
            } else if(tag.equals("my_friends")) {
                if(getIntent().hasExtra("type")) {
                    type = getIntent().getIntExtra("type",0);
                }
                currentFragment = MyFriendsFragment.getInstance(type);
            } else if (tag.equals("msg")) {
                currentFragment = new MsgFragment();
            } else if (tag.equals("worker_prove")) {
                currentFragment = new WorkerProveFragment();
            } else if (tag.equals("wz_user_comment")) {
                currentFragment = new WZMyCommentsFragment();
            } else if(tag.equals("setting")) {
                currentFragment = new SettingFragment();
            } else if(tag.equals("person_info")) {
                currentFragment = new PersonalInfoFragment();
            } else if(tag.equals("order_assess")) {
                if(getIntent().hasExtra("type")) {
                    type = getIntent().getIntExtra("type",0);
                }
                // This branch expects the key "ordersId", while others use "orderid" or "orderId";
                // callers must match each key's exact case.
                if(getIntent().hasExtra("ordersId")) {
                    detailId = getIntent().getStringExtra("ordersId");
                }
                currentFragment = OrderAssessFragment.getInstance(type,detailId,true);
            } else if(tag.equals("my_active")) {
                if(getIntent().hasExtra("type")) {
                    type = getIntent().getIntExtra("type",0);
                }
                currentFragment = MyActiveFragment.getInstance(type);
            } else if(tag.equals("worker_order_detail")) {
                // Without an "orderid" extra nothing is assigned here, so currentFragment stays
                // null and the screen stays empty.
                if(getIntent().hasExtra("orderid")) {
                    currentFragment = WorkerOrderDetailFragment.getInstance(getIntent().getStringExtra("orderid"));
                }
            } else if(tag.equals("worker_detail")) {
                if(getIntent().hasExtra("orderId")) {
                    orderId = getIntent().getStringExtra("orderId");
                }
                if(getIntent().hasExtra("workerId")) {
                    workerId = getIntent().getStringExtra("workerId");
                }
                // Local rather than a field; it reaches WorkerInfoFragment as null when no
                // "bid_id" extra is sent.
                String bidId = null;
                if(getIntent().hasExtra("bid_id")) {
                    bidId = getIntent().getStringExtra("bid_id");
                }
                // The first argument is the fixed value 3, while workerId and orderId are null
                // when their extras are absent.
                currentFragment = WorkerInfoFragment.getInstance(3,workerId,orderId,bidId);
            } else if(tag.equals("circle_detail")) {
                if(getIntent().hasExtra("oId")) {
                    // Kept in the key field, so a later getKey call returns this oId unless setKey
                    // replaces it.
                    key = getIntent().getStringExtra("oId");
                }
                currentFragment = CircleDetailFragment.getInstance(key);
            } else if(tag.equals("job_detail")) {
                if(getIntent().hasExtra("oId")) {
                    key = getIntent().getStringExtra("oId");
                }
                currentFragment = JobDetailFragment.getInstance(key);
            } else if(tag.equals("worker_check")) {
                if(getIntent().hasExtra("type")) {
                    type = getIntent().getIntExtra("type", 0);
                }
                // Defaults to false, so only an explicit "iscompany" true changes the fragment's
                // mode.
                boolean isCompany = false;
                if(getIntent().hasExtra("iscompany")) {
                    isCompany = getIntent().getBooleanExtra("iscompany", false);
                }
                currentFragment = WorkerCheckFragment.newInstance(type, isCompany);
            } else if(tag.equals("wait_worker")) {
                // With an "orderid" extra the list is built through getInstance with that id and
                // 0; without one the no-argument constructor is used.
                if(getIntent().hasExtra("orderid")) {
                    currentFragment = WaitWorkerListFragment.getInstance(getIntent().getStringExtra("orderid"),0);
                }else {
                    currentFragment = new WaitWorkerListFragment();
                }
            } else if(tag.equals("wait_order")) {
                if(getIntent().hasExtra("service")) {
                    // getExtras().get returns an Object that is cast to ServiceOrderModel, so the
                    // "service" extra must hold that type or the cast throws ClassCastException.
                    serviceOrder = (ServiceOrderModel) getIntent().getExtras().get("service");
                }
                currentFragment = WaitOrderFragment.getInstance(serviceOrder);
            } else if(tag.equals("wz_seller_order_list")) {
                if(getIntent().hasExtra("type")) {
                    type = getIntent().getIntExtra("type",0);
                }
                currentFragment = WZSellerOrderListFragment.getInstance(type);
            } else if(tag.equals("service_order")) {
                // service_order and worker_order share OrderListFragment and differ only in the
                // first argument, 0 here and 1 below, each with an empty string.
                currentFragment = OrderListFragment.getInstance(0,"");
            } else if(tag.equals("worker_order")) {
                currentFragment = OrderListFragment.getInstance(1,"");
            } else if(tag.equals("my_wallet")) {
                currentFragment = new MyWalletFragment();
            } else if(tag.equals("worker_info_auth")) {
                // Same fragment class as the worker_prove branch; both tags open the same page.
                currentFragment = new WorkerProveFragment();
            } else if(tag.equals("worker_info_edit")) {
                currentFragment = new EditInfoFragment();
            } else if(tag.equals("worker_info_job")) {
                currentFragment = new WorkerJobInfoFragment();
            } else if(tag.equals("wz_address")) {
                if(getIntent().hasExtra("type")) {
                    type = getIntent().getIntExtra("type", 0);
                }
                currentFragment = WZAddressListFragment.getInstance(type);
            } else if(tag.equals("order_detail")) {
                if(getIntent().hasExtra("orderid")) {
                    orderId = getIntent().getStringExtra("orderid");
                }
                if(getIntent().hasExtra("type")) {
                    // The "type" extra must have been put as a String, because getStringExtra
                    // returns null for an int extra.
                    detailId = getIntent().getStringExtra("type");
                }
                // Integer.valueOf parses detailId, so "type" must be present and hold decimal
                // digits: "2" gives 2, while null or non-numeric text makes it throw
                // NumberFormatException.
                currentFragment = OrderDetailsFragment.getInstance(Integer.valueOf(detailId), orderId,true);
            } else if(tag.equals("review_image")) {
                // Starts as an empty list so ReviewImageFragment receives a non-null list even
                // without an "img" extra; with one, the serializable extra replaces it.
                List urls = new ArrayList<>();
                if(getIntent().hasExtra("img")) {
                    urls = (List) getIntent().getSerializableExtra("img");
                }
                if(getIntent().hasExtra("pos")) {
                    // The starting position is stored in the shared type field and passed as the
                    // second argument.
                    type = getIntent().getIntExtra("pos",0);
                }
                if(getIntent().hasExtra("key")) {
                    reviewKey = getIntent().getIntExtra("key", 0);
                }
                currentFragment = ReviewImageFragment.getInstance(urls,type,reviewKey);
            } else if(tag.equals("test_web")){
                currentFragment = new WebTestFragment();
            }else if(tag.equals("demand_equip")){
                currentFragment = new DemandEquipFragment();
            }else if(tag.equals("see_budget")){
                currentFragment = new SeeBudgetListFragment();
            }else if(tag.equals("agreement")) {
                if(getIntent().hasExtra("type")) {
                    type = getIntent().getIntExtra("type",0);
                }
                currentFragment = AgreementFragment.getInstance(type);
            }else if(tag.equals("set_store_ads")){
                currentFragment = new StoreAddressFragment();
            }else if(tag.equals("near_store")){
                currentFragment = new WzNearStoreFragment();
            }else if(tag.equals("store_catagory")){
                currentFragment = new StoreCatagoryFragment();
            }else if(tag.equals("request_return")){
                if(getIntent().hasExtra("pro")){
                    // The "pro" extra is cast to WZOrdersModel; when it is absent currentFragment
                    // stays null and nothing is shown.
                    currentFragment = WZRequestReturnFragment.getInstance((WZOrdersModel) getIntent().getExtras().get("pro"));
                }
            }else if(tag.equals("company_order")){
                currentFragment = new DemandOrderFragment();
                // Only the presence of "position" is checked, not its value, so any "position"
                // extra selects item 1.
                if(getIntent().hasExtra("position")){
                    ((DemandOrderFragment) currentFragment).setItem(1);
                }
                ((DemandOrderFragment) currentFragment).setMenuTag("menu");//区分fragment来自menu
            }else if(tag.equals("project_manager")){
                // The three strings are read without hasExtra checks, so any that are missing
                // reach setMsg as null.
                currentFragment = new ProjectManagerInfoFragment();
                ((ProjectManagerInfoFragment) currentFragment).setMsg(getIntent().getStringExtra("ordersid"),getIntent().getStringExtra("bid_id"),getIntent().getStringExtra("user_id"));
            }else if(tag.equals("my_coupons")) {
                currentFragment = new MyCouponsFragment();
            }else if(tag.equals("project_marker")){
                currentFragment = new DemandMarkerFragment();
            }else if(tag.equals("nearworkers")){
                currentFragment = new NearWorkerFragment();
            }else if(tag.equals("worklog_calendarView")){
                currentFragment = new CalendarViewFragment();
                // setDatas runs only when both "model" and "ordersid" are present; with either
                // missing the calendar fragment is shown without this data.
                if(getIntent().hasExtra("model") && getIntent().hasExtra("ordersid")){
                    ArrayList days = (ArrayList) getIntent().getSerializableExtra("model");
                    ((CalendarViewFragment) currentFragment).setDatas(days,getIntent().getStringExtra("ordersid"));
                }
            }else if (tag.equals("flow_detail")) {//审批详情
                currentFragment = new ApproveDetailWindow();
            } else if (tag.equals("apply_choose")) {//申请单填写 选择模块
                currentFragment = new DemandOtherApplyChooseFragment();
            } else if(tag.equals("other_apply")){//其他申请单
                currentFragment = new DemandOtherApplyFragment();

                // Arguments are attached before showFragment commits the fragment, which Android
                // requires; a missing formid or formName is stored as null.
                Bundle bundle1=new Bundle();
                bundle1.putString("formid",
                        getIntent().getStringExtra("formid"));
                bundle1.putString("formName",
                        getIntent().getStringExtra("formName"));
                currentFragment.setArguments(bundle1);

            }else if (tag.equals("swdetail"))//审批详情
            {
                currentFragment=new DemandInternalApproveFragment();
            }
            else if(tag.equals("clockintime"))//考勤时间列表
            {
                currentFragment=new DemandClockInTimeListFragment();
            }
            else if(tag.equals("clockinmain"))//考勤主页
            {
                currentFragment=new DemandClockInMainFragment();
            }
            else if(tag.equals("clockinmembers"))//我管理的成员列表
            {
                currentFragment=new DemandClockInMemberListFragment();
            }
            else if(tag.equals("my_sign_list"))//我的考勤
            {
                currentFragment=new DemandMyClockInFragment();
            }
            else if(tag.equals("clockinsign"))//公司打卡
            {
                currentFragment=new DemandInternalSignFragment();
            }
            else if(tag.equals("clockinsignout"))//外勤打卡
            {
                currentFragment=new DemandInternalSignOutFragment();
            }
            else if(tag.equals("clockinaddtime")){//添加考勤时间
                currentFragment= new DemandClockInTimeAddFragment();
                // The time model is optional: without "model" the fragment is shown with no model
                // set here, otherwise the serializable extra is cast to ClockInTimeModel.
                if (getIntent().hasExtra("model")) {
                    ((DemandClockInTimeAddFragment) currentFragment).setTimeModel((ClockInTimeModel) getIntent().getSerializableExtra("model"));
                }
            }
            else if(tag.equals("new_release")){
                if(getIntent().hasExtra("type")){
                    type = getIntent().getIntExtra("type",0);
                }
                currentFragment=NewReleaseFragment.getInstance(type);
            }
            else if(tag.equals("new_team")){
                if(getIntent().hasExtra("type")){
                    type = getIntent().getIntExtra("type",0);
                }
                currentFragment=NewTeamFragment.getInstance(type);
            }
            else if(tag.equals("team_detail")){
                if(getIntent().hasExtra("type")){
                    type = getIntent().getIntExtra("type",0);
                }
                 if(getIntent().hasExtra("oId")) {
                    detailId=getIntent().getStringExtra("oId");
                }
                currentFragment=TeamDetailFragment.getInstance(type,detailId);
            }
            else if(tag.equals("my_buy")){
                currentFragment=new BuyClassFragment();
            }
             else if(tag.equals("my_history")){
                currentFragment=new HistoryFragment();
            }
            else if(tag.equals("my_collection")){
                currentFragment=new MyCollectFragment();
            }
            else if(tag.equals("my_class")){
                currentFragment=new MyFragment();
            }
            else if(tag.equals("my_train")){
                // 培训: the tab row swaps 公开课, 内部课程 and 我的 in id_train_content; currentFragment
                // stays null, so fl_menu keeps the tab layout.
                getLayoutInflater().inflate(R.layout.activity_train_main, (FrameLayout) findViewById(R.id.fl_menu));
                // The tab group exists only after the inflate above has added activity_train_main
                // to fl_menu, so this lookup must follow it.
                RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_train);
                tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Maps the checked button to a page: rb_train_public gives
                        // PublicClassFragment, rb_train_private gives PrivateClassFragment, and
                        // any other id gives MyClassFragment.
                        Fragment page = checkedId == R.id.rb_train_public ? new PublicClassFragment()
                                : checkedId == R.id.rb_train_private ? new PrivateClassFragment() : new MyClassFragment();
                        // Each tab change builds a fresh fragment and replaces whatever is in
                        // id_train_content, so switching back to a tab recreates its page.
                        fragmentManager.beginTransaction().replace(R.id.id_train_content, page).commit();
                    }
                });
                // Checking the public tab fires the listener registered just above, so the public
                // class page shows as soon as the screen opens; the listener has to be set before
                // this call.
                tabs.check(R.id.rb_train_public);
            }
            else if(tag.equals("nodeAdd")){
                currentFragment=new DemandInternalAddNodeFragment();
            }
            else if(tag.equals("addNodeRp")){
                currentFragment=new DemandInternalReportNodeFragment();
            }
            else if(tag.equals("nodeRpList")){
                currentFragment=new DemandInternalNodeRpListFragment();
            }
            else if(tag.equals("setMsg")){
                currentFragment=new DemandInternalSetMsgFragment();
            }
            else if(tag.equals("export_auth")){
                // No hasExtra guard is needed because getIntExtra falls back to 0; only type 1
                // opens ExportCheckFragment with the "oId" extra, and any other value opens
                // ExportAuthFragment.
                if(getIntent().getIntExtra("type",0)==1){
                    currentFragment=ExportCheckFragment.getInstance(1,getIntent().getStringExtra("oId"));
                }else{
                    currentFragment=new ExportAuthFragment();
                }
            }
            else if(tag.equals("my_force")){
                currentFragment=new MyForceFragment();
            }
           else if(tag.equals("search_answer")){
                currentFragment=new SearchAnswerFragment();
            }
            else if(tag.equals("new_question")){
                currentFragment=new NewQuestionFragment();
            }
            else if(tag.equals("question_detail")){
                if(getIntent().hasExtra("oId")) {
                    detailId = getIntent().getStringExtra("oId");
                }
                if(getIntent().hasExtra("type")){
                    type = getIntent().getIntExtra("type",0);
                }
                // type and detailId keep 0 and null when "type" or "oId" is missing.
                currentFragment=QuestionDetailFragment.getInstance(type,detailId);
            }
            else if(tag.equals("my_fans")){
                currentFragment=new MyFansFragment();
            }
            else if(tag.equals("my_answer")){
                currentFragment=new MyQandAFragment();
            }
            else if(tag.equals("export_info")){
                if(getIntent().hasExtra("oId")){
                    detailId=getIntent().getStringExtra("oId");
                }
                currentFragment=ExportInfoFragment.getInstance(detailId);
            }

            else if(tag.equals("gcc_my_list")){
                if(getIntent().hasExtra("type")){
                    // "type" is read as a String and passed to GccMyListFragment as it is, without
                    // parsing.
                    detailId=getIntent().getStringExtra("type");
                }
                currentFragment= GccMyListFragment.getInstance(detailId);
            }
            else if (tag.equals("qyAssistant")) {
                currentFragment = new QyAssistantFragment();
            }

            // Covers every path that leaves currentFragment null: an unmatched tag, a guarded
            // branch without its extra, and my_train.
            if(currentFragment != null) {
                showFragment(currentFragment);
            }
        }
    }

    /**
     * Replaces whatever fragment is in fl_menu. commit schedules the change rather than running it
     * at once, and because nothing is added to the back stack, Back leaves the activity instead of
     * undoing the change.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_menu,fragment);
        transaction.commit();
    }

    /**
     * Returns the oId stored by the circle_detail or job_detail branch, or the value last given to
     * setKey, and null if neither has run.
     */
    public String getKey() {
        return key;
    }

    /**
     * Overwrites any oId stored by selectFragment.
     */
    public void setKey(String key) {
        this.key = key;
    }


    /**
     * Only stores the reference for later retrieval through getBundle.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Returns null until setBundle has been called.
     */
    public Bundle getBundle() {
        return bundle;
    }
}
