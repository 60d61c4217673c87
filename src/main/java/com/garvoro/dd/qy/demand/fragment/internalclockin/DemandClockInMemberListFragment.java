/*
 * Edits the member list of a clock-in rule and reports it back to the launching activity. Initial
 * members come from the intent's "model" extra and are shown through ClockInRoleMembersAdapter,
 * which shares the members list instance. Members picked in DemandMembersChoose are appended, and
 * a deleted row is removed. After each change, addMembers rebuilds memberJsonList and returnResult
 * stores a count text and that list on the activity's intent with result 1001; the activity is not
 * finished here. Presenter tips either resend the result or reload the member list for the rule
 * id.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.activity.DemandMembersChoose;
import com.garvoro.dd.qy.demand.adapter.ClockInRoleMembersAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.ClockInContract;
import com.garvoro.dd.qy.demand.model.ClockInRulerModel;
import com.garvoro.dd.qy.demand.model.ClockInTimeModel;
import com.garvoro.dd.qy.demand.model.MemberModel;
import com.garvoro.dd.qy.demand.model.MySignListModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.SignModel;
import com.garvoro.dd.qy.demand.presenter.ClockInPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.wz.Util.MyItemAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 成员列表
 */

public class DemandClockInMemberListFragment extends BaseFragment implements ClockInContract.ClockInView {

    @BindView(R.id.qy_clockin_members_toolbar)
    Toolbar qyClockinMembersToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.membersManager_emtpy)
    TextView membersManagerEmtpy;
    @BindView(R.id.memberList)
    RecyclerView memberList;
    @BindView(R.id.addMembersBtn)
    Button addMembersBtn;

    /**
     * Built over members itself, so changes to members show up after the notify calls.
     */
    private ClockInRoleMembersAdapter adapter;
    private List<MemberModel> members;
    /**
     * Rebuilt from members on every change; this is the list returned as "memberjson".
     */
    private ArrayList<MemberModel> memberJsonList;
    private ClockInPresenter presenter;
    /**
     * When true, the next showTip resends the result instead of reloading the list.
     */
    private boolean isSave;
    /**
     * Taken from the intent's "id" extra and sent as "rulerid" when the list is reloaded.
     */
    private String rulerId;

    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_clockin_members_list;
    }

    @Override
    public void initView(View view) {
        // initData must run before initRecyclerView, because the adapter is built over the members
        // list that initData may replace.
        ButterKnife.bind(this, view);
        initToolbar();
        initData();
        initRecyclerView();
    }


    private void initData() {
        presenter = new ClockInPresenter(getActivity(), this);
        rulerId = getActivity().getIntent().getStringExtra("id");
        members = new ArrayList<>();
        memberJsonList = new ArrayList<>();

        if (getActivity().getIntent().hasExtra("model")) {
            // The extra replaces the empty list created above; without the extra the list stays
            // empty and the empty label keeps its layout visibility.
            members = (List<MemberModel>) getActivity().getIntent().getSerializableExtra("model");
            if (members.isEmpty()) {
                membersManagerEmtpy.setVisibility(View.VISIBLE);
            } else {
                membersManagerEmtpy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests the rule's members; the reply arrives in showMembersList, which only updates the
     * empty label.
     */
    private void loadMemberList() {
        Map<String, Object> map = new HashMap<>();
        map.put("rulerid", rulerId);
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.signMemberList(body);
    }

    private void initToolbar() {
        qyClockinMembersToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ClockInRoleMembersAdapter(getActivity(), members);
        memberList.setLayoutManager(manager);
        memberList.setAdapter(adapter);
        MyItemAnimator myItemAnimator = new MyItemAnimator();
        // Removal animations last 300 ms, matching the notifyItemRangeRemoved call in the delete
        // listener.
        myItemAnimator.setRemoveDuration(300);
        memberList.setItemAnimator(myItemAnimator);
        adapter.setDelListener(new ClockInRoleMembersAdapter.DelItemListener() {
            @Override
            public void delOnClick(String id, int position) {
                // Negative positions are ignored, so nothing is removed for them.
                if (position >= 0) {
                    members.remove(position);
                    adapter.notifyItemRangeRemoved(position, 1);
                    // Passing null skips the append step and only rebuilds the JSON list and the
                    // activity result after the removal.
                    addMembers(null);
                }
            }
        });
    }

    @OnClick(R.id.addMembersBtn)
    public void addMembersBtn() {
        Intent intent = new Intent(getActivity(), DemandMembersChoose.class);
        // Request code 2036 is sent, but onActivityResult only checks the result code.
        startActivityForResult(intent, 2036);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code 1001 is accepted, whatever the request code; a null "model" list adds
        // nothing.
        if (resultCode == 1001) {
            List<PmModel> models = (List<PmModel>) data.getSerializableExtra("model");
            if (models != null) {
                membersManagerEmtpy.setVisibility(View.GONE);
                addMembers(models);
            }
        }
    }


    /**
     * With a non-null list, each picked PmModel is copied into a new MemberModel and appended to
     * members before the adapter is refreshed.
     */
    private void addMembers(@Nullable List<PmModel> models) {
        if (models != null) {
            for (PmModel model : models) {
                MemberModel memberModel = new MemberModel();
                memberModel.setMember_type(model.getMember_type());
                memberModel.setName(model.getName());
                memberModel.setHead_image_path(model.getHead_image_path());
                memberModel.setUserid(model.getUserid());
                members.add(memberModel);
            }
            adapter.notifyDataSetChanged();
        }
        memberJsonList.clear();
        for (MemberModel member : members) {
            MemberModel memberModel = new MemberModel();
            memberModel.setUserid(member.getUserid());
            // A null member type is sent as "U" and any other value as "D"; for example, members
            // with types null and "X" become "U" and "D".
            memberModel.setMember_type(member.getMember_type() == null ? "U" : "D");
            memberModel.setName(member.getName());
            memberModel.setHead_image_path(member.getHead_image_path());
            memberJsonList.add(memberModel);
        }

        returnResult();
    }

    /**
     * Writes onto the activity's own intent and sets result 1001 without finishing, so the latest
     * call wins when the activity later closes; three members give the text "共3人".
     */
    private void returnResult() {
        Intent intent = getActivity().getIntent();
        intent.putExtra("members", "共" + members.size() + "人");
        intent.putExtra("memberjson", memberJsonList);
        getActivity().setResult(1001, intent);

    }

    @Override
    public void showTip(String string) {
        ToastUtil.tip(string);
        // After a save tip the flag is cleared, the result is sent again, and the empty label
        // appears if no members remain.
        if (isSave) {
            isSave = false;
            returnResult();

            if (members.size() == 0) {
                membersManagerEmtpy.setVisibility(View.VISIBLE);
            }
        } else {
            loadMemberList();
        }
    }

    @Override
    public void showRulerList(List<ClockInRulerModel> rulerModels) {

    }

    @Override
    public void showDaysList(List<ClockInTimeModel> list) {

    }

    /**
     * Only the empty label reacts to the reply; the adapter keeps showing members.
     */
    @Override
    public void showMembersList(List<PmModel> models) {
        if (models.isEmpty()) {
            membersManagerEmtpy.setVisibility(View.VISIBLE);
        } else {
            membersManagerEmtpy.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDateList(List<String> list) {

    }

    @Override
    public void showMySignList(List<MySignListModel> models) {

    }

    @Override
    public void showDetail(Object object) {

    }

    @Override
    public void showCheckSignList(List<SignModel> list, boolean isLoadMore) {

    }

}
