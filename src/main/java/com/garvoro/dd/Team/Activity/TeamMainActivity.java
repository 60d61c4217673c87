/*
 * Hosts four tab fragments in R.id.id_team_content, switched by four check boxes acting as a tab
 * bar. onCreate binds the views, then either creates the fragments or first looks up the ones the
 * FragmentManager kept under their tags, and starts on the home fragment. Every tab click goes
 * through viewsOnClick to showFragment, which moves the checked state and text color to the new
 * box, then hides the current fragment and adds or shows the target. currentFragment and
 * currentCheckBox together record the selected tab across these calls, and each tab also sets the
 * title bar, back icon and status bar color.
 */
package com.garvoro.dd.Team.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvoro.dd.R;
import com.garvoro.dd.Team.Fragment.MyTeamFragment;
import com.garvoro.dd.Team.Fragment.ProjectFragment;
import com.garvoro.dd.Team.Fragment.TeamFragment;
import com.garvoro.dd.Team.Fragment.TeamsFragment;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.LogUtil;

public class TeamMainActivity extends BaseActivity {

    /**
     * The selected tab box, so showFragment can uncheck and recolor it when another tab is chosen.
     */
    private CheckBox currentCheckBox;
    /**
     * The fragment now shown; showFragment compares against it and skips the transaction when the
     * same tab is clicked again.
     */
    private Fragment currentFragment;
    //FragmentManager管理Fragment
    private FragmentManager fragmentManager;
    //FragmentTransaction开启一个事务
    private FragmentTransaction transaction;
    //四个Fragment
    private TeamFragment teamFragment;
    private TeamsFragment teamsFragment;
    private ProjectFragment projectFragment;
    private MyTeamFragment myTeamFragment;

