/*
 * Manages the member list of an order: it loads members, deletes them, changes their position, and
 * adds new ones chosen on another screen. Two panels share the layout, the member list and an add
 * panel, and switchPanel toggles them with slide animations. Every server call goes through the
 * presenter as a UTF-8 JSON body, and results come back through the contract callbacks. After
 * delete the row is already gone locally; after any other tip the list is cleared and fetched
 * again.
 */
package com.garvoro.dd.qy.demand.fragment.internalorderdetail;

import android.content.Intent;
import android.os.Handler;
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
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.adapter.AddMemberListAdapter;
import com.garvoro.dd.qy.demand.adapter.MembersListAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.MembersManagerContract;
import com.garvoro.dd.qy.demand.model.BindCompanyModel;
import com.garvoro.dd.qy.demand.model.MembersModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.presenter.MembersManagerPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.ChooseReciveWindow;
import com.garvoro.dd.wz.Util.MyItemAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandMembersManagerFragment extends BaseFragment implements MembersManagerContract.MembersManagerView {
    @BindView(R.id.qy_membersManager_add)
    Button qyMembersManagerAdd;
    @BindView(R.id.membersManager_emtpy)
    TextView membersManagerEmtpy;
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
    /**
     * Created in initData, so every request method depends on initView having run.
     */
    private MembersManagerPresenter presenter;
    /**
     * Backing list for membersAdapter; showList appends to it and the delete listener removes rows
     * from it directly.
     */
    private List<MembersModel> members;
    /**
     * Backing list for addMemberAdapter; cleared when the add button is tapped and appended to by
     * showPmList.
     */
    private List<BindCompanyModel> companies;
    private MembersListAdapter membersAdapter;
    private AddMemberListAdapter addMemberAdapter;
    private PreferenceOpenHelper preferenceHelper;
    /**
     * Passed to MembersListAdapter on each rebuild; stays true when the host intent carries no
     * parsable "model".
     */
    private boolean isManager = true;
    /**
     * Last selection returned by the chooser screen; used only to build the id list to add.
     */
    private List<PmModel> selectedPms;

    @Override
    public int setResId() {
        return R.layout.qy_demand_members_manager;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        initData();
        // Run after initData because the presenter and the empty lists must exist before the
        // load's results arrive.
        initExtras();
        loadMemberList();
    }

    private void initData() {
        members = new ArrayList<>();
        companies = new ArrayList<>();
        presenter = new MembersManagerPresenter(getActivity(), this);
        preferenceHelper = new PreferenceOpenHelper(getActivity(), "user");
        Gson gson = new Gson();
        // Gson returns null for a null extra, in which case neither the manager flag nor the add
        // button's visibility changes.
        OrderDetailsModel model = gson.fromJson(getActivity().getIntent().getStringExtra("model"), OrderDetailsModel.class);
        if (model != null) {
            // Only the position value "10" gives manager rights; any other value hides the add
            // button.
            if ("10".equals(model.getPosition())) {
                isManager = true;
                qyMembersManagerAdd.setVisibility(View.VISIBLE);
            } else {
                isManager = false;
                qyMembersManagerAdd.setVisibility(View.GONE);
            }
        }
    }


    private void initExtras() {
    }

    /**
     * If the add panel is open, goes back to the member list instead of finishing the activity.
     */
    public void onBackPressed() {
        if (llMembersAdd.getVisibility() == View.VISIBLE) {
            switchPanel(true);
        } else {
            getActivity().finish();
        }
    }

    private void loadMemberList() {
        Map<String, String> params = new HashMap<>();
        // Body is {"ordersid":"…"}, taken from the host intent each time this runs.
        params.put("ordersid", getActivity().getIntent().getStringExtra("ordersid"));
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getMemberList(body);
    }

    /**
     * @param isManage 管理面板
     */
    private void switchPanel(boolean isManage) {
        // Exactly one panel is visible at a time; isManage true shows the member list.
        llMembersManager.setVisibility(isManage ? View.VISIBLE : View.GONE);
        llMembersAdd.setVisibility(isManage ? View.GONE : View.VISIBLE);
        if (isManage) {
            // The boolean is the direction flag: going to the list, it slides in from the left
            // while the add panel slides out to the right; the false branch mirrors this.
            llMembersManager.setAnimation(AnimationUtils.makeInAnimation(getActivity(), isManage));
            llMembersAdd.setAnimation(AnimationUtils.makeOutAnimation(getActivity(), isManage));
        } else {
            llMembersManager.setAnimation(AnimationUtils.makeOutAnimation(getActivity(), isManage));
            llMembersAdd.setAnimation(AnimationUtils.makeInAnimation(getActivity(), isManage));
        }
        // The add button follows the visible panel, shown with the member list and hidden with the
        // add panel.
        qyMembersManagerAdd.setVisibility(isManage ? View.VISIBLE : View.GONE);
    }

    private void initMemberRecycler() {
        // A new adapter is built on every non-empty showList, and it reads isManager at that
        // moment.
        membersAdapter = new MembersListAdapter(getActivity(), R.layout.qy_members_item, members, isManager, null);
        membersAdapter.setDelListener(new MembersListAdapter.DelItemListener() {
            @Override
            public void delOnClick(String id, int position) {
                // A negative position is ignored; otherwise the row leaves the local list and the
                // screen before the server is asked to delete the member.
                if (position >= 0) {
                    members.remove(position);
                    membersAdapter.notifyItemRangeRemoved(position, 1);
                    deleteMember(id);
                }
            }
        });
        membersAdapter.setJobListener(new MembersListAdapter.JobsListener() {
            @Override
            public void setJobOnClick(String id, String job) {
                // Each position change goes straight to the server; the reload happens later in
                // showTip.
                updateMemberPosition(id, job);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        qyMembersManagerRecycler.setLayoutManager(manager);
        qyMembersManagerRecycler.setAdapter(membersAdapter);
        MyItemAnimator animator = new MyItemAnimator();
        // The 500 ms remove animation matches the delay showTip waits before showing the empty
        // text.
        animator.setRemoveDuration(500);
        qyMembersManagerRecycler.setItemAnimator(animator);
    }

    private void initAddRecycler() {
        // Built on each non-empty showPmList, over the shared companies list.
        addMemberAdapter = new AddMemberListAdapter(getActivity(), R.layout.qy_members_add_item, companies, null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        qyMembersAddRecycler.setLayoutManager(manager);
        qyMembersAddRecycler.setAdapter(addMemberAdapter);
    }

    private void clearAddState() {
    }

    private void deleteMember(String ids) {
        Map<String, String> params = new HashMap<>();
        // Body is {"member_id":"…"}; one id per request, despite the parameter name.
        params.put("member_id", ids);
        String json = new Gson().toJson(params);
        LogUtil.e("error", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.delMember(body);
    }

    private void addMembers(List<String> ids) {
        // Object values let Gson write members as a JSON array, for example
        // {"ordersid":"…","members":["u1","u2"]}.
        Map<String, Object> params = new HashMap<>();
        params.put("ordersid", getActivity().getIntent().getStringExtra("ordersid"));
        params.put("members", ids);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.addMember(body);
    }

    private void updateMemberPosition(String memberid, String position) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberid);
        params.put("position", position);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.updateMember(body);

    }

    /**
     * 跳转到添加成员面板
     */
    @OnClick(R.id.qy_membersManager_add)
    public void addMember() {
        // Empties the add list only if the add adapter was already built; before that nothing is
        // cleared.
        if (companies != null && addMemberAdapter != null) {
            companies.clear();
            addMemberAdapter.notifyDataSetChanged();
        }
        Intent it = new Intent(getActivity(), ChooseReciveWindow.class);
        it.putExtra("tag", false);
        it.putExtra("ordersid", getActivity().getIntent().getStringExtra("ordersid"));
        it.putExtra("kind", "3");
        // Any result is handled in onActivityResult by result code only; 2036 is not checked
        // there.
        startActivityForResult(it, 2036);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 is acted on, and the "model" extra is then cast, unchecked, to a
        // list of PmModel.
        if (resultCode == 1001) {
            selectedPms = (List<PmModel>) data.getSerializableExtra("model");
            collectSelectedMembers(selectedPms);
        }
    }

    private void collectSelectedMembers(List<PmModel> pms) {
        // An empty selection shows a toast and sends nothing; with two chosen people, their two
        // user ids go out in one addMembers call.
        if (pms.isEmpty()) {
            ToastUtil.tip("清选择成员!");
        } else {
            List<String> ids = new ArrayList<>();
            for (PmModel p : pms) {
                ids.add(p.getUserid());
            }
            addMembers(ids);
        }
    }

    @Override
    public void showList(List<MembersModel> models) {
        // An empty response only shows the empty text; rows already in members stay as they are.
        if (models.isEmpty()) {
            membersManagerEmtpy.setVisibility(View.VISIBLE);
        } else {
            membersManagerEmtpy.setVisibility(View.GONE);
            // Appends rather than replaces, so callers reload only after showTip has cleared
            // members.
            members.addAll(models);
            initMemberRecycler();
            // A successful load returns to the member list if the add panel was showing.
            if (llMembersManager.getVisibility() == View.GONE) {
                switchPanel(true);
            }
        }
    }

    @Override
    public void showPmList(List<BindCompanyModel> onlyCompanies) {
        // With no companies, it goes back to the member list and shows a toast instead of an empty
        // add panel.
        if (onlyCompanies.isEmpty()) {
            switchPanel(true);
            ToastUtil.tip("暂无公司成员数据！");
        } else {
            clearAddState();
            companies.addAll(onlyCompanies);
            initAddRecycler();
        }
    }

    @Override
    public void showTip(String tip) {
        ToastUtil.tip(tip);
        // A tip containing 删除 means a delete finished; the row was already removed locally, so
        // only the empty text may need showing.
        if (tip.contains("删除")) {
            if (members.isEmpty()) {
                // Waits 500 ms, the item animator's remove duration, so the empty text appears
                // after the last row has slid away.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        membersManagerEmtpy.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }
        } else {
            // Any other tip, such as after an add or a position change, clears the list and
            // fetches it again, because showList only appends.
            if (members != null && membersAdapter != null) {
                members.clear();
                membersAdapter.notifyDataSetChanged();
            }
            loadMemberList();
        }
    }

    /**
     * onSuccessful, onFaild and LoadComplete are contract callbacks with empty bodies here.
     */
    @Override
    public void onSuccessful(BaseResultModel resultModel) {
    }

    @Override
    public void onFaild(String msg) {
    }

    @Override
    public void LoadComplete(boolean isGetAll) {
    }
}
