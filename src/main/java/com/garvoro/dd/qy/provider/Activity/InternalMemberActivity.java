/*
 * Home screen for internal members, made of a drawer menu whose visible items depend on the "tag"
 * extra, a bottom bar that swaps three fragments in one container, and a message badge. onCreate
 * must bind views first, then run initNavigationMenu (which creates preferences), initViews (which
 * creates fragmentManager), loadMessageCount and registerReceiver, because each later step reads
 * fields set by an earlier one. switchTab owns currentTab and currentFragment, the selection state
 * that tab clicks, the start-up position and the local broadcast receiver all read. When a child
 * screen reports a character change, that result is passed up to this screen's starter and this
 * screen closes.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BadgeView;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.circle.Fragment.CircleMainFragment;
import com.garvoro.dd.qy.demand.activity.DemandApproveCompany;
import com.garvoro.dd.qy.demand.activity.DemandCompanyCertification;
import com.garvoro.dd.qy.demand.activity.DemandEmployeeMsg;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.OrderListContract;
import com.garvoro.dd.qy.demand.fragment.DemandWorkReportFragment;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.WaitTodoModel;
import com.garvoro.dd.qy.demand.presenter.OrderListPresenter;
import com.garvoro.dd.qy.provider.Fragment.provider.InviteTenderFragment;
import com.garvoro.dd.qy.provider.Fragment.provider.MineBidFragment;
import com.garvoro.dd.qy.provider.Fragment.provider.MineOrderFragment;
import com.garvoro.dd.qy.provider.Fragment.provider.NearByDemandFragment;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 内部员工首页
 *
 */

