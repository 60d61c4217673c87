/*
 * Shows the customer's home screen: a map centred on the device location, and a pager over the
 * user's open service orders. Once the map has loaded, a location fix is posted to the presenter,
 * and its reply places a marker overlay on the map. Each resume reloads the order list; getMyList
 * stores the orders, and showOrderAt copies one of them into the panel fields. The phone and SMS
 * dialogs read mPhone, so they act on whichever order is currently shown. Button clicks open
 * MenuActivity screens, keyed by a "tag" extra and the current order id.
 */
package com.garvoro.dd.bdb.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.MarkerOverLay;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Contract.PosContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Presenter.PosPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Serves as the map's info-window adapter and click listener, and as the presenter's view, so both
 * map events and server replies arrive here on the same instance.
 */
public class UserMainFragment extends Fragment implements AMap.InfoWindowAdapter,
        AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, PosContract.IPosView {

    private View mRootView;
    private PosPresenter mPresenter;
    private PreferenceOpenHelper mPrefHelper;

    private AMap mAMap;
    /**
     * Set only in onSuccessful, from the coordinates the server returns rather than the raw
     * location fix.
     */
    private LatLng mTargetLatLng;
    /**
     * Stays null until the first successful position reply, which is why onDestroy checks it
     * before removing it.
     */
    private MarkerOverLay mMarkerOverLay;

    /**
     * Not bound by ButterKnife; onActivityCreated looks it up and forwards the lifecycle to it, so
     * it is null before that callback runs.
     */
    TextureMapView mMapView;
    @BindView(R.id.ll_searching1)
    LinearLayout mLlSearching1;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.ll_searching)
    LinearLayout mLlSearching;
    @BindView(R.id.tv_problem)
    TextView mTvProblem;
    @BindView(R.id.tv_budget)
    TextView mTvBudget;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.tv_pos)
    TextView mTvPos;
    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.iv_searching)
    ImageView mIvSearching;
    @BindView(R.id.ll_worker_info)
    RelativeLayout mLlWorkerInfo;
    @BindView(R.id.rb_worker_score)
    RatingBar mRbWorkerScore;
    @BindView(R.id.tv_worker_name)
    TextView mTvWorkerName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.img_worker_icon)
    ImageView mImgWorkerIcon;
    @BindView(R.id.fl_user_main)
    FrameLayout mFlUserMain;
    @BindView(R.id.commit_order)
    Button mCommitOrder;
    @BindView(R.id.commit_later)
    Button mCommitLater;
    @BindView(R.id.ll_menu)
    LinearLayout mLlMenu;
    @BindView(R.id.ll_order_detail)
    LinearLayout mLlOrderDetail;
    @BindView(R.id.tv_choose_time)
    TextView mTvChooseTime;

    Unbinder mUnbinder;

    /**
     * Number used by both contact dialogs, taken from the shown order's service_phone in
     * showOrderAt; it stays null until an order has been shown.
     */
    private String mPhone;
    /**
     * Street and street number from the latest location fix, used as the text of the overlay's
     * centre marker.
     */
    private String mStreet = "";
    private String mOrderId = "";
    private String mWorkerId = "";
    private String mWorkerPhone = "";
    /**
     * Index into mOrders of the order on screen; reset to 0 whenever a new list arrives.
     */
    private int mCurrentIndex = 0;
    private List<ServiceOrderModel> mOrders = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with the activity's id_content container as parent so layout params resolve,
        // but not attached, because the fragment manager attaches the returned view.
        mRootView = getActivity().getLayoutInflater().inflate(
                R.layout.fragment_user_main,
                (ViewGroup) getActivity().findViewById(R.id.id_content), false);
        // The "user" preference file supplies userId and orderId and receives userPos.
        mPrefHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // Binding must come before setupViews, which uses the bound flipper and image view.
        mUnbinder = ButterKnife.bind(this, mRootView);
        setupViews();
        mPresenter = new PosPresenter(MainApp.getContext(), this);

        // The location helper is set up here, used in requestLocation and released in onDestroy.
        GDLocationUtil.init(MainApp.getContext());

        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map view has to receive onCreate with the saved state before getMap is called.
        mMapView = (TextureMapView) mRootView.findViewById(R.id.map);
        if (mMapView != null) {
            mMapView.onCreate(savedInstanceState);
            mAMap = mMapView.getMap();
        }
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // The map-loaded callback starts the location request, so no fix is asked for before the
        // map can show the overlay.
        mAMap.setOnMapLoadedListener(this);
        mAMap.setOnMapClickListener(this);
        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnInfoWindowClickListener(this);
        mAMap.setInfoWindowAdapter(this);
    }

    private void setupViews() {
        // Adds a single message page to the flipper.
        mViewFlipper.addView(View.inflate(MainApp.getContext(), R.layout.part_main_msg, null));

        Glides.getInstance().load(MainApp.getContext(), R.mipmap.icon_searching1, mIvSearching);
    }

    private void requestLocation() {
        // Asynchronous: the listener fires once a fix is available, then the fix is posted to the
        // server and the reply comes back through onSuccessful or onFaild.
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                // City and district joined with no separator, e.g. "Hangzhou" + "Xihu" gives
                // "HangzhouXihu", which is stored as userPos.
                String pos = location.getCity() + location.getDistrict();
                mStreet = location.getStreet() + location.getStreetNum();
                mPrefHelper.putString("userPos", pos);
                HashMap<String, String> params = new HashMap<>();
                // Sends an empty string when no userId has been stored.
                params.put("userid", mPrefHelper.getString("userId", ""));
                params.put("latitude", String.valueOf(location.getLatitude()));
                params.put("longitude", String.valueOf(location.getLongitude()));
                params.put("city", location.getCity());
                params.put("district", location.getDistrict());
                params.put("province", location.getProvince());
                // The map is serialised to a flat JSON object of string values and sent as a UTF-8
                // JSON body.
                String strJson = new Gson().toJson(params);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);
                mPresenter.getUserPos(requestBody);
            }
        });
    }

    @OnClick({R.id.commit_order, R.id.iv_left, R.id.iv_right, R.id.ll_searching1, R.id.tv_more,
            R.id.ll_order_detail, R.id.tv_phone, R.id.tv_msg, R.id.tv_share, R.id.ll_worker_info})
    public void viewsOnClick(View view) {
        Intent intent;
        if (view == mCommitOrder) {
            intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "quick");
            // Started for a result with request code 100.
            startActivityForResult(intent, 100);
        } else if (view == mIvLeft) {
            // showOrderAt hides the left arrow at index 0 and the right arrow at the last index,
            // which keeps these steps inside the list.
            mCurrentIndex--;
            showOrderAt(mCurrentIndex);
        } else if (view == mIvRight) {
            mCurrentIndex++;
            showOrderAt(mCurrentIndex);
        } else if (view == mLlSearching1) {
            intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "wait_worker");
            intent.putExtra("orderid", mOrderId);
            startActivity(intent);
        } else if (view == mLlOrderDetail) {
            intent = new Intent(getActivity(), MenuActivity.class);
            intent.putExtra("tag", "order_detail");
            intent.putExtra("orderid", mOrderId);
            intent.putExtra("type", String.valueOf(0));
            startActivity(intent);
        } else if (view == mLlWorkerInfo) {
            intent = new Intent(getActivity(), MenuActivity.class);
            intent.putExtra("tag", "worker_detail");
            intent.putExtra("orderId", mOrderId);
            intent.putExtra("workerId", mWorkerId);
            startActivity(intent);
        } else if (view == mTvMsg) {
            // From API 23 the permission is checked at run time; codes 234 (SMS) and 233 (phone)
            // are matched in onRequestPermissionsResult, which opens the same dialog once the
            // permission is granted.
            if (Build.VERSION.SDK_INT >= 23) {
                int hasSmsPermission = ContextCompat.checkSelfPermission(MainApp.getContext(),
                        Manifest.permission.SEND_SMS);
                if (hasSmsPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.SEND_SMS},
                            234);
                } else {
                    showContactDialog(1);
                }
            } else {
                showContactDialog(1);
            }
        } else if (view == mTvPhone) {
            if (Build.VERSION.SDK_INT >= 23) {
                int hasCallPhonePermission = ContextCompat.checkSelfPermission(MainApp.getContext(),
                        Manifest.permission.CALL_PHONE);
                if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                            233);
                } else {
                    showContactDialog(0);
                }
            } else {
                showContactDialog(0);
            }
        } else if (view == mTvShare) {

        } else if (view == mTvMore) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarding resume to the map view keeps its rendering in step with the fragment.
        mMapView.onResume();
        // Reloads on every resume, so orders changed in MenuActivity show up on return.
        loadServiceList();
    }

    /**
     * Posts the stored userId; the presenter answers through getMyList.
     */
    private void loadServiceList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", mPrefHelper.getString("userId", ""));
        String strJson = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);
        mPresenter.getMyServiceList(requestBody);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private child fragment manager field by reflection; if
            // that field does not exist or cannot be written, the exception is rethrown and
            // detaching fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes its own state into the same bundle that onActivityCreated later
        // passes back to mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (mMarkerOverLay != null)
            mMarkerOverLay.removeFromMap();
        // Releases the location helper set up in onCreateView.
        GDLocationUtil.destroy();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the map SDK keep its default window frame and ask getInfoContents
        // for the inner view.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Inflated without a parent; fillInfoContents is empty, so the layout is shown as
        // inflated.
        View infoContent = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
        fillInfoContents(marker, infoContent);
        return infoContent;
    }

    private void fillInfoContents(Marker marker, View infoContent) {
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (marker.getPosition() == mTargetLatLng) {
            marker.showInfoWindow();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public void onMapLoaded() {
        requestLocation();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false does not consume the click, so the map's default marker handling still
        // runs.
        return false;
    }

    /**
     * Returns four points at fixed offsets of under 0.001 degree around the start. For a start of
     * (30.0, 120.0), the first point is (29.999587, 120.000667).
     */
    private List<LatLng> buildNearbyPoints(LatLng start) {
        List<LatLng> points = new ArrayList<>();
        points.add(new LatLng(start.latitude - 0.000413, start.longitude + 0.000667));
        points.add(new LatLng(start.latitude - 0.000891, start.longitude - 0.000762));
        points.add(new LatLng(start.latitude + 0.000564, start.longitude - 0.000368));
        points.add(new LatLng(start.latitude + 0.000899, start.longitude + 0.000254));
        return points;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onSuccessful(UserModel data) {
        // Parses the server's latitude and longitude strings; a non-numeric value throws
        // NumberFormatException.
        mTargetLatLng = new LatLng(Double.valueOf(data.getLatitude()),
                Double.valueOf(data.getLongitude()));
        CommonUtil.showToast(MainApp.getContext(), "定位成功!");
        // Builds the overlay from the four nearby points plus the centre, labelled with the street
        // from the last fix.
        mMarkerOverLay = new MarkerOverLay(mAMap, buildNearbyPoints(mTargetLatLng),
                mTargetLatLng, mStreet, "当前位置");
        mMarkerOverLay.addToMap("张三师傅", "服务评分：5.0");
        // Zooms only after the markers are added, so the span covers them.
        mMarkerOverLay.zoomToSpanWithCenter();
    }

    @Override
    public void onFaild(String errMsg) {
        CommonUtil.showToast(MainApp.getContext(), "定位请求失败");
    }

    @Override
    public void LoadComplete(boolean isFast) {

    }

    @Override
    public void cancelRes(int status, String msg) {
        CommonUtil.showToast(MainApp.getContext(), msg);

        // Refreshes the list so the result of the cancellation is shown.
        loadServiceList();
    }

    @Override
    public void cancelFail(String msg) {
        HashMap<String, String> params = new HashMap<>();
        // Retries the cancellation using the orderId stored in preferences, not mOrderId from the
        // order on screen.
        params.put("ordersid", mPrefHelper.getString("orderId", ""));
        String strJson = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);
        mPresenter.onCancelService(requestBody);
    }

    @Override
    public void getMyList(List<ServiceOrderModel> list) {
        // On an empty or null reply only the panel is hidden; mOrders keeps its earlier contents.
        if (null == list || list.size() == 0) {
            mLlSearching.setVisibility(View.GONE);
            return;
        }
        // Replaces the list and resets the index, since the old position may not exist in the new
        // list.
        mOrders.clear();
        mOrders.addAll(list);
        mCurrentIndex = 0;

        mLlSearching.setVisibility(View.VISIBLE);
        showOrderAt(mCurrentIndex);
    }

    @Override
    public void getGoldWorkers(List<EngineerModel> list) {

    }

    @Override
    public void getAllWorkers(int count) {

    }

    @Override
    public void getTypeResult(EngineerModel result) {

    }

    private void showOrderAt(int i) {
        // With one order both arrows are hidden. With three orders: i=0 hides the left arrow, i=1
        // shows both, i=2 hides the right arrow.
        if (mOrders.size() == 1) {
            mIvLeft.setVisibility(View.GONE);
            mIvRight.setVisibility(View.GONE);
        } else {
            if (i == 0) {
                mIvLeft.setVisibility(View.GONE);
                mIvRight.setVisibility(View.VISIBLE);
            } else if (i == mOrders.size() - 1) {
                mIvRight.setVisibility(View.GONE);
                mIvLeft.setVisibility(View.VISIBLE);
            } else {
                mIvLeft.setVisibility(View.VISIBLE);
                mIvRight.setVisibility(View.VISIBLE);
            }
        }
        // mOrderId and mPhone follow the shown order, so the navigation clicks and contact dialogs
        // target it.
        mOrderId = mOrders.get(i).getOrdersid();
        mPhone = mOrders.get(i).getService_phone();

        mTvProblem.setText(mOrders.get(i).getProblem_type_name());
        mTvBudget.setText(mOrders.get(i).getBudget());
        // When the branch runs, the cost shown is work price plus material price as one number.
        if (String.valueOf(mOrders.get(i).getWork_price()) != null &&
                String.valueOf(mOrders.get(i).getMaterial_price()) != null) {
            mTvCost.setText(String.valueOf(mOrders.get(i).getWork_price() + mOrders.get(i).getMaterial_price()));
        } else {
            mTvCost.setText("未定价");
        }
        mTvPos.setText(mOrders.get(i).getUser_address());
        // Status "01" shows the searching block; any other status shows the worker panel and
        // records the worker's id and phone.
        if (mOrders.get(i).getStatus().equals("01")) {
            mLlSearching1.setVisibility(View.VISIBLE);
            mLlWorkerInfo.setVisibility(View.GONE);
        } else {
            mLlSearching1.setVisibility(View.GONE);
            mLlWorkerInfo.setVisibility(View.VISIBLE);
            mTvWorkerName.setText(mOrders.get(i).getService_name());
            // The rating bar is always set to 5.0, whatever the order's data.
            mRbWorkerScore.setRating(5.0f);
            mWorkerId = mOrders.get(i).getService_user_id();
            mWorkerPhone = mOrders.get(i).getService_phone();
        }
        // Only statuses 01, 02, 03 and 05 set this text; for any other status the text from the
        // previously shown order stays.
        if (mOrders.get(i).getStatus().equals("01"))
            mTvChooseTime.setText("已通知附近电工师傅，等待接单");
        else if (mOrders.get(i).getStatus().equals("02"))
            mTvChooseTime.setText("当前电工师傅正在为您服务");
        else if (mOrders.get(i).getStatus().equals("03"))
            mTvChooseTime.setText("电工师傅已定价，请及时支付");
        else if (mOrders.get(i).getStatus().equals("05"))
            mTvChooseTime.setText("等待电工师傅接受雇佣");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 233:
                // grantResults is empty if the request was interrupted, which is treated the same
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // Permission Granted
                    LogUtil.v("aria", "已开通电话权限");
                    showContactDialog(0);
                } else { // Permission Denied
                    CommonUtil.showToast(MainApp.getContext(), "很遗憾你把电话权限禁用了,请手动在应用设置中开启!");
                }
                break;
            case 234:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // Permission Granted
                    LogUtil.v("aria", "已开通短信权限");
                    showContactDialog(1);
                } else { // Permission Denied
                    CommonUtil.showToast(MainApp.getContext(), "很遗憾你把短信权限禁用了,请手动在应用设置中开启!");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    /**
     * Shared by both dialog buttons; only the positive button opens the dialer, prefilled with
     * "tel:" plus mPhone, and the cancel button falls to default and does nothing.
     */
    DialogInterface.OnClickListener mCallListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {

            switch (id) {
                case DialogInterface.BUTTON_POSITIVE:
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone));
                    // The flag is set because the activity is started from this listener rather
                    // than directly from a click.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    DialogInterface.OnClickListener mSmsListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {

            switch (id) {
                case DialogInterface.BUTTON_POSITIVE:
                    // An smsto URI with ACTION_VIEW opens a messaging app addressed to mPhone;
                    // like the call listener, only the positive button acts.
                    Uri uri = Uri.parse("smsto:" + mPhone);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * tag 0 builds the call dialog and any other value builds the SMS dialog; both show mPhone as
     * the message.
     */
    private void showContactDialog(int tag) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog alertDialog = builder.create();
        if (tag == 0) {
            alertDialog.setTitle("拨打电话");
            alertDialog.setMessage(mPhone);
            // setButton and setButton2 register the positive and negative buttons, which is why
            // the listeners switch on BUTTON_POSITIVE.
            alertDialog.setButton("确定", mCallListener);
            alertDialog.setButton2("取消", mCallListener);
        } else {
            alertDialog.setTitle("发送信息");
            alertDialog.setMessage(mPhone);
            alertDialog.setButton("确定", mSmsListener);
            alertDialog.setButton2("取消", mSmsListener);
        }
        alertDialog.show();
    }
}
