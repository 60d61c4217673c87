/*
 * Shows the user's equipment list with a device-type filter, paged by pull-to-refresh and
 * load-more. onCreateView first requests the type list. getTypeRes fills the parallel typeNames
 * and typeCodes arrays, and only then builds the list and drop-down menu in initViews, whose
 * refresh call loads the first page through onRefresh. onRefresh and onLoadMore send the user id,
 * the selected type code and the page in a JSON body to EquipPresenter. Its answer reaches
 * getData, which replaces or appends dataList, and LoadComplete, which stops the matching spinner.
 * pageNum and selectedTypeIndex are the state shared by these steps.
 */
package com.garvoro.dd.gcc.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.DropDownWindow;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MessageActivity;
import com.garvoro.dd.bdb.Adapter.DropDownAdapter;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.gcc.Adapter.MyEquipListAdapter;
import com.garvoro.dd.gcc.Contract.EquipContract;
import com.garvoro.dd.gcc.Model.RentModel;
import com.garvoro.dd.gcc.Presenter.EquipPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EquipFragment extends Fragment implements XRecyclerView.LoadingListener, EquipContract.IEquipView {
    private View layoutView;
    private XRecyclerView recyclerView;
    private MyEquipListAdapter adapter;
    /**
     * Panels shown under the drop-down tabs, one per entry in tabTitles; initDropDownList adds the
     * type list.
     */
    private List<View> dropDownViews = new ArrayList<>();
    private String[] tabTitles = {"全部设备类型"};
    /**
     * typeNames and typeCodes are parallel: index i of one labels index i of the other, and
     * selectedTypeIndex points into both. typeNames starts empty and typeCodes holds only the
     * empty all-types code until getTypeRes replaces them.
     */
    private String[] typeNames = new String[]{};
    private String[] typeCodes = new String[]{""};
    private List<RentModel> dataList = new ArrayList<>();
    /**
     * Index 0 is the all-types entry, whose empty code is sent as device_type.
     */
    private int selectedTypeIndex = 0;
    /**
     * pageNum restarts at 1 on refresh and grows by one per load-more page that arrives.
     */
    private int pageNum = 1, pageSize = 20;
    private PreferenceOpenHelper preferenceHelper;
    private EquipPresenter presenter;
    @BindView(R.id.dropDownMenu)
    DropDownWindow mDrop;
    Unbinder butterKnifeUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity's content container is used only to build the layout params; with false the
        // view is not attached here, and the fragment manager attaches the returned view.
        layoutView = getActivity().getLayoutInflater().inflate(R.layout.fragment_gcc_list, (ViewGroup) getActivity().findViewById(R.id.id_gcc_content), false);
        presenter = new EquipPresenter(MainApp.getContext(), this);
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        butterKnifeUnbinder = ButterKnife.bind(this, layoutView);
        // The list is not built here; it waits for the type list so the filter has its entries.
        requestTypeList();
        return layoutView;
    }

    private void requestTypeList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", preferenceHelper.getString("userId", ""));
        params.put("lease_type", "provider");
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getTypeList(body);
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {
        // The list lives in a separate layout that becomes the content below the drop-down menu
        // through setDropDownMenu.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gcc_main, null);
        recyclerView = (XRecyclerView) view.findViewById(R.id.rx);
        recyclerView.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        adapter = new MyEquipListAdapter(MainApp.getContext(), R.layout.item_gcc_my, dataList, null, 0);
        initDropDownList();

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View itemView, Object o, int position) {
                Intent intent = new Intent(MainApp.getContext(), MessageActivity.class);
                intent.putExtra("tag", "gcc_detail");
                intent.putExtra("type", 0);
                intent.putExtra("oId", dataList.get(position).getLeaseid()); // 租赁编号
                startActivityForResult(intent, 1001);
            }
            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View itemView, Object o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(25);
        recyclerView.setLoadingMoreProgressStyle(25);

        // mDrop 筛选下拉列表
        mDrop.setDropDownMenu(Arrays.asList(tabTitles), dropDownViews, view);
        // 拉取列表数据
        recyclerView.refresh();
    }
    /**
     * 显示筛选设备类型
     */
    private void initDropDownList() {
        // The adapter gets typeNames as it is at this moment, so this must run after getTypeRes
        // has set them.
        final ListView typeView = new ListView(MainApp.getContext());
        final DropDownAdapter typeAdapter = new DropDownAdapter(MainApp.getContext(), Arrays.asList(typeNames));
        typeView.setDividerHeight(0);
        typeView.setAdapter(typeAdapter);
        typeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommonUtil.hiddenSoftInput(getActivity());
                // The chosen row index selects the tab label now and the code from typeCodes in
                // later requests. For example, row 0 shows the all-types label and sends an empty
                // device_type.
                selectedTypeIndex = position;
                typeAdapter.setCheckItem(position);
                mDrop.setTabText(typeNames[position]);
                mDrop.closeMenu();

                onRefresh();
            }
        });
        dropDownViews.add(typeView);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets mDrop to null, which getTypeRes checks so that it ignores an answer arriving after
        // the view is gone.
        butterKnifeUnbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Reset before the request is built, so a refresh always asks for page 1 and later
        // load-mores count from there.
        pageNum = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", preferenceHelper.getString("userId", ""));
        params.put("device_type", typeCodes[selectedTypeIndex]);
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        presenter.getList(body, false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after pageNum: after a refresh the first load-more asks for page 2,
        // items 21 to 40 at page size 20. getData advances the counter only when it arrives.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", preferenceHelper.getString("userId", ""));
        params.put("device_type", typeCodes[selectedTypeIndex]);
        params.put("page_num", String.valueOf(pageNum + 1));
        params.put("page_size", String.valueOf(pageSize));
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        presenter.getList(body, true);
    }

    @Override
    public void getData(List<RentModel> data, boolean isMore) {
        // A refresh replaces the list: the old items are cleared even when the new page is empty.
        if (!isMore) {
            dataList.clear();
        }
        // A null or empty page turns off further load-more; pageNum is left as it was.
        if (data == null || data.size() == 0) {
            if (recyclerView != null) {
                recyclerView.setNoMore(true); // 没有更多
            }
        } else {
            dataList.addAll(data);
            // pageNum moves only for an appended page that has items. After a refresh at page 1, a
            // load-more returning 20 items makes it 2, so the next load-more asks for page 3.
            if (isMore) {
                pageNum += 1;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getTypeRes(List<DictModel> data) {
        // The view was destroyed before this answer came; the recreated view requests again.
        if (mDrop == null || getActivity() == null) {
            return;
        }
        // Both lists start fresh on each response: the all-types label pairs with an empty code
        // first, keeping both arrays aligned before the server types follow.
        List<String> typeList = new ArrayList<>();
        typeList.add("全部设备类型");
        List<String> codeList = new ArrayList<>(Arrays.asList(""));
        // With no types in the answer the arrays keep their earlier values, and the list is still
        // built below.
        if (data != null && data.size() > 0) {
            for (int i=0; i<data.size(); i++) {
                typeList.add(data.get(i).getDevice_type_name());
                codeList.add(data.get(i).getDevice_type());
            }
            typeNames = typeList.toArray(new String[]{});
            typeCodes = codeList.toArray(new String[]{});
        }
        // 初始化列表
        initViews();
    }

    @Override
    public void onSuccessful(List<RentModel> data) {

    }

    @Override
    public void onFaild(String str) {

    }

    @Override
    public void LoadComplete(boolean isMore) {
        // recyclerView is null until initViews has run. isMore picks which indicator to stop: the
        // load-more footer or the refresh header.
        if (recyclerView != null) {
            if (isMore) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.refreshComplete();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code qualifies; only the result code decides whether to reload from page 1.
        if (resultCode == Const.NEEDREFRESH) {
            onRefresh();
        }
    }
}
