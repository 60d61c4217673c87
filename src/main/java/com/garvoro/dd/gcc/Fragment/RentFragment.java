/*
 * Shows the current user's rent list, split into pages and filtered by device type, under a
 * one-tab drop-down menu. onCreateView binds the view and asks the presenter for the device-type
 * dictionary. The answer arrives in getTypeRes, which fills the parallel typeNames/typeCodes
 * arrays and only then builds the drop-down and the recycler list through setupRecyclerView,
 * ending with a first refresh. Refresh and load-more send JSON bodies through the presenter, whose
 * results come back in getData and LoadComplete; selectedTypeIndex and pageNum are the state
 * shared by those requests.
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
import com.garvoro.dd.gcc.Adapter.MyRentListAdapter;
import com.garvoro.dd.gcc.Contract.RentContract;
import com.garvoro.dd.gcc.Model.RentModel;
import com.garvoro.dd.gcc.Presenter.RentPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts both as the XRecyclerView pull/load listener and as the view the presenter calls back into.
 */
public class RentFragment extends Fragment implements XRecyclerView.LoadingListener,
        RentContract.IRentView {

    //下拉菜单
    @BindView(R.id.dropDownMenu)
    DropDownWindow mDrop;
    //下拉菜单中各项的view集合
    private List<View> dropDownViews = new ArrayList<>();
    private String menuTitles[] = {"全部设备类型"}; //初始化菜单上的title
    /**
     * typeNames and typeCodes are parallel arrays indexed by selectedTypeIndex; typeCodes starts
     * as {""} so index 0 is valid before the dictionary arrives.
     */
    private String[] typeNames = new String[]{};
    private String[] typeCodes = new String[]{""};

    private RentPresenter presenter;
    private PreferenceOpenHelper preferences;

    private XRecyclerView recyclerView;
    private List<RentModel> rentList = new ArrayList<>();
    private MyRentListAdapter rentAdapter;

    /**
     * Set by a drop-down click; after getTypeRes, 0 is the all-types entry whose code is "".
     */
    private int selectedTypeIndex = 0;
    /**
     * 1-based. It is reset to 1 on refresh and increased when a load-more page arrives; each
     * load-more asks for the page after it, so the first asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Sent unchanged as page_size on every refresh and load-more request.
     */
    private int pageSize = 20;

    private View rootView;
    private Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the activity container only supplies layout params; the
        // framework attaches the returned view.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_gcc_list, (ViewGroup) getActivity().findViewById(R.id.id_gcc_content), false);

        // Fills mDrop; the Unbinder is kept so onDestroyView can clear it.
        unbinder = ButterKnife.bind(this, rootView);

        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new RentPresenter(MainApp.getContext(), this);
        // The list is not built here; that waits for the type list to come back in getTypeRes.
        loadTypeList();

        return rootView;
    }

    /**
     * Posts {"userid", "lease_type"} as JSON; the user id falls back to "" when none is stored.
     */
    private void loadTypeList() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", preferences.getString("userId", ""));
        map.put("lease_type", "demand");
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        presenter.getTypeList(body);
    }

    private void setupRecyclerView() {
        // The recycler lives in a separately inflated layout that becomes the drop-down's content
        // view at the setDropDownMenu call.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gcc_main, null);
        recyclerView = (XRecyclerView) popupView.findViewById(R.id.rx);
        recyclerView.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        // The adapter holds the same rentList instance that getData edits, so notifyDataSetChanged
        // shows those edits.
        rentAdapter = new MyRentListAdapter(MainApp.getContext(), R.layout.item_gcc_my, rentList, null);
        // Must come before setDropDownMenu, because it is what fills dropDownViews.
        setupDropDownList();
        rentAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // 点击详情
                Intent intent = new Intent(MainApp.getContext(), MessageActivity.class);
                intent.putExtra("tag", "gcc_detail");
                intent.putExtra("type", 0);
                // The clicked row's leaseid goes out as "oId"; onActivityResult checks only the
                // result code, not the request code 1001.
                intent.putExtra("oId", rentList.get(position).getLeaseid());
                startActivityForResult(intent, 1001);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        recyclerView.setAdapter(rentAdapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(25);
        recyclerView.setLoadingMoreProgressStyle(25);

        mDrop.setDropDownMenu(Arrays.asList(menuTitles), dropDownViews, popupView);

        // Starts loading the first page through the loading listener set above.
        recyclerView.refresh();
    }
    /**
     * Clears dropDownViews first, so repeated calls leave exactly one list view in it; the adapter
     * is built from typeNames as they are at this call.
     */
    private void setupDropDownList(){
        ListView listView = new ListView(MainApp.getContext());
        final DropDownAdapter adapter = new DropDownAdapter(MainApp.getContext(), Arrays.asList(typeNames));
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { //点击头部显示的list的切换框
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommonUtil.hiddenSoftInput(getActivity());

                // The same position indexes typeCodes, so position 2 selects the second dictionary
                // item's code.
                selectedTypeIndex = position;
                adapter.setCheckItem(position);
                mDrop.setTabText(typeNames[position]);
                mDrop.closeMenu();
                // A new filter always restarts from page 1.
                onRefresh();
            }
        });
        dropDownViews.clear();
        dropDownViews.add(listView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets mDrop back to null, which getTypeRes checks for a late answer.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Reset before the body is built, so the request carries page_num 1.
        pageNum = 1;
        Map<String, String> map = new HashMap<>();
        map.put("userid", preferences.getString("userId", ""));
        // Index 0 sends "", the all-types code.
        map.put("device_type", typeCodes[selectedTypeIndex]);
        map.put("page_num", pageNum + "");
        map.put("page_size", pageSize + "");

        String json = new Gson().toJson(map);

        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // false tells getData to replace the list and LoadComplete to end the refresh.
        presenter.getList(body, false);
    }

    @Override
    public void onLoadMore() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", preferences.getString("userId", ""));
        map.put("device_type", typeCodes[selectedTypeIndex]);
        // pageNum itself changes only in getData when a non-empty page arrives, so an empty or
        // failed load-more asks for the same page next time; with pageNum 3 this asks for 4.
        map.put("page_num", (pageNum + 1) + "");
        map.put("page_size", pageSize + "");

        String json = new Gson().toJson(map);

        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getList(body, true);
    }


    @Override
    public void getData(List<RentModel> list, boolean isLoadMore) {
        if (!isLoadMore) {
            rentList.clear();
        }
        if (list != null && list.size() != 0) {
            rentList.addAll(list);
            if (isLoadMore) pageNum++;
        } else {
            // Applies to both an empty refresh and an empty load-more.
            if (recyclerView != null) recyclerView.setNoMore(true);
        }
        rentAdapter.notifyDataSetChanged();
    }
    @Override
    public void getTypeRes(List<DictModel> list) {
        // The view was destroyed before this answer came; the recreated view requests again.
        if (mDrop == null || getActivity() == null) {
            return;
        }

        // After this, index 0 is "全部设备类型" with code "", followed by one entry per dictionary item
        // in the same order. Both lists start fresh on every call, so two items give three entries
        // in each array.
        List<String> nameList = new ArrayList<String>();
        nameList.add("全部设备类型");
        List<String> codeList = new ArrayList<String>(Arrays.asList(""));

        // With a null or empty dictionary, both arrays keep their previous values.
        if(list != null && list.size() > 0){
            for(int i = 0; i < list.size();i ++){
                nameList.add(list.get(i).getDevice_type_name());
                codeList.add(list.get(i).getDevice_type());
            }

            typeNames = nameList.toArray(new String[]{});
            typeCodes = codeList.toArray(new String[]{});
        }



        // Runs even when the dictionary is empty, so the list and menu are still built.
        setupRecyclerView();
    }

    @Override
    public void onSuccessful(List<RentModel> list) {

    }

    @Override
    public void onFaild(String s) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        // recyclerView exists only after getTypeRes, so completions arriving earlier are ignored.
        if (recyclerView != null) {
            if (isLoadMore) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.refreshComplete();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity that returns Const.NEEDREFRESH reloads page 1 with the current
        // filter.
        if(resultCode == Const.NEEDREFRESH){
            onRefresh();
        }
    }
}
