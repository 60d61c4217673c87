/*
 * Shows a paged list of teams below a header with a rotating banner and two image buttons, and
 * opens MenuActivity for a team's detail or a new-team screen. onRefresh and onLoadMore build a
 * JSON body with page_num, page_size and the stored userId, and pass it to MainPresenter.getList
 * with a load-more flag. The outcome is applied through the MainContract.IMainView callbacks
 * getData, onFaild and LoadComplete. teamList is the same list the adapter draws from, so getData
 * changes it in place and then notifies the adapter.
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.Team.Adapter.TeamMainAdapter;
import com.garvoro.dd.Team.Contract.MainContract;
import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.Team.Presenter.MainPresenter;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.wz.Util.BannerImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TeamFragment extends Fragment implements View.OnClickListener, XRecyclerView.LoadingListener, MainContract.IMainView {

    /**
     * Opened on the "user" preferences; its "userId" goes into every request and is used to decide
     * whether the current user owns a clicked team.
     */
    private PreferenceOpenHelper prefHelper;
    private View headerView;

    @BindView(R.id.rx)
    XRecyclerView mXrv;

    private ImageView equipImage,rentImage;
    private Banner bannerView;
    /**
     * The same list instance is handed to the adapter, so it is only ever cleared and appended to,
     * never reassigned.
     */
    private List<TeamModel> teamList = new ArrayList<>();
    /**
     * One-based number of the page last requested; refresh resets it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private MainPresenter presenter;
    private TeamMainAdapter teamAdapter;
    /**
     * Only the two header images register this listener, so the value sent is 0 or 1.
     */
    private int clickType;
    private int teamType;
    Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent comes from the activity's content container and attachToRoot is false, so the
        // view takes layout params from that container but is returned unattached.
        View view=getActivity().getLayoutInflater().inflate(R.layout.fragment_team_main,(ViewGroup)getActivity().findViewById(R.id.id_team_content),false);
        // Binding has to happen before initView, which uses mXrv.
        unbinder= ButterKnife.bind(this,view);
        prefHelper=new PreferenceOpenHelper(MainApp.getContext(),"user");
        // Created before initView because initView ends with onRefresh, which calls the presenter.
        presenter=new MainPresenter(MainApp.getContext(),this);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so coming back from a detail or new-team screen
        // reloads page 1.
        onRefresh();
    }

    private void initView(){
        //Header
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_team_main, null);
        bannerView = (Banner)headerView.findViewById(R.id.main_banner);
        equipImage=(ImageView) headerView.findViewById(R.id.iv_equip);
        rentImage =(ImageView)headerView.findViewById(R.id.iv_rent);
        equipImage.setOnClickListener(this);
        rentImage.setOnClickListener(this);
        setupBanner();
        // The header is added before setAdapter so it sits above the first team row.
        mXrv.addHeaderView(headerView);
        mXrv.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        teamAdapter = new TeamMainAdapter(MainApp.getContext(), R.layout.item_team_my,teamList,headerView);
        teamAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The row's owner id is compared with the stored userId: a match sends type 1 to
                // the detail screen, any other owner sends 0.
                if(teamList.get(position).getUserid().equals(prefHelper.getString("userId",""))){
                    teamType=1;
                }else{
                    teamType=0;
                }
                Intent intent=new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag","team_detail");
                intent.putExtra("type",teamType);
                intent.putExtra("oId",teamList.get(position).getInfoid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        mXrv.setAdapter(teamAdapter);
        // Pull-to-refresh is off, so page 1 is reloaded only by the explicit onRefresh calls;
        // scrolling to the end still triggers onLoadMore.
        mXrv.setPullRefreshEnabled(false);
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setLoadingListener(this);
        onRefresh();
    }

    private void setupBanner(){
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.team_banner1);
        images.add(R.mipmap.team_banner2);
        images.add(R.mipmap.team_banner3);
        bannerView.setBannerStyle(1);
        // A delay of 3000 ms shows each of the three banner images for 3 seconds.
        bannerView.setDelayTime(3000);
        bannerView.setImages(images).setImageLoader(new BannerImageLoader()).start();
    }

    @Override
    public void onClick(View v) {
        // For example, tapping rentImage opens the new-team screen with type 1.
        if(v==equipImage){
            clickType=0;
        }else if(v==rentImage){
            clickType=1;
        }
        Intent intent=new Intent(MainApp.getContext(), MenuActivity.class);
        intent.putExtra("tag","new_team");
        intent.putExtra("type",clickType);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, mXrv is null, which is why the callbacks below check it before use.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // With pageSize 10, page 1 covers the first 10 rows.
        pageNum=1;
        HashMap<String,String> map=new HashMap<>();
        map.put("page_num",String.valueOf(pageNum));
        map.put("page_size",String.valueOf(pageSize));
        map.put("userid",prefHelper.getString("userId",""));
        String json="";

        Gson gson=new Gson();
        json=gson.toJson(map);
        // The map has String values, so numbers go out as JSON strings, e.g. "page_num":"1".
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        // false tells the callbacks to replace the list rather than append to it.
        presenter.getList(requestBody,false);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request: after a refresh, the first load-more asks for page 2,
        // rows 11 to 20.
        pageNum++;
        HashMap<String,String> map=new HashMap<>();
        map.put("page_num",String.valueOf(pageNum));
        map.put("page_size",String.valueOf(pageSize));
        map.put("userid",prefHelper.getString("userId",""));
        String json="";

        Gson gson=new Gson();
        json=gson.toJson(map);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        presenter.getList(requestBody,true);
    }

    @Override
    public void onSuccessful(List<TeamModel> data) {

    }

    @Override
    public void getData(List<TeamModel> data,boolean isLoadMore) {
        // A refresh clears the old rows first; a load-more keeps them and appends.
        if(!isLoadMore){
            teamList.clear();
        }
        // A null or empty page turns off further load-more; on a refresh this also leaves the list
        // empty.
        if(data==null||data.size()==0){
            if(mXrv!=null){
                mXrv.setNoMore(true);
            }
        }else{
            teamList.addAll(data);
        }
        // Called in every case, so a list cleared by a refresh with no rows is redrawn too.
        teamAdapter.notifyDataSetChanged();

    }

    @Override
    public void onFaild(String errorMsg) {
        // A failed load-more leaves its page unloaded, so the next load-more asks for it again.
        if(pageNum>1){
            pageNum--;
        }
    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        if(mXrv!=null){
            // The flag picks which indicator to stop: the footer for load-more, the header for
            // refresh.
            if(isLoadMore){
                mXrv.loadMoreComplete();
            }else{
                mXrv.refreshComplete();
            }
        }

    }
}
