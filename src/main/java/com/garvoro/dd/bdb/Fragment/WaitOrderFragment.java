/*
 * Shows one service order on a map screen, with its details, the assigned worker's contact
 * actions, cancellation, and markers for workers near the order. getInstance stores the order,
 * onCreateView binds the views and runs bindOrder, which fills the views and sets orderPosition.
 * onActivityCreated then sets up the map and a local broadcast receiver, and onMapLoaded centres
 * on orderPosition and asks the presenter for the worker list. Presenter results come back through
 * the IWaitView callbacks, such as getWorkList, onOrderChange and cancelRes. bindOrder must
 * therefore run before the map loads, and orderStatus, orderPosition and workerMarkers are shared
 * by the click, map and lifecycle handlers.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.MarkerOverLay;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Contract.WaitWorkerContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Presenter.WaitWorkerPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the map's info-window adapter and click listener, and as the view that
 * WaitWorkerPresenter calls back with the results of the requests built here.
 */
public class WaitOrderFragment extends Fragment implements AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, WaitWorkerContract.IWaitView {
	@BindView(R.id.img_back)
	ImageView mImgBack;            //返回键
	@BindView(R.id.tv_title)
	TextView mTvTitle;             //页面标题
	@BindView(R.id.tv_item_status)
	TextView mTvStatus;
	@BindView(R.id.item_searching)
	ImageView mSearching;          //加载动画
	@BindView(R.id.person_img)
	ImageView mPersonImg;          //电工头像
	@BindView(R.id.person_name)
	TextView mPersonName;          //电工名字
	@BindView(R.id.order_status)
	TextView mOrderStatus;         //订单状态
	@BindView(R.id.person_rating)
	TextView mPersonRating;        //电工评分
	@BindView(R.id.iv_msg)
	ImageView mIvMsg;              //短信发送
	@BindView(R.id.iv_phone)
	ImageView mIvPhone;              //电话拨打
	@BindView(R.id.item_tv_money)
	TextView mTvMoney;             //订单价格
	@BindView(R.id.item_tv_pos)
	TextView mTvPos;               //订单位置
	@BindView(R.id.order_problem_type)
	TextView mTvProblem;           //问题类型
	@BindView(R.id.item_tv_budget)
	TextView mTvBudget;            //订单预算
	@BindView(R.id.item_tv_time)
	TextView mTvTime;              //订单时间
	@BindView(R.id.tv_item_cancel)
	TextView mTvCancel;            //取消订单
	@BindView(R.id.tv_check)
	TextView mTvCheck;             //查看订单信息
	@BindView(R.id.iv_pos)
	ImageView mIvPos;              //回到中心点
	@BindView(R.id.iv_more)
	ImageView mIvMore;             //加号
	@BindView(R.id.rl_info)
	RelativeLayout mRlInfo;        //中间电工信息页面
	@BindView(R.id.rl_still_waiting)
	RelativeLayout mRlStillWaiting;//等待接单页面
	@BindView(R.id.item_worker_count)
	TextView mWorkerCount;         //当前订单的可接单的电工数
	Unbinder unbinder;
	/**
	 * 实例化用构造方法
	 */
	public static WaitOrderFragment getInstance(ServiceOrderModel serviceOrder) {
		// The order is kept both in the field and in the arguments Bundle, so a recreated instance
		// whose field is null can recover it in onCreateView.
		WaitOrderFragment f = new WaitOrderFragment();
		f.serviceOrder = serviceOrder;
		Bundle args = new Bundle();
		args.putSerializable("serviceOrder", serviceOrder);
		f.setArguments(args);
		return f;

	}

