/*
 * Shows the approval items of one order in four tabs: all, awaiting approval, started by me, and
 * copied to me. Each tab is a DemandTransactionManagerListFragment made from ordersid, a tab code
 * "1" to "4", and the current approvalType filter. The filter is set from ChooseApplyTypeWindow
 * (opened by shaixuan) or cleared with del_tag. Either way, refreshLists writes approvalType into
 * every fragment's type field and calls onRefresh. The tag bar shows the readable name of the
 * active filter.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.adapter.MyFragmentPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.fragment.internalmanagement.DemandTransactionManagerListFragment;
import com.garvoro.dd.qy.demand.weight.ChooseApplyTypeWindow;

import java.util.ArrayList;
import java.util.List;

public class DemandTransactionManager extends BaseActivity {

    /**
     * The default 1 is overwritten in setupViewPager, where a missing "tag" extra gives 0.
     */
    private int initialTab = 1;
    private MyFragmentPagerAdapter pagerAdapter;
    private String ordersId;
    /**
     * An empty string means no filter; any other value is shown in the tag bar and passed to the
     * fragments.
     */
    private String approvalType;

    @BindView(R.id.transactionManager_toolbar)
    Toolbar transactionManagerToolbar;
    @BindView(R.id.transactionManager_tablayout)
    SlidingTabLayout transactionManagerTablayout;
    @BindView(R.id.transactionManagerViewPager)
    ViewPager transactionManagerViewPager;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.shaixuan)
    public TextView shaixuan;

    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.transactionTypeNameTag)
    TextView transactionTypeNameTag;
    @BindView(R.id.del_tag)
    ImageView delTag;

    /**
     * The way in: tag picks the starting tab index (0 to 3), and approvalType is the starting
     * filter, with "" for none.
     */
    public static void gotoTransactionManager(Context context, String orderid, int tag, String approvalType) {
        Intent intent = new Intent(context, DemandTransactionManager.class);
        intent.putExtra("tag", tag);
        intent.putExtra("ordersid", orderid);
        intent.putExtra("approval_type", approvalType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_transaction_manager);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        setupViewPager();
        setupToolbar();
    }


    private void setupToolbar() {
        transactionManagerToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setupViewPager() {
        ordersId = getIntent().getStringExtra("ordersid");
        initialTab = getIntent().getIntExtra("tag", 0);

        approvalType = getIntent().getStringExtra("approval_type");
        // Callers pass "" for no filter. The string switch in getApprovalTypeName needs a non-null
        // value.
        if (!"".equals(approvalType)) {
            llTag.setVisibility(View.VISIBLE);

            // For example, "3" gives 采购申请. A code not in the switch, such as "13", gives null, so
            // the tag shows no text.
            String name = getApprovalTypeName(approvalType);
            transactionTypeNameTag.setText(name);
        }

        List<String> titles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        titles.add("全部");
        titles.add("待审批");
        titles.add("我发起的");
        titles.add("抄送我的");

        // The tab codes follow the order of titles, so tab index i gets code i+1.
        fragmentList.add(DemandTransactionManagerListFragment.newIntance(ordersId, "1",approvalType));
        fragmentList.add(DemandTransactionManagerListFragment.newIntance(ordersId, "2",approvalType));
        fragmentList.add(DemandTransactionManagerListFragment.newIntance(ordersId, "3",approvalType));
        fragmentList.add(DemandTransactionManagerListFragment.newIntance(ordersId, "4",approvalType));

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        transactionManagerViewPager.setAdapter(pagerAdapter);
        transactionManagerTablayout.setViewPager(transactionManagerViewPager);
        // A limit of 4 keeps all four pages alive when the user switches tabs, so refreshLists can
        // reach each of them.
        transactionManagerViewPager.setOffscreenPageLimit(4);
        transactionManagerViewPager.setCurrentItem(initialTab);

        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChooseApplyTypeWindow window = new ChooseApplyTypeWindow(DemandTransactionManager.this);
                window.setListener(new ChooseApplyTypeWindow.itemClickListener() {
                    @Override
                    public void onClick(String name) {
                        // The picked string becomes the filter as-is and is passed to the
                        // fragments by refreshLists.
                        approvalType = name;
                        refreshLists();
                    }
                });
                window.show();
            }
        });
    }

    /**
     * Maps a type code to its display name through the switch, and returns null for any code
     * without a case.
     */
    private String getApprovalTypeName(String approvalType){
        String name = null;
        switch (approvalType) {
            case "1":
                name = "请假申请";
                break;
            case "2":
                name = "请假申请";
                break;
            case "3":
                name = "采购申请";
                break;
            case "4":
                name = "请假申请";
                break;
            case "5":
                name = "验收申请";
                break;
            case "6":
                name = "收款登记";
                break;
            case "7":
                name = "付款申请";
                break;
            case "8":
                name = "报销申请";
                break;
            case "9":
                name = "物资申请";
                break;
            case "10":
                name = "请假申请";
                break;
            case "11":
                name = "用车申请";
                break;
            case "12":
                name = "通用申请";
                break;
            case "14":
                name = "出差申请";
                break;
            case "15":
                name = "加班申请";
                break;
            case "16":
                name = "外出申请";
                break;
            case "17":
                name = "用章申请";
                break;
            default:
                break;
        }
        return name;
    }


    @OnClick(R.id.del_tag)
    public void delTag(){
        llTag.setVisibility(View.GONE);
        approvalType ="";

        refreshLists();
    }

    private void refreshLists(){
        // This only ever shows the bar; it is hidden in delTag alone.
        if (!"".equals(approvalType)) {
            llTag.setVisibility(View.VISIBLE);

            String name = getApprovalTypeName(approvalType);
            transactionTypeNameTag.setText(name);
        }

        // The bound 4 matches the four fragments added in setupViewPager. instantiateItem is used
        // to reach each page's fragment, which is cast to the list fragment type.
        for (int i = 0; i<4;i++){
            DemandTransactionManagerListFragment fragment = (DemandTransactionManagerListFragment) pagerAdapter.instantiateItem(transactionManagerViewPager,i);
            // The type is set before onRefresh so that the reload uses the new filter.
            fragment.type = approvalType;
            fragment.onRefresh();
        }
    }
}
