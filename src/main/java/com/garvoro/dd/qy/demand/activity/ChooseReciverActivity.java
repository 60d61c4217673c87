/*
 * Screen for choosing receivers from the company's departments and members. onCreate binds views
 * through ButterKnife, reads the intent extras, attaches DeptListAdapter and DeptMemberListAdapter
 * to the two RecyclerViews, then asks DeptManagerPresenter for the department and member lists of
 * the current company; results arrive through the DeptManagerView callbacks, which refill the
 * lists the adapters already hold. Tapping a department opens its detail screen and tapping a
 * member opens DemandEmployeeMsg. showTip returns the selection held by a reciveAdapter as the
 * "model" extra with result code 1001, and reciveAdapter tracks one pick or up to nine picks and
 * writes the chosen names to chooseTv.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.adapter.DeptListAdapter;
import com.garvoro.dd.qy.demand.adapter.DeptMemberListAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.DeptManagerContract;
import com.garvoro.dd.qy.demand.model.DeptModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.presenter.DeptManagerPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChooseReciverActivity extends BaseActivity implements DeptManagerContract.DeptManagerView {

    /**
     * Filled by ButterKnife.bind through ChooseReciverActivity_ViewBinding, so these fields are
     * null before onCreate binds them and after unbind.
     */
    @BindView(R.id.recive_deptList)
    RecyclerView departMentList;
    @BindView(R.id.recive_memberList)
    RecyclerView companyMemberList;
    /**
     * Shows the chosen name or names; reciveAdapter writes to it on every selection change.
     */
    public TextView chooseTv;
    private Context context;
    private String companyId;
    /**
     * These list instances are handed to the adapters once, so the show callbacks must change them
     * in place for the adapters to see new data.
     */
    private List<DeptModel> deptList;
    private List<PmModel> memberList;
    private DeptManagerPresenter deptManagerPresenter;
    private DeptListAdapter deptListAdapter;
    private DeptMemberListAdapter memberListAdapter;

    private OnItemClick itemClickListener;
    private ImageView closeButton;

    /**
     * Defaults to single choice; the "tag" extra overrides it, and false switches reciveAdapter
     * and showTip to multi-choice.
     */
    private boolean singleChoice = true;
    private reciveAdapter receiverAdapter;
    private String kind = "1";
    private String ordersId = "";
    private String rulerId = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_act_recive_choose);
        // Binding must follow setContentView, and the loads come last so both adapters exist
        // before any result is delivered.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2),0);
        initData();
        initDeptList();
        initMemberList();
        loadDeptList();
        loadMemberList();
    }


    private void initData() {
        context = this;
        deptManagerPresenter = new DeptManagerPresenter(this, this);
        companyId = CommonUtil.getQy_company_id();

        deptList = new ArrayList<>();
        memberList = new ArrayList<>();
        singleChoice = getIntent().getBooleanExtra("tag", true);
        closeButton = (ImageView) findViewById(R.id.closeWindow);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseReciverActivity.this.finish();
            }
        });

        // Each hasExtra check keeps the field's default, since getStringExtra would otherwise
        // return null for a missing key.
        if(getIntent().hasExtra("ordersid"))
        ordersId = getIntent().getStringExtra("ordersid");
        if(getIntent().hasExtra("kind"))
        kind = getIntent().getStringExtra("kind");
        if(getIntent().hasExtra("rulerid"))
        rulerId = getIntent().getStringExtra("rulerid");
    }

    private void initDeptList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deptListAdapter = new DeptListAdapter(this, deptList, false, null);
        departMentList.setLayoutManager(layoutManager);
        departMentList.setAdapter(deptListAdapter);
        departMentList.setNestedScrollingEnabled(false);
        deptListAdapter.setListener(new DeptListAdapter.ItemListener() {
            @Override
            public void onClick(int position, String deptId) {
                DemandDeptDetail.gototDeptDetail(ChooseReciverActivity.this, position, deptId);
            }
        });
    }

    private void initMemberList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        memberListAdapter = new DeptMemberListAdapter(this, memberList, false, null);
        companyMemberList.setLayoutManager(layoutManager);
        companyMemberList.setAdapter(memberListAdapter);
        companyMemberList.setNestedScrollingEnabled(false);
        memberListAdapter.setMemberEditListener(new DeptMemberListAdapter.MemberEditListener() {
            @Override
            public void onClick(String userId, boolean loginUser) {
                Intent intent = new Intent(ChooseReciverActivity.this, DemandEmployeeMsg.class);
                // loginUser is forwarded as canEdit; 5369 is the request code for the result.
                intent.putExtra("canEdit", loginUser);
                intent.putExtra("user_id", userId);
                startActivityForResult(intent, 5369);
            }
        });
    }

    private void loadDeptList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("companyid", companyId);
        // Sends, for example, {"companyid":"7","parentid":""}: the parent id is present but empty.
        params.put("parentid", "");
        String jsonData = new Gson().toJson(params);
        LogUtil.e("json", jsonData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        deptManagerPresenter.deptList(body);
    }

    private void loadMemberList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("companyid", companyId);
        params.put("deptid", "");
        String jsonData = new Gson().toJson(params);
        LogUtil.e("json", jsonData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        deptManagerPresenter.employeeListByDeptid(body);
    }

    /**
     * The tip text is ignored: this callback returns the selection. Single choice needs pmModel,
     * multi-choice needs a non-empty models list; otherwise a toast asks for a person and the
     * screen stays open.
     */
    @Override
    public void showTip(String tip) {
        // Reusing the launching intent means its original extras go back along with "model".
        Intent intent = getIntent();
        if (singleChoice) {
            if (receiverAdapter.pmModel == null) {
                ToastUtil.tip("请选择人员");
                return;
            }
            intent.putExtra("model", receiverAdapter.pmModel);
        } else {
            if (receiverAdapter.models == null || receiverAdapter.models.size() == 0) {
                ToastUtil.tip("请选择人员");
                return;
            }
            // The cast picks the Serializable overload of putExtra; models is an ArrayList, which
            // is Serializable.
            intent.putExtra("model", (Serializable) receiverAdapter.models);
        }
        setResult(1001, intent);
        finish();
    }

    @Override
    public void showOrderid(double orderid) {

    }
    @Override
    public void showDeptList(List<DeptModel> data) {
        deptList.clear();
        deptList.addAll(data);
        deptListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMemberList(List<PmModel> data) {
        memberList.clear();
        memberList.addAll(data);
        memberListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDetail(DeptModel model) {

    }

    public interface OnItemClick {
        void itemClick(PmModel model);
    }

    public void setListener(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    /**
     * Wired to the sureChoose view by the ViewBinding class, which debounces the click.
     */
    @OnClick(R.id.sureChoose)
    public void suerChoose(){
    }

    /**
     * Adapter over PmModel rows. In single choice it keeps one model in pmModel and its row in
     * selectedPosition; in multi-choice it records per-row flags in checkedMap and, while binding,
     * mirrors checked rows into map and rebuilds models from it.
     */
    public class reciveAdapter extends RecyclerAdapter<PmModel> {

        public PmModel pmModel = null;
        public List<PmModel> models = new ArrayList<>();
        /**
         * Keyed by member name, so two members with the same name occupy one entry and only one of
         * them can be returned.
         */
        public Map<String, PmModel> map = new HashMap<>();
        /**
         * Keys are layout positions; an unchecked row keeps an entry set to false, so the map's
         * size counts rows ever touched, not rows checked.
         */
        private Map<Integer, Boolean> checkedMap = new HashMap<>();
        /**
         * -1 means no row has been picked in single choice.
         */
        private int selectedPosition = -1;
        private int selectedCount = 0;

        public reciveAdapter(Context context, List<PmModel> data) {
            super(context, R.layout.item_recive_people_list, data, null);
        }

        @Override
        public void convert(final RecyclerViewHolder holder, final PmModel model, final int position) {
            // A stored head image path is appended to the server address; without one the nopic
            // placeholder loads.
            if (model.getHead_image_path() != null) {
                Glide.with(ChooseReciverActivity.this.context).load("http://www.server.example/BDBAPPServer" + model.getHead_image_path()).into((ImageView) holder.getView(R.id.recive_image));
            } else {
                Glide.with(ChooseReciverActivity.this.context).load(R.mipmap.nopic).into((ImageView) holder.getView(R.id.recive_image));
            }
            holder.setText(R.id.recive_name, CommonUtils.getSubString(model.getName(), 4));
            final RadioButton radioButton = (RadioButton) holder.getView(R.id.choose_radio);
            radioButton.setTag(holder.getLayoutPosition());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(singleChoice){
                        pmModel = model;
                        chooseTv.setText(model.getName());
                        selectedPosition = holder.getLayoutPosition();
                    }else{
                        // at most 9 people may be checked at once
                        if (!radioButton.isChecked() && (checkedMap.size() >= 9)) {
                            // Because checkedMap also holds false entries, its size only triggers
                            // a recount: with 10 entries of which 9 are true the count reaches 9
                            // and the tap is refused, while 8 true lets it through.
                            selectedCount = 0;
                            for(boolean check : checkedMap.values()){
                                if(check == true) {selectedCount++;}
                            }
                            if (selectedCount == 9) {
                                ToastUtil.tip("最多选择" + 9 + "个!");
                                return;
                            }
                        }
                        // Stores the opposite of the button's current state; the button itself
                        // changes when notifyDataSetChanged rebinds the row.
                        checkedMap.put(holder.getLayoutPosition(), !radioButton.isChecked());
                    }
                    // Rebinds every row so the other rows clear in single choice and chooseTv is
                    // rebuilt in multi-choice.
                    notifyDataSetChanged();
                }
            });
            if (singleChoice) {
                if (position == selectedPosition) {
                    // The selected row's button is flipped from its current state and every other
                    // row is unchecked.
                    radioButton.setChecked(!radioButton.isChecked());
                } else {
                    radioButton.setChecked(false);
                }
            } else {
                // Only rows with a checkedMap entry touch map, so untouched rows neither add nor
                // remove names.
                if (checkedMap.containsKey(holder.getLayoutPosition())) {
                    radioButton.setChecked(checkedMap.get(holder.getLayoutPosition()));
                    if(radioButton.isChecked()){
                        map.put(model.getName(),model);
                    }else {
                        map.remove(model.getName());
                    }
                    // models and the label are rebuilt from map on every such bind; names join
                    // with commas, for example "Li,Wang", pass through getSubString with limit 30,
                    // and come out in HashMap order, not pick order.
                    models.clear();
                    String temp = null;
                    for(PmModel item : map.values()){
                        models.add(item);
                        if(temp == null){
                            temp = item.getName();
                        }else {
                            temp = CommonUtils.getSubString(temp + "," + item.getName(),30);
                        }
                    }
                    chooseTv.setText(temp);
                } else {
                    radioButton.setChecked(false);
                }
                // This branch only logs the tag when it matches selectedPosition; it changes no
                // state.
                if(holder.getLayoutPosition() == selectedPosition){
                    if(((int)radioButton.getTag()) == selectedPosition){
                        LogUtil.e("tag",radioButton.getTag()+"");
                    }
                }
            }
        }
    }
}
