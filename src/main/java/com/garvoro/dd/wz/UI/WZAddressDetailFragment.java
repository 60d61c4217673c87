/*
 * Shows a form that adds or edits a shipping address. getInstance stores a mode and an address id
 * as arguments, and onCreateView reads them back; any mode other than 113 requests the stored
 * address, which returns through getWZAddressDetail to fill the form and the region state. The
 * three region pickers form a chain: a city needs a province, a district needs a city, and
 * changing a higher level clears the levels below it. createAddress checks the fields, then sends
 * a JSON body to create or update depending on whether an address was loaded. onSuccessful shows a
 * toast and pops the back stack.
 */
package com.garvoro.dd.wz.UI;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.wz.Contract.WZAddressDetailContract;
import com.garvoro.dd.wz.Model.WZAddressModel;
import com.garvoro.dd.wz.Presenter.WZAddressDetailPresenter;
import com.garvoro.dd.wz.Util.ChooseRegionWindow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZAddressDetailFragment extends Fragment implements WZAddressDetailContract.WZAddressDetailView {
    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.detail_receiver_name)
    EditText detailReceiverName;
    @BindView(R.id.detail_receiver_phone)
    EditText detailReceiverPhone;
    @BindView(R.id.detail_receiver_address)
    EditText detailReceiverAddress;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.wz_province)
    TextView wzProvince;
    @BindView(R.id.wz_city)
    TextView wzCity;
    @BindView(R.id.wz_area)
    TextView wzArea;
    Unbinder unbinder;
    private WZAddressDetailPresenter presenter;
