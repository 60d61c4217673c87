/*
 * Popup that fetches a list of types for a given lease type and lets the user pick one. The
 * constructor builds a JSON body from the stored user id and leaseType and passes it to
 * RentPresenter.getTypeList; the presenter reports back through the IRentView methods, of which
 * only getTypeRes acts, filling the list and wiring row clicks. A tap passes the row's
 * device_type_name and device_type to the listener set with setSalaryBack and dismisses the
 * window.
 */
package com.garvoro.dd.gcc.Window;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.gcc.Adapter.GccTypeAdapter;
import com.garvoro.dd.gcc.Contract.RentContract;
import com.garvoro.dd.gcc.Model.RentModel;
import com.garvoro.dd.gcc.Presenter.RentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChooseGccTypeWindow extends BaseWindow implements RentContract.IRentView {
    private ChooseGccTypeWindow.CallBackListener callBackListener;
    /**
     * Backs both the adapter and the click handler; getTypeRes appends rather than replaces, so a
     * second response would list its entries after the first.
     */
    private List<DictModel> typeList= new ArrayList<>();
    private RentPresenter rentPresenter;
    private PreferenceOpenHelper prefHelper;
    private ListView typeListView;
    private String title;
    private String leaseType;
    public ChooseGccTypeWindow(Context context,String title, String leaseType) {
        super(context, R.layout.window_choose_worker_type);
        this.rentPresenter = new RentPresenter(context, this);
        this.prefHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        this.title = title;
        this.leaseType = leaseType;
        this.initWindowViews();
    }

    private void initWindowViews() {
        this.typeListView = (ListView) this.parent.findViewById(R.id.list_type);
        TextView titleView = (TextView) this.parent.findViewById(R.id.win_title);
        LinearLayout ll_bottom = (LinearLayout) this.parent.findViewById(R.id.ll_bottom);
        // With the bottom bar gone, tapping a row is what picks a type and closes the window.
        ll_bottom.setVisibility(View.GONE);
        titleView.setText(title);

        Map<String, String> params = new HashMap<String, String>();
        // Reads the user id from the "user" preferences; when it is absent the request carries an
        // empty userid.
        params.put("userid", this.prefHelper.getString("userId", ""));
        params.put("lease_type", leaseType);
        String jsonParams = new Gson().toJson(params);
        // The body is sent as JSON, for example {"userid":"42","lease_type":"1"}, though HashMap
        // does not fix the key order.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        this.rentPresenter.getTypeList(body);
    }

    /**
     * Left empty: this window only reacts to getTypeRes, so a failed request shows nothing here.
     */
    @Override
    public void onSuccessful(List<RentModel> rentList) {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {

    }

    @Override
    public void getData(List<RentModel> rentList, boolean isLoadMore) {

    }

    @Override
    public void getTypeRes(List<DictModel> list) {
        this.typeList.addAll(list);
        GccTypeAdapter gccTypeAdapter = new GccTypeAdapter(MainApp.getContext(), this.typeList, R.layout.item_choose_type);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ChooseGccTypeWindow.this.callBackListener != null) {
                    // position indexes typeList, the same list the adapter shows.
                    ChooseGccTypeWindow.this.callBackListener.callBack(ChooseGccTypeWindow.this.typeList.get(position).getDevice_type_name(),ChooseGccTypeWindow.this.typeList.get(position).getDevice_type());
                }
                ChooseGccTypeWindow.this.dismiss();
            }
        });
        this.typeListView.setAdapter(gccTypeAdapter);
    }

    public void setSalaryBack(ChooseGccTypeWindow.CallBackListener back) {
        this.callBackListener = back;
    }

    /**
     * name is the display label and type_id the device_type code of the chosen row.
     */
    public interface CallBackListener {
        void callBack(String name,String type_id);
    }

}
