/*
 * A booking form that fills name and mobile from saved preferences and looks up the current
 * location to fill the work address. The user can also pick another address in a separate activity
 * or a time slot in a popup. The coordinate and province, city and district fields are shared
 * state: both the location callback and onActivityResult write them, so whichever reports last
 * wins. Submitting closes the activity and shows a success toast.
 */
package com.garvoro.dd.bdb.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.InputTipActivity;
import com.garvoro.dd.bdb.Model.UserAddressModel;
import com.garvoro.dd.bdb.widget.ChooseTimeWindow;

/**
 * 招聘服务者界面
 * 预约
 */
public class WorkerBookFragment extends Fragment {

    @BindView(R.id.img_back)
    ImageView mImgBack;    //返回
    @BindView(R.id.tv_title)
    TextView mTvTitle;    //标题
    @BindView(R.id.etxt_name)
    EditText mEtxtName;
    @BindView(R.id.etxt_mobile)
    EditText mEtxtMobile;
    @BindView(R.id.tx_address)
    TextView mTxAddress;
    @BindView(R.id.ll_work_address)
    LinearLayout mLlWorkAddress;
    @BindView(R.id.tv_time)
    TextView mTvTime;    //选择的时段
    @BindView(R.id.ll_worker_time)
    LinearLayout mLlWorkerTime;
    @BindView(R.id.btn_my_commit)
    Button mBtnMyCommit;
    @BindView(R.id.rl_worker_book)
    RelativeLayout mRlWorkerBook;
    @BindView(R.id.scrollView1)
    ScrollView mScrollView1;
    Unbinder unbinder;
    private PreferenceOpenHelper preferenceHelper;
    //定位到的经纬度
    private String longitude;
    /**
     * Coordinates are kept as strings through String.valueOf; for example, a latitude of 30.5
     * becomes "30.5". Both stay null until a location or a chosen address arrives.
     */
    private String latitude;
    private String province;
    private String city;
    private String district;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed only for layout parameters. attachToRoot is false so the
        // fragment manager adds the view itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_worker_book, (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        mTvTitle.setText(getActivity().getResources().getString(R.string.new_order_worker));

        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        String name = preferenceHelper.getString("username", "");
        String mobile = preferenceHelper.getString("mobile", "");
        // An empty string from a missing preference leaves the field as the layout defines it.
        if (!name.isEmpty()) {
            mEtxtName.setText(name);
        }
        if (!mobile.isEmpty()) {
            mEtxtMobile.setText(mobile);
        }
        // Scrolls back to the top so the form opens at its first field.
        mScrollView1.smoothScrollTo(0, 0);

        startLocation();
    }

    /**
     * 定位我当前位置
     */
    private void startLocation() {
        // The location helper is initialised before the request is made.
        GDLocationUtil.init(MainApp.getContext());
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                // The fix can arrive after onDestroyView has nulled the bound views, so only the
                // address view is guarded. The coordinate and region fields below are still
                // updated.
                if (mTxAddress != null) {
                    mTxAddress.setText(aMapLocation.getAoiName());   //区域名称
                }
                latitude = String.valueOf(aMapLocation.getLatitude());
                longitude = String.valueOf(aMapLocation.getLongitude());
                province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                district = aMapLocation.getDistrict();
            }
        });
    }

    @OnClick({R.id.btn_my_commit, R.id.img_back, R.id.ll_work_address,
            R.id.ll_worker_time})
    public void viewsOnClick(View view) {
        // Dispatches by view id across the four ids listed in the annotation.
        switch (view.getId()) {
            case R.id.img_back:
                getActivity().finish();
                break;

            case R.id.btn_my_commit:
                // The form fields are not read here. Submitting only closes the activity and shows
                // the success message.
                getActivity().finish();
                CommonUtil.showToast(MainApp.getContext(), "提交计划成功！");
                break;

            case R.id.ll_work_address:    //输入或选择工作服务地点
                Intent intent = new Intent(MainApp.getContext(), InputTipActivity.class);
                // Request code 100 is not checked in onActivityResult, where only the result code
                // decides how the returned data is read.
                startActivityForResult(intent, 100);    //跳转到检索地址界面
                break;

            case R.id.ll_worker_time:
                // Only the start time from the callback is displayed; the end time and week values
                // are dropped.
                ChooseTimeWindow chooseTimeWindow = new ChooseTimeWindow(getActivity(), 1);
                chooseTimeWindow.setTimeBack(new ChooseTimeWindow.TimeBackListener() {
                    @Override
                    public void callBack(String startTime, String endTime, String week) {
                        mTvTime.setText(startTime);
                    }
                });
                chooseTimeWindow.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code decides how the extras are read. RESULT_CODE_KEYWORDS carries a PoiItem
        // under "keyword", and RESULT_CODE_ADDRESS carries a UserAddressModel under "address". Any
        // other code, or a null intent, leaves the current address and coordinates unchanged.
        if (resultCode == Const.RESULT_CODE_KEYWORDS && data != null) {
            PoiItem poiItem = (PoiItem) data.getExtras().get("keyword");

            mTxAddress.setText(poiItem.getTitle());

            // For a searched place, the district comes from the POI's ad name and the coordinates
            // from its LatLonPoint.
            province = poiItem.getProvinceName();
            city = poiItem.getCityName();
            district = poiItem.getAdName();
            latitude = String.valueOf(poiItem.getLatLonPoint().getLatitude());
            longitude = String.valueOf(poiItem.getLatLonPoint().getLongitude());
        } else if (resultCode == Const.RESULT_CODE_ADDRESS && data != null) {
            //地址
            UserAddressModel userAddressModel = (UserAddressModel) data.getExtras().get("address");
            mTxAddress.setText(userAddressModel.getAddress_name());// 地址

            // A saved address supplies its own region names, and its coordinates are converted to
            // strings the same way.
            province = userAddressModel.getProvince();
            city = userAddressModel.getCity();
            district = userAddressModel.getDistrict();
            latitude = String.valueOf(userAddressModel.getLatitude());
            longitude = String.valueOf(userAddressModel.getLongitude());

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which is why the location callback checks mTxAddress before
        // writing to it.
        unbinder.unbind();
    }
}
