/*
 * Lets a user view the members attached to one order and, when the order's position value is "10",
 * add company members, remove members or change a member's job. Two panels share the screen: the
 * member list and an add list of company members, and switchPanel slides between them. Each action
 * packs its fields into a JSON body with Gson and hands it to MembersManagerPresenter, which
 * answers through showList, showPmList or showTip. showTip drives the refresh cycle: after a
 * delete it only checks for an emptied list, and after any other tip it clears membersList and
 * reloads it.
 */
package com.garvoro.dd.qy.demand.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.adapter.AddMemberListAdapter;
import com.garvoro.dd.qy.demand.adapter.MembersListAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.MembersManagerContract;
import com.garvoro.dd.qy.demand.model.BindCompanyModel;
import com.garvoro.dd.qy.demand.model.MembersModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.presenter.MembersManagerPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.wz.Util.MyItemAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandMembersManager extends BaseActivity implements MembersManagerContract.MembersManagerView {
    @BindView(R.id.qy_membersManager_add)
    Button qyMembersManagerAdd;
    @BindView(R.id.qy_membersManager_recycler)
    RecyclerView qyMembersManagerRecycler;
    @BindView(R.id.ll_membersManager)
    LinearLayout llMembersManager;

    @BindView(R.id.qy_membersAdd_recycler)
    RecyclerView qyMembersAddRecycler;
    @BindView(R.id.qy_membersAdd_btn)
    Button qyMembersAddBtn;
    @BindView(R.id.ll_membersAdd)
    LinearLayout llMembersAdd;
    @BindView(R.id.membersManager_emtpy)
    TextView membersManagerEmtpy;
    private MembersListAdapter membersAdapter;
    /**
     * Backing list handed to each new MembersListAdapter; showList appends to it, the delete
     * listener removes from it and showTip clears it before a reload.
     */
    private List<MembersModel> membersList;
    private MembersManagerPresenter presenter;

    /**
     * Candidates shown in the add panel; cleared in addMember before each fetch and filled by
     * showPmList.
     */
    private List<BindCompanyModel> pmList;
    private AddMemberListAdapter addMemberAdapter;

    private PreferenceOpenHelper preferences;
    /**
     * Set in initData from the order's position and passed to the member adapter, where it decides
     * what the rows allow.
     */
    private boolean canManage=true;

    /**
     * Both extras are needed: ordersid goes into the list, add and company-member requests, and
     * initData reads the model's position, so model must not be null.
     */
    public static void starAction(Activity activity, String ordersid,OrderDetailsModel model) {
        Intent intent = new Intent(activity, DemandMembersManager.class);
        intent.putExtra("ordersid", ordersid);
        intent.putExtra("model",model);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_members_manager);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2),0);
        ButterKnife.bind(this);
        // initData runs after binding because it sets the bound add button's visibility;
        // loadMemberList comes last since it needs the presenter created in initData.
        initData();
        initViews();
        loadMemberList();
    }

    private void initData() {
        membersList =new ArrayList<>();
        pmList =new ArrayList<>();
        presenter=new MembersManagerPresenter(this,this);
        preferences=new PreferenceOpenHelper(this,"user");
        OrderDetailsModel model= (OrderDetailsModel) getIntent().getSerializableExtra("model");
        // Any other position, including null, leaves the screen read-only and hides the add
        // button.
        if("10".equals(model.getPosition())){
            canManage=true;
            qyMembersManagerAdd.setVisibility(View.VISIBLE);
        }else {
            canManage=false;
            qyMembersManagerAdd.setVisibility(View.GONE);
        }

    }

    private void initViews() {


    }
    /**
     * Back first returns from the add panel to the member list; only from the member list does it
     * close the screen.
     */
    @Override
    public void onBackPressed() {
        if(llMembersAdd.getVisibility()==View.VISIBLE){
            switchPanel(true);
        }else {
            finish();
        }
    }

    /**
     * Sends {"ordersid": ...} from the launching intent; the presenter delivers the members to
     * showList.
     */
    private void loadMemberList() {
        Map<String, Object> map = new HashMap<>();
        map.put("ordersid", getIntent().getStringExtra("ordersid"));

        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getMemberList(body);

    }
    private void loadPmList() {
        Map<String, Object> map = new HashMap<>();
        // companyid comes from the "user" preferences, falling back to "0"; page_size 1000 asks
        // for up to 1000 company members in one request, answered through showPmList.
        map.put("companyid",preferences.getString("companyid","0"));
        map.put("ordersid", getIntent().getStringExtra("ordersid"));
        map.put("page_size", 1000);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getPmList(body);
    }

    /**
     * true shows the member panel and the add button, while false shows the add panel and hides
     * the button, so the add button cannot be pressed from the add panel.
     */
    private void switchPanel(boolean isMember) {
        llMembersManager.setVisibility(isMember ?View.VISIBLE:View.GONE);
        llMembersAdd.setVisibility(isMember ?View.GONE:View.VISIBLE);
        if(isMember){
            // With isMember true the member panel slides in from the left and the add panel slides
            // out to the right; false reverses both directions.
            llMembersManager.setAnimation(AnimationUtils.makeInAnimation(this,isMember));
            llMembersAdd.setAnimation(AnimationUtils.makeOutAnimation(this,isMember));
        }else {
            llMembersManager.setAnimation(AnimationUtils.makeOutAnimation(this,isMember));
            llMembersAdd.setAnimation(AnimationUtils.makeInAnimation(this,isMember));
        }
        qyMembersManagerAdd.setVisibility(isMember ?View.VISIBLE:View.GONE);
    }

    private void setupMemberList() {
        // A new adapter is built on every call over the same membersList.
        membersAdapter = new MembersListAdapter(this, R.layout.qy_members_item, membersList, canManage, null);
        membersAdapter.setDelListener(new MembersListAdapter.DelItemListener() {
            @Override
            public void delOnClick(String memberid, int position) {
                // The row is removed locally and announced before the server call so the removal
                // animation starts at once; position is the adapter index, while memberid goes
                // into the request.
                membersList.remove(position);
                membersAdapter.notifyItemRangeRemoved(position,1);
                deleteMember(memberid);
            }
        });
        membersAdapter.setJobListener(new MembersListAdapter.JobsListener() {
            @Override
            public void setJobOnClick(String memberId, String position) {
                updateMemberJob(memberId,position);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        qyMembersManagerRecycler.setLayoutManager(layoutManager);
        qyMembersManagerRecycler.setAdapter(membersAdapter);
        MyItemAnimator animator = new MyItemAnimator();
        // The 500 ms removal duration matches the 500 ms delay in showTip before the empty view
        // appears.
        animator.setRemoveDuration(500);
        qyMembersManagerRecycler.setItemAnimator(animator);
    }

    private void setupAddList(){
        addMemberAdapter =new AddMemberListAdapter(DemandMembersManager.this,R.layout.qy_members_add_item,pmList,null);
        LinearLayoutManager lm1 = new LinearLayoutManager(this);
        lm1.setOrientation(LinearLayoutManager.VERTICAL);
        qyMembersAddRecycler.setLayoutManager(lm1);
        qyMembersAddRecycler.setAdapter(addMemberAdapter);
    }
    private void deleteMember(String memberId) {
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", memberId);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("error", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.delMember(body);
    }

    private void addMembers(List<String> list){
        Map<String, Object> map = new HashMap<>();
        map.put("ordersid", getIntent().getStringExtra("ordersid"));
        // The selected ids are serialised as a JSON array under "members", next to the order id.
        map.put("members", list);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.addMember(body);

    }

    /**
     * position here is the job value chosen in the row, not a list index; the body is member_id
     * plus position.
     */
    private void updateMemberJob(String memberId,String position){
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", memberId);
        map.put("position",position);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.updateMember(body);
    }

    @Override
    public void onSuccessful(BaseResultModel model) {
    }
    @Override
    public void onFaild(String msg) {
    }
    @Override
    public void LoadComplete(boolean show) {
    }

    private void resetPmList(){

    }

    @Override
    public void showList(List<MembersModel> memberList) {
        // An empty result only shows the empty view and leaves membersList and the adapter
        // untouched.
        if(memberList.isEmpty()){
            membersManagerEmtpy.setVisibility(View.VISIBLE);
        }else {
            membersManagerEmtpy.setVisibility(View.GONE);
            // Results are appended, so callers clear membersList first, as showTip does before
            // reloading; for 3 returned members the list holds 3 rows and a fresh adapter is
            // attached, and the member panel is switched back if it was hidden.
            membersList.addAll(memberList);
            setupMemberList();
            if(llMembersManager.getVisibility()==View.GONE){
                switchPanel(true);
            }
        }

    }

    @Override
    public void showPmList(List<BindCompanyModel> modelList) {
        // No company members means nothing to pick, so the add panel is closed again and a toast
        // explains why.
        if(modelList.isEmpty()){
            switchPanel(true);
            ToastUtil.tip("暂无公司成员数据！");
        }else {
            resetPmList();
            pmList.addAll(modelList);
            setupAddList();
        }
    }
    @Override
    public void showTip(String message) {
        ToastUtil.tip(message  );
        // A message containing 删除 is taken as the result of a delete: the row is already gone
        // locally, so only an emptied list needs handling.
        if(message.contains("删除")){
            if(membersList.isEmpty()){
                // show the empty view once the removal animation has finished
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        membersManagerEmtpy.setVisibility(View.VISIBLE);
                    }
                },500);
            }
        }else {
            // The adapter exists only after a non-empty showList, hence the null check; clearing
            // first keeps showList's append from duplicating rows after an add or job change.
            if(membersList!=null && membersAdapter!=null){
                membersList.clear();
                membersAdapter.notifyDataSetChanged();
            }
            loadMemberList();
        }
    }

    @OnClick(R.id.qy_membersManager_add)
    public void addMember(){
        // Old candidates are cleared before the panel opens so earlier entries don't show while
        // loadPmList is pending.
        if(pmList!=null&&addMemberAdapter!=null){
            pmList.clear();
            addMemberAdapter.notifyDataSetChanged();
        }
        switchPanel(false);
        loadPmList();
    }

    @OnClick(R.id.qy_membersAdd_btn)
    public void sureAdd(){
        // With no candidates loaded there is no adapter, which counts as an empty selection and
        // ends in the toast.
        List<String> memberList=addMemberAdapter==null?new ArrayList<String>():addMemberAdapter.getMemberList();
        if(!memberList.isEmpty()){
            addMembers(memberList);
        }else {
            ToastUtil.tip("请选择成员!");
        }
    }
}