	/**
	 * Replaced wholesale by onOrderChange; every request body built in this class reads its
	 * ordersid from here.
	 */
	private ServiceOrderModel serviceOrder;
	private View rootView;
	private TextureMapView mapView;
	private AMap aMap;
	private MarkerOverLay markerOverlay;         //当前位置标识
	private LatLng orderPosition;                //订单位置
	private PreferenceOpenHelper prefs;
	private String workerId;                     //当前电工id
	private LocalBroadcastManager localBroadcastManager;
	/**
	 * Only one receiver is kept registered: onActivityCreated unregisters any earlier one before
	 * creating a new one, and onDestroy unregisters it.
	 */
	private BroadcastReceiver receiver;          //订阅消息回执(当前用于查看订单是否已被接单)
	private String orderStatus;
	/**
	 * Starts as true, so a broadcast that arrives between registration and the first onResume is
	 * acted on at once rather than deferred.
	 */
	private boolean resumed = true;              //当前片段是否响应订单广播
	/**
	 * Set by the receiver while paused and cleared in onResume, so many broadcasts during one
	 * pause still cause only one re-query.
	 */
	private boolean orderAcceptedWhilePaused;    //暂停期间是否收到接单广播
	private WaitWorkerPresenter presenter;

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflates with fl_menu as the parent only to get layout params; attachToRoot is false
		// because the fragment system adds the returned view itself.
		rootView = getActivity().getLayoutInflater().inflate(R.layout.window_order_success, (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
		unbinder = ButterKnife.bind(this, rootView);
		prefs = new PreferenceOpenHelper(MainApp.getContext(), "user");

		presenter = new WaitWorkerPresenter(MainApp.getContext(), this);
		// Restores the order from arguments when the field was not set by getInstance; this must
		// happen before initPage, because bindOrder reads serviceOrder.
		if (serviceOrder == null && getArguments() != null) {
			serviceOrder = (ServiceOrderModel) getArguments().getSerializable("serviceOrder");
		}
		initPage();
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A non-null mapView means this instance is building its view again, for example after
		// coming back from a fragment pushed on the back stack, so the old map is destroyed and
		// the marker list emptied before a new map is taken.
		if (mapView != null) {
			// 视图重建时销毁旧的地图视图
			mapView.onDestroy();
			workerMarkers.clear();
		}
		mapView = rootView.findViewById(R.id.map);
		if (mapView != null) {
			// The TextureMapView has to be given the lifecycle calls by hand; onResume, onPause,
			// onSaveInstanceState and onDestroy below forward the rest.
			mapView.onCreate(savedInstanceState); //此方法必须重写
			aMap = mapView.getMap();
		}
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(false);
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setMyLocationType(4);
		localBroadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.CART_BROADCAST");
		if (receiver != null) {
			localBroadcastManager.unregisterReceiver(receiver);
		}
		// On an "orderAccepted" broadcast, checks the order at once while resumed; while paused it
		// only sets a flag that onResume acts on.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// An accepted-order broadcast that arrives while paused is remembered, and the
				// order status is re-queried on resume.
				if (resumed) {
					if (intent.getStringExtra("receiver").equals("orderAccepted")) {
						checkOrder2();
					}
				} else if ("orderAccepted".equals(intent.getStringExtra("receiver"))) {
					orderAcceptedWhilePaused = true;
				}
			}
		};
		localBroadcastManager.registerReceiver(receiver, intentFilter);
	}

	private void initPage() {
		mTvTitle.setText("预约单详情");
		mTvStatus.setVisibility(View.GONE);
		// The location permission is requested with code 235, which onRequestPermissionsResult
		// only logs or toasts; bindOrder runs at once without waiting for the answer.
		if (Build.VERSION.SDK_INT >= 23)
			if (ContextCompat.checkSelfPermission(MainApp.getContext(),
					Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 235);
			}
		bindOrder(serviceOrder);
	}

	/*刷新周边电工信息*/
	private void requestWorkerList() {
		// The body is JSON built by Gson from the map, e.g.
		// {"ordersid":…,"page_num":"1","page_size":"50"}, with the page values sent as strings;
		// the result comes back through getWorkList.
		HashMap<String, Object> data = new HashMap<>();
		data.put("ordersid", serviceOrder.getOrdersid());
		data.put("page_num", "1");
		data.put("page_size", "50");
		String jsonStr = new Gson().toJson(data);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
		presenter.getWorkerList(requestBody, false);
	}

	/*绑定页面数据*/
	private void bindOrder(ServiceOrderModel order) {
		// Status "01" shows the waiting panel, which opens the waiting list; any other status
		// shows the worker info panel instead.
		if (order.getStatus().equals("01")) {
			mRlStillWaiting.setVisibility(View.VISIBLE);
			mRlInfo.setVisibility(View.GONE);
		} else {
			mRlStillWaiting.setVisibility(View.GONE);
			mRlInfo.setVisibility(View.VISIBLE);
		}
		// The head image path is appended to the server prefix; with no path, the bundled dg image
		// is loaded, and nopic is the placeholder in both cases.
		if (order.getService_head_image() != null) {
			Glides.getInstance().loadCircle(MainApp.getContext(), "http://www.app.example/AppServer" + order.getService_head_image(), mPersonImg, R.mipmap.nopic);
		} else {
			Glides.getInstance().loadCircle(MainApp.getContext(), R.mipmap.dg, mPersonImg, R.mipmap.nopic);
		}
		// A missing score shows as "0.0分" instead of "null分".
		if (order.getComment_score() != null) {
			mPersonRating.setText(order.getComment_score() + "分");
		} else {
			mPersonRating.setText("0.0分");
		}
		mPersonName.setText(order.getService_name());
		mOrderStatus.setText(order.getStatus_name());
		if (order.getTotal_price() != null) {
			mTvMoney.setText(String.valueOf(order.getTotal_price())); //实际价格
		} else {
			mTvMoney.setText("未定价");
		}
		// orderStatus is captured here, so confirmCancel decides between a direct cancel and a
		// reason form from the order as last bound.
		orderStatus = order.getStatus();
		mTvMoney.setTextColor(getResources().getColor(R.color.app_tag));
		mTvPos.setText(order.getUser_address());  //订单具体位置
		mTvProblem.setText(order.getProblem_type_name());   //订单问题
		mTvBudget.setText(order.getBudget());     //订单预算
		// With any other order type the shown range is now to one hour later: at 23:30 it shows
		// "MM-dd 23:30~MM-dd 00:30", with the second date on the next day because Calendar.add
		// carries the hour into the day.
		if (serviceOrder.getOrder_type().equals("1")) {
			mTvTime.setText(order.getStart_time() + " - " + order.getEnd_time());
		} else {
			Calendar calendar = Calendar.getInstance();//获取系统的日期
			String date = DateFormat.format("MM-dd HH:mm", calendar).toString();
			calendar.setTime(new Date());//设置当前日期
			calendar.add(Calendar.HOUR, 1);//小时数加1
			String date2 = DateFormat.format("MM-dd HH:mm", calendar.getTime()).toString();
			mTvTime.setText(date + "~" + date2);
		}
		// The worker id is kept for the info panel click and is also written to the "user"
		// preferences under "workerId".
		workerId = order.getService_user_id();
		prefs.putString("workerId", workerId);
		// Latitude and longitude arrive as values parsed with Double.valueOf; orderPosition is
		// used later by onMapLoaded and by the recentre button, so those depend on this method
		// having run.
		double latitude = Double.valueOf(order.getLatitude());
		double longitude = Double.valueOf(order.getLongitude());
		orderPosition = new LatLng(latitude, longitude);
	}

	@OnClick({R.id.img_back,
			R.id.iv_msg,
			R.id.iv_phone,
			R.id.rl_info,
			R.id.iv_more,
			R.id.tv_item_cancel,
			R.id.tv_check,
			R.id.rl_still_waiting,
			R.id.iv_pos})
	public void viewsOnClick(View view) {
		Fragment f = null;
		// Views are matched by identity against the bound fields; branches that set f open a new
		// fragment, and the others act in place.
		if (view == mImgBack) {                                                 //返回键
			getActivity().finish();
		} else if (view == mIvMsg) {                                         //发短信
			// On API 23 and above, the SMS permission is requested first with code 234, and
			// onRequestPermissionsResult calls sendSms once it is granted; older versions go
			// straight to sendSms.
			if (Build.VERSION.SDK_INT >= 23)
				if (ContextCompat.checkSelfPermission(MainApp.getContext(),
						Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[]{Manifest.permission.SEND_SMS}, 234);
				} else
					sendSms();
			else sendSms();
		} else if (view == mIvPhone) {                                        //打电话
			if (Build.VERSION.SDK_INT >= 23) {
				if (ContextCompat.checkSelfPermission(MainApp.getContext(),
						Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 233);
				} else callPhone();
			} else callPhone();
		} else if (view == mRlInfo) {
			f = WorkerInfoFragment.getInstance(4, workerId, serviceOrder.getOrdersid(),null);  //中间电工信息页面
		} else if (view == mIvMore) {
		} else if (view == mTvCancel) {                                         //取消订单
			confirmCancel();
		} else if (view == mTvCheck) {                                          //查看订单信息
			f = OrderDetailsFragment.getInstance(0, serviceOrder.getOrdersid(), true);
		} else if (view == mRlStillWaiting) {                                  //等待接单的电工列表
			f = WaitWorkerListFragment.getInstance(serviceOrder.getOrdersid(),1);
		} else if (view == mIvPos) {                                          //回到当前位置中心点
			// Open info windows are hidden before recentring, so a worker's window does not stay
			// over the order position.
			if (workerMarkers != null) {
				for (Marker workerMarker : workerMarkers) {
					workerMarker.hideInfoWindow();
				}
			}
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(orderPosition, 14));
		}
		// The new fragment replaces fl_menu and is added to the back stack, so Back returns here,
		// and that return is what makes onActivityCreated rebuild the map.
		if (f != null) {
			FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.fl_menu, f).addToBackStack(null);
			transaction.commit();
		}
	}
	/*拨打电话*/
	private void callPhone() {
		// A confirm window shows the worker's phone number; only on confirm is the dialer opened
		// with a tel: URI, which places no call by itself.
		BaseChooseWindow window = new BaseChooseWindow(getActivity(), "拨打电话", serviceOrder.getService_phone());
		window.setListener(new BaseChooseWindow.SureBackListener() {
			@Override
			public void sureBack() {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceOrder.getService_phone()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		window.show();
	}

    /*发送短信*/
	private void sendSms() {
		// Same confirm flow as callPhone, but it opens an smsto: URI with ACTION_VIEW so the
		// messaging app starts a message to the worker.
		BaseChooseWindow window = new BaseChooseWindow(getActivity(), "发送信息", serviceOrder.getService_phone());
		window.setListener(new BaseChooseWindow.SureBackListener() {
			@Override
			public void sureBack() {
				Uri smsToUri = Uri.parse("smsto:" + serviceOrder.getService_phone());
				Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
				startActivity(sendIntent);
			}
		});
		window.show();
	}

	//检查当前订单是否已被接单
	private void checkOrder2() {
		// Sends only the order id; the presenter decides what comes back, and onOrderChange
		// rebinds the page if the order changed.
		HashMap<String, Object> data = new HashMap<>();
		data.put("ordersid", serviceOrder.getOrdersid());
		String jsonStr = new Gson().toJson(data);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
		presenter.checkOrder(requestBody);
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		resumed=true;
		// Re-queries once for the accepted broadcasts that were missed while paused, then clears
		// the flag.
		if (orderAcceptedWhilePaused) {
			orderAcceptedWhilePaused = false;
			checkOrder2();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		// From here until onResume, accepted-order broadcasts only set orderAcceptedWhilePaused.
		resumed =false;
	}

	private void confirmCancel() {
		BaseChooseWindow window = new BaseChooseWindow(getActivity(), "取消订单", "确定要取消订单吗？");
		window.setListener(new BaseChooseWindow.SureBackListener() {
			@Override
			public void sureBack() {
				// Status "01" cancels with the order id alone; any other status goes to the reason
				// form, whose result is sent through onCancelService.
				if (orderStatus.equals("01")) {
					//状态01为未接单
					HashMap<String, Object> data = new HashMap<>();
					data.put("ordersid", serviceOrder.getOrdersid());
					String jsonStr = new Gson().toJson(data);
					RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
					presenter.cancelOrder(requestBody);
				} else {
					showCancelReason();//接单后再取消订单需要填写取消订单原因
				}
			}
		});
		window.show();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Worker markers are removed before the map is destroyed, then the location helper is torn
		// down and the receiver unregistered, so no broadcast reaches this fragment after
		// destruction.
		if (workerMarkers != null) {
			for (Marker workerMarker : workerMarkers) {
				workerMarker.remove();
			}
		}
		mapView.onDestroy();
		if (markerOverlay != null) {
			markerOverlay.removeFromMap();
		}
		GDLocationUtil.destroy();
		localBroadcastManager.unregisterReceiver(receiver);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onMapLoaded() {
		// Runs once the map has loaded: it draws the order position as the centre point, zooms to
		// level 14 on it, and only then asks for nearby workers, so their markers go onto a ready
		// map.
		markerOverlay = new MarkerOverLay(aMap, null, orderPosition, getActivity());
		markerOverlay.setCenterPoint(orderPosition, "您当前的位置", null);
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(orderPosition, 14));
		requestWorkerList();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Codes 233, 234 and 235 match the calls, SMS and location requests made in this class; a
		// grant for calls or SMS continues the action the user tapped.
		switch (requestCode) {
			case 233:
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					LogUtil.v("aria", "已开通电话权限");
					callPhone();
				} else {
					CommonUtil.showToast(MainApp.getContext(), "很遗憾你把电话权限禁用了,请手动在应用设置中开启!");
				}
				break;
			case 234:
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					LogUtil.v("aria", "已开通短信权限");
					sendSms();
				} else {
					CommonUtil.showToast(MainApp.getContext(), "很遗憾你把短信权限禁用了,请手动在应用设置中开启!");
				}
				break;
			case 235:
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					LogUtil.v("aria", "已开通定位权限");
				} else {
					CommonUtil.showToast(MainApp.getContext(), "很遗憾你把定位权限禁用了,请手动在应用设置中开启!");
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode,
						permissions, grantResults);
				break;
		}
	}

	@Override
	public void onSuccessful(List<ServiceOrderModel> list) {

	}

	@Override
	public void onFaild(String s) {

	}

	@Override
	public void LoadComplete(boolean isLoadMore) {

	}

	/**
	 * Shows the cancelled toast and closes the activity; code and message are not checked.
	 */
	@Override
	public void cancelRes(int code, String message) {
		CommonUtil.showToast(MainApp.getContext(), "当前订单已被取消");
		getActivity().finish();
	}

	//订单详情改变时刷新页面数据
	@Override
	public void onOrderChange(ServiceOrderModel order) {
		// The new order replaces serviceOrder before bindOrder runs, so later requests and the
		// orderStatus check use the updated data.
		serviceOrder = order;
		bindOrder(order);
		CommonUtil.showToast(MainApp.getContext(), "已有电工师傅接单");
	}

	@Override
	public void onCancelFail(String message) {
		// A failed direct cancel shows the server message and then falls back to the cancel-reason
		// form.
		CommonUtil.showToast(MainApp.getContext(),message);
		showCancelReason();//接单后再取消订单需要填写取消订单原因
	}

	private void showCancelReason() {
		EditCancelReasonFragment cancelSorder = EditCancelReasonFragment.newInstance(0);
		cancelSorder.setWorkerTypeBack(new EditCancelReasonFragment.TypeBackListener() {
			@Override
			public void callBack(String remark, String reason) {
				// The reason form returns remark and reason, which are sent with the order id and
				// a cancel_type of 0 as one JSON body.
				HashMap<String, Object> data = new HashMap<>();
				data.put("ordersid", serviceOrder.getOrdersid());
				data.put("cancel_type", 0);
				data.put("cancel_reason", reason);
				data.put("cancel_remark", remark);
				String jsonStr = new Gson().toJson(data);
				RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
				presenter.onCancelService(requestBody);
			}
		});
		cancelSorder.show(getFragmentManager(), "cancel");
	}

	@Override
	public void getWorkList(List<EngineerModel> workerList,boolean isLoadMore) {
		// A null or empty list leaves the markers already on the map as they are.
		if (workerList != null && workerList.size() != 0) {  //后台传递过来的有电工信息的列表
			drawWorkerMarkers(workerList);
		}
	}

	private List<LatLng> workerPoints = new ArrayList<>();
	private List<Marker> workerMarkers = new ArrayList<>();

	private void drawWorkerMarkers(List<EngineerModel> workerList) {
		// Each worker gets a marker with the maphead icon at its parsed coordinates; its
		// EngineerModel is attached with setObject, which getInfoWindow and onInfoWindowClick use
		// to tell worker markers from others.
		if (workerMarkers != null) {
			workerMarkers.clear();
		}
		for (int i = 0; i < workerList.size(); i++) {              //在地图上标注周边电工信息
			LatLng latLng = new LatLng(Double.valueOf(workerList.get(i).getLatitude()), Double.valueOf(workerList.get(i).getLongitude()));
			Marker marker = aMap.addMarker(new MarkerOptions().position(latLng)
					.icon(BitmapDescriptorFactory.fromResource(R.mipmap.maphead)));
			marker.setObject(workerList.get(i));
			workerMarkers.add(marker);
		}
	}

	@Override
	public void onEmployRes(ServiceOrderModel result) {


	}

	//电工信息
	@Override
	public View getInfoWindow(Marker marker) {
		// Only markers carrying an EngineerModel get the custom window; for the rest null is
		// returned and the map uses its own handling.
		if (marker.getObject() != null) {
			View view = getLayoutInflater().inflate(R.layout.custom_info, null);
			fillInfoWindow(marker, view);
			return view;
		}
		return null;
	}

	//设置电工信息
	private void fillInfoWindow(Marker marker, View view) {
		CircleImageView mPersonImg = view.findViewById(R.id.person_img);
		TextView mPersonName = view.findViewById(R.id.tv_my_name);
		TextView tv_distance = view.findViewById(R.id.distance);
		TextView tv_local = view.findViewById(R.id.text_local);
		RelativeLayout rl_info = view.findViewById(R.id.rl_info);
		LinearLayout ll_pop = view.findViewById(R.id.ll_pop);
		if (marker.getObject() != null) {
			rl_info.setVisibility(View.VISIBLE);
			tv_local.setVisibility(View.GONE);
			EngineerModel engineerModel = (EngineerModel) marker.getObject();
			mPersonName.setText(engineerModel.getName());
			// Distance is divided by 1000 for display, so 2500 shows as "距离您2.5km"; the Double
			// keeps any fraction, e.g. 1234 gives "1.234km".
			Double distance = Double.valueOf(engineerModel.getDistance()) / 1000;
			tv_distance.setText("距离您" + distance + "km");
			if (engineerModel.getHead_path() != null) {
				Glides.getInstance().load(MainApp.getContext(), "http://www.app.example/AppServer" + engineerModel.getHead_path(), mPersonImg);
			} else {
				Glides.getInstance().load(MainApp.getContext(), R.mipmap.dg, mPersonImg);
			}
		} else {
			tv_local.setVisibility(View.VISIBLE);
			rl_info.setVisibility(View.GONE);
		}
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false keeps the map's default marker-click handling, which shows the window
		// built by getInfoWindow.
		return false;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		if (marker.getObject() != null) {
			EngineerModel engineerModel = (EngineerModel) marker.getObject();
			Fragment mFragment;
			// The worker page gets mode 0 while the order has status "01" and mode 4 otherwise,
			// the same value the info panel click passes.
			if (serviceOrder.getStatus().equals("01")) {
				mFragment = WorkerInfoFragment.getInstance(0, engineerModel.getUserid(), serviceOrder.getOrdersid(), null);
			} else {
				mFragment = WorkerInfoFragment.getInstance(4, engineerModel.getUserid(), serviceOrder.getOrdersid(), null);
			}

			FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.fl_menu, mFragment).addToBackStack(null);
			transaction.commit();
		}
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// The given location is not used; a fresh one is fetched through GDLocationUtil, and the
		// camera then moves there at zoom 14.
		GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
			@Override
			public void result(AMapLocation amapLocation) {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 14));
			}
		});

	}
}
