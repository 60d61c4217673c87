/*
 * Builds the project-manager home screen: a toolbar, a message icon with an unread-count badge, a
 * side drawer owned by the hosting InternalManagerActivity, four shortcut entries, and three tab
 * pages listing projects for today, yesterday and this week. initView binds the views and then
 * runs setup in a fixed order, because the drawer and badge code read the preference helper and
 * the bound views. The drawer header is filled from the "user" preferences each time the
 * navigation button opens it. Shortcut clicks and drawer items start other activities, two of them
 * for a result.
 */
package com.garvoro.dd.qy.provider.Fragment.internal;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BadgeView;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.qy.demand.activity.DemandInternalTodo;
import com.garvoro.dd.qy.demand.adapter.MyFragmentPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.OrderListContract;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.WaitTodoModel;
import com.garvoro.dd.qy.demand.presenter.OrderListPresenter;
import com.garvoro.dd.qy.provider.Activity.InternalManagerActivity;
import com.garvoro.dd.qy.provider.Activity.ManagerSecrondActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandProjectManagerFragment extends BaseFragment {

    @BindView(R.id.waitTodo)
    TextView waitTodo;
    @BindView(R.id.companyProject)
    TextView companyProject;
    @BindView(R.id.recivedOrder)
    TextView recivedOrder;
    @BindView(R.id.myOrder)
    TextView myOrder;
    @BindView(R.id.projectManager_tablayout)
    SlidingTabLayout projectManagerTablayout;

    @BindView(R.id.qy_company_toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_my_msg)
    ImageView msg;
    @BindView(R.id.tv_company_title)
    TextView title;

    /**
     * Looked up by hand rather than bound, so it is set in initView before initPages uses it.
     */
    ViewPager projectOverviewPager;
    private List<String> dateTabTitles;

    @Override
    public int setResId() {
        return R.layout.qy_project_manager_home;
    }

    @Override
    public void initView(View view) {
        // Binding must come before every step below, since each one touches bound views; initPages
        // and setupDrawer both create prefHelper, which loadMsgBadge then reads.
        ButterKnife.bind(this, view);
        projectOverviewPager = (ViewPager)view.findViewById(R.id.projectOverviewViewPager);
        initPages();
        setupToolbar();
        setupDrawer();
        loadMsgBadge();
    }

    private void setupToolbar() {
        // mutate gives this toolbar its own drawable state, so setting alpha to 0 makes only its
        // background fully transparent, not every view sharing that drawable.
        Drawable drawable = toolbar.getBackground().mutate();
        drawable.setAlpha(0);
    }

    private DrawerLayout drawerLayout;
    private InternalManagerActivity managerActivity;
    private PreferenceOpenHelper prefHelper;

    private void setupDrawer() {
        // The drawer and its header views belong to the host activity; the cast requires the
        // fragment to be hosted by InternalManagerActivity.
        drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        managerActivity = (InternalManagerActivity) getActivity();
        prefHelper = new PreferenceOpenHelper(getActivity(), "user");
        // Locking closed stops swipe gestures only; the navigation button below still opens the
        // drawer in code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // 全透明状态栏
        StatusBarUtil.setTranslucentForDrawerLayout(getActivity(), drawerLayout, 0);
        // Each click rereads the preferences, so the header text follows changes saved by other
        // screens.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    // Role "7" shows the username alone; any other role shows the enterprise name
                    // and makes the company line visible.
                    String roles = prefHelper.getString("role", "");
                    if (!"7".equals(roles)) {
                        managerActivity.name.setText(prefHelper.getString("name_qy", ""));
                        managerActivity.companyName.setVisibility(View.VISIBLE);
                        managerActivity.companyName.setText(prefHelper.getString("qy_company_name", ""));
                    } else {
                        managerActivity.name.setText(prefHelper.getString("username", ""));
                    }
                    String imgUrl = prefHelper.getString("headImage", "");
                    // A stored head-image URL wins; otherwise a default image is picked per role,
                    // and roles outside the five listed keep whatever image the header already
                    // shows.
                    if (!imgUrl.isEmpty()) {
                        Glides.getInstance().load(MainApp.getContext(), imgUrl, managerActivity.circle);
                    } else {
                        // 无头像时按角色显示默认头像
                        if ("8".equals(roles)) {
                            Glides.getInstance().load(MainApp.getContext(), R.mipmap.qy, managerActivity.circle);
                        } else if ("5".equals(roles)) {
                            Glides.getInstance().load(MainApp.getContext(), R.mipmap.gl, managerActivity.circle);
                        } else if ("6".equals(roles)) {
                            Glides.getInstance().load(MainApp.getContext(), R.mipmap.xm1, managerActivity.circle);
                        } else if ("7".equals(roles)) {
                            Glides.getInstance().load(MainApp.getContext(), R.mipmap.dg, managerActivity.circle);
                        }else if ("10".equals(roles)) {
                            Glides.getInstance().load(MainApp.getContext(), R.mipmap.xm2, managerActivity.circle);
                        }
                    }
                }
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        managerActivity.circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the person-info screen with request code 100 and closes the drawer so that
                // it is shut on return.
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "person_info");
                startActivityForResult(intent, 100);
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
        managerActivity.sw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the character screen with request code REQUEST_CODE (5000).
                Intent intent = new Intent();
                intent.setClass(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "my_character");
                startActivityForResult(intent, REQUEST_CODE);
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
        // 信息
        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "msg");
                startActivity(intent);
            }
        });
    }

    private BadgeView badgeView;
    /**
     * Asks the server for the user's message count. The badge view is created on the first reply
     * and reused after that.
     */
    private void loadMsgBadge() {
        // The body is a JSON object with a single user_id entry taken from the stored userId.
        Map<String, Object> maps = new HashMap<>();
        maps.put("user_id", prefHelper.getString("userId", ""));
        Gson gson = new Gson();
        String json = gson.toJson(maps);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Only getMsgRes reacts; the other callbacks are required by the view interface and do
        // nothing here.
        new OrderListPresenter(getActivity(), new OrderListContract.OrderListView() {
            @Override
            public void onFaild(String message) {
            }

            @Override
            public void onSuccessful(BaseResultModel result) {
                handleResult(result);
            }

            public void handleResult(BaseResultModel result) {
            }

            @Override
            public void LoadComplete(boolean loadMore) {
            }

            @Override
            public void showOrderList(List<OrderDetailsModel> models) {

            }

            @Override
            public void showEmpty() {
            }

            @Override
            public void showTip(String tip) {
            }

            @Override
            public void showTag(WaitTodoModel model) {

            }

            @Override
            public void getMsgRes(DictModel model) {
                if (badgeView == null) {
                    badgeView = new BadgeView(getActivity());
                    badgeView.setTargetView(msg);
                }
                // A null model or a count of 0 hides the badge; a count of 3 sets the badge to 3.
                if (model == null || model.getZs() == 0) {
                    badgeView.setVisibility(View.GONE);
                } else {
                    badgeView.setBadgeCount(model.getZs());
                }
            }
        }).getUserMsg(requestBody);
    }

    private void initPages() {
        // Opens the same "user" preferences that setupDrawer opens again later.
        prefHelper = new PreferenceOpenHelper(getActivity(), "user");
        title.setText("项目经理");
        dateTabTitles = new ArrayList<>();
        dateTabTitles.add("今天");
        dateTabTitles.add("昨天");
        dateTabTitles.add("本周");
        List<Fragment> fragments = new ArrayList<>();
        // Page order must match dateTabTitles so each tab label sits over its range: index 0 is
        // TODY, 1 is YESTERTODY and 2 is WEEK.
        fragments.add(DemandProjectOverviewListFragment.newIntanse(DemandProjectOverviewListFragment.TODY));
        fragments.add(DemandProjectOverviewListFragment.newIntanse(DemandProjectOverviewListFragment.YESTERTODY));
        fragments.add(DemandProjectOverviewListFragment.newIntanse(DemandProjectOverviewListFragment.WEEK));
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(),
                fragments, dateTabTitles);
        projectOverviewPager.setAdapter(adapter);
        // The tab strip reads its titles from the pager's adapter, so the adapter must be set
        // first.
        projectManagerTablayout.setViewPager(projectOverviewPager);
        // A limit of 3 covers both other pages from any tab, so none of the three lists is
        // destroyed and reloaded while swiping.
        projectOverviewPager.setOffscreenPageLimit(3);
    }

    @OnClick({R.id.waitTodo, R.id.companyProject, R.id.recivedOrder, R.id.myOrder})
    public void tabOnClick(View v) {
        switch (v.getId()) {
            case R.id.waitTodo:
                startActivity(new Intent(getActivity(), DemandInternalTodo.class));
                break;
            case R.id.companyProject: // 公司项目
                ManagerSecrondActivity.intentProvider(getActivity(), "role", 0);
                break;
            case R.id.recivedOrder:
                ManagerSecrondActivity.intentProvider(getActivity(), "role", 1);
                break;
            case R.id.myOrder: // 我的订单
                ManagerSecrondActivity.intentProvider(getActivity(), "role", 2);
                break;
            default:
                break;
        }
    }

    /**
     * Request code for the character screen started from the drawer.
     */
    public static final int REQUEST_CODE = 5000;
}
