/*
 * Shows a paged list of activity entries, with a "发布" menu button that opens WzNewActivityFragment
 * in wz_id_content and adds it to the back stack. loadPage supplies the rows by adding the strings
 * "0", "1" and "2" for each page, so paging works without a request. onRefresh and onLoadMore
 * share the page counter and end their indicator as soon as loadPage returns, because the work is
 * synchronous.
 */
package com.garvoro.dd.wz.UI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.wz.Adapter.WzHdListAdpater;

import java.util.ArrayList;
import java.util.List;

public class WzHdListFragment extends Fragment implements XRecyclerView.LoadingListener{
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.xv_list)
    XRecyclerView mXvList;
    @BindView(R.id.rl_no_msg)
    RelativeLayout mRlNoMsg;
    @BindView(R.id.tv_right_menu)
    TextView mTvRightMenu;
    @BindView(R.id.rl_msg)
    RelativeLayout mRlMsg;

    private WzHdListAdpater adapter;
    /**
     * Backing list handed to the adapter; onRefresh clears it and loadPage appends to it.
     */
    private List<String> items = new ArrayList<>();
    Unbinder unbinder;
    private int pageSize = 5;
    /**
     * Holds 0 until the first refresh sets it to 1.
     */
    private int page;
    private PreferenceOpenHelper preferences;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.wz_fragment_seller_hd_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        setupViews();
        return rootView;
    }

    private void setupViews() {
        mTvTitle.setText(MainApp.getContext().getResources().getString(R.string.message));
        mTvRightMenu.setVisibility(View.VISIBLE);
        mTvRightMenu.setText("发布");
        mXvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WzHdListAdpater(MainApp.getContext(), R.layout.wz_item_my_activity, items, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });

        mXvList.setAdapter(adapter);
        mXvList.setPullRefreshEnabled(true);
        mXvList.setLoadingMoreEnabled(true);
        mXvList.setLoadingListener(this);
        // Starts a refresh, which calls onRefresh and loads page 1.
        mXvList.refresh();
    }

    @OnClick({R.id.img_back, R.id.tv_right_menu})
    public void viewsOnClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.tv_right_menu:
                WzNewActivityFragment fragment = new WzNewActivityFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // Replaces the fragment currently in wz_id_content; because the transaction goes
                // on the back stack, popping it brings this fragment back with a new view.
                transaction.replace(R.id.wz_id_content,fragment);
                transaction.addToBackStack(null);
                transaction.commit();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Cleared before loading, so a refresh does not stack page 1 onto rows already shown.
        items.clear();
        loadPage(page);
        // Safe to end straight away because loadPage adds its rows synchronously.
        mXvList.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadPage(page);
        mXvList.loadMoreComplete();
    }

    /**
     * Trace: a refresh loads page 1 (3 rows), the first load-more loads page 2 (6 rows), and the
     * second load-more asks for page 3, which adds nothing and calls setNoMore(true), so paging
     * stops.
     */
    private void loadPage(int pageNumber) {
        if (pageNumber >= 3) {
            if (mXvList!=null){
                mXvList.setNoMore(true);
            }
        }else {
            for (int index = 0; index < 3; index++){
                items.add(String.valueOf(index));
            }
            adapter.notifyDataSetChanged();
        }
    }
}
