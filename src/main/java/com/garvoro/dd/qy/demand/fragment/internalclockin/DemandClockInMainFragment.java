/*
 * Hosts the clock-in screen: three checkboxes act as tabs that switch sign, statistics and role
 * child fragments inside one frame layout. Fragments are created lazily, except the sign tab,
 * which is shown during setup, and switchTab keeps currentFragment and currentCheckBox in step so
 * that exactly one tab is checked. The bottom tab bar is visible only when CommonUtils.getRole()
 * returns "5". The toolbar pops the back stack or finishes the activity, and its menu opens a
 * MenuActivity page for the user's sign records.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.utils.CommonUtils;

public class DemandClockInMainFragment extends BaseFragment {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.qy_clockin_toolbar)
    Toolbar qyClockinToolbar;
    @BindView(R.id.qy_clockin_frameLayout)
    FrameLayout qyClockinFrameLayout;
    @BindView(R.id.clockin_sign_checkbox)
    CheckBox clockinSignCheckbox;
    @BindView(R.id.clockin_statistical_checkbox)
    CheckBox clockinStatisticalCheckbox;
    @BindView(R.id.clockin_role_checkbox)
    CheckBox clockinRoleCheckbox;

    /**
     * The checked tab; switchTab unchecks it when another tab becomes current.
     */
    private CheckBox currentCheckBox;
    private FragmentManager fragmentManager;
    /**
     * Null until the first switch, which forces the first display to go through replace.
     */
    private Fragment currentFragment;
    private DemandSignMainFragment signFragment;
    private DemandInternalStatisticalFragment statisticalFragment;
    private DemandInternalRoleFragment roleFragment;

    /**
     * Indexed by the tagIndex passed to switchTab: 0 sign, 1 statistical, 2 role.
     */
    private String[] tabTags = new String[]{"sign", "statistical", "role"};
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_clockin_main;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        initData();
        initToolbar();
    }

    private void initToolbar() {
        qyClockinToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation undoes a pushed fragment transaction first and finishes the
                // activity only when none remain.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    private void initData() {
        // Child tabs are added through the manager that hosts this fragment, into this fragment's
        // frame layout.
        fragmentManager = getFragmentManager();
        // Seeding currentCheckBox with the sign box means the first switchTab has no other box to
        // uncheck.
        currentCheckBox = clockinSignCheckbox;
        signFragment = new DemandSignMainFragment();
        switchTab(signFragment, clockinSignCheckbox, 0);
        // Any role other than "5", including null, hides the bottom bar, leaving only the sign tab
        // reachable.
        if ("5".equals(CommonUtils.getRole())) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }

        qyClockinToolbar.inflateMenu(R.menu.clockin_drawer);
        qyClockinToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent mIntent;
                switch (item.getItemId()) {
                    case R.id.mySignRecoder:
                        mIntent = new Intent(getActivity(), MenuActivity.class);
                        mIntent.putExtra("tag", "my_sign_list");
                        startActivity(mIntent);
                        break;
                }
                // Returning false reports the click as unhandled, even after the activity has been
                // started.
                return false;
            }
        });
    }

    /**
     * Selecting the tab that is already current skips the transaction but still rechecks its box,
     * since clicking a CheckBox toggles it off first.
     */
    private void switchTab(Fragment fragment, CheckBox checkBox, int tagIndex) {
        if (currentFragment != fragment && fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // If the target is already added or its tag is registered, hide/show keeps both
            // fragments alive; otherwise replace puts the target into the container in place of
            // what it holds.
            if (currentFragment != null
                    && (fragment.isAdded() || fragmentManager.findFragmentByTag(tabTags[tagIndex]) != null)) {
                transaction.hide(currentFragment)
                        .show(fragment)
                        .commit();
            } else {
                transaction.replace(R.id.qy_clockin_frameLayout, fragment, tabTags[tagIndex])
                        .commit();
            }
            currentFragment = fragment;
        }

        // The new box is checked before the old one is cleared, so a tab stays checked throughout.
        checkBox.setChecked(true);
        if (checkBox != null && checkBox != currentCheckBox) {
            currentCheckBox.setChecked(false);
        }
        currentCheckBox = checkBox;
    }

    @OnClick(R.id.clockin_sign_checkbox)
    public void clockin_sign_checkbox() {
        // Fragments are built on first click and reused afterwards, so currentFragment != fragment
        // compares the same instances.
        if (signFragment == null) {
            signFragment = new DemandSignMainFragment();
        }
        switchTab(signFragment, clockinSignCheckbox, 0);
    }

    @OnClick(R.id.clockin_statistical_checkbox)
    public void clockin_statistical_checkbox() {
        if (statisticalFragment == null) {
            statisticalFragment = new DemandInternalStatisticalFragment();
        }
        switchTab(statisticalFragment, clockinStatisticalCheckbox, 1);
    }

    @OnClick(R.id.clockin_role_checkbox)
    public void clockin_role_checkbox() {
        if (roleFragment == null) {
            roleFragment=new DemandInternalRoleFragment();
        }
        switchTab(roleFragment, clockinRoleCheckbox, 2);
    }
}