    //获取管理Fragment的标签
    private String[] fragmentTags = {"home", "project", "team", "my"};

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.chb_gcc_main)
    CheckBox mMain;
    @BindView(R.id.chb_gcc_equip)
    CheckBox mEquip;
    @BindView(R.id.chb_gcc_rent)
    CheckBox mRent;
    @BindView(R.id.chb_gcc_my)
    CheckBox mMy;
    @BindView(R.id.ll1)
    LinearLayout mLl1;
    @BindView(R.id.iv_back)
    ImageView mIvBack;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is a fully transparent ARGB color, so the screen opens with a see-through status bar,
        // as the home tab uses.
        applyStatusBarColor(0);
        setContentView(R.layout.activity_team_main);
        // Binding has to come before initViews, which reads mTvTitle and sets currentCheckBox to
        // mMain.
        ButterKnife.bind(this);
        initViews();
        // Must be set before initFragments, which begins its transaction on it.
        fragmentManager = getSupportFragmentManager();
        // On a fresh start the fragments are built here; on recreation the manager already holds
        // fragments under their tags, so those instances are looked up first and only missing ones
        // are created.
        if (savedInstanceState == null) {
            initFragments();
        } else {
            //Activity被系统杀死时(如在后台长期停留)恢复原来显示的Fragment
            teamFragment = (TeamFragment) fragmentManager.findFragmentByTag(fragmentTags[0]);
            teamsFragment = (TeamsFragment) fragmentManager.findFragmentByTag(fragmentTags[2]);
            projectFragment = (ProjectFragment) fragmentManager.findFragmentByTag(fragmentTags[1]);
            myTeamFragment = (MyTeamFragment) fragmentManager.findFragmentByTag(fragmentTags[3]);
            initFragments();
            // The home fragment is shown again whichever tab was active before, matching the home
            // box that onRestoreInstanceState checks.
            fragmentManager.beginTransaction()
                    .show(teamFragment)
                    .hide(teamsFragment)
                    .hide(projectFragment)
                    .hide(myTeamFragment)
                    .commit();

            currentFragment = teamFragment;
            // initViews has already set currentCheckBox to mMain, so this block ends with the home
            // box checked and in the selected color.
            if (mMain != null && currentCheckBox != null) {
                currentCheckBox.setChecked(false);
                currentCheckBox.setTextColor(getResources().getColor(R.color.app_tag));
                mMain.setChecked(true);
                mMain.setTextColor(getResources().getColor(R.color.app_main2));
                currentCheckBox = mMain;
            }
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The check boxes restore their own checked state here, after onCreate, so the home tab
        // is selected again to match the fragment shown.
        mEquip.setChecked(false);
        mRent.setChecked(false);
        mMy.setChecked(false);
        mMain.setChecked(true);
    }

    /**
     * 修改状态栏颜色（Android 5.0及以上）
     *
     * @param colorId 状态栏颜色值
     */
    private void applyStatusBarColor(int colorId) {
        // Only on API 21 and above, where Window.setStatusBarColor exists; older versions keep
        // their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout extend under the status bar, so
            // a transparent color shows the content behind it.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorId);
        }
    }

    private void initViews() {
        mTvTitle.setText("施工队");
        currentCheckBox = mMain;
    }

    /**
     * Keeps any fragment already found by tag and creates the rest, then replaces the container's
     * content with the home fragment alone under tag "home"; the others are added by showFragment
     * the first time their tab is chosen.
     */
    private void initFragments() {
        transaction = fragmentManager.beginTransaction();
        if (teamFragment == null) {
            teamFragment = new TeamFragment();
        }
        if (teamsFragment == null) {
            teamsFragment = new TeamsFragment();
        }
        if (projectFragment == null) {
            projectFragment = new ProjectFragment();
        }
        if (myTeamFragment == null) {
            myTeamFragment = new MyTeamFragment();
        }
        currentFragment = teamFragment;
        transaction.replace(R.id.id_team_content, teamFragment, fragmentTags[0])
                .commit();
    }

    /**
     * Each tab passes the fragmentTags index of its fragment: main 0 "home", equip 1 "project",
     * rent 2 "team", my 3 "my". The home tab hides mLl1 and shows mIvBack with a transparent
     * status bar; the others do the reverse and use app_main2.
     */
    @OnClick({R.id.chb_gcc_main, R.id.chb_gcc_equip, R.id.chb_gcc_rent, R.id.chb_gcc_my, R.id.img_back, R.id.iv_back})
    public void viewsOnClick(View view) {
        if (view == mMain) {
            showFragment(currentFragment, teamFragment, 0, mMain);
            mLl1.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
            applyStatusBarColor(0);
        } else if (view == mEquip) {
            showFragment(currentFragment, projectFragment, 1, mEquip);
            mLl1.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
            applyStatusBarColor(MainApp.getContext().getResources().getColor(R.color.app_main2));
        } else if (view == mRent) {
            showFragment(currentFragment, teamsFragment, 2, mRent);
            mLl1.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
            applyStatusBarColor(MainApp.getContext().getResources().getColor(R.color.app_main2));
        } else if (view == mMy) {
            showFragment(currentFragment, myTeamFragment, 3, mMy);
            mLl1.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
            applyStatusBarColor(MainApp.getContext().getResources().getColor(R.color.app_main2));
        } else if (view == mImgBack || view == mIvBack) finish();
    }

    public void showFragment(Fragment fromFragment, Fragment toFragment, int index, CheckBox checkBox) {
        // A click has already toggled the box, so it is forced back to checked; clicking the
        // selected tab therefore never leaves it unchecked.
        checkBox.setChecked(true);
        // Recoloring happens only when a different box is chosen, so the old one gets app_tag and
        // the new one app_main2.
        if (checkBox != null && currentCheckBox != checkBox) {

            currentCheckBox.setChecked(false);
            currentCheckBox.setTextColor(getResources().getColor(R.color.app_tag));
            checkBox.setTextColor(getResources().getColor(R.color.app_main2));

        }
        currentCheckBox = checkBox;

        // 如果toFragment不是当前显示的Fragment则切换到Fragment布局
        if (currentFragment != null && currentFragment != toFragment) {
            // Updated before the commit, so on the next click this fragment is the one passed in
            // as fromFragment and hidden.
            currentFragment = toFragment;
            transaction = fragmentManager.beginTransaction();
            LogUtil.e("isAdd", toFragment.isAdded() + "");
            // isAdded()表示当前Fragment有没有加入到Activity中，没有的话需要add()
            if (!toFragment.isAdded() || fragmentManager.findFragmentByTag(fragmentTags[index]) == null) {
                // Adding under fragmentTags[index] is what lets onCreate find this fragment by tag
                // after the Activity is recreated.
                transaction.hide(fromFragment)
                        .add(R.id.id_team_content, toFragment, fragmentTags[index])
                        .show(toFragment)
                        .commit();
            } else {
                // Already in the manager, so only visibility changes and the fragment keeps its
                // views and state.
                transaction.hide(fromFragment)
                        .show(toFragment)
                        .commit();
            }
        }
    }
}
