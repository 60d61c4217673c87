/*
 * Shows the user's saved addresses in a popup list and returns the one tapped. Construction builds
 * the views and at once asks CommonAddressPresenter for the list, posting a JSON body that holds
 * the stored user id. The presenter answers through the IAddressView methods: getData fills the
 * addresses list that both the adapter and the click handler read, and onFaild shows the error. A
 * tap hands the address at that position to the callback, if one is set, and closes the window.
 */
package com.garvoro.dd.bdb.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Adapter.AddressAdapter;
import com.garvoro.dd.bdb.Contract.CommonAddressContract;
import com.garvoro.dd.bdb.Model.UserAddressModel;
import com.garvoro.dd.bdb.Presenter.CommonAddressPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 从常用地址中选择一个，点选后回调该地址并关闭。
 */
public class ChooseAddressWindow extends BaseWindow implements CommonAddressContract.IAddressView {
    /**
     * Handed to the adapter; getData replaces its contents in place rather than assigning a new
     * list.
     */
    private List<UserAddressModel> addresses = new ArrayList<>();
    private AddressAdapter adapter;
    private CallBackListener callback;

    public ChooseAddressWindow(Activity activity) {
        super(activity, R.layout.window_choose_worker_type);
        initAddressViews();
    }

    private void initAddressViews() {
        ListView listView = (ListView) parent.findViewById(R.id.list_type);
        TextView tvCancel = (TextView) parent.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) parent.findViewById(R.id.tv_sure);
        TextView tvTitle = (TextView) parent.findViewById(R.id.win_title);
        tvTitle.setText("常用地址");
        // There is no confirm step, because a tap on a row picks the address directly.
        tvSure.setVisibility(View.INVISIBLE);
        adapter = new AddressAdapter(mContext, addresses, R.layout.item_common_address);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (callback != null) {
                    callback.callBack(addresses.get(position));
                }
                // The window closes whether or not a callback has been set.
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        Map<String, Object> map = new HashMap<>();
        // If no user id is stored, the request is sent with an empty one.
        map.put("userid", new PreferenceOpenHelper(MainApp.getContext(), "user").getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        new CommonAddressPresenter(MainApp.getContext(), this).getAddressList(body, false);
    }

    /**
     * Read only when a row is tapped, so it can be set after construction, while the request is
     * still running.
     */
    public void setCallBackListener(CallBackListener callback) {
        this.callback = callback;
    }

    public interface CallBackListener {
        void callBack(UserAddressModel model);
    }

    @Override
    public void getData(List<UserAddressModel> data, boolean isLoadMore) {
        addresses.clear();
        addresses.addAll(data);
        adapter.notifyDataSetChanged();
        // An empty result leaves the list blank, so a toast tells the user why.
        if (addresses.isEmpty()) {
            CommonUtil.showToast(MainApp.getContext(), "您还没有常用地址");
        }
    }

    @Override
    public void onDeleteResult(String data) {

    }

    @Override
    public void onSuccessful(List<UserAddressModel> data) {

    }

    @Override
    public void onFaild(String msg) {
        // Failures only show the message; the list keeps whatever it already held.
        CommonUtil.showToast(MainApp.getContext(), msg);
    }

    @Override
    public void LoadComplete(boolean isLoadMore) {

    }
}
