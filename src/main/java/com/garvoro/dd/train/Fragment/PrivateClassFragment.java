/*
 * Pages a searchable course list from PrivatePresenter. onRefresh and onLoadMore each build a JSON
 * body with courseName, page_num and page_size and call presenter.getList, passing whether the
 * call is a load-more. The presenter answers through getData with the results and through
 * LoadComplete to stop the matching indicator. The page counter is shared by these calls:
 * onRefresh resets it to 1, onLoadMore asks for the next page, and getData raises it once that
 * page arrives. Choosing a keyword in the search dialog stores it and restarts from page 1.
 */
package com.garvoro.dd.train.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.garvoro.dd.circle.Fragment.SearchFragment;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.train.Activity.ClassInfoActivity;
import com.garvoro.dd.train.Adapter.PrivateAdapter;
import com.garvoro.dd.train.Contract.PrivateContract;
import com.garvoro.dd.train.Model.ClassModel;
import com.garvoro.dd.train.Presenter.PrivatePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PrivateClassFragment extends Fragment implements XRecyclerView.LoadingListener, PrivateContract.IPrivateView{

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.xv_main)
    XRecyclerView mXv;

    Unbinder unbinder;

    /**
     * Sent as courseName on every request; it starts empty and is replaced by the keyword chosen
     * in the search dialog.
     */
    private String searchKeyword = "";
    private PrivateAdapter adapter;

    /**
     * Given to the adapter at construction; getData only clears and extends this list and never
     * reassigns the field.
     */
    private List<ClassModel> classes = new ArrayList<>();
    /**
     * Number of the last page received. Refresh requests always use 1, and load-more uses page +
     * 1.
     */
    private int page = 1;
    private int pageSize = 10;
    private PrivatePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity's id_train_content view supplies layout params only; attachToRoot is false,
        // so the fragment manager attaches the view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_train_circle, (ViewGroup)getActivity().findViewById(R.id.id_train_content), false);
        unbinder = ButterKnife.bind(this, view);
        // Must exist before setupList, whose closing refresh() leads to onRefresh and
        // presenter.getList.
        presenter = new PrivatePresenter(MainApp.getContext(), this);
        setupList();
        return view;
    }

    private void setupList(){
        mXv.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        adapter = new PrivateAdapter(MainApp.getContext(), R.layout.item_train_list, classes, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                Intent intent = new Intent(MainApp.getContext(), ClassInfoActivity.class);
                // The click position indexes classes directly, so the adapter's rows must follow
                // the list order.
                intent.putExtra("hId", classes.get(position).getCourseid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        mXv.setAdapter(adapter);
        mXv.setPullRefreshEnabled(true);
        mXv.setLoadingMoreEnabled(true);
        mXv.setLoadingListener(this);
        mXv.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment returns to the foreground, for example after
        // ClassInfoActivity closes.
        onRefresh();
    }

    @OnClick({R.id.img_back, R.id.tv_search})
    public void viewsOnClick(View view){
        if (view == mImgBack){
            getActivity().finish();
        }else if (view == mTvSearch){
            SearchFragment search = SearchFragment.newInstance(searchKeyword);
            search.setOnSearchClickListener(new SearchFragment.IOnSearchClickListener() {
                @Override
                public void OnSearchClick(String keyword) {
                    // An empty keyword shows the "search" label, but it is still stored as typed
                    // and sent as courseName.
                    if (TextUtils.isEmpty(keyword)) {
                        mTvSearch.setText("search");
                    } else {
                        mTvSearch.setText(keyword);
                    }
                    searchKeyword = keyword;
                    onRefresh();
                }
            });
            // Shown through the activity's support fragment manager under the "SearchFragment"
            // tag.
            search.show(getActivity ().getSupportFragmentManager (), "SearchFragment");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Reset first so the request asks for page_num "1" and getData later replaces the list
        // rather than adding to it.
        page = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("courseName", searchKeyword);
        params.put("page_num", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        // Gson writes the map as a flat JSON object of strings, so page 1 with size 10 goes out as
        // "1" and "10", not numbers.
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getList(body, false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the counter, so after a refresh the first load-more sends
        // page_num "2". getData raises the counter once that page arrives.
        HashMap<String, String> params = new HashMap<>();
        params.put("courseName", searchKeyword);
        params.put("page_num", String.valueOf(page + 1));
        params.put("page_size", String.valueOf(pageSize));
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getList(body, true);
    }

    @Override
    public void getData(List<ClassModel> classes, boolean isLoadMore) {
        // On refresh the old items are dropped. On load-more the counter rises, so a refresh
        // followed by one load-more leaves page at 2 and the next load-more asks for 3.
        if (!isLoadMore) {
            this.classes.clear();
        } else {
            page++;
        }
        if (classes == null || classes.size() == 0) {
            // mXv is nulled by unbind, so a result arriving after onDestroyView skips the view
            // call.
            if (mXv != null){
                mXv.setNoMore(true);
            }
        }
        else {
            // A non-empty page is appended after the existing items, or after the cleared list on
            // refresh.
            this.classes.addAll(classes);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessful(List<ClassModel> data) {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        if (mXv != null) {
            if (isLoadMore) {
                mXv.loadMoreComplete();
            } else {
                mXv.refreshComplete();
            }
        }
    }
}
