/*
 * Shows five work lists as swipeable tabs, each a DemandTodoListFragment made with its own type
 * code, and marks two header labels with red count badges. onCreate builds the presenter and the
 * pager. Every onResume posts the user id as a JSON body to WaitTodoPresenter.noProcessCnt.
 * showTag is the view callback that draws or hides the badges from a WaitTodoModel; the other view
 * callbacks do nothing here.
 */
package com.garvoro.dd.qy.demand.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BadgeView;
import com.garvoro.dd.qy.demand.adapter.MyFragmentPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.WaitTodoContract;
import com.garvoro.dd.qy.demand.fragment.internalmanagement.DemandTodoListFragment;
import com.garvoro.dd.qy.demand.model.CompanyModel;
import com.garvoro.dd.qy.demand.model.WaitTodoModel;
import com.garvoro.dd.qy.demand.presenter.WaitTodoPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandInternalTodo extends BaseActivity implements WaitTodoContract.WaitTodoView {
    @BindView(R.id.todoToolbar)
     Toolbar todoToolbar;
    @BindView(R.id.todoTablayout)
     SlidingTabLayout todoTablayout;
    @BindView(R.id.todoViewPager)
     ViewPager todoViewPager;
    @BindView(R.id.check)
    TextView check;
    @BindView(R.id.read)
    TextView read;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    /**
     * Created in initViewPager during onCreate, which always runs before onResume, so
     * loadNoProcessCount finds it set.
     */
    private WaitTodoPresenter presenter;
    /**
     * Created on the first showTag and reused after that, so repeated counts do not stack new
     * badges on the labels.
     */
    private BadgeView checkBadge;
    private BadgeView readBadge;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_internal_todo);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        initViewPager();
        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counting again on each resume refreshes the badges after the user comes back from
        // another screen.
        loadNoProcessCount();
    }

    private void loadNoProcessCount() {
        // The body is a JSON object with one key, userid, set to the current user's id.
        Map<String, Object> param = new HashMap<>();
        param.put("userid", CommonUtils.getUserId());
        String json = new Gson().toJson(param);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.noProcessCnt(body);
    }

    private void initToolbar() {
        todoToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViewPager() {
        presenter = new WaitTodoPresenter(this, this);
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("待审批");
        titles.add("已审批");
        titles.add("待查阅");
        titles.add("抄送我的");
        titles.add("我发起的");

        // Tabs and type codes pair up by position: the first tab gets "1", then "5", "2", "4" and
        // "3" in order, so reordering only one of the two lists breaks the pairing.
        fragments.add(DemandTodoListFragment.newIntance("1"));
        fragments.add(DemandTodoListFragment.newIntance("5"));
        fragments.add(DemandTodoListFragment.newIntance("2"));
        fragments.add(DemandTodoListFragment.newIntance("4"));
        fragments.add(DemandTodoListFragment.newIntance("3"));
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        todoViewPager.setAdapter(adapter);
        todoTablayout.setViewPager(todoViewPager);
        // With five pages, a limit of 4 keeps all of them in memory once they are built.
        todoViewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void showList(List<WaitTodoModel> list, boolean isLoadMore) {

    }

    @Override
    public void showTag(WaitTodoModel model) {
        if (checkBadge == null) {
            checkBadge = new BadgeView(this);
            checkBadge.setTargetView(check);
        }
        if (readBadge == null) {
            readBadge = new BadgeView(this);
            readBadge.setTargetView(read);
        }
        // A null model or a zero count hides that badge; otherwise the count is drawn on a red
        // background. Example: noCheck 3 and noRead 0 show 3 over the check label and hide the
        // read badge.
        if (model != null && model.getNoCheck() != 0) {
            checkBadge.setBadgeCount(model.getNoCheck());
            checkBadge.setBackground(10, getResources().getColor(R.color.wz_red));
            checkBadge.setBadgeMargin(5);
        } else {
            checkBadge.setVisibility(View.GONE);
        }
        if (model != null && model.getNoRead() != 0) {
            readBadge.setBadgeCount(model.getNoRead());
            readBadge.setBackground(10, getResources().getColor(R.color.wz_red));
            readBadge.setBadgeMargin(5);
        } else {
            readBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCompanyList(List<CompanyModel> model) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMsg(String msg) {

    }
}
