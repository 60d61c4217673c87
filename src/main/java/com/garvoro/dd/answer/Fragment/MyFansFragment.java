/*
 * Shows the current user's fans as a paged list and lets the user follow or unfollow each one
 * after a confirmation dialog. onCreateView binds the views and builds the preference helper and
 * presenter. initView then wires the adapter and loads the first page through onRefresh. Every
 * list request is a JSON body with pageNum, pageSize and the stored userId, handed to the
 * presenter, which answers through getData and LoadComplete. pageNum is shared state that
 * onRefresh resets and getData advances, and a finished follow or unfollow reports through
 * getForceRes or getCancelRes, each of which reloads from page 1.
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
import com.garvoro.dd.answer.Adapter.MyFansAdapter;
import com.garvoro.dd.answer.Contract.FansContract;
import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Presenter.FansListPresenter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyFansFragment extends Fragment implements FansContract.IFansView, XRecyclerView.LoadingListener {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.xrv)
    XRecyclerView mXrv;
    /**
     * Returned by the bind call; onDestroyView releases it.
     */
    Unbinder binder;
    private PreferenceOpenHelper preferenceHelper;

    private MyFansAdapter adapter;
    /**
     * Handed to the adapter by reference, so getData changes it in place and then notifies the
     * adapter instead of building a new one.
     */
    private List<ExportModel> dataList = new ArrayList<>();
    private FansListPresenter presenter;
    /**
     * Rows asked for per page; sent with every list request.
     */
    private int pageSize = 10;
    /**
     * Page index starting at 1. onRefresh resets it and getData advances it when a load-more page
     * arrives.
     */
    private int pageNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the hosting activity's inflater rather than the supplied one; attachToRoot is false
        // because the fragment manager adds the view itself.
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_force, container, false);
        // Must run before initView, which reads the bound title and list fields.
        binder = ButterKnife.bind(this, v);

        // Both helpers must exist before initView, because the onRefresh call at its end reads the
        // stored userId and calls the presenter.
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new FansListPresenter(MainApp.getContext(), this);

        initView();

        return v;
    }


    private void initView() {
        mTvTitle.setText("我的粉丝");

        mXrv.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        // The adapter shares dataList, so later changes to that list show after
        // notifyDataSetChanged.
        adapter = new MyFansAdapter(MainApp.getContext(), R.layout.item_my_fans, dataList, null);
        // Type 0 in changeFollow means follow; the cancel listener below passes type 1 for
        // unfollow.
        adapter.setListener(new MyFansAdapter.SureBackListener() {
            @Override
            public void sureBack(String id) {
                changeFollow(0, id);
            }
        });
        adapter.setListener(new MyFansAdapter.CancelBackListener() {
            @Override
            public void cancelBack(String id) {
                changeFollow(1, id);
            }
        });
        mXrv.setAdapter(adapter);
        // Pull-to-refresh is off, so onRefresh runs only from here and after a follow change;
        // further pages come from scrolling to the end.
        mXrv.setPullRefreshEnabled(false);
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setLoadingListener(this);
        // Loads page 1 at once so the list fills when the view appears.
        onRefresh();
    }

    /**
     * Builds the prompt from type and sends a request only on confirm. Type 0 posts userid plus
     * targetUserid to getForce, and any other value posts userid plus concernid to getCancel.
     * Example: changeFollow(1, "42") shows the unfollow prompt and on confirm sends userid with
     * the stored id and concernid "42".
     */
    private void changeFollow(final int type, final String id) {
        String prompt;
        if (type == 0) {
            prompt = "确定要关注TA吗？";
        } else {
            prompt = "确定要取消关注TA吗？";
        }

        BaseChooseWindow window = new BaseChooseWindow(getActivity(), "系统提示", prompt);
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                HashMap<String, String> map = new HashMap<>();
                // Falls back to an empty string when no userId is saved.
                map.put("userid", preferenceHelper.getString("userId", ""));
                if (type == 0) {
                    map.put("targetUserid", id);
                    String json = new Gson().toJson(map);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    presenter.getForce(body);
                } else {
                    map.put("concernid", id);
                    String json = new Gson().toJson(map);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    presenter.getCancel(body);

                }
            }
        });
        // Nothing is sent if the dialog closes without confirming.
        window.show();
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
        // Resetting here means a load-more after a refresh asks for page 2 again.
        pageNum = 1;

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("userid", preferenceHelper.getString("userId", ""));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // false marks a first page, so getData clears the list and LoadComplete calls
        // refreshComplete.
        presenter.getList(body, false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page. getData advances pageNum once it arrives, so the second
        // load-more asks for page 3.
        int nextPage = pageNum + 1;

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(nextPage));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("userid", preferenceHelper.getString("userId", ""));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getList(body, true);
    }

    /**
     * Receives a page from the presenter. A first page replaces the list, and a load-more page
     * bumps pageNum and is appended, so pageNum tracks the last page received even when that page
     * is empty. A null or empty page sets the no-more flag, which stops the list view from asking
     * for more.
     */
    @Override
    public void getData(List<ExportModel> body, boolean isLoadMore) {
        if (!isLoadMore) {
            dataList.clear();
        } else {
            pageNum++;
        }
        if (body == null || body.size() == 0) {
            // mXrv is null once the view is unbound, and a late response can still arrive.
            if (mXrv != null) {
                mXrv.setNoMore(true);
            }
        } else {
            dataList.addAll(body);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessful(AnswerModel body) {
    }

    @Override
    public void getForceRes() {
        CommonUtil.showToast(MainApp.getContext(), "操作成功！");
        // Reloads from page 1 so the changed follow state shows.
        onRefresh();
    }

    @Override
    public void getCancelRes() {
        CommonUtil.showToast(MainApp.getContext(), "操作成功！");
        onRefresh();
    }

    @Override
    public void onFaild(String error) {
    }

    /**
     * Ends the loading state that matches the request kind: loadMoreComplete for appended pages,
     * refreshComplete for first pages.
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
