/*
 * Shows the current user's own posts as a paged list, either job posts or circle posts, chosen by
 * the integer passed to getInstance. onCreateView binds the views, reads that integer, runs
 * initState to pick listType and kind, then initList to build the matching adapter and start the
 * first load. XRecyclerView's pull-to-refresh and load-more callbacks build a JSON body from the
 * stored preferences and hand it to the presenter. Results come back through getListRes and
 * LoadComplete, which share circleList, jobList and pageNum with those callbacks. The release
 * button and the right menu open the matching create screen.
 */
package com.garvoro.dd.circle.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.circle.Adapter.CircleMainAdapter;
import com.garvoro.dd.circle.Adapter.JobMainAdapter;
import com.garvoro.dd.circle.Contract.MyActiveContract;
import com.garvoro.dd.circle.Model.CircleBarModel;
import com.garvoro.dd.circle.Presenter.MyActivePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的活动，我的职位
 */

public class MyActiveFragment extends Fragment implements XRecyclerView.LoadingListener,MyActiveContract.IMyActiveView {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_menu)
    TextView mTvRightMenu;
    @BindView(R.id.rl_no_active)
    RelativeLayout mRlNoActive;
    @BindView(R.id.xv_list)
    XRecyclerView mXvList;
    @BindView(R.id.rl_my_active)
    LinearLayout mRlMyActive;
    @BindView(R.id.menu)
    FrameLayout mMenu;
    @BindView(R.id.btn_go_release)
    Button mBtnGoRelease;

    Unbinder unbinder;


    /**
     * kind is sent as "kind" in every list request and is derived from role in initState.
     */
    private String role, kind;

    private int activeType; //活动还是职位

    private int listType;//0 job 1 circle
    private MyActivePresenter presenter;
    private List<CircleBarModel> circleList=new ArrayList<>();//圈子列表
    private List<CircleBarModel> jobList=new ArrayList<>();//招聘信息列表

    private PreferenceOpenHelper preferenceHelper;

    private CircleMainAdapter circleAdapter;
    private JobMainAdapter jobAdapter;

    private boolean isLoading = false;
    /**
     * Number of the last page received. onRefresh resets it to 1, and getListRes adds one for each
     * appended response.
     */
    private int pageNum;

    /**
     * Rows asked for per request, sent as "page_size".
     */
    private int pageSize = 10;

    /**
     * Keeps the type in the arguments. onCreateView reads it back before initState uses it to
     * choose between the job list and the circle list.
     */
    public static MyActiveFragment getInstance(int type){
        MyActiveFragment f = new MyActiveFragment();
        Bundle args = new Bundle();
        args.putInt("activeType", type);
        f.setArguments(args);

        return f;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflater argument is not used. The layout is inflated with fl_menu as its parent for
        // layout params but not attached, so the fragment manager can attach it.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_active, (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        unbinder = ButterKnife.bind(this, view);

        // The "user" preferences supply role, userId and user_company_id for every request.
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");

        presenter = new MyActivePresenter(MyActiveFragment.this,MainApp.getContext());

        // Without arguments, activeType stays 0, which initState treats as the circle list and
        // viewsOnClick treats as having no create screen.
        if (getArguments() != null){
            activeType = getArguments().getInt("activeType");
        }

        // initState must run first: initList reads listType, and the refresh it starts reads kind.
        initState();
        initList();

        return view;
    }

    //初始化一些布局状态
    private void initState(){

        mTvRightMenu.setText("发布");


        // 14 gives listType 0 and the job list. Any other value, for example 15 or 0, gives
        // listType 1 and the circle list.
        if (activeType == 14){
            listType = 0;
            mTvTitle.setText(MainApp.getContext().getResources().getString(R.string.my_job_active));
        }else{
            listType = 1;
            mTvTitle.setText(MainApp.getContext().getResources().getString(R.string.my_active));
        }


        role = preferenceHelper.getString("role", "");

        // Role "0", "1" or "2" gives kind "1". Anything else, including the "" default when no
        // role is stored, gives kind "2".
        if ("0".equals(role) || "1".equals(role) || "2".equals(role)) {

            kind = "1";
        } else {

            kind = "2";
        }


    }


    //初始化列表
    private void initList(){

        mRlMyActive.setVisibility(View.VISIBLE);
        mXvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        // Only one of the two adapters is created per instance; the other stays null, which
        // getListRes relies on.
        if (listType == 0){

            jobAdapter = new JobMainAdapter(MainApp.getContext(),R.layout.item_job_main,jobList,null,getActivity());
            jobAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parentView, View itemView, Object data, int position) {
                    Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                    intent.putExtra("tag", "job_detail");
                    // The clicked position indexes jobList, and the post's id is passed to
                    // MenuActivity as "oId" under the "job_detail" tag.
                    intent.putExtra("oId", jobList.get(position).getZpxxid());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parentView, View itemView, Object data, int position) {
                    return false;
                }
            });
            mXvList.setAdapter(jobAdapter);
        }else{


                circleAdapter = new CircleMainAdapter(MainApp.getContext(), R.layout.item_circle_main, circleList, null,getActivity());
                circleAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parentView, View itemView, Object data, int position) {

                        Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                        intent.putExtra("tag", "circle_detail");
                        // Same as the job branch, but with the circle id and the "circle_detail"
                        // tag.
                        intent.putExtra("oId", circleList.get(position).getDgbid());
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parentView, View itemView, Object data, int position) {
                        return false;
                    }

                });

                mXvList.setAdapter(circleAdapter);

        }

        mXvList.setPullRefreshEnabled(true);
        mXvList.setLoadingMoreEnabled(true);
        mXvList.setLoadingListener(this);
        // refresh() starts the first load by calling onRefresh on the listener set just above, so
        // the listener must be set before this call.
        mXvList.refresh();

    }

    @Override
    public void onSuccessful(CircleBarModel model) {

    }

    @Override
    public void onFaild(String errorStr) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {

        // mXvList is nulled by unbind in onDestroyView, so a response that arrives after the view
        // is gone is ignored.
        if (mXvList != null){

            if (isLoadMore){

                mXvList.loadMoreComplete();
            }else{

                mXvList.refreshComplete();
            }
        }

    }

    @Override
    public void getListRes(List<CircleBarModel> data, boolean append,int type) {

        // type 1 is the circle list and 0 the job list. A refresh replaces the list, while an
        // appended page only advances pageNum, even when that page comes back empty.
        if (!append) {

            if (type == 1){

                circleList.clear();
            }else{

                jobList.clear();
            }

        }else{

            pageNum++;
        }

        if (data != null && data.size() != 0){

            // mRlNoActive works as a check that the views are still bound before their visibility
            // is changed.
            if (mRlNoActive != null){
                mRlNoActive.setVisibility(View.GONE);
                mRlMyActive.setVisibility(View.VISIBLE);
                mTvRightMenu.setVisibility(View.VISIBLE);
            }

            if (type == 0){

                jobList.addAll(data);
            }else{

                circleList.addAll(data);
            }

        }else{
            // An empty first page shows the empty-state view and hides the list and the right
            // menu. An empty appended page only tells XRecyclerView there is no more, which stops
            // further load-more calls.
            if (!append){

                if (mRlNoActive != null){
                    mRlNoActive.setVisibility(View.VISIBLE);
                    mRlMyActive.setVisibility(View.GONE);

                    mTvRightMenu.setVisibility(View.GONE);
                }
            }else{

                if (mXvList != null){
                    mXvList.setNoMore(true);
                }
            }
        }

        // Both null checks are needed because only the adapter for listType exists.
        if (jobAdapter != null){

            jobAdapter.notifyDataSetChanged();
        }
        if (circleAdapter != null){

            circleAdapter.notifyDataSetChanged();
        }


    }

    @OnClick({R.id.img_back,R.id.btn_go_release,R.id.tv_right_menu})
    public void viewsOnClick(View view){

        Fragment f = null;

        switch (view.getId()){

            case R.id.img_back:
                // Back finishes the whole hosting activity rather than popping a fragment.
                getActivity().finish();
                break;

            case R.id.btn_go_release:
            case R.id.tv_right_menu:

                // 15 opens NewActiveFragment and 14 opens NewJobFragment. Any other value leaves f
                // null, so the click does nothing.
                if (activeType == 15){
                    f = NewActiveFragment.getInstance(activeType);
                }else if (activeType == 14){
                    f = NewJobFragment.getInstance(activeType);
                }
                break;
        }

        if (f != null){
            // Added to the back stack, so popping it in the create screen returns here.
            getFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.fl_menu,f)
                    .commit();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void onRefresh() {

        // A refresh always asks for page 1, and getListRes then replaces the list instead of
        // appending.
        pageNum = 1;
        HashMap<String,String> mapStr = new HashMap<>();

        mapStr.put("user_id", preferenceHelper.getString("userId", ""));
        mapStr.put("page_num", String.valueOf(pageNum));
        mapStr.put("page_size", String.valueOf(pageSize));
        mapStr.put("kind",kind);
        // The company id falls back to "0" and the user id to "" when nothing is stored.
        mapStr.put("companyid",preferenceHelper.getString("user_company_id", "0"));


        Gson gson = new Gson();
        // Gson writes the map as a flat JSON object of string values, e.g.
        // {"page_num":"1","page_size":"10",...}, with no fixed key order.
        String json = gson.toJson(mapStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // false makes getListRes replace the list, and listType tells the presenter which list to
        // fetch.
        presenter.getMyActiveList(body,false,listType);

    }

    @Override
    public void onLoadMore() {

        // Each load-more asks for the page after the last one that arrived: 2, then 3, and so on.
        // getListRes advances pageNum once that page arrives.

        HashMap<String,String> mapStr = new HashMap<>();
        mapStr.put("user_id", preferenceHelper.getString("userId", ""));
        mapStr.put("page_num",String.valueOf(pageNum + 1));
        mapStr.put("page_size",String.valueOf(pageSize));
        mapStr.put("kind",kind);
        mapStr.put("companyid",preferenceHelper.getString("user_company_id", "0"));

        Gson gson = new Gson();
        String json = gson.toJson(mapStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // true makes getListRes append the page and advance pageNum.
        presenter.getMyActiveList(body,true,listType);

    }
}
