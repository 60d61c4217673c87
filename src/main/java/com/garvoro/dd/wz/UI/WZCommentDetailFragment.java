/*
 * Paged list of comments for one product, whose id comes from the "pid" argument. Pull-to-refresh
 * and load-more each send page_num, pid and yw_type as JSON to the presenter. The result comes
 * back in getWZCommentResult, which fills the list shared with the adapter, and LoadComplete stops
 * the matching spinner. The refresh call at the end of onCreateView starts the first load.
 */
package com.garvoro.dd.wz.UI;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Adapter.WZCommentAdapter;
import com.garvoro.dd.wz.Contract.WZCommentContract;
import com.garvoro.dd.wz.Model.WZCommentModel;
import com.garvoro.dd.wz.Presenter.WZCommentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZCommentDetailFragment extends Fragment implements WZCommentContract.WZCommentView{

    private WZCommentPresenter presenter;
    private View rootView;
    private XRecyclerView recyclerView;
    private WZCommentAdapter adapter;
    Unbinder unbinder;
    /**
     * Highest page shown so far. It starts at 1 and goes up only when a load-more page comes back
     * with items.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The same list instance is handed to the adapter and changed in place, so
     * notifyDataSetChanged is enough to redraw it.
     */
    private ArrayList<WZCommentModel> comments;
    /**
     * A new model used only to supply the yw_type value for requests.
     */
    private WZCommentModel commentModel;
    String productId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wz_fragment_comment_detail, container, false);
        rootView.getContext().getResources();
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new WZCommentPresenter(rootView.getContext(), this);
        commentModel = new WZCommentModel();
        // Must run before any request, because both listeners send productId; it stays null
        // without arguments.
        readArguments();
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.wz_xv_list);

        LinearLayoutManager lm = new LinearLayoutManager(rootView.getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);

        recyclerView.setRefreshProgressStyle(22);
        //再设置监听事件，refresh和load more的操作
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {
                        // a refresh reloads from the first page
                        pageNum = 1;
                        Map<String, Object> map = new HashMap<>();
                        map.put("page_num", String.valueOf(pageNum));
                        map.put("pid", productId);
                        map.put("yw_type", commentModel.getYW_TYPE());
                        // 调用presenter
                        String json = new Gson().toJson(map);
                        LogUtil.i("comment_body",json);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

                        // false marks a refresh, so the result replaces the list instead of adding
                        // to it.
                        presenter.getWZCommentList(body,false);
                    }

                    @Override
                    public void onLoadMore() {
                        // The next page is requested, so the first load-more asks for page 2. The
                        // page counter advances only when that page arrives.
                        Map<String, Object> map = new HashMap<>();
                        map.put("page_num", String.valueOf(pageNum + 1));
                        map.put("pid", productId);
                        map.put("yw_type", commentModel.getYW_TYPE());
                        // 调用presenter
                        String json = new Gson().toJson(map);
                        LogUtil.i("comment_body",json);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        // true marks load-more, so the result is appended and advances pageNum.
                        presenter.getWZCommentList(body,true);
                    }
                });

        comments = new ArrayList<>();
        adapter = new WZCommentAdapter(rootView.getContext(),R.layout.wz_item_comment,comments,null);
        recyclerView.setAdapter(adapter);

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // Starts the first load through the refresh path, once the adapter and list exist.
        recyclerView.refresh();
        return rootView;
    }

    @Override
    public void LoadComplete(boolean loadMore) {
        if(recyclerView != null){
            // The flag picks which indicator to stop: the footer for load-more, the header for
            // refresh.
            if(loadMore){
                recyclerView.loadMoreComplete();
            }else{
                recyclerView.refreshComplete();
            }
        }

    }

    @Override
    public void getWZCommentResult(List<WZCommentModel> pageComments,boolean loadMore) {
        // A refresh result first clears the list, so an empty first page leaves the list empty.
        if(!loadMore)
            comments.clear();
        // Example: with pageNum 1, load-more asks for page 2, and ten items make pageNum 2. The
        // next request asks for page 3; an empty or null page then sets no-more and leaves pageNum
        // at 2.
        if (pageComments != null && pageComments.size()!=0) {
            if (loadMore)
                pageNum++;
            comments.addAll(pageComments);
            Log.i("info", pageComments.toString());
        } else {
            if (recyclerView != null) {
                recyclerView.setNoMore(true);
            }
        }
        // Runs in every case, so a clear followed by an empty page is shown too.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void readArguments() {
        if (getArguments() != null) {
            productId = getArguments().getString("pid");
        }
    }

    @OnClick(R.id.img_back)
    void back() {
        // Pops one entry, and only when the back stack is not empty.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onSuccessful(WZCommentModel o) {

    }

    @Override
    public void onFaild(String msg) {

    }
}
