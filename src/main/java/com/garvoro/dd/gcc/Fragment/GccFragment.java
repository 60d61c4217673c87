/*
 * Shows a paged list of RentModel rows, requested with the stored user ID, below a header with two
 * entries that open the new-release screen. onRefresh and onLoadMore build a JSON body holding the
 * page number, the page size and the user ID, and pass it to MainPresenter. The presenter answers
 * through getData, onFaild and LoadComplete, which fill rentList, roll back the page counter and
 * stop the loading indicator. Page 1 is requested when the views are built, on every onResume, and
 * when a started screen returns Const.NEEDREFRESH. Tapping a row opens its detail screen.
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Activity.MessageActivity;
import com.garvoro.dd.gcc.Adapter.GccMainAdapter;
import com.garvoro.dd.gcc.Contract.MainContract;
import com.garvoro.dd.gcc.Model.RentModel;
import com.garvoro.dd.gcc.Presenter.MainPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GccFragment extends Fragment implements View.OnClickListener, XRecyclerView.LoadingListener, MainContract.IMainView {
    @BindView(R.id.rx)
    XRecyclerView mXrv;
    private View headerView;
    private RelativeLayout equipLayout,rentLayout;
    /**
     * The page to request, counted from 1. onRefresh resets it, onLoadMore raises it and onFaild
     * lowers it again.
     */
    private int pageNum=1;
    private int pageSize=10;
    /**
     * Set to 0 by the rent entry and to 1 by the equip entry, then sent as the type extra.
     */
    private int selectedType;
    private GccMainAdapter adapter;
    /**
     * Holds the data for the rows. getData changes it in place, and item clicks index into it.
     */
    private List<RentModel> rentList=new ArrayList<>();
    private MainPresenter presenter;
    private PreferenceOpenHelper preferenceHelper;
    Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity's container is passed only to give the root view its layout params.
        // attachToRoot is false, so the view is returned for the framework to attach.
        View view=getActivity().getLayoutInflater().inflate(R.layout.fragment_gcc_main,(ViewGroup)getActivity().findViewById(R.id.id_gcc_content),false);
        unbinder=ButterKnife.bind(this,view);
        preferenceHelper=new PreferenceOpenHelper(MainApp.getContext(),"user");
        // Both helpers must exist before initViews runs, because initViews ends with onRefresh,
        // which reads userId from preferenceHelper and calls presenter.getList.
        presenter=new MainPresenter(MainApp.getContext(),this);
        initViews();
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, which replaces any pages loaded before.
        onRefresh();
    }

    private void  initViews(){
        // The header is inflated without a parent, so the inflater does not apply the layout_
        // attributes on its root.
        headerView=LayoutInflater.from(getActivity()).inflate(R.layout.head_gcc_main,null);
        equipLayout=(RelativeLayout)headerView.findViewById(R.id.rl_equip);
        rentLayout=(RelativeLayout)headerView.findViewById(R.id.rl_rent);
        equipLayout.setOnClickListener(this);
        rentLayout.setOnClickListener(this);
        mXrv.addHeaderView(headerView);
        mXrv.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        adapter=new GccMainAdapter(MainApp.getContext(),R.layout.item_gcc_my,rentList,headerView);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent=new Intent(MainApp.getContext(), MessageActivity.class);
                intent.putExtra("tag","gcc_detail");
                intent.putExtra("type",0);
                // position is used directly as the rentList index. The detail screen gets the
                // lease ID as oId and type 0, and request code 1001 brings its result back to
                // onActivityResult.
                intent.putExtra("oId",rentList.get(position).getLeaseid());
                startActivityForResult(intent,1001);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        mXrv.setAdapter(adapter);
        // Pull-to-refresh is off, so page 1 reloads only through initViews, onResume and
        // onActivityResult. Reaching the end of the list calls onLoadMore.
        mXrv.setPullRefreshEnabled(false);
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setLoadingListener(this);
        onRefresh();
    }
    @Override
    public void onClick(View v) {
        // Only the two header rows use this listener. Any other view would leave selectedType at
        // its previous value.
        if(v==rentLayout){
            selectedType=0;
        }else if(v==equipLayout){
            selectedType=1;
        }
        Intent intent=new Intent(MainApp.getContext(), MenuActivity.class);
        intent.putExtra("tag","new_release");
        intent.putExtra("type",selectedType);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // The body has the keys page_num, page_size and userid, all with string values. The first
        // page sends "1" and "10", and an unset userId is sent as the default.
        pageNum=1;
        HashMap<String,String> params=new HashMap<>();
        params.put("page_num",String.valueOf(pageNum));
        params.put("page_size",String.valueOf(pageSize));
        params.put("userid",preferenceHelper.getString("userId",""));
        String strEntity=new Gson().toJson(params);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),strEntity);
        // This passes false here and true in onLoadMore. getData clears rentList only when its own
        // flag is false.
        presenter.getList(body,false);
    }

    @Override
    public void onLoadMore() {
        // The counter rises before the request, for example from 1 to 2 on the first load-more. If
        // that request fails, onFaild sets it back to 1, so the next load-more asks for page 2
        // again.
        pageNum++;
        HashMap<String,String> params=new HashMap<>();
        params.put("page_num",String.valueOf(pageNum));
        params.put("page_size",String.valueOf(pageSize));
        params.put("userid",preferenceHelper.getString("userId",""));
        String strEntity=new Gson().toJson(params);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),strEntity);
        presenter.getList(body,true);
    }

    @Override
    public void getData(List<RentModel> list, boolean fromFooter) {
        // A refresh result replaces the list, while a load-more result is added to the end.
        if(fromFooter==false){
            rentList.clear();
        }
        // An empty or null page turns off further load-more. mXrv is null once onDestroyView has
        // unbound the views, so a response that arrives later skips this call.
        if(list==null||list.size()==0){
            if(mXrv!=null){
                mXrv.setNoMore(true);
            }
        }else{
            rentList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessful(List<RentModel> list) {

    }

    @Override
    public void onFaild(String msg) {
        // A failed load more leaves the page for the next load more to request again.
        if(pageNum>1){
            pageNum--;
        }
    }

    @Override
    public void LoadComplete(boolean isLoadingMore) {
        // Ends the indicator that matches the kind of request. The call is skipped once the views
        // are unbound.
        if(mXrv!=null) {
            if (isLoadingMore)
                mXrv.loadMoreComplete();
            else
                mXrv.refreshComplete();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any started screen that returns Const.NEEDREFRESH reloads page 1, whatever its request
        // code.
        if(resultCode==Const.NEEDREFRESH){
            onRefresh();
        }
    }

}
