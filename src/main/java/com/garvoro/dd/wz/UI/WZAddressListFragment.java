/*
 * Shows the user's delivery addresses in a paged, pull-to-refresh XRecyclerView and lets the user
 * set a default, delete, edit or add an address, or pick one when pickMode is 1. onCreateView
 * binds the views, creates the presenter and the "user" preferences, and then runs setupViews,
 * which wires the adapter callbacks and starts the first load. Each request packs a HashMap
 * holding the stored userId into a JSON RequestBody and hands it to the presenter. The presenter
 * answers through getWZAdressResult and LoadComplete, or through refreshAfterDelete and
 * setDefaultRes, and those last two both reload from page 1. pageNum is shared by onRefresh,
 * onLoadMore and getWZAdressResult, so paging depends on results arriving in the order the
 * requests were made.
 */
package com.garvoro.dd.wz.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.wz.Adapter.WZAddressAdapter;
import com.garvoro.dd.wz.Contract.WZAddressListContract;
import com.garvoro.dd.wz.Model.WZAddressModel;
import com.garvoro.dd.wz.Presenter.WZAddressListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements the contract view so the presenter can call back into it, and the loading listener so
 * pull-down and scroll-to-end gestures reach onRefresh and onLoadMore.
 */
public class WZAddressListFragment extends Fragment implements WZAddressListContract.WZAddressListView, XRecyclerView.LoadingListener {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.add_address_btn)
    Button mAddAddressBtn;
    @BindView(R.id.wz_xv_list)
    XRecyclerView mWzXvList;
    @BindView(R.id.footer)//底部布局
    RelativeLayout relativeLayout;
    /**
     * Read only for "userId" with an empty default, so every request carries a user_id entry even
     * when nothing is stored.
     */
    PreferenceOpenHelper preferences;
    Unbinder unbinder;
    private WZAddressListPresenter presenter;
    /**
     * The adapter is built over this same instance, so it must be changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<WZAddressModel> addressList = new ArrayList<>();
    private WZAddressAdapter addressAdapter;
    /**
     * pageNum starts at 1. onRefresh resets it to 1 and each load-more page that arrives adds one,
     * so the second load-more after a refresh sends page_num 3 with page_size 10.
     */
    private int pageNum = 1, pageSize = 10;
    /**
     * Set only by getInstance; 1 makes a row tap return that address to the calling activity, and
     * any other value makes row taps do nothing.
     */
    private int pickMode;//选取地址的方式


    /**
     * Stores pickMode straight on the new instance rather than in an arguments Bundle.
     */
    public static WZAddressListFragment getInstance(int pickMode) {

        WZAddressListFragment addressListFragment = new WZAddressListFragment();
        addressListFragment.pickMode = pickMode;
        return addressListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View root = inflater.inflate(R.layout.wz_fragment_address_list, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Created after binding, because its callbacks touch the bound views.
        presenter = new WZAddressListPresenter(MainApp.getContext(), this);
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        setupViews();
        return root;
    }

    /**
     * 初始化视图
     */
    private void setupViews() {
        mTvTitle.setText("管理收货地址");

        LinearLayoutManager manager = new LinearLayoutManager(MainApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mWzXvList.setLayoutManager(manager);
        mWzXvList.setRefreshProgressStyle(22);
        mWzXvList.setLoadingListener(this);

        //添加地址列表
        addressAdapter = new WZAddressAdapter(MainApp.getContext(), R.layout.wz_item_address_list, addressList, null);
        //设置默认地址
        addressAdapter.radioButtonPost(new WZAddressAdapter.radioButtonClickListener() {
            @Override
            public void onClick(WZAddressModel addressModel) {
                // Set-default request with user_id and aid; the answer comes back through
                // setDefaultRes, which reloads the list.
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("user_id", preferences.getString("userId", ""));
                paramsMap.put("aid", addressModel.getAddress_id());
                Gson gson = new Gson();
                String json = gson.toJson(paramsMap);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                presenter.setDefaultAddress(body);
            }
        });
        //删除地址
        addressAdapter.deleteButtonPost(new WZAddressAdapter.deleteButtonClickListener() {
            @Override
            public void onClick(final WZAddressModel addressModel, int position) {
                // Deletion is sent only from sureBack, after the user confirms, and its success
                // returns through refreshAfterDelete.
                final BaseChooseWindow deleteAddressWindow = new BaseChooseWindow(getContext(), "删除地址", "确认删除吗？");
                deleteAddressWindow.setSureTitle("删除");
                deleteAddressWindow.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        HashMap<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("address_id", addressModel.getAddress_id());
                        paramsMap.put("user_id", preferences.getString("userId", ""));
                        Gson gson = new Gson();
                        String json = gson.toJson(paramsMap);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        presenter.deleteAddress(body);
                    }
                });
                deleteAddressWindow.show();
            }
        });

        //进入更改地址页面
        addressAdapter.editButton(new WZAddressAdapter.editButtonClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes addressList, the list the adapter displays; the detail page
                // gets 112 with this id, whereas addAddress passes 113 with null.
                String addressId = addressList.get(position).getAddress_id();
                WZAddressDetailFragment detailFragment = WZAddressDetailFragment.getInstance(112, addressId);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // Replaces the content of the host's fl_menu container and adds the transaction to
                // the back stack, so Back returns to this list.
                transaction.replace(R.id.fl_menu, detailFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        addressAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // Only pick mode answers a tap.
                if (pickMode == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("name", addressList.get(position).getName());
                    intent.putExtra("phone", addressList.get(position).getPhone());
                    intent.putExtra("ads", addressList.get(position).getStreet());
                    intent.putExtra("addressId",addressList.get(position).getAddress_id());
                    // The caller receives result code 107 with name, phone, street (as "ads") and
                    // addressId, and then the host activity closes.
                    getActivity().setResult(107, intent);
                    getActivity().finish();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });

        mWzXvList.setAdapter(addressAdapter);
        mWzXvList.setPullRefreshEnabled(true);
        // Both gestures stay enabled; getWZAdressResult turns load-more off with setNoMore once an
        // empty page arrives.
        mWzXvList.setLoadingMoreEnabled(true);
        mWzXvList.refresh();//刚进入界面则请求数据
    }

    @OnClick(R.id.img_back)
    void back() {
        getActivity().finish();
    }

    @OnClick(R.id.add_address_btn)
    void addAddress() {
        WZAddressDetailFragment addressDetailFragment = WZAddressDetailFragment.getInstance(113, null);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_menu, addressDetailFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which is why the presenter callbacks check
        // mWzXvList for null when they arrive after the view is gone.
        unbinder.unbind();
    }

    @Override
    public void getWZAdressResult(List<WZAddressModel> list, boolean isLoadMore) {
        // A refresh empties the list before adding page 1, while a load-more advances pageNum
        // before the emptiness check, so an empty extra page still counts: after refresh pageNum
        // is 1, and an empty page 2 leaves it at 2.
        if (!isLoadMore) {
            addressList.clear();
            addressAdapter.notifyDataSetChanged();
        } else {
            pageNum += 1;
        }
        // A null or empty page marks the end of paging and returns without appending rows.
        if (list == null || list.size() == 0) {
            if (mWzXvList != null) {
                mWzXvList.setNoMore(true);
            }
            return;
        }
        addressList.addAll(list);
        addressAdapter.notifyDataSetChanged();

    }

    @Override
    public void refreshAfterDelete() {
        CommonUtil.showToast(MainApp.getContext(), "删除成功");
        // Restarts from page 1, so the deleted row is gone and paging starts over.
        onRefresh();
    }

    @Override
    public void setDefaultRes(String info) {//设置默认地址回调
        CommonUtil.showToast(MainApp.getContext(), info);
        onRefresh();
    }

    @Override
    public void onSuccessful(List<WZAddressModel> list) {

    }

    @Override
    public void onFaild(String errorInfo) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        // Stops whichever spinner matches the request type, so a refresh never ends the load-more
        // indicator or the reverse.
        if (mWzXvList != null) {
            if (isLoadMore) {
                mWzXvList.loadMoreComplete();
            } else {
                mWzXvList.refreshComplete();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting here makes the next load-more ask for page 2.
        pageNum = 1;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page_num", String.valueOf(pageNum));
        paramsMap.put("page_size", String.valueOf(pageSize));//每一页多少条数据
        paramsMap.put("user_id",preferences.getString("userId", ""));
        Gson gson = new Gson();
        String json = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getWZAdressList(body, false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after pageNum, so the first load-more after a refresh asks for page 2.
        // getWZAdressResult advances pageNum once that page arrives.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page_num", String.valueOf(pageNum + 1));
        paramsMap.put("page_size", String.valueOf(pageSize));//每一页多少条数据
        paramsMap.put("user_id",preferences.getString("userId", ""));
        Gson gson = new Gson();
        String json = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getWZAdressList(body, true);
    }
}
