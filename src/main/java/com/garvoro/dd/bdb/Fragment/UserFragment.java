/*
 * A user home screen that shows the marquee messages, banner, gold workers, problem-type picker,
 * current address and time window, and the user's pending orders. onCreateView binds the views,
 * builds the widgets and asks PosPresenter for the worker count and the gold workers. onResume
 * refreshes the location, the time window and the order list each time the fragment resumes. The
 * presenter answers through the IPosView callbacks below, which fill the lists or route the user
 * to other screens. Local broadcasts on one action carry new marquee messages in and order-refresh
 * notices out. Adapter callbacks store contactNumber and ordersId, which the dialogs and
 * permission results read later.
 */
package com.garvoro.dd.bdb.Fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.InviteFriendActivity;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Activity.NewOrderActivity;
import com.garvoro.dd.bdb.Adapter.GridWorkerAdapter;
import com.garvoro.dd.bdb.Adapter.ProAdapter;
import com.garvoro.dd.bdb.Adapter.WaitOrdersAdapter;
import com.garvoro.dd.bdb.Contract.PosContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Presenter.PosPresenter;
import com.garvoro.dd.bdb.widget.ScrollableListView;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Util.MarqueeTextView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements PosContract.IPosView, so each request sent through posPresenter returns by calling
 * one of the overridden view methods of this class.
 */
