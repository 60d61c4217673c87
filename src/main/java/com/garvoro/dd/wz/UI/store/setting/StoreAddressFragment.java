/*
 * The location fields are written by the location callback and read by the confirm button, so they
 * are the shared state between the two paths. The location helper is initialised, and a first
 * request is made as soon as the view is built; the locate button repeats that request. The
 * address text is only pre-filled while the seller has left it blank. The helper is torn down with
 * the view.
 */
package com.garvoro.dd.wz.UI.store.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

/**
 * Sets the store's address: the device location fills in the coordinates and a suggested address,
 * which the seller may edit. Confirming returns result code 106 with "lat", "lon" and "ads".
 */
public class StoreAddressFragment extends Fragment {

    private EditText addressInput;
    private TextView locationText;
    /**
     * Stays null until the first location callback arrives, and confirm() treats null as "no fix
     * yet". It is kept as text because it leaves as a string extra.
     */
    private String latitude;
    private String longitude;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wz_fragment_store_address, container, false);
        addressInput = (EditText) rootView.findViewById(R.id.wz_store_address_input);
        locationText = (TextView) rootView.findViewById(R.id.wz_store_address_location);
        rootView.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        rootView.findViewById(R.id.wz_store_address_locate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locate();
            }
        });
        rootView.findViewById(R.id.wz_store_address_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // init has to come before the first locate() call, which runs right away so that
        // coordinates are requested as soon as the screen opens.
        GDLocationUtil.init(MainApp.getContext());
        locate();
        return rootView;
    }

    private void locate() {
        locationText.setText("正在定位...");
        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
                locationText.setText("纬度 " + latitude + "，经度 " + longitude);
                // Only a blank field is filled, so a repeated locate never overwrites an address
                // the seller typed. For example, input of only spaces trims to empty and gets
                // replaced.
                if (addressInput.getText().toString().trim().isEmpty() && location.getAddress() != null) {
                    addressInput.setText(location.getAddress());
                }
            }
        });
    }

    private void confirm() {
        String address = addressInput.getText().toString().trim();
        // The fix is checked before the address, so with neither one only the location message
        // shows.
        if (latitude == null) {
            ToastUtil.tip("尚未获取到店铺位置");
        } else if (address.isEmpty()) {
            ToastUtil.tip("请输入店铺地址");
        } else {
            Intent intent = new Intent();
            intent.putExtra("lat", latitude);
            intent.putExtra("lon", longitude);
            intent.putExtra("ads", address);
            getActivity().setResult(106, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is stopped together with the view; onCreateView initialises it again if the
        // view is recreated.
        GDLocationUtil.destroy();
    }
}
