/*
 * Shows the users the current user follows as a paged list, with the same paging scheme as the
 * fans screen but a row adapter whose click handlers do nothing and no follow actions.
 * onCreateView binds the views and builds the presenter and preference helper before initView,
 * which sets up the list and loads page 1 through onRefresh. Requests carry pageNum, pageSize and
 * the stored userId as JSON. The presenter answers through getData, which fills the shared
 * dataList and moves pageNum, and through LoadComplete, which stops the matching loading
 * indicator.
 */
package com.garvoro.dd.answer.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.garvoro.dd.answer.Adapter.AnswerMainAdapter;
import com.garvoro.dd.answer.Contract.ForceContract;
import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Presenter.ForceListPresenter;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyForceFragment extends Fragment implements ForceContract.IForceView, XRecyclerView.LoadingListener {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.xrv)
    XRecyclerView mXrv;
    Unbinder binder;

    private AnswerMainAdapter adapter;
    private List<ExportModel> dataList = new ArrayList<>();
    private ForceListPresenter presenter;
    private PreferenceOpenHelper preferenceHelper;
    private int pageSize = 10;
    /**
     * Last page received, set to 1 by onRefresh; onLoadMore asks for the one after it.
     */
    private int pageNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same layout as the fans screen; only the title text and the row adapter differ.
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_force, container, false);

        // Must come before initView, which uses the bound views.
        binder = ButterKnife.bind(this, v);

        presenter = new ForceListPresenter(MainApp.getContext(), this);
        // Created before initView because the onRefresh call at its end reads the stored userId
        // from this helper.
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");

        initView();

        return v;
    }

    private void initView() {
        mTvTitle.setText("我的关注");

        mXrv.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        // Shares dataList by reference, so the in-place changes made by getData show after
        // notifyDataSetChanged.
        adapter = new AnswerMainAdapter(MainApp.getContext(), R.layout.item_answer_main, dataList, null);
        // Row clicks are accepted but do nothing; long-press returns false, so it is not consumed.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, Object data, int position) {

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View v, Object data, int position) {
                return false;
            }
        });
        mXrv.setAdapter(adapter);
        // Refresh starts only from initView; later pages come from scrolling to the end.
        mXrv.setPullRefreshEnabled(false);
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setLoadingListener(this);
        onRefresh();
    }

    @OnClick(R.id.img_back)
    public void stepBack() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @Override
    public void onRefresh() {
        // Restarting at 1 keeps the next load-more on page 2.
        pageNum = 1;

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("userid", preferenceHelper.getString("userId", ""));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // false marks a first page, so getData replaces the list and LoadComplete ends the refresh
        // state.
        presenter.getList(body, false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one that arrived; getData advances pageNum, so
        // successive load-mores ask for pages 2, 3 and so on.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum + 1));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("userid", preferenceHelper.getString("userId", ""));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getList(body, true);
    }

    @Override
    public void onSuccessful(AnswerModel body) {
    }

    /**
     * A first page clears and refills the list, and a load-more page increments pageNum before
     * appending, even when empty. A null or empty page sets no-more on the list so scrolling stops
     * asking. Example: after pages 1 and 2 arrive pageNum is 2, the next load-more asks for 3, and
     * an empty page 3 leaves pageNum at 3 and ends paging.
     */
    @Override
    public void getData(List<ExportModel> body, boolean isLoadMore) {
        if (!isLoadMore) {
            dataList.clear();
        } else {
            pageNum++;
        }
        if (body == null || body.size() == 0) {
            // mXrv is null once the view is unbound, so a late response must not touch it.
            if (mXrv != null) {
                mXrv.setNoMore(true);
            }
        } else {
            dataList.addAll(body);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFaild(String error) {
    }

    /**
     * Picks loadMoreComplete or refreshComplete to match the request kind that finished.
     */
    @Override
    public void LoadComplete(boolean isLoadMore) {
        if (mXrv != null) {
            if (isLoadMore) {
                mXrv.loadMoreComplete();
            } else {
                mXrv.refreshComplete();
            }
        }
    }
}
