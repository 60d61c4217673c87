/*
 * Lets the user browse one level of the department tree, showing its sub-departments and its
 * employees with select-all and invert controls. A caller sets deptid and deptName on a new
 * instance before adding it; an empty deptid stands for the top level. initView binds the views,
 * creates the presenter and lists, and then requests the sub-departments, the employees and, below
 * the top level, the department detail. Presenter callbacks refill the lists and reset each
 * adapter's check state. Tapping a department hides this instance and shows a child instance on
 * the back stack, and getDatas merges what both adapters report.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.activity.DemandMembersChoose;
import com.garvoro.dd.qy.demand.adapter.DeptListAdapter;
import com.garvoro.dd.qy.demand.adapter.DeptMemberListAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.DeptManagerContract;
import com.garvoro.dd.qy.demand.model.DeptModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.presenter.DeptManagerPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandMembersChooseFragment extends BaseFragment implements DeptManagerContract.DeptManagerView {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar qyDemandOrderDetailsToolBar;
    @BindView(R.id.departMentList)
    RecyclerView departMentList;
    @BindView(R.id.companyMemberList)
    RecyclerView companyMemberList;
    @BindView(R.id.chooseAll)
    LinearLayout chooseAll;
    @BindView(R.id.ChooseOpposite)
    LinearLayout ChooseOpposite;
    @BindView(R.id.chooseCancel)
    TextView chooseCancel;


    /**
     * Created in initPresenter; the lists are built before the adapters so that each adapter holds
     * the same list instance that showDeptList and showMemberList later refill in place.
     */
    private DeptManagerPresenter presenter;

    private List <DeptModel> deptList;
    private List <PmModel> memberList;



    private DeptListAdapter deptAdapter;
    private DeptMemberListAdapter memberAdapter;


    /**
     * Public so that openSubDept can set it on the child before the child is added; it is sent as
     * parentid and as deptid in the requests.
     */
    public  String deptid = "";
    /**
     * Null at the top level, which leaves the layout's title; showDetail later replaces the title
     * with the server's name.
     */
    public  String deptName;

    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_members_choose;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        initToolbar();
        // initPresenter must run before the two list setups, because it creates the lists and the
        // presenter they depend on.
        initPresenter();
        initDeptList();
        initMemberList();
        requestDeptList();
        requestEmployeeList();

        // The department detail is only requested below the top level.
        if (!"".equals(deptid)) {
            requestDeptDetail();
        }
    }

    private void initDeptList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deptAdapter = new DeptListAdapter(getActivity(),deptList,true, null);
        departMentList.setLayoutManager(layoutManager);
        departMentList.setAdapter(deptAdapter);
        departMentList.setNestedScrollingEnabled(false);
        deptAdapter.setListener(new DeptListAdapter.ItemListener() {
            @Override
            public void onClick(int id, String name) {
                // The adapter supplies a numeric id, which is turned into the string that the
                // child sends in its requests.
                openSubDept(name, String.valueOf(id));
            }
        });
    }

    private void openSubDept(String dept_name,String deptid){

        // A new instance is created on every tap and carries only the department id and name.
        DemandMembersChooseFragment frag = new DemandMembersChooseFragment();
        frag.deptid = deptid;
        frag.deptName = dept_name;
        FragmentManager manager = getActivity().getSupportFragmentManager();
        // Fragments are tagged by department name, so tapping a name that is already on screen
        // shows the existing instance instead of adding another; two departments with the same
        // name share one tag.
        if (manager.findFragmentByTag(dept_name) == null) {
            // This instance is hidden rather than removed, so popping the back stack shows it
            // again with its list and check state intact.
            manager.beginTransaction().hide(this).add(R.id.fl_fragment,frag,dept_name).addToBackStack(null).commit();
        } else {
            manager.beginTransaction().hide(this).show(manager.findFragmentByTag(dept_name)).addToBackStack(null).commit();
        }
        ((DemandMembersChoose)getActivity()).fragments.put(dept_name,frag);
    }
    private void initMemberList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        memberAdapter = new DeptMemberListAdapter(getActivity(),memberList,true, null);
        companyMemberList.setLayoutManager(layoutManager);
        companyMemberList.setAdapter(memberAdapter);
        companyMemberList.setNestedScrollingEnabled(false);

    }

    private void requestDeptList(){
        Map<String,String> params = new HashMap<>();
        params.put("companyid", CommonUtils.getQy_company_id());
        // The current department is the parent, so an empty deptid asks for the top-level
        // departments.
        params.put("parentid", deptid);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.deptList(requestBody);
    }

    private void requestEmployeeList(){
        //请求员工列表
        Map<String, String> params = new HashMap<>();
        params.put("companyid", CommonUtils.getQy_company_id());
        params.put("deptid", deptid);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.employeeListByDeptid(requestBody);
    }

    private void requestDeptDetail(){
        Map<String,String> params = new HashMap<>();
        params.put("deptid",deptid);
        String json = new Gson().toJson(params);
        LogUtil.e("json",json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.deptDetail(requestBody);
    }
    private void initPresenter() {
        presenter = new DeptManagerPresenter(getActivity(), this);
        deptList = new ArrayList<>();
        memberList = new ArrayList<>();

        if(deptName != null)
            tvToolbarTitle.setText(deptName);
    }

    private void initToolbar() {
        qyDemandOrderDetailsToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager = getActivity().getSupportFragmentManager();
                // Back in the toolbar goes up one department level, or closes the screen when no
                // level is left on the stack.
                if (manager.getBackStackEntryCount() > 0)
                    manager.popBackStack();
                else getActivity().finish();

            }
        });
    }


    /**
     * Department data comes first, then member data; an adapter that returns null is skipped, so
     * the result may be empty but never null.
     */
    public List<PmModel> getDatas(){
        List<PmModel> list = new ArrayList<>();
        if(deptAdapter.getDatas() != null){
            list.addAll(deptAdapter.getDatas());

        }
        if(memberAdapter.getDatas() != null){
            list.addAll(memberAdapter.getDatas());
        }

        return list;
    }
    @OnClick(R.id.chooseAll)
    public void chooseAll() {
        // Both actions apply to both lists together.
        deptAdapter.chooseAll();
        memberAdapter.chooseAll();
    }

    @OnClick(R.id.ChooseOpposite)
    public void ChooseOpposite() {
        deptAdapter.chooseOpposite();
        memberAdapter.chooseOpposite();
    }

    @OnClick(R.id.chooseCancel)
    public void chooseCancel() {

    }

    @Override
    public void showTip(String tips) {

    }

    @Override
    public void showDeptList(List<DeptModel> lstDepts) {
        deptList.clear();
        deptList.addAll(lstDepts);
        // The check map is rebuilt after the list is replaced and before the redraw, so the check
        // state lines up with the new rows.
        deptAdapter.initCheckMap();
        deptAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMemberList(List<PmModel> pmModels) {
        memberList.clear();
        memberList.addAll(pmModels);
        memberAdapter.initCheckMap();
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDetail(DeptModel model) {
        // Replaces any title set from deptName.
        tvToolbarTitle.setText(model.getName());
    }

    @Override
    public void showOrderid(double orderid) {

    }


}