public class InternalMemberActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
	//当前选中的tab
	private CheckBox currentTab;
	/**
	 * Bound in onCreate, then fetched again by id in onNavigationItemSelected.
	 */
	@BindView(R.id.drawer_layout)
	DrawerLayout drawer;
	/**
	 * Fragment now shown in the container. It stays null until the first switchTab, which decides
	 * between adding a fragment and hiding or showing one.
	 */
	private Fragment currentFragment;
	/**
	 * Rebuilt on each switchTab, because a committed transaction cannot be reused.
	 */
	private FragmentTransaction transaction;
	private FragmentManager fragmentManager;
	/**
	 * navView's menu. initNavigationMenu sets which of its items are visible from the launch tag.
	 */
	private Menu menu;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.iv_my_right)
	CircleImageView ivMyRight;
	@BindView(R.id.iv_nav)
	ImageView ivNav;
	private LinearLayout personalLayout;
	/**
	 * These header views exist only after initNavigationMenu inflates the header. menuOnClick
	 * fills them from preferences when the drawer is opened.
	 */
	private CircleImageView headImage;
	private TextView nameText;
	@BindView(R.id.ll_bottom)
	LinearLayout llBottom;
	private TextView companyNameText;
	@BindView(R.id.iv_my_msg)
	ImageView msg;
	private TextView switchCharacterText;
	@BindView(R.id.nav_view)
	NavigationView navView;
	/**
	 * Created in initNavigationMenu from the "user" store. loadMessageCount and menuOnClick read
	 * it, so neither may run before that.
	 */
	private PreferenceOpenHelper preferences;
	//是否是企业模式
	private boolean companyMode;
	/**
	 * Created on the first message-count reply and attached to the msg icon.
	 */
	private BadgeView msgBadge;
	@BindView(R.id.qy_provider_viewpager)
	FrameLayout qyProviderViewpager;
	/**
	 * The manager and receiver are kept so onDestroy can unregister the same receiver that
	 * registerReceiver added.
	 */
	private LocalBroadcastManager broadcastManager;
	private IntentFilter filter;
	private BroadcastReceiver receiver;
	@BindView(R.id.toolbar)
	LinearLayout toolbar;
	@BindView(R.id.tv_four)
	CheckBox tvFour;
	@BindView(R.id.tv_three)
	CheckBox tvThree;
	@BindView(R.id.tv_toolbar_title)
	TextView tvToolbarTitle;
	@BindView(R.id.tv_two)
	CheckBox tvTwo;
	private DemandWorkReportFragment workReportFragment;
	private CircleMainFragment circleFragment;
	private MineOrderFragment mineOrderFragment;
	/**
	 * Fragment tags used when adding: index 0 for the order tab, 1 for the work report tab, 2 for
	 * the circle tab.
	 */
	private String[] tabTags = {"myOrder", "invation", "myBidder"};
	/**
	 * Request code for starting this screen and for the character switch opened from the drawer
	 * header.
	 */
	public static final int REQUEST_CODE = 5000;

	/**
	 * @param activity
	 * @param tag      区分企业和职员
	 */
	public static void intentProvider(Activity activity, String tag, int providerTag) {
		// tag picks the drawer setup and the back behavior. providertag picks the starting tab, 0,
		// 1 or 2, in initViews.
		Intent providerIntent = new Intent(activity, InternalMemberActivity.class);
		providerIntent.putExtra("tag", tag);
		providerIntent.putExtra("providertag", providerTag);
		// Started for a result so this screen can return Const.FINISH or a character change to the
		// caller.
		activity.startActivityForResult(providerIntent, REQUEST_CODE);
	}

	@OnClick(R.id.iv_my_msg)
	void btn_mes() {
		// Opens the shared menu screen with the "msg" tag. onResume refreshes the badge when the
		// user comes back.
		Intent menuIntent = new Intent(MainApp.getContext(), MenuActivity.class);
		menuIntent.putExtra("tag", "msg");
		startActivity(menuIntent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtil.setStatusBar(this);
		// ButterKnife.bind must follow setContentView, because it looks up views in this layout.
		setContentView(R.layout.qy_internal_member_home);
		ButterKnife.bind(this);
		// Must come before loadMessageCount, which reads the preferences this call creates.
		initNavigationMenu();
		// Creates fragmentManager and shows the starting tab, so the receiver registered next
		// finds currentFragment set when a start-up tab was chosen.
		initViews();
		loadMessageCount();
		registerReceiver();
	}

	private void registerReceiver() {
		// The local manager delivers only broadcasts sent inside the app. onDestroy removes the
		// receiver.
		broadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
		filter = new IntentFilter();
		filter.addAction("android.intent.action.CART_BROADCAST");
		// A "CART_BROADCAST" refreshes the message badge and reloads the tab switchTab shows, when
		// it is of a known fragment type.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The badge is refreshed whichever tab is showing.
				loadMessageCount();
				// Tabs are hidden, not removed, so the container can hold several fragments at
				// once. Only the shown one is reloaded.
				Fragment newfragment = currentFragment;
				if (newfragment != null && newfragment instanceof NearByDemandFragment) {
					NearByDemandFragment demandFragment = (NearByDemandFragment) newfragment;
					demandFragment.initDatas();
				} else if (newfragment != null && newfragment instanceof InviteTenderFragment) {
					InviteTenderFragment tenderFragment = (InviteTenderFragment) newfragment;
					tenderFragment.initDatas();
				} else if (newfragment != null && newfragment instanceof MineBidFragment) {
					MineBidFragment mineBidFragment = (MineBidFragment) newfragment;
					mineBidFragment.initData();
				} else if (newfragment != null && newfragment instanceof MineOrderFragment) {
					MineOrderFragment mineOrderFragment = (MineOrderFragment) newfragment;
					mineOrderFragment.initDatas();
				}
			}
		};
		broadcastManager.registerReceiver(receiver, filter);
	}

	/**
	 * Posts the stored user id as JSON and updates the message badge from the count in the reply.
	 * It runs on create, on each resume and on each broadcast.
	 */
	private void loadMessageCount() {
		HashMap<String, Object> params = new HashMap<>();
		// A missing userId is sent as an empty string.
		params.put("user_id", preferences.getString("userId", ""));

		// For example, a stored id "42" gives the body {"user_id":"42"}.
		String content = new Gson().toJson(params);
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
		// A new presenter is built on each call. On this screen only getMsgRes acts on the reply.
		new OrderListPresenter(this, new OrderListContract.OrderListView() {
			@Override
			public void getMsgRes(DictModel dictModel) {
				// The badge is built once and reused for later counts.
				if (msgBadge == null) {
					msgBadge = new BadgeView(InternalMemberActivity.this);
					msgBadge.setTargetView(msg);
				}
				// A null reply or a zero count hides the badge. A count of 3 passes 3 to
				// setBadgeCount.
				if (dictModel == null || dictModel.getZs() == 0) {
					msgBadge.setVisibility(View.GONE);
				} else {
					msgBadge.setBadgeCount(dictModel.getZs());
				}
			}


			@Override
			public void showOrderList(List<OrderDetailsModel> list) {

			}

			@Override
			public void showEmpty() {

			}

			@Override
			public void showTip(String msg) {

			}

			@Override
			public void showTag(WaitTodoModel waitTodoModel) {

			}

			public void handleResult(BaseResultModel resultModel) {

			}

			@Override
			public void onFaild(String msg) {

			}

			@Override
			public void LoadComplete(boolean isRefresh) {

			}

			@Override
			public void onSuccessful(BaseResultModel response) {
				handleResult(response);
			}
		}).getUserMsg(body);
	}

	/**
	 * 侧滑
	 */
	private void initNavigationMenu() {
		// Created first, because every later step that reads the store depends on it.
		preferences = new PreferenceOpenHelper(this, "user");

		//侧滑禁用手势
		drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		StatusBarUtil.setTranslucentForDrawerLayout(this, drawer, 0);
		menu = navView.getMenu();
		//企业版侧滑栏
		switch (getIntent().getStringExtra("tag")) {
			// "company" and "role" set the same items. "role" also hides the back arrow.
			case "company":
				menu.findItem(R.id.nav_my_wallet).setVisible(false);
				menu.findItem(R.id.nav_my_service_order).setVisible(false);
				menu.findItem(R.id.nav_auth_info).setVisible(false);
				menu.findItem(R.id.nav_company_project).setVisible(true);
				menu.findItem(R.id.nav_address).setVisible(false);
				menu.findItem(R.id.nav_approve_msg).setVisible(true);
				menu.findItem(R.id.nav_approve_bind).setVisible(true);
				menu.findItem(R.id.nav_company_project).setVisible(true);
				menu.findItem(R.id.nav_employee_msg).setVisible(true);
				menu.findItem(R.id.nav_my_wz_order).setVisible(false);
				companyMode = true;
				break;
			case "role":
				menu.findItem(R.id.nav_my_wallet).setVisible(false);
				menu.findItem(R.id.nav_my_service_order).setVisible(false);
				menu.findItem(R.id.nav_auth_info).setVisible(false);
				menu.findItem(R.id.nav_company_project).setVisible(true);
				menu.findItem(R.id.nav_address).setVisible(false);
				menu.findItem(R.id.nav_approve_bind).setVisible(true);
				menu.findItem(R.id.nav_approve_msg).setVisible(true);
				menu.findItem(R.id.nav_company_project).setVisible(true);
				menu.findItem(R.id.nav_employee_msg).setVisible(true);
				menu.findItem(R.id.nav_my_wz_order).setVisible(false);
				ivBack.setVisibility(View.GONE);
				companyMode = true;
				break;
			// "dgTag" changes only three items and leaves the rest as the layout defines them.
			case "dgTag":
				menu.findItem(R.id.nav_auth_info).setVisible(true);
				menu.findItem(R.id.nav_address).setVisible(false);
				menu.findItem(R.id.nav_my_wz_order).setVisible(false);
				companyMode = false;
				break;
			// Same menu as "role", but companyMode is false.
			case "memberTag":
				menu.findItem(R.id.nav_my_wallet).setVisible(false);
				menu.findItem(R.id.nav_my_service_order).setVisible(false);
				menu.findItem(R.id.nav_auth_info).setVisible(false);
				menu.findItem(R.id.nav_company_project).setVisible(true);
				menu.findItem(R.id.nav_address).setVisible(false);
				menu.findItem(R.id.nav_approve_bind).setVisible(true);
				menu.findItem(R.id.nav_approve_msg).setVisible(true);
				menu.findItem(R.id.nav_company_project).setVisible(true);
				menu.findItem(R.id.nav_employee_msg).setVisible(true);
				menu.findItem(R.id.nav_my_wz_order).setVisible(false);
				ivBack.setVisibility(View.GONE);
				companyMode = false;
				break;
		}
		// Passing null keeps each icon's own colors instead of tinting them.
		navView.setItemIconTintList(null);
		Resources resource = MainApp.getContext().getResources();
		// Item text color comes from a color state list, so it follows the item's state.
		ColorStateList csl = resource.getColorStateList(R.color.navigation_menu_item_color);
		navView.setItemTextColor(csl);

		//菜单头部个人信息控件声明
		View view = navView.inflateHeaderView(R.layout.nav_header_main);
		personalLayout = (LinearLayout) view.findViewById(R.id.ll_personal);
		headImage = (CircleImageView) view.findViewById(R.id.iv_personal_head);
		nameText = (TextView) view.findViewById(R.id.tv_name);
		companyNameText = (TextView) view.findViewById(R.id.qy_company_name);
		switchCharacterText = (TextView) view.findViewById(R.id.tv_switch_character);
		switchCharacterText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(MainApp.getContext(), MenuActivity.class);
				intent.putExtra("tag", "my_character");
				// Uses REQUEST_CODE. onActivityResult handles a RESULT_CHANGE_CHARACTER reply.
				startActivityForResult(intent, REQUEST_CODE);
				drawer.closeDrawer(Gravity.START);
			}
		});
		navView.setNavigationItemSelectedListener(this);
		// Needs headImage, so it must run after the header views are found.
		setNavigation();
	}

	/**
	 * 初始化view
	 */
	public void initViews() {
		// Must be set before switchTab runs below.
		fragmentManager = getSupportFragmentManager();
		workReportFragment = new DemandWorkReportFragment();
		circleFragment = new CircleMainFragment();
		mineOrderFragment = new MineOrderFragment();
		// A missing providertag means 0, the order tab. A value outside 0 to 2 shows no fragment
		// until a tab is tapped.
		int position = getIntent().getIntExtra("providertag", 0);
		switch (position) {
			case 0:
				switchTab(mineOrderFragment, tvFour, tabTags[0]);
				break;
			case 1:
				switchTab(workReportFragment, tvTwo, tabTags[1]);
				break;
			case 2:
				switchTab(circleFragment, tvThree, tabTags[2]);
				break;
		}
		// Only these three tabs switch fragments, all through onClick.
		tvTwo.setOnClickListener(this);
		tvThree.setOnClickListener(this);
		tvFour.setOnClickListener(this);
	}

	/**
	 * 切换fragment
	 *
	 * @param targetFragment
	 * @param targetTab
	 */
	private void switchTab(Fragment targetFragment, CheckBox targetTab, String tag) {
		// The target tab is checked first. On a tab change, the old tab is unchecked and given the
		// app_tag color, and the new one gets app_main2.
		targetTab.setChecked(true);
		if (currentTab != null && currentTab != targetTab) {
			currentTab.setChecked(false);
			currentTab.setTextColor(getResources().getColor(R.color.app_tag));
			targetTab.setTextColor(getResources().getColor(R.color.app_main2));
		} else if (currentTab == null) {
			targetTab.setChecked(true);
			targetTab.setTextColor(getResources().getColor(R.color.app_main2));
		}

		currentTab = targetTab;
		// A new transaction on each call, because a committed one cannot be reused.
		transaction = fragmentManager.beginTransaction();
		// Each fragment is added once under its tag and afterwards only shown or hidden, so it
		// keeps its state. For example, starting at 0 adds the order fragment; tapping tvTwo adds
		// the work report and hides the orders; tapping tvFour shows the orders and hides the work
		// report.
		if (currentFragment != null && currentFragment != targetFragment) {
			if (!targetFragment.isAdded()) {
				transaction.add(R.id.qy_provider_viewpager, targetFragment, tag).hide(currentFragment).commit();
			} else {
				transaction.show(targetFragment).hide(currentFragment).commit();
			}
		} else if (currentFragment == null) {
			transaction.add(R.id.qy_provider_viewpager, targetFragment, tag).commit();
		}
		// Updated on every call, including when nothing was committed.
		currentFragment = targetFragment;
	}

	public void setNavigation() {
		// onActivityResult checks only the result code, so request code 100 gets no handling of
		// its own.
		headImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
				intent.putExtra("tag", "person_info");
				startActivityForResult(intent, 100);
				drawer.closeDrawer(Gravity.START);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Only the "role" launch asks for confirmation before leaving. Every other launch goes
		// back normally.
		String role = getIntent().getStringExtra("tag");
		if ("role".equals(role)) {
			quitSys();
		} else {
			super.onBackPressed();
		}
	}

	public void quitSys() {
		BaseChooseWindow internalChooseWindow = new BaseChooseWindow(InternalMemberActivity.this, "系统提示", "确定要退出吗？");
		internalChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
			@Override
			public void sureBack() {
				// Returns Const.FINISH to the screen that started this one for a result.
				setResult(Const.FINISH);
				finish();
			}
		});
		internalChooseWindow.show();
	}


	@OnClick(R.id.iv_back)
	public void backOnClick() {
		finish();
	}

	@OnClick(R.id.iv_nav)
	public void menuOnClick() {
		if (drawer.isDrawerOpen(Gravity.START)) {
			drawer.closeDrawer(Gravity.START);
		} else {
			// Role "7" shows the stored username and leaves the company line unchanged. Every
			// other role shows the company-side name and the company name.
			String tag = preferences.getString("role", "");
			if (!"7".equals(tag)) {
				nameText.setText(preferences.getString("name_qy", ""));
				companyNameText.setVisibility(View.VISIBLE);
				companyNameText.setText(preferences.getString("qy_company_name", ""));
			} else {
				nameText.setText(preferences.getString("username", ""));
			}
			//设置头像
			String imgUrl = preferences.getString("headImage", "");
			// A stored avatar URL wins. Without one, the role picks a bundled image, for example
			// role "5" loads R.mipmap.gl. Roles other than 5, 6, 7, 8 and 10 leave the current
			// image.
			if (!imgUrl.isEmpty()) {
				Glides.getInstance().load(MainApp.getContext(), imgUrl, headImage);
			} else {
				if ("8".equals(tag)) {
					Glides.getInstance().load(MainApp.getContext(), R.mipmap.qy, headImage);
				} else if ("5".equals(tag)) {
					Glides.getInstance().load(MainApp.getContext(), R.mipmap.gl, headImage);
				} else if ("6".equals(tag)) {
					Glides.getInstance().load(MainApp.getContext(), R.mipmap.xm1, headImage);
				} else if ("7".equals(tag)) {
					Glides.getInstance().load(MainApp.getContext(), R.mipmap.dg, headImage);
				} else if ("10".equals(tag)) {
					Glides.getInstance().load(MainApp.getContext(), R.mipmap.xm2, headImage);
				}
			}
		}
		drawer.openDrawer(Gravity.START);
	}

	@Override
	public void onClick(View view) {
		// The circle tab hides the toolbar, and the other two tabs show it again.
		switch (view.getId()) {
			case R.id.tv_two:
				toolbar.setVisibility(View.VISIBLE);
				switchTab(workReportFragment, tvTwo, tabTags[1]);
				break;
			case R.id.tv_three:
				toolbar.setVisibility(View.GONE);
				switchTab(circleFragment, tvThree, tabTags[2]);
				break;
			case R.id.tv_four:
				toolbar.setVisibility(View.VISIBLE);
				switchTab(mineOrderFragment, tvFour, tabTags[0]);
				break;
		}
	}

	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		// Most items open MenuActivity with a tag naming the page. The approval, employee and
		// binding items open other screens, and the service item only shows a text.
		int id = item.getItemId();
		if (id == R.id.nav_address) {
			Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
			intent.putExtra("tag", "common_address");
			startActivity(intent);

		} else if (id == R.id.nav_auth_info) {
			Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
			intent.putExtra("tag", "worker_info_auth");
			startActivity(intent);

		} else if (id == R.id.nav_my_service_order) {
			Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
			intent.putExtra("tag", "service_order");
			startActivity(intent);

		} else if (id == R.id.setting) {
			Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
			intent.putExtra("tag", "setting");
			startActivity(intent);

		} else if (id == R.id.nav_prefect_info) {
			Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
			intent.putExtra("tag", "worker_info_job");
			startActivity(intent);

		} else if (id == R.id.nav_my_worker_order) {
			Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
			intent.putExtra("tag", "worker_order");
			startActivity(intent);

		} else if (id == R.id.nav_my_wallet) {
			Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
			intent.putExtra("tag", "my_wallet");
			startActivity(intent);


		} else if (id == R.id.nav_company_project) {
			Intent myIntent = new Intent(MainApp.getContext(), MenuActivity.class);
			myIntent.putExtra("tag", "company_order");
			// Roles 6, 7 and 10 open the company order page with position 1. Other roles get that
			// page's default.
			String role = preferences.getString("role", "");
			if ("6".equals(role) || "7".equals(role) || "10".equals(role)) {
				myIntent.putExtra("position", 1);
			}
			// Request codes 1017 and 1013 get no branch of their own in onActivityResult.
			startActivityForResult(myIntent, 1017);

		} else if (id == R.id.nav_approve_msg) {
			Intent approveIntent = new Intent(MainApp.getContext(), DemandCompanyCertification.class);
			// Launch tag to approval tag: "company" gives 1, "role" and "memberTag" give 2,
			// "dgTag" gives 3. Any other tag sends no extra.
			if (getIntent().getStringExtra("tag").equals("company")) {
				approveIntent.putExtra("tag", "1");
			} else if (getIntent().getStringExtra("tag").equals("role")) {
				approveIntent.putExtra("tag", "2");
			} else if (getIntent().getStringExtra("tag").equals("dgTag")) {
				approveIntent.putExtra("tag", "3");
			} else if (getIntent().getStringExtra("tag").equals("memberTag")) {
				approveIntent.putExtra("tag", "2");
			}
			startActivity(approveIntent);

		} else if (id == R.id.nav_employee_msg) {
			Intent detailIntent = new Intent(MainApp.getContext(), DemandEmployeeMsg.class);
			startActivity(detailIntent);

		} else if (id == R.id.kefu) {
			// Shows a text from resources and opens no screen.
			com.garvoro.dd.base.Utils.CommonUtil.showToast(MainApp.getContext(), getResources().getString(R.string.kefu));
		} else if (id == R.id.nav_approve_bind) {
			Intent intent = new Intent(MainApp.getContext(), DemandApproveCompany.class);
			startActivityForResult(intent, 1013);
		}
		// Every item, including unmatched ones, closes the drawer and is reported as handled by
		// returning true.
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(Gravity.START);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the badge after the user returns from any child screen.
		loadMessageCount();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For any request code, a character change reported by a child is forwarded with its data
		// to this screen's starter, and then this screen closes.
		if (resultCode == Const.RESULT_CHANGE_CHARACTER) {
			setResult(Const.RESULT_CHANGE_CHARACTER, data);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate. Without it, the local manager would keep
		// delivering broadcasts to the destroyed activity.
		broadcastManager.unregisterReceiver(receiver);
	}
}
