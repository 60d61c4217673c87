/*
 * Shows a paged list of team and project records that can be filtered by a type picked from a
 * drop-down. On view creation the presenter is asked for the type dictionary. getTypeRes then
 * fills the parallel name and code arrays and calls setupRecyclerView, which builds the list,
 * builds the drop-down and starts the first load. onRefresh and onLoadMore send userid, team_type,
 * page_num and page_size as JSON, and the presenter answers through getData and LoadComplete. The
 * teams list is handed to the adapter, and notifyDataSetChanged runs after each change to it.
 */
package com.garvoro.dd.Team.Fragment;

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
import com.garvoro.dd.Team.Adapter.MyProjectListAdapter;
import com.garvoro.dd.Team.Contract.ProjectContract;
import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.Team.Presenter.ProjectPresenter;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.DropDownWindow;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Adapter.DropDownAdapter;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProjectFragment extends Fragment implements XRecyclerView.LoadingListener, ProjectContract.IProView {
    Unbinder unbinder;
    private View rootView;
    /***************************instance******************************/
    private XRecyclerView recyclerView;
    private MyProjectListAdapter projectAdapter;
    private PreferenceOpenHelper preferences;
    private ProjectPresenter presenter;
    @BindView(R.id.dropDownMenu)
    DropDownWindow mDrop;
    /**************************parameter********************************/
    private List<View> dropDownViews = new ArrayList<>();
    /**
     * Label for the single tab header when the drop-down menu is built; picking an item replaces
     * the tab text with typeNames[position].
     */
    private String[] defaultTypeNames = {"全部项目类型"};
    /**
     * Parallel to typeCodes: index i of one matches index i of the other once getTypeRes has
     * filled both. It stays empty until then, so the drop-down list has no items.
     */
    private String[] typeNames = new String[0];
    /**
     * Starts as [""], so a request made before the dictionary arrives sends an empty team_type at
     * index 0.
     */
    private String[] typeCodes = {""};
    /**
     * Rows shown by the adapter. A refresh result replaces them and a load-more result is appended
     * to them.
     */
    private List<TeamModel> teams = new ArrayList<>();
    /**
     * Indexes typeCodes for requests and typeNames for the tab text, so it must stay inside both
     * arrays. getTypeRes resets it to 0.
     */
    private int selectedTypeIndex = 0;
    /**
     * Page counter starting at 1. onRefresh resets it to 1, and getData advances it once a
     * load-more page arrives.
     */
    private int pageNum = 1;
    /**
     * Sent as page_size in every list request.
     */
    private int pageSize = 20;
    /**
     * Set on each item click: 1 when the clicked record's userid equals the stored user id,
     * otherwise 0. It is then passed as the "type" extra.
     */
    private int detailType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the activity's container with attachToRoot false gives the layout its parameters
        // but leaves attaching to the fragment manager.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_team_list, (ViewGroup) getActivity().findViewById(R.id.id_team_content), false);
        unbinder = ButterKnife.bind(this, rootView);
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new ProjectPresenter(MainApp.getContext(), this);
        // The list is not built here; it is built only when the dictionary answer reaches
        // getTypeRes, which calls setupRecyclerView.
        requestTypeList();
        return rootView;
    }

    private void requestTypeList() {
        //请求字典
        Map<String, Object> map = new HashMap<>();
        // The user id comes from the "user" preferences, with an empty string when none is stored.
        map.put("userid", preferences.getString("userId", ""));
        map.put("lease_type", "demand");
        String strEntity = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        presenter.getTypeList(body);
    }

    /**
     * Must run after typeNames is set, because setupDropDownList wraps the array as it is at this
     * moment. Each call appends one more ListView to dropDownViews.
     */
    private void setupRecyclerView() {

        // content layout
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gcc_main, null);
        //recyclerview
        recyclerView = (XRecyclerView) contentView.findViewById(R.id.rx);
        //layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainApp.getContext());
        recyclerView.setLayoutManager(layoutManager);
        //adapter
        projectAdapter = new MyProjectListAdapter(MainApp.getContext(), R.layout.item_team_my, teams, null);
        //set drop down list
        setupDropDownList();
        //set item listener
        projectAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                //跳转
                if (teams.get(position).getUserid().equals(preferences.getString("userId", ""))) {
                    detailType = 1;
                } else {
                    detailType = 0;
                }
                // MenuActivity receives the tag "team_detail" together with the ownership flag and
                // the record's infoid.
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "team_detail");
                intent.putExtra("type", detailType);
                intent.putExtra("oId", teams.get(position).getInfoid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(projectAdapter);
        //recyclerview frame
        recyclerView.setLoadingListener(this);
        //refresh style
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(25);
        recyclerView.setLoadingMoreProgressStyle(25);
        //set view in dropdownwindow
        mDrop.setDropDownMenu(Arrays.asList(defaultTypeNames), dropDownViews, contentView);
        //request data
        recyclerView.refresh();
    }

    private void setupDropDownList() {
        final ListView view = new ListView(MainApp.getContext());
        // The adapter sees the typeNames array current at this call; a later reassignment of the
        // field does not reach it.
        final DropDownAdapter adapter = new DropDownAdapter(MainApp.getContext(), Arrays.asList(typeNames));
        view.setDividerHeight(0);
        view.setAdapter(adapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the soft keyboard before the menu closes.
                CommonUtil.hiddenSoftInput(getActivity());
                // Later requests read typeCodes at this position. For example, choosing the second
                // dictionary type (position 2) sends that type's code as team_type.
                selectedTypeIndex = position;
                adapter.setCheckItem(position);
                mDrop.setTabText(typeNames[position]);
                mDrop.closeMenu();
                // Reloads from page 1 under the new filter.
                onRefresh();
            }
        });
        dropDownViews.add(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets mDrop to null, which getTypeRes checks before it touches the views.
        unbinder.unbind();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // With isLoadMore false, getData will clear teams before adding this page.
        pageNum = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", preferences.getString("userId", ""));
        // Index 0 sends "", the all-types entry.
        map.put("team_type", typeCodes[selectedTypeIndex]);
        map.put("page_num", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        String strEntity = new Gson().toJson(map);
        LogUtil.e("json", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        // The false flag marks a refresh: getData clears teams and LoadComplete calls
        // refreshComplete.
        presenter.getList(body, false);
    }

    /**
     * load more
     */
    @Override
    public void onLoadMore() {
        // Asks for the page after pageNum, for example 2 on the first load-more. getData advances
        // the counter only when that page arrives.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", preferences.getString("userId", ""));
        map.put("team_type", typeCodes[selectedTypeIndex]);
        map.put("page_num", String.valueOf(pageNum + 1));
        map.put("page_size", String.valueOf(pageSize));
        String strEntity = new Gson().toJson(map);
        LogUtil.e("json", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        presenter.getList(body, true);
    }

    @Override
    public void getData(List<TeamModel> list, boolean isLoadMore) {
        // Clears only on refresh, so load-more pages accumulate.
        if (!isLoadMore) {
            teams.clear();
        }
        // A null or empty page turns on setNoMore and leaves pageNum unchanged. On a refresh teams
        // has already been cleared, so the list shows empty.
        if (list == null || list.size() == 0) {
            if (recyclerView != null) {
                recyclerView.setNoMore(true);
            }
        } else {
            teams.addAll(list);
            if (isLoadMore) {
                // For example, pageNum 1, then a load-more asks for page 2, 20 rows arrive and
                // pageNum becomes 2, so the next load-more asks for page 3.
                pageNum++;
            }
        }
        projectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessful(List<TeamModel> list) {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        // recyclerView is null until setupRecyclerView has run, for example when a list answer
        // arrives before the dictionary.
        if (recyclerView != null) {
            if (isLoadMore) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.refreshComplete();
            }
        }
    }

    @Override
    public void getTypeRes(List<DictModel> models) {
        // The view was destroyed before this answer came; the recreated view requests again.
        if (mDrop == null || getActivity() == null) {
            return;
        }
        // The drop-down header is rebuilt at "全部项目类型", so the selection returns to index 0.
        selectedTypeIndex = 0;
        // Starts from an empty list, so "全部项目类型" lands at index 0.
        List<String> tempName = new ArrayList<>();
        tempName.add("全部项目类型");
        // tempCode starts with "" at index 0. Each model then adds its name and its code at the
        // same index. For example, types A and B give names [全部项目类型, A, B] and codes ["", a, b].
        List<String> tempCode = new ArrayList<>(Arrays.asList(""));
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                tempName.add(models.get(i).getTeam_type_name());
                tempCode.add(models.get(i).getTeam_type());
            }
            // The arrays are replaced only when models is non-empty; otherwise they keep their
            // earlier values, which start as an empty name array and the code array [""].
            typeNames = tempName.toArray(new String[0]);
            typeCodes = tempCode.toArray(new String[0]);
        }
        // Rebuilds the list and drop-down from the fresh arrays and triggers the first load.
        setupRecyclerView();
    }
}
