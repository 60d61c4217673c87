/*
 * Store introduction tab that fetches the seller's details once, when its view is created, and
 * fills six text fields from them. initData builds a WZStorePresenter with this fragment as the
 * view and requests the store detail for userId. The reply arrives in getStoreDetail, which
 * unwraps a WZSeller and hands it to refreshView. The other StoreView callbacks are left empty.
 */
package com.garvoro.dd.wz.UI.store;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Contract.WZStoreContract;
import com.garvoro.dd.wz.Model.WZSeller;
import com.garvoro.dd.wz.Presenter.WZStorePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WZStoreIntroFragment extends Fragment implements WZStoreContract.StoreView {

    private Context context;
    /**
     * Must be set with setUser_id before onCreateView, since the only request is sent from there
     * with whatever value this field holds.
     */
    private String userId;
    private WZStorePresenter presenter;
    private Unbinder unbinder;

    @BindView(R.id.seller_name)
    TextView seller_name;

    @BindView(R.id.seller_person)
    TextView seller_person;

    @BindView(R.id.seller_address)
    TextView seller_address;

    @BindView(R.id.seller_time)
    TextView seller_time;

    @BindView(R.id.seller_review_all)
    TextView seller_review_all;

    @BindView(R.id.seller_description)
    TextView seller_description;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wz_fragment_store_intro, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initData runs after binding, so the text views exist by the time a reply can reach
        // refreshView.
        initData();
        return view;
    }

    public String getUser_id() {
        return userId;
    }

    public void setUser_id(String userId) {
        this.userId = userId;
    }

    public void initData(){
        // getContext() is non-null here because the fragment is attached while it creates its
        // view.
        context = getContext();
        presenter = new WZStorePresenter(context, this);

        //加载店铺详情
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id",userId);
        presenter.getStoreDetail(paramsMap);

    }

    @Override
    public void success(Object result) {

    }

    @Override
    public void fail(String value) {

    }

    @Override
    public void complete(Object result) {

    }

    @Override
    public void getStoreDetail(Object result) {
        // A null result, or a response with no seller, leaves the fields as the layout set them.
        if(result!=null){
            // The response must be a WZSeller; anything else throws a ClassCastException here.
            WZSeller wzseller_info = (WZSeller)((ResultModel) result).getResponse();
            if(wzseller_info!=null){
                Log.e("wzseller_info",wzseller_info.toString());
                refreshView(wzseller_info);
            }
        }
    }

    /**
     * Copies six seller values straight into the bound text views without formatting or null
     * checks.
     */
    public void refreshView(WZSeller wzseller_info){
        seller_name.setText(wzseller_info.getName());
        seller_person.setText(wzseller_info.getPerson());
        seller_address.setText(wzseller_info.getAddress());
        seller_time.setText(wzseller_info.getCreatetm());
        seller_review_all.setText(wzseller_info.getReview_all());
        seller_description.setText(wzseller_info.getDescription());
    }

    @Override
    public void getProductsResult(Object result, boolean isLoadMore) {

    }

    @Override
    public void getHomePageResult(Object result) {

    }

    @Override
    public void getActiveImgsResult(List<MediaModel> list) {

    }

    @Override
    public void getIntroResult(Object result) {

    }

    @Override
    public void getContractResult(Object result) {

    }
}