public class UserFragment extends Fragment implements PosContract.IPosView {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, which sets
     * the bound view fields back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.lv_wait_order)
    ScrollableListView mLvWaitOrder;
    @BindView(R.id.sv_main)
    ScrollView mSvMain;
    @BindView(R.id.btn_check_workers)
    TextView mBtnCheckWorkers;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Backs the pending-order adapter. getMyList refills it in place, and item clicks index into
     * it by position.
     */
    private List<ServiceOrderModel> serviceOrders = new ArrayList<>();
    /**
     * The same list object is handed to workerAdapter, so getGoldWorkers clears and refills it
     * rather than replacing it, then notifies the adapter.
     */
    private List<EngineerModel> engineers = new ArrayList<>();
    private WaitOrdersAdapter waitOrdersAdapter;
    private PosPresenter posPresenter;
    /**
     * Set by the adapter's cancel callback before the confirmation window opens, and read later
     * when the cancel request is built.
     */
    private String ordersId;
    private PreferenceOpenHelper preferenceHelper;
    private GridWorkerAdapter workerAdapter;
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;
    private String address;
    private View rootView;

    @BindView(R.id.marqueeTv)
    MarqueeTextView mMarqueeTv;
    @BindView(R.id.tv_now_pos)
    TextView mTvNowPos;
    @BindView(R.id.iv_ad_worker)
    ImageView mIvAdWorker;
    @BindView(R.id.ll_pic)
    RelativeLayout mLlPic;
    @BindView(R.id.tv_now_time)
    TextView mTvNowTime;
    @BindView(R.id.tv_now_date)
    TextView mTvNowDate;
    @BindView(R.id.share_content_MarqueeTextView_img)
    ImageView shareContentMarqueeTextViewImg;
    @BindView(R.id.iv_quick_order)
    ImageView mIvQuickOrder;
    @BindView(R.id.rv_worker_gold)
    RecyclerView mRvWorkerGold;

    private ProAdapter proAdapter;
    /**
     * Index into both proTypeNames and proTypeCodes for the gallery item treated as current. It
     * starts at 1 and is overwritten by the selection and click listeners and by the arrow
     * buttons.
     */
    private int currentProIndex = 1;
    @BindView(R.id.pro_type_vp)
    Gallery mProTypeVp;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    /**
     * Kept at five entries or fewer by addMessage. initView replaces it with the list restored
     * from preferences when one is stored.
     */
    private List<String> messages = new ArrayList<>();

    /**
     * Parallel to proTypeCodes: the same index pairs a display name with its code, and the gallery
     * position indexes both arrays.
     */
    private String[] proTypeNames = new String[]{"灯具维修", "电路维修", "家电维修", "跳闸维修", "弱电工程"};
    private String[] proTypeCodes = new String[]{"0102", "0105", "0298", "0106", "0498"};
    /**
     * Written by the call and SMS callbacks before any permission request, so
     * onRequestPermissionsResult can still reach the number after the system dialog returns.
     */
    private String contactNumber = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent from the activity's content view only supplies layout parameters.
        // attachToRoot is false, so the fragment manager attaches the returned view itself.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_main_user, (ViewGroup) getActivity().findViewById(R.id.id_content), false);
        // Binding must happen before initView, which reads the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        // The "user" preference file supplies userId for every request and stores the "msg" and
        // "userPos" entries written here.
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        posPresenter = new PosPresenter(MainApp.getContext(), this);
        // Must run before loadLocation in onResume; the matching destroy call happens in
        // onDestroy.
        GDLocationUtil.init(MainApp.getContext());
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        localBroadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
        intentFilter = new IntentFilter();
        // sendLocalBroadcast uses this same action, so this receiver also gets the fragment's own
        // broadcasts.
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        if (broadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only intents whose "receiver" extra equals "newMessage" are handled. Others on
                // the same action, such as "workerRefreshOrder", are ignored.
                if (intent.getStringExtra("receiver").equals("newMessage")) {
                    String data = intent.getStringExtra("data");
                    addMessage(data);
                }
            }
        };
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    // 只保留最近 5 条消息
    private void addMessage(String msg) {
        // With five messages stored, the oldest at index 0 is dropped before appending, so the
        // list stays at five. For example, [a,b,c,d,e] plus f becomes [b,c,d,e,f].
        if (messages.size() < 5) {
            messages.add(msg);
        } else {
            messages.remove(0);
            messages.add(msg);
        }
        // The receiver stays registered until onDestroy, but the bound views are cleared in
        // onDestroyView, so the marquee may be null here. The message is still saved below.
        if (mMarqueeTv != null) {
            mMarqueeTv.setTextArraysAndClickListener(messages,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    },
                    R.color.app_main2);
        }
        // The list is saved as JSON on every change, so initView can restore the latest five
        // messages the next time the view is built.
        preferenceHelper.putString("msg", new Gson().toJson(messages));
    }


    // 请求当前位置并上报
    private void loadLocation() {
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                // The stored position joins city and district with no separator, while the
                // displayed address joins district, street and street number.
                String userPos = aMapLocation.getCity() + aMapLocation.getDistrict();
                address = aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum();
                mTvNowPos.setText(address);
                preferenceHelper.putString("userPos", userPos);
                // The report body is a JSON object of userid, latitude, longitude, city, district
                // and province. The coordinates are sent as strings produced by String.valueOf.
                Map<String, String> map = new HashMap<>();
                map.put("userid", preferenceHelper.getString("userId", ""));
                map.put("latitude", String.valueOf(aMapLocation.getLatitude()));
                map.put("longitude", String.valueOf(aMapLocation.getLongitude()));
                map.put("city", aMapLocation.getCity());
                map.put("district", aMapLocation.getDistrict());
                map.put("province", aMapLocation.getProvince());
                String data = new Gson().toJson(map);
                RequestBody bodyData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
                posPresenter.getUserPos(bodyData);
            }
        });
    }

    private void initView() {
        // Scrolls back to the top each time the view is built.
        mSvMain.smoothScrollTo(0, 0); // 自动返回顶部
        initBanner();
        // 加载message
        String jsonStr = preferenceHelper.getString("msg", null);
        // The stored JSON becomes a new list; if nothing is stored, the existing empty list gets
        // one default greeting.
        if (jsonStr != null) {
            messages = new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
        } else {
            messages.add("电管家，为您提供一站式的电工服务！");
        }
        // The click listener is empty, so tapping a marquee line does nothing. The same call is
        // repeated in addMessage whenever the list changes.
        mMarqueeTv.setTextArraysAndClickListener(messages,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, R.color.app_main2);

        // 金牌电工初始化
        workerAdapter = new GridWorkerAdapter(MainApp.getContext(), R.layout.item_worker_gold, engineers, null);
        // The horizontal layout makes the gold-worker list scroll sideways inside the vertical
        // scroll view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainApp.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvWorkerGold.setLayoutManager(layoutManager);
        workerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // 跳到详情页
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "worker_detail");
                intent.putExtra("orderId", "0");
                // The position indexes engineers, the list shared with workerAdapter. A fixed "0"
                // order id goes with the worker_detail tag.
                intent.putExtra("workerId", engineers.get(position).getUserid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        mRvWorkerGold.setAdapter(workerAdapter);

        // 初始化翻页控件
        initProTypeGallery();

        // 初始化数据
        posPresenter.getAllWorkers();
        // The worker count and the gold workers return asynchronously through getAllWorkers(int)
        // and getGoldWorkers.
        loadGoldWorkers();
    }

    // 获取金牌电工
    private void loadGoldWorkers() {
        Map<String, String> map = new HashMap<>();
        // The request body is a fixed one-entry JSON object and carries no user data.
        map.put("test", "123");
        RequestBody bodyData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        posPresenter.getGoldWorkers(bodyData);
    }

    /**
     * Sets up two remote banner images. Position 0 opens MenuActivity with the "test_web" tag, and
     * any other position opens InviteFriendActivity.
     */
    private void initBanner() {
        List<String> images = new ArrayList<>();
        images.add("http://images.example/BDBAPPServer/files/hd/hd.jpg");
        images.add("http://images.example/BDBAPPServer/files/hd/yqhy.jpg");
        banner.setBannerStyle(1);
        banner.setImages(images);
        banner.setImageLoader(new MyLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Each page shows for 5 × 1000 = 5000 ms. Auto-play is also resumed in onStart and paused
        // in onStop.
        banner.setDelayTime(5 * 1000);
        banner.setIndicatorGravity(6);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent();
                if (position == 0) {
                    intent.setClass(MainApp.getContext(), MenuActivity.class);
                    intent.putExtra("tag", "test_web");
                } else {
                    intent.setClass(MainApp.getContext(), InviteFriendActivity.class);
                }
                startActivity(intent);
            }
        });
    }


    /**
     * Loads each banner image with Glide, casting the path to String and the view to ImageView, as
     * the image list above only holds URL strings.
     */
    private class MyLoader implements ImageLoaderInterface {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            ImageView imageview = (ImageView) imageView;
            Glide.with(context).load((String) path).into(imageview);
        }

        @Override
        public View createImageView(Context context) {
            return null;
        }
    }

    private void initProTypeGallery() {
        // The adapter lists proTypeNames in order. Selecting position 2 centres the middle entry
        // of the five.
        proAdapter = new ProAdapter(MainApp.getContext(), Arrays.asList(proTypeNames), R.layout.item_worker_gold);
        mProTypeVp.setAdapter(proAdapter);
        mProTypeVp.setSelection(2);

        mProTypeVp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the item that is already current starts a new order for that type.
                // Tapping any other item only makes it current. For example, with index 1 current,
                // tapping 1 opens NewOrderActivity with proTypeNames[1] and proTypeCodes[1];
                // tapping 3 just moves the index to 3.
                if (position == currentProIndex) {
                    // 下单
                    Intent intent = new Intent(MainApp.getContext(), NewOrderActivity.class);
                    intent.putExtra("isEdit", false);
                    ServiceOrderModel order = new ServiceOrderModel();
                    order.setProblem_type_name(proTypeNames[position]);
                    order.setProblem_type(proTypeCodes[position]);
                    intent.putExtra("service", order);
                    // onActivityResult checks only the result code, not this request code 100.
                    startActivityForResult(intent, 100);
                }
                currentProIndex = position;
                updateArrowVisibility(currentProIndex);
            }
        });

        mProTypeVp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every visible child is shrunk to 0.7 scale, and then the selected one is
                // restored to full size. The view can be null when the selected item is not laid
                // out.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    parent.getChildAt(i).setScaleX(0.7f);
                    parent.getChildAt(i).setScaleY(0.7f);
                }
                if (view != null) {
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                }
                currentProIndex = position;
                updateArrowVisibility(currentProIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * One handler serves all listed ids and tells the views apart by comparing against the bound
     * fields.
     */
    @OnClick({R.id.ll_pic, R.id.iv_quick_order,R.id.iv_right, R.id.iv_left,R.id.btn_check_workers})
    public void viewsOnClick(View view) {
        if (view == mIvQuickOrder) {
            // 跳到发布服务页面
            Intent intent = new Intent(MainApp.getContext(), NewOrderActivity.class);
            intent.putExtra("isEdit", false);
            intent.putExtra("service", new ServiceOrderModel());
            startActivity(intent);
        } else if (view == mIvLeft) {
            // Stepping by one stays inside the array because updateArrowVisibility hides the left
            // arrow at index 0 and the right arrow at the last index. For example, from 1, a left
            // tap gives 0, which hides the left arrow.
            currentProIndex = currentProIndex - 1;
            mProTypeVp.setSelection(currentProIndex);
            updateArrowVisibility(currentProIndex);
        } else if (view == mIvRight) {
            currentProIndex = currentProIndex + 1;
            mProTypeVp.setSelection(currentProIndex);
            updateArrowVisibility(currentProIndex);
        } else if (view == mIvAdWorker) {
            // Sends the user id to getUserType; the answer arrives in getTypeResult, which chooses
            // the next screen.
            Map<String, String> map = new HashMap<>();
            map.put("userid", preferenceHelper.getString("userId", ""));
            String data = new Gson().toJson(map);
            RequestBody bodyData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
            posPresenter.getUserType(bodyData);
        } else if (view == mBtnCheckWorkers) {
            // 跳到附近电工列表
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag", "nearworkers");
            startActivity(intent);
        }
    }

    /**
     * With five names, index 0 hides the left arrow, index 4 hides the right arrow, and indexes 1
     * to 3 show both.
     */
    private void updateArrowVisibility(int position) {
        if (position == 0) {
            mIvLeft.setVisibility(View.INVISIBLE);
            mIvRight.setVisibility(View.VISIBLE);
        } else if (position == proTypeNames.length - 1) {
            mIvLeft.setVisibility(View.VISIBLE);
            mIvRight.setVisibility(View.INVISIBLE);
        } else {
            mIvLeft.setVisibility(View.VISIBLE);
            mIvRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Location, time window and pending orders are reloaded on every resume, not only when the
        // view is first created.
        super.onResume();
        LogUtil.v("aria", "resume");
        loadLocation();
        updateNowTime();
        loadMyServiceList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    // 更新当前时间段和日期
    private void updateNowTime() {
        Calendar calendar = Calendar.getInstance();
        // Captures the current time before the calendar is moved forward one hour for the end
        // time. For example, 14:05 displays "14:05~15:05".
        String startTime = DateFormat.format("HH:mm", calendar).toString(); //HH表示二十四小时值
        calendar.setTime(new Date());
        calendar.add(Calendar.HOUR, 1);
        String enTime = DateFormat.format("HH:mm", calendar.getTime()).toString(); //HH表示二十四小时值
        mTvNowTime.setText(startTime + "~" + enTime);
        // Calendar.MONTH 从 0 开始
        mTvNowDate.setText((calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why getMyList looks the list view up
        // again through rootView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location helper is released here, once for the fragment, rather than with each view.
        GDLocationUtil.destroy();
        // The receiver is removed here. A receiver from an earlier view was already unregistered
        // in onActivityCreated before its replacement was registered.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }


    // 刷新待处理列表
    private void loadMyServiceList() {
        final Map<String, String> map = new HashMap<>();
        // An empty user id is sent when none is stored.
        map.put("userid", preferenceHelper.getString("userId", ""));
        String data = new Gson().toJson(map);
        RequestBody bodyData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        posPresenter.getMyServiceList(bodyData);
    }


    @Override
    public void onSuccessful(UserModel user) {

    }

    @Override
    public void onFaild(String message) {

    }

    @Override
    public void LoadComplete(boolean isSuccess) {

    }

    /**
     * After a successful cancel, shows the message, reloads the pending list and broadcasts
     * "workerRefreshOrder" on the shared action so that other receivers can refresh.
     */
    @Override
    public void cancelRes(int cancelType, String msg) {
        CommonUtil.showToast(MainApp.getContext(), msg);
        loadMyServiceList();
        sendLocalBroadcast("workerRefreshOrder");
    }

    @Override
    public void cancelFail(String message) {
        // After a failed cancel, shows the message and then opens the reason dialog, so the user
        // can cancel again with a reason.
        CommonUtil.showToast(MainApp.getContext(), message);
        showCancelReasonDialog();
    }

    /**
     * The dialog callback sends ordersId with cancel_type 0 and the chosen reason and remark.
     * Because the map holds Objects, cancel_type is written to JSON as a number, not a string.
     */
    private void showCancelReasonDialog() {
        EditCancelReasonFragment fragment = EditCancelReasonFragment.newInstance(0);
        fragment.setWorkerTypeBack(new EditCancelReasonFragment.TypeBackListener() {
            @Override
            public void callBack(String remark, String reason) {
                Map<String, Object> map = new HashMap<>();
                map.put("ordersid", ordersId);
                map.put("cancel_type", 0);
                map.put("cancel_reason", reason);
                map.put("cancel_remark", remark);
                String data = new Gson().toJson(map);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
                posPresenter.onCancelService(requestBody);
            }
        });
        fragment.show(getFragmentManager(), "cancel");
    }

    @Override
    public void getMyList(List<ServiceOrderModel> serviceOrderModels) {
        // An empty or null result only hides the list. serviceOrders and the current adapter keep
        // their previous contents.
        if (serviceOrderModels == null || serviceOrderModels.size() == 0) {
            // The field is null after onDestroyView, so the view is found again through the
            // retained rootView.
            if (mLvWaitOrder == null) {
                mLvWaitOrder = (ScrollableListView) rootView.findViewById(R.id.lv_wait_order);
            }
            mLvWaitOrder.setVisibility(View.GONE);
            return;
        }

        serviceOrders.clear();
        serviceOrders.addAll(serviceOrderModels);
        if (mLvWaitOrder == null) {
            mLvWaitOrder = (ScrollableListView) rootView.findViewById(R.id.lv_wait_order);
        }
        mLvWaitOrder.setVisibility(View.VISIBLE);
        // A new adapter is built on every non-empty result, and its call, SMS and cancel callbacks
        // are wired before it is attached.
        waitOrdersAdapter = new WaitOrdersAdapter(MainApp.getContext(), serviceOrders, R.layout.item_wait_order, getActivity());

        waitOrdersAdapter.setSmsBack(new WaitOrdersAdapter.SmsBackListener() {
            @Override
            public void callSmsBack(String workerPhone) {
                contactNumber = workerPhone;
                // Below API 23, permissions are granted at install time, so the code skips the
                // runtime check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(MainApp.getContext(), Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 234 is matched in onRequestPermissionsResult, which opens
                        // the SMS window once the permission is granted.
                        requestPermissions(new String[]{Manifest.permission.SEND_SMS}, 234);
                    } else {
                        sendSms();
                    }
                } else {
                    sendSms();
                }
            }
        });

        waitOrdersAdapter.setTelBack(new WaitOrdersAdapter.PhoneBackListener() {
            @Override
            public void callPhoneBack(String workerPhone) {
                contactNumber = workerPhone;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(MainApp.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 233 is matched in onRequestPermissionsResult, which opens
                        // the call window once the permission is granted.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 233);
                    } else {
                        callPhone();
                    }
                } else {
                    callPhone();
                }
            }
        });
        waitOrdersAdapter.setCancelBack(new WaitOrdersAdapter.CancelBackListener() {
            @Override
            public void cancelBack(String orderId, String orderType) {
                // The id is stored before confirmation because the window and dialog callbacks
                // read the field, not a parameter.
                ordersId = orderId;
                confirmCancelOrder(orderType);
            }
        });
        mLvWaitOrder.setAdapter(waitOrdersAdapter);
        CommonUtil.setListViewHeight(mLvWaitOrder);
        mLvWaitOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳到详情页
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "wait_order");
                // The position indexes serviceOrders, the same list the adapter displays.
                intent.putExtra("service", serviceOrders.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void getGoldWorkers(List<EngineerModel> engineerModels) {
        engineers.clear();
        engineers.addAll(engineerModels);
        workerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAllWorkers(int num) {
        // The HTML shows the count larger and in orange between the fixed prefix and suffix. For
        // example, a count of 12 renders "12" highlighted.
        String text = "已有" + "<font color='#FF9800'>" + "<big>" + num + "</big>" + "</font>" + "位电工加入";
        mBtnCheckWorkers.setText(Html.fromHtml(text));
    }

    /**
     * With no engineer record, opens worker_check with type 0. Status "0" or "2" opens
     * worker_check with type 1, and status "1" opens worker_info_auth. Each case first shows a
     * toast.
     */
    @Override
    public void getTypeResult(EngineerModel engineer) {
        Intent intent = new Intent(getActivity(), MenuActivity.class);
        if (engineer == null) {
            CommonUtil.showToast(MainApp.getContext(), "请详细填写您的资料上传审核");
            intent.putExtra("tag", "worker_check");
            intent.putExtra("type", 0);
            intent.putExtra("iscompany", false);
        } else {
            if (engineer.getCheck_status().equals("0")) {
                CommonUtil.showToast(MainApp.getContext(), "您的电工认证申请正在受理中");
                intent.putExtra("tag", "worker_check");
                intent.putExtra("type", 1);
                intent.putExtra("iscompany", false);
            } else if (engineer.getCheck_status().equals("1")) {
                CommonUtil.showToast(MainApp.getContext(), "您已经通过电工认证了");
                intent.putExtra("tag", "worker_info_auth");
            } else if (engineer.getCheck_status().equals("2")) {
                CommonUtil.showToast(MainApp.getContext(), "审核未通过，请重新填写您的资料上传审核");
                intent.putExtra("tag", "worker_check");
                intent.putExtra("type", 1);
                intent.putExtra("iscompany", false);
            }
        }
        startActivity(intent);
    }


    // 拨打电话
    private void callPhone() {
        // Asks for confirmation with the number shown. ACTION_DIAL then opens the dialer with the
        // number filled in, without placing the call.
        BaseChooseWindow window = new BaseChooseWindow(getActivity(), "拨打电话", contactNumber);
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        window.show();
    }

    private void confirmCancelOrder(final String orderType) {
        BaseChooseWindow window = new BaseChooseWindow(getActivity(), "取消订单", "确定要取消订单吗？");
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // Orders of type "01" are cancelled directly with only the order id. Other types
                // go through the reason dialog first. The outcome comes back in cancelRes or
                // cancelFail.
                if (orderType.equals("01")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("ordersid", ordersId);
                    String data = new Gson().toJson(map);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
                    posPresenter.onCancelOrder(requestBody);
                } else {
                    showCancelReasonDialog();
                }
            }
        });
        window.show();
    }

    private void sendSms() {
        BaseChooseWindow window = new BaseChooseWindow(getActivity(), "发送信息", contactNumber);
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // An "smsto:" URI with ACTION_VIEW opens a messaging app addressed to
                // contactNumber.
                Uri uri = Uri.parse("smsto:" + contactNumber);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        window.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 233:
                // The results array is empty when the request is interrupted, so its length is
                // checked before reading the first result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.v("aria", "已开通电话权限");
                    callPhone();
                } else {
                    CommonUtil.showToast(MainApp.getContext(), "很遗憾你把电话权限禁用了,请手动在应用设置中开启!");
                }
                break;
            case 234:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.v("aria", "已开通短信权限");
                    sendSms();
                } else {
                    CommonUtil.showToast(MainApp.getContext(), "很遗憾你把短信权限禁用了,请手动在应用设置中开启!");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is applied only when it carries the order result code and data. A missing "pos"
        // extra falls back to 0, and the gallery and arrows move to that position.
        if (resultCode == Const.RESULT_CODE_ORDER && data != null) {
            int curPos = data.getIntExtra("pos", 0);
            mProTypeVp.setSelection(curPos);
            updateArrowVisibility(curPos);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only while the fragment is started, matching the stop in onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    // 发送广播
    private void sendLocalBroadcast(String type) {
        // Uses the same action the receiver in onActivityCreated listens for, with the type
        // carried in the "receiver" extra.
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("receiver", type);
        LocalBroadcastManager.getInstance(MainApp.getContext()).sendBroadcast(intent);
    }
}
