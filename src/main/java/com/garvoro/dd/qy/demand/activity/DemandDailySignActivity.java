/*
 * Attendance screen that hosts two fragments in one FrameLayout and uses two checkboxes as tabs.
 * onCreate binds the views, shows the sign fragment with its checkbox through initFragments, then
 * sets the toolbar to pop the fragment back stack or finish. switchFragment records
 * currentFragment and currentCheckBox so the checked tab follows the shown fragment, and each tap
 * handler creates its fragment on first use.
 */
package com.garvoro.dd.qy.demand.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.fragment.DemandDailyCheckFragment;
import com.garvoro.dd.qy.demand.fragment.DemandDailySignFragment;

/**
 * 员工考勤
 */
public class DemandDailySignActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.qy_clockin_toolbar)
    Toolbar qyClockinToolbar;
    @BindView(R.id.qy_clockin_frameLayout)
    FrameLayout qyClockinFrameLayout;
    @BindView(R.id.daily_sign_checkbox)
    CheckBox clockinSignCheckbox;
    @BindView(R.id.daily_check_checkbox)
    CheckBox clockinRoleCheckbox;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private FragmentManager fragmentManager;
    private DemandDailySignFragment signFragment;
    private DemandDailyCheckFragment checkFragment;
    private Fragment currentFragment;
    private CheckBox currentCheckBox;
    /**
     * Indexed by the order argument of switchFragment: 0 gives "sign" for the sign fragment and 2
     * gives "role" for the check fragment; no shown call passes 1.
     */
    private String[] tabTags = {"sign", "statistical", "role"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_daily_sign);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2),0);
        ButterKnife.bind(this);
        initFragments();
        initToolbar();
    }

    private void initToolbar() {
        qyClockinToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops a fragment transaction first and closes the activity only when the
                // back stack is empty.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
            }
        });
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        // Set before the first switch so switchFragment always has a non-null previous box to
        // compare against.
        currentCheckBox = clockinSignCheckbox;
        signFragment = new DemandDailySignFragment() ;
        switchFragment(signFragment, clockinSignCheckbox, 0);
    }

    /**
     * Starts a transaction only when the fragment differs from the current one. It uses replace
     * when the fragment is not added and no fragment carries its tag, and hide/show otherwise. For
     * example, the first tap on the check tab creates the fragment, finds no "role" tag and
     * replaces the container. The tab checkboxes are then updated either way.
     */
    private void switchFragment(Fragment fragment, CheckBox checkBox, int order) {
        if (currentFragment != fragment && fragment != null) {
            currentFragment = fragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!fragment.isAdded() && fragmentManager.findFragmentByTag(tabTags[order]) == null) {
                transaction.replace(R.id.qy_clockin_frameLayout, fragment, tabTags[order]).commit();
            } else {
                transaction.hide(currentFragment).show(fragment).commit();
            }
        }
        // A click toggles a CheckBox before the click handler runs, so tapping the already checked
        // tab would uncheck it; setting it back to true keeps the current tab checked.
        checkBox.setChecked(true);
        // The previous box is unchecked only when it differs from the tapped one, otherwise the
        // box just checked would be cleared again.
        if (checkBox != null && checkBox != currentCheckBox)
            currentCheckBox.setChecked(false);
        currentCheckBox = checkBox;
    }

    /**
     * Creates the sign fragment again only if the reference is null; it normally exists from
     * initFragments.
     */
    @OnClick(R.id.daily_sign_checkbox)
    public void clockin_sign_checkbox() {
        if (signFragment == null)
            signFragment = new DemandDailySignFragment();
        switchFragment(signFragment, clockinSignCheckbox, 0);
    }

    /**
     * The check fragment is created on first tap and reused afterwards, so switchFragment can
     * recognize it as the current fragment.
     */
    @OnClick(R.id.daily_check_checkbox)
    public void clockin_role_checkbox() {
        if (checkFragment == null)
            checkFragment = new DemandDailyCheckFragment();
        switchFragment(checkFragment, clockinRoleCheckbox, 2);
    }
}
