/*
 * Shows a team list filtered by a team type chosen from a drop-down menu. Creating the view only
 * requests the type dictionary. getTypeRes then fills typeNames and typeCodes and calls
 * initRecycler, which builds the list and the drop-down and starts the first refresh, so no team
 * list exists until the types have been answered. onRefresh and onLoadMore send userid, the
 * team_type code for selectedType, page_num and page_size to TeamsPresenter.getList, and getData
 * replaces or appends rows in teamList, which the adapter shares.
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
import com.garvoro.dd.Team.Adapter.MyTeamListAdapter;
import com.garvoro.dd.Team.Contract.TeamsContract;
import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.Team.Presenter.TeamsPresenter;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TeamsFragment extends Fragment implements XRecyclerView.LoadingListener,TeamsContract.ITeamsView {

    private View rootView;
    @BindView(R.id.dropDownMenu)
    DropDownWindow mDrop;
    /**
     * Not bound by id: it is taken from a separately inflated layout in initRecycler and stays
     * null until then, which is why the callbacks check it.
     */
    private XRecyclerView teamRecycler;

    private MyTeamListAdapter listAdapter;
    private PreferenceOpenHelper prefHelper;
    private TeamsPresenter presenter;

    private int ownerFlag;//标志位 0非群主,1群主
    private List<View> dropDownViews = new ArrayList<>();  //下拉需要的View组
    /**
     * Passed to setDropDownMenu as the menu's tab label before any type is picked.
     */
    private String[] defaultTypeNames ={"全部队伍类型"};
    /**
     * Empty until getTypeRes replaces it; the drop-down ListView shows these names.
     */
    private String[] typeNames ={};
    /**
     * Index 0 holds the empty code, so selectedType 0 sends an empty team_type.
     */
    private String[] typeCodes ={""};

    //列表
    private List<TeamModel> teamList = new ArrayList<>();  //初始化列表数据

    /**
     * Indexes typeNames and typeCodes together; a drop-down position is stored here unchanged.
     */
    private int selectedType = 0; //0全部
    private int pageNum = 1;
    private int pageSize = 20;

    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView= getActivity().getLayoutInflater().inflate(R.layout.fragment_team_list,(ViewGroup)getActivity().findViewById(R.id.id_team_content),false);
        presenter=new TeamsPresenter(MainApp.getContext(),this);
        prefHelper=new PreferenceOpenHelper(MainApp.getContext(),"user");
        // The presenter and prefHelper are set up before requestTypes, which uses both.
        unbinder= ButterKnife.bind(this,rootView);
        requestTypes();
        return rootView;
    }

    private void requestTypes(){
        HashMap<String,String> map=new HashMap<>();
        map.put("userid",prefHelper.getString("userId",""));
        // The type request always sends lease_type "provider" with the user's id.
        map.put("lease_type","provider");
        String json="";

        Gson gson=new Gson();
        json = gson.toJson(map);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, json);

        presenter.getTypeList(requestBody);
    }

    private void initRecycler(){
        // This layout is inflated only for its XRecyclerView; the whole view becomes the content
        // area of the drop-down menu.
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_team_main, null);
        teamRecycler = (XRecyclerView)view.findViewById(R.id.rx);
        teamRecycler.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));

        listAdapter = new MyTeamListAdapter(MainApp.getContext(),R.layout.item_team_my,teamList,null);
        // Must run before setDropDownMenu below, which reads dropDownViews, and after getTypeRes
        // has set typeNames, which the drop-down adapter is built from.
        initDropDown();
        listAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // A row owned by the stored userId opens the detail screen with type 1, any other
                // row with 0.
                if(teamList.get(position).getUserid().equals(prefHelper.getString("userId",""))){
                    ownerFlag=1;
                }else{
                    ownerFlag=0;
                }
                Intent intent=new Intent(MainApp.getContext(),MenuActivity.class);
                intent.putExtra("tag","team_detail");
                intent.putExtra("type",ownerFlag);
                intent.putExtra("oId",teamList.get(position).getInfoid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        teamRecycler.setAdapter(listAdapter);
        teamRecycler.setLoadingListener(this);
        teamRecycler.setPullRefreshEnabled(true);
        teamRecycler.setLoadingMoreEnabled(true);
        teamRecycler.setRefreshProgressStyle(25);
        teamRecycler.setLoadingMoreProgressStyle(25);
        // The menu gets one tab label, one popup view (the type ListView) and the list layout as
        // its content.
        mDrop.setDropDownMenu(Arrays.asList(defaultTypeNames), dropDownViews, view);
        // The loading listener is already set, so with pull-to-refresh enabled this shows the
        // header and starts the first onRefresh.
        teamRecycler.refresh();
    }

    private void initDropDown() {
        final ListView typeView = new ListView(MainApp.getContext());
        final DropDownAdapter dropAdapter = new DropDownAdapter(MainApp.getContext(), Arrays.asList(typeNames));
        typeView.setDividerHeight(0);
        typeView.setAdapter(dropAdapter);
        typeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the soft keyboard before the menu closes.
                CommonUtil.hiddenSoftInput(getActivity());
                // For example, picking position 2 shows typeNames[2] as the tab text and the
                // refresh sends typeCodes[2].
                selectedType=position;
                dropAdapter.setCheckItem(position);
                mDrop.setTabText(typeNames[position]);
                mDrop.closeMenu();
                // Calls onRefresh directly, so the new type starts again from page 1.
                onRefresh();
            }
        });
        // Cleared first so the popup list holds a single type view even if this method runs again.
        dropDownViews.clear();
        dropDownViews.add(typeView);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls mDrop, which getTypeRes checks when a late answer arrives.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Reset to page 1; the next load-more then asks for page 2.
        pageNum=1;
        HashMap<String,String> map=new HashMap<>();
        map.put("userid",prefHelper.getString("userId",""));
        // selectedType always indexes typeCodes, which holds one code per drop-down row.
        map.put("team_type",typeCodes[selectedType]);
        map.put("page_num",String.valueOf(pageNum));
        map.put("page_size",String.valueOf(pageSize));
        String json="";
        Gson gson=new Gson();
        json = gson.toJson(map);
        LogUtil.e("json",json);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, json);
        // false marks a replace, so getData clears the old rows.
        presenter.getList(requestBody,false);

    }

    @Override
    public void onLoadMore() {
        // Asks for the page after pageNum: with pageSize 20, the first load-more asks for page 2,
        // rows 21 to 40. getData advances the counter only when that page arrives.
        HashMap<String,String> map=new HashMap<>();
        map.put("userid",prefHelper.getString("userId",""));
        map.put("team_type",typeCodes[selectedType]);
        map.put("page_num",String.valueOf(pageNum+1));
        map.put("page_size",String.valueOf(pageSize));
        String json="";
        Gson gson=new Gson();
        json = gson.toJson(map);
        LogUtil.e("json",json);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, json);
        presenter.getList(requestBody,true);
    }

    @Override
    public void onSuccessful(List<TeamModel> data) {

    }

    @Override
    public void getData(List<TeamModel> data,boolean isLoadMore) {
        // A refresh clears the old rows; a load-more keeps them.
        if(!isLoadMore){
            teamList.clear();
        }
        // A null or empty page turns off further load-more and leaves pageNum unchanged.
        if(data==null||data.size()==0){
            if(teamRecycler!=null){
                teamRecycler.setNoMore(true);
            }
        }else{
            teamList.addAll(data);
            if(isLoadMore){
                // For example, pageNum 1 becomes 2 once page 2 arrives with rows, so the next
                // load-more asks for page 3.
                pageNum++;
            }
        }
        // Called in every case, so a list cleared by an empty refresh is redrawn as well.
        listAdapter.notifyDataSetChanged();

    }

    @Override
    public void getTypeRes(List<DictModel> data) {
        // The view was destroyed before this answer came; the recreated view requests again.
        if(mDrop==null||getActivity()==null){
            return;
        }
        // names starts empty, so the all-types label lands at index 0 beside the
        // empty code at codes index 0. Each type then adds its name and code at the same index.
        List<String> names= new ArrayList<>();
        names.add("全部队伍类型");
        List<String> codes= new ArrayList<>(Arrays.asList(""));
        if(data!=null&&data.size()>0){
            for(int i=0;i<data.size();i++){
                names.add(data.get(i).getTeam_type_name());
                codes.add(data.get(i).getTeam_type());
            }
            // The arrays are replaced only when types came back; otherwise typeNames and typeCodes
            // keep their previous values.
            typeNames=names.toArray(new String[0]);
            typeCodes=codes.toArray(new String[0]);
        }
        // Runs whether or not any types came back, so the team list is always built once the type
        // answer arrives.
        initRecycler();
    }

    @Override
    public void onFaild(String errorMsg) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        if(teamRecycler!=null){
            // The flag picks which indicator to stop: the footer for load-more, the header for
            // refresh.
            if(isLoadMore){
                teamRecycler.loadMoreComplete();
            }else{
                teamRecycler.refreshComplete();
            }
        }

    }
}
