/*
 * Lists equipment records with a type filter, paging and a button that opens a form. onCreateView
 * inflates the layout, creates the presenter and preferences, binds the views and asks for the
 * device type list. Only when getTypeRes arrives are typeNames and typeCodes filled, the list and
 * drop-down menu built, and a first refresh started. Refresh and load-more post the user id,
 * selected type code, page fields and company id as JSON to EquipPresenter.getList; getData then
 * replaces or appends rentList, and LoadComplete stops the spinner. typeIndex links the drop-down
 * choice to typeCodes, and pageNum advances only when a load-more result comes back.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.DropDownWindow;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MessageActivity;
import com.garvoro.dd.bdb.Adapter.DropDownAdapter;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.gcc.Adapter.MyEquipListAdapter;
import com.garvoro.dd.gcc.Contract.EquipContract;
import com.garvoro.dd.gcc.Model.RentModel;
import com.garvoro.dd.gcc.Presenter.EquipPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 设备管理
 */

public class DemandEquipFragment extends Fragment implements XRecyclerView.LoadingListener, EquipContract.IEquipView {
    @BindView(R.id.add)
    FloatingActionButton add;
    Unbinder unbinder;
    private View rootView;

    @BindView(R.id.dropDownMenu)
    DropDownWindow mDrop;
    private XRecyclerView recyclerView;
    private MyEquipListAdapter adapter;
    private PreferenceOpenHelper preferences;
    private EquipPresenter presenter;
    /**
     * Rebuilt in initDropDownMenu; it holds the one ListView shown under the single menu title.
     */
    private List<View> dropDownViews = new ArrayList<>();
    private String[] menuTitles = new String[]{"通过类型过滤"};
    /**
     * typeNames and typeCodes are parallel arrays: entry i names the type whose code is
     * typeCodes[i]. Until getTypeRes fills them, typeCodes has one entry, so typeCodes[0] is still
     * in range.
     */
    private String[] typeNames = new String[]{};
    private String[] typeCodes = new String[]{""};
    /**
     * Shared with MyEquipListAdapter and only changed in place, so notifyDataSetChanged is enough
     * to show updates.
     */
    private List<RentModel> rentList = new ArrayList<>();
    /**
     * Index into typeCodes and typeNames; 0 selects the fixed first entry.
     */
    private int typeIndex = 0;
    /**
     * Last page loaded: set back to 1 on refresh and raised in getData after a load-more result.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_menu)
    TextView mMenu;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with fl_menu's layout params but not attached; the returned view is attached by
        // the fragment manager.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_demand_equip,
                (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        presenter = new EquipPresenter(MainApp.getContext(), this);
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        unbinder = ButterKnife.bind(this, rootView);
        // The list is not built here; it waits for the type list so the filter menu has its
        // entries.
        requestTypeList();

        return rootView;
    }

    @OnClick(R.id.img_back)
    public void stepBack() {
        getActivity().finish();
    }

    @OnClick(R.id.add)
    public void newEquip() {
        // The new fragment replaces this one in fl_menu and is added to the back stack, so Back
        // returns here.
        DemandNewEquipFragment publish = DemandNewEquipFragment.getInstance(null);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_menu, publish).addToBackStack(null);
        transaction.commit();

    }


    private void requestTypeList() {
        HashMap map = new HashMap();
        map.put("userid", preferences.getString("userId", ""));
        map.put("lease_type", "provider");
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getTypeList(requestBody);
    }

    private void setupRecyclerView() {

        mTvTitle.setText("设备管理");
        // The list lives in a separately inflated view that is handed to mDrop as its content.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gcc_main, null);
        recyclerView = (XRecyclerView) contentView.findViewById(R.id.rx);
        recyclerView.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));

        adapter = new MyEquipListAdapter(MainApp.getContext(), R.layout.item_gcc_my, rentList, null, 1);
        // Must run before setDropDownMenu so that dropDownViews already holds the new ListView.
        initDropDownMenu();
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                //点击进入详情页
                Intent intent = new Intent(MainApp.getContext(), MessageActivity.class);
                intent.putExtra("tag", "gcc_detail");
                intent.putExtra("type", 2);
                // The clicked position is used as an index into rentList, and that row's lease id
                // is sent as oId.
                intent.putExtra("oId", rentList.get(position).getLeaseid());
                // Request code 1001; onActivityResult reloads the list when the result code is
                // also 1001.
                startActivityForResult(intent, 1001);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(25);
        recyclerView.setLoadingMoreProgressStyle(25);
        mDrop.setDropDownMenu(Arrays.asList(menuTitles), dropDownViews, contentView);
        // Starts the pull-to-refresh state, which calls onRefresh and loads page 1 for the current
        // type.
        recyclerView.refresh();
    }

    private void initDropDownMenu() {
        // A new list on each call, so rebuilding the menu does not pile up old views.
        dropDownViews = new ArrayList<>();
        ListView cityView = new ListView(MainApp.getContext());
        // Built from the current typeNames, so it has to run after getTypeRes has filled them.
        final DropDownAdapter cityAdapter = new DropDownAdapter(MainApp.getContext(), Arrays.asList(typeNames));
        cityView.setDividerHeight(0);
        cityView.setAdapter(cityAdapter);
        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting an entry stores its index, marks and labels it, closes the menu and
                // reloads page 1 with that type's code.
                CommonUtil.hiddenSoftInput(getActivity());
                typeIndex = position;
                cityAdapter.setCheckItem(position);
                mDrop.setTabText(typeNames[position]);
                mDrop.closeMenu();
                onRefresh();
            }
        });
        dropDownViews.add(cityView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings; mTvTitle is then null, which is what getTypeRes checks.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        HashMap map = new HashMap();
        map.put("userid", preferences.getString("userId", ""));
        // e.g. typeIndex 2 sends the third code, matching the third menu name.
        map.put("device_type", typeCodes[typeIndex]);
        // Page fields are sent as strings here, e.g. "1" and "20".
        map.put("page_num", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        map.put("companyid", CommonUtils.getQy_company_id());
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getList(requestBody, false);
    }

    @Override
    public void onLoadMore() {
        // pageNum advances in getData once the page arrives, so a failed load-more asks again.
        HashMap map = new HashMap();
        map.put("userid", preferences.getString("userId", ""));
        map.put("device_type", typeCodes[typeIndex]);
        // Asks for the page after pageNum; with pageNum 2 it sends "3".
        map.put("page_num", String.valueOf(pageNum + 1));
        map.put("page_size", String.valueOf(pageSize));
        map.put("companyid", CommonUtils.getQy_company_id());
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getList(requestBody, true);
    }

    @Override
    public void onSuccessful(List<RentModel> datas) {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void getTypeRes(List<DictModel> datas) {
        // A type result that arrives after onDestroyView finds the bindings cleared and is
        // dropped.
        if (mTvTitle == null) {
            return;
        }
        // Both lists start with a fixed entry so that menu index 0 maps to an empty type code, and
        // the server types follow from index 1.
        List<String> nameList = new ArrayList();
        nameList.add("全部类型");
        List<String> codeList = new ArrayList();
        codeList.add("");
        // With null or empty data the arrays keep their earlier contents, but the list is still
        // built.
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                nameList.add(datas.get(i).getDevice_type_name());
                codeList.add(datas.get(i).getDevice_type());
            }
            typeNames = nameList.toArray(new String[]{});
            typeCodes = codeList.toArray(new String[]{});
        }
        // Each type result rebuilds the list and menu and starts a refresh.
        setupRecyclerView();
    }

    @Override
    public void getData(List<RentModel> datas, boolean isLoadMore) {
        // Example: a refresh that returns 20 rows clears rentList and adds them; a load-more that
        // returns 5 rows raises pageNum from 1 to 2 and appends them.
        if (!isLoadMore) {
            rentList.clear();
        } else {
            pageNum++;
        }
        if (datas != null && datas.size() != 0) {
            rentList.addAll(datas);
        } else {
            // recyclerView stays null until setupRecyclerView runs, hence the check; an empty page
            // on either path marks the end of paging.
            if (null != recyclerView) {
                recyclerView.setNoMore(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        // Stops whichever spinner the request started: isLoadMore chooses loadMoreComplete,
        // otherwise refreshComplete.
        if (null != recyclerView) {
            if (isLoadMore) {
                recyclerView.loadMoreComplete();
            } else
                recyclerView.refreshComplete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared; any result of 1001 reloads page 1 for the current
        // type.
        if (resultCode == 1001) {
            onRefresh();
        }
    }
}
