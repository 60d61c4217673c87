/*
 * Lists the user's saved addresses in a pull-to-refresh, load-more list. Pages are fetched through
 * CommonAddressPresenter, and results come back through the IAddressView callbacks. onCreateView
 * binds the views and creates the preference helper and presenter, then setupViews wires the
 * adapter and starts the first refresh. Refresh and load-more post a JSON body with the stored
 * user id, page number and page size. getData then replaces or extends addressList, and
 * LoadComplete stops the matching spinner. Tapping a row opens NewAddressFragment with code 112
 * and that row's coordinates and id, while the "新增" menu opens it with 113 and nulls.
 */
package com.garvoro.dd.bdb.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.CommonAddressAdapter;
import com.garvoro.dd.bdb.Contract.CommonAddressContract;
import com.garvoro.dd.bdb.Model.UserAddressModel;
import com.garvoro.dd.bdb.Presenter.CommonAddressPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommonAddressFragment extends Fragment implements XRecyclerView.LoadingListener,
        CommonAddressContract.IAddressView{


    private CommonAddressPresenter presenter;
    private PreferenceOpenHelper preferenceHelper;
    /**
     * Rows shown by the list. getData clears it on refresh and appends to it on load-more, and the
     * row click handler reads from it by position.
     */
    private List<UserAddressModel> addressList = new ArrayList<>();
    private CommonAddressAdapter adapter;
    /**
     * The page number last requested. onRefresh resets it to 1 and onLoadMore increments it, so
     * after a refresh the first load-more asks for page 2.
     */
    private int pageIndex;
    /**
     * Sent as the string "10" in every list request, for refresh and load-more alike.
     */
    private int pageSize = 10;

    @BindView(R.id.tv_right_menu)
    TextView mTvRightMenu;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.xrv_list)
    XRecyclerView mXvList;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates against fl_menu with attachToRoot false, so the layout gets that container's
        // layout params without being attached; the fragment manager adds the returned view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_deal,
                (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        unbinder = ButterKnife.bind(this, view);
        // The "user" preferences file holds the "userId" sent with every list request, with "" if
        // it is absent.
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new CommonAddressPresenter(MainApp.getContext(), this);
        setupViews();
        return view;
    }

    //初始化视图
    private void setupViews() {
        mTvTitle.setText("常用地址列表");
        mTvRightMenu.setVisibility(View.VISIBLE);
        mTvRightMenu.setText("新增");
        mXvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        adapter = new CommonAddressAdapter(MainApp.getContext(), R.layout.item_common_address,
                addressList,null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Opens the editor for an existing address, passing 112 and the tapped row's
                // latitude, longitude and address id. Replacing fl_menu and adding to the back
                // stack lets Back return to this list.
                NewAddressFragment fragment = NewAddressFragment.
                        getInstance(112,addressList.get(position).getLatitude(),
                                addressList.get(position).getLongitude(),addressList.get(position).getAddressid());
                android.support.v4.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().
                        beginTransaction();
                transaction.replace(R.id.fl_menu, fragment).addToBackStack(null);
                transaction.commit();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        adapter.setListener(new CommonAddressAdapter.CallBackListener() {
            @Override
            public void cancelBack(final String addressId) {
                // Deletion waits for confirmation: only sureBack posts {"addressid": id}, and the
                // outcome arrives in onDeleteResult.
                final BaseChooseWindow window = new BaseChooseWindow(getActivity(),"系统提示","确定要删除当前地址吗？");
                window.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("addressid", addressId);
                        String json = new Gson().toJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        presenter.onDeleteAddress(body);
                    }
                });
                window.show();
            }
        });

        mXvList.setAdapter(adapter);
        //设置刷新模式为下拉刷新
        mXvList.setPullRefreshEnabled(true);
        //设置可上拉、加载更多
        mXvList.setLoadingMoreEnabled(true);
        // The listener has to be set before refresh(), which shows the header and hands the
        // refresh to onRefresh, so page 1 loads on first display.
        mXvList.setLoadingListener(this);
        mXvList.refresh();//自动刷新
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.img_back, R.id.tv_right_menu})
    public void viewsOnClick(View v) {
        // Both bound views share this handler, so it matches them by identity. Back finishes the
        // whole activity rather than popping a fragment.
        if (v == mImgBack) {
            getActivity().finish();
        } else if (v == mTvRightMenu) {
            // Passing 113 with null coordinates and a null id opens the editor for a new address.
            NewAddressFragment fragment = NewAddressFragment.
                    getInstance(113,null,null,null);
            android.support.v4.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().
                    beginTransaction();
            transaction.replace(R.id.fl_menu, fragment).addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1. Because the presenter is called with isLoadMore false, getData
        // clears the old rows first.
        pageIndex = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("userid",preferenceHelper.getString("userId",""));
        map.put("page_num", String.valueOf(pageIndex));
        map.put("page_size", String.valueOf(pageSize));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getAddressList(body,false);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        Map<String, Object> map = new HashMap<>();
        map.put("userid",preferenceHelper.getString("userId",""));
        map.put("page_num", String.valueOf(pageIndex));
        map.put("page_size", String.valueOf(pageSize));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Passing true makes getData append, and makes LoadComplete stop the load-more footer
        // instead of the refresh header.
        presenter.getAddressList(body,true);
    }

    @Override
    public void onSuccessful(List<UserAddressModel> list) {

    }

    @Override
    public void onFaild(String message) {
        LogUtil.v("aria",message);
    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        // This callback can arrive after onDestroyView, when unbind has already set mXvList to
        // null.
        if (mXvList == null) {
            return;
        }
        if (isLoadMore){
            mXvList.loadMoreComplete();
        }else {
            mXvList.refreshComplete();
        }
    }

    @Override
    public void getData(List<UserAddressModel> addresses, boolean isLoadMore) {
        if (!isLoadMore) {
            addressList.clear();
        }
        // A null or empty page marks the list as finished. For example, 10 rows followed by an
        // empty page 2 keeps the 10 rows and shows no-more. On a refresh the list also stays
        // empty, since it was cleared above.
        if (addresses == null || addresses.size() == 0) {
            if (mXvList !=null) {
                mXvList.setNoMore(true);
            }
        } else {
            addressList.addAll(addresses);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteResult(String message) {
        CommonUtil.showToast(MainApp.getContext(),message);
        // Reloads from page 1 so the deleted row disappears from the list.
        onRefresh();
    }
}
