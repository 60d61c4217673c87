/*
 * Contact tab of a store page whose phone view opens the dialer with the seller's number. The
 * number comes from setSellerContract and is read only when the view is clicked, so it can be set
 * before or after the view is created.
 */
package com.garvoro.dd.wz.UI.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.utils.LogUtil;

public class WZStoreContractFragment extends Fragment {

    private Unbinder unbinder;
    private String sellerPhone;
    private String userId;

    @OnClick(R.id.seller_phone)
    void seller_phone(){
        LogUtil.e("phone", sellerPhone);

        // ACTION_DIAL fills the number into the dialer without placing the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+ sellerPhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wz_fragment_store_contract, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    public void setSellerContract(String value){
        sellerPhone = value;
    }
    public void setUser_id(String userId){
        this.userId=userId;
    }


}