private Context context;
    private int mode;
    /**
     * Taken from the arguments and used only to request the address details.
     */
    private String addressIdToEdit;
    /**
     * Null until getWZAddressDetail runs; createAddress uses it to choose between create and
     * update.
     */
    private WZAddressModel address;
    /**
     * Comes from the loaded address and is sent as address_id in the update body.
     */
    private String addressId;
    private View rootView;
    /**
     * null means the level has not been chosen yet; createAddress tests these fields, not the text
     * views.
     */
    private String province, city, district;
    PreferenceOpenHelper preferenceHelper;

    /**
     * addressId may be null when adding a new address.
     */
    public static WZAddressDetailFragment getInstance(int mode, @Nullable String addressId) {
        WZAddressDetailFragment fragment = new WZAddressDetailFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putString("addressId", addressId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.wz_fragment_address_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        context = getActivity();
        presenter = new WZAddressDetailPresenter(rootView.getContext(), this);
        // With no arguments, mode stays 0, so the edit branch runs with a null addressIdToEdit.
        if (getArguments() != null) {
            mode = getArguments().getInt("mode");
            addressIdToEdit = getArguments().getString("addressId");
        }
        // Mode 113 leaves the form empty under the add title; every other mode loads the existing
        // address.
        if (mode == 113) {
            titleView.setText("新增地址");
        } else {
            titleView.setText("修改地址");
            loadAddressDetail();
        }

        return rootView;
    }

    private void loadAddressDetail() {

        // Sends {"aid": id} as a UTF-8 JSON request body built with Gson.
        Map params = new HashMap();
        params.put("aid", addressIdToEdit);
        String str = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        presenter.getWZAddressDetail(body);
    }


    @OnClick(R.id.img_back)
    void back() {
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.add_btn)
    void createAddress() {
        // uid falls back to an empty string when no userId is saved.
        preferenceHelper = new PreferenceOpenHelper(context, "user");
        String uid = preferenceHelper.getString("userId", "");

        //收货人姓名、联系方式、详细地址不允许为空
        if (detailReceiverName.getText().length() == 0||detailReceiverName.getText().toString()==null||"".equals(detailReceiverName.getText().toString())) {
            // Fields are checked in form order and only the first missing one is reported.
            ToastUtil.tip("请输入收货人姓名");
        } else if (detailReceiverPhone.getText().length() == 0||detailReceiverPhone.getText().toString()==null||"".equals(detailReceiverPhone.getText().toString())) {
            ToastUtil.tip("请输入联系电话");
        } else if (detailReceiverAddress.getText().length() == 0||detailReceiverAddress.getText().toString()==null||"".equals(detailReceiverAddress.getText().toString())) {
            ToastUtil.tip("请输入详细地址");
        } else if (province == null) {
            ToastUtil.tip("请选择省份");
        } else if (city == null) {
            ToastUtil.tip("请选择城市");
        } else if (district == null) {
            ToastUtil.tip("请选择区县");
        } else if (address == null) {
            // No loaded address means create: the body holds the user id, the form text and the
            // chosen regions, with no address id.
            Map map = new HashMap();
            map.put("user_id", uid);
            map.put("phone", String.valueOf(detailReceiverPhone.getText()));
            map.put("name", String.valueOf(detailReceiverName.getText()));
            map.put("street", String.valueOf(detailReceiverAddress.getText()));
            map.put("province", this.province);
            map.put("city", this.city);
            map.put("district", this.district);

            String str = new Gson().toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);

            presenter.createWZAddress(body);
        } else if (address != null) {
            // Update sends the same fields plus address_id from the loaded address.
            Map map = new HashMap();
            map.put("user_id", uid);
            map.put("phone", String.valueOf(detailReceiverPhone.getText()));
            map.put("name", String.valueOf(detailReceiverName.getText()));
            map.put("street", String.valueOf(detailReceiverAddress.getText()));
            map.put("address_id", addressId);
            map.put("province", this.province);
            map.put("city", this.city);
            map.put("district", this.district);

            String str = new Gson().toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);

            presenter.updateWZAddress(body);
        }


    }

    @OnClick(R.id.wz_province)
    void chooseProvince(){
        // The province picker has no parent region. Picking a different province clears city and
        // district in both text and state; a first pick, or picking the same province again,
        // clears nothing.
        ChooseRegionWindow chooseRegionWindow =new ChooseRegionWindow(getActivity(),null,"省份");
        chooseRegionWindow.setRegionListener(new ChooseRegionWindow.regionListener() {
            @Override
            public void chooseRegion(String region) {
                wzProvince.setText(region);
                if(province!=null&&!region.equals(province)){
                    wzCity.setText("");
                    wzArea.setText("");
                    city=null;
                    district=null;
                }
                province=region;
            }
        });
        chooseRegionWindow.show();
    }

    @OnClick(R.id.wz_city)
    void chooseCity(){
        if (province==null){
            ToastUtil.tip("请先选择省份！");
        }else {
            // The city list is scoped to the chosen province, and changing the city clears only
            // the district.
            ChooseRegionWindow chooseRegionWindow =new ChooseRegionWindow(getActivity(),province,"城市");
            chooseRegionWindow.setRegionListener(new ChooseRegionWindow.regionListener() {
                @Override
                public void chooseRegion(String region) {
                    wzCity.setText(region);
                    if(city!=null&&!region.equals(city)){
                        wzArea.setText("");
                        district=null;
                    }
                    city=region;
                }
            });
            chooseRegionWindow.show();
        }
    }

    @OnClick(R.id.wz_area)
    void chooseArea(){
        if (city==null){
            ToastUtil.tip("请先选择城市！");
        }else {
            // The district list is scoped to the chosen city, and a pick simply replaces the
            // district.
            ChooseRegionWindow chooseRegionWindow =new ChooseRegionWindow(getActivity(),city,"区县");
            chooseRegionWindow.setRegionListener(new ChooseRegionWindow.regionListener() {
                @Override
                public void chooseRegion(String region) {
                    wzArea.setText(region);
                    district=region;
                }
            });
            chooseRegionWindow.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields, which getWZAddressDetail checks for.
        unbinder.unbind();
    }

    @Override
    public void getWZAddressDetail(WZAddressModel address) {
        // A detail response that arrives after the view is destroyed is dropped.
        if (detailReceiverName == null) {
            return;
        }
        this.address = address;
        this.addressId = address.getAddress_id();
        detailReceiverName.setText(address.getName());
        detailReceiverPhone.setText(address.getPhone());
        detailReceiverAddress.setText(address.getStreet());
        wzProvince.setText(address.getProvince());
        wzCity.setText(address.getCity());
        wzArea.setText(address.getDistrict());
        //已有地址的省市区作为当前选择
        province = address.getProvince();
        city = address.getCity();
        district = address.getDistrict();

    }

    @Override
    public void onSuccessful(Object object) {
        // The presenter's result must be an Integer: 0 shows the create message and any other
        // value shows the update message.
        int mark=(int)object;
        if(mark==0){
            CommonUtil.showToast(MainApp.getContext(), "创建地址成功");
        }else{
            CommonUtil.showToast(MainApp.getContext(), "修改地址成功");
        }
        // A detached fragment has no manager, so it skips popping the back stack.
        if (getFragmentManager() == null) {
            return;
        }
        getFragmentManager().popBackStack();
    }

    @Override
    public void onFaild(String error) {
        CommonUtil.showToast(MainApp.getContext(), error);
    }

    @Override
    public void LoadComplete(boolean complete) {
    }
}
