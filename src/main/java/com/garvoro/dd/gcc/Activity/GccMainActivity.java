/*
 * Shows the four tab fragments of this section in one container and switches between them by
 * hiding and showing, not by recreating them. onCreate either builds the fragments or finds them
 * again by tag after recreation, and initFragments puts the home fragment into the container with
 * replace. The other three fragments are added only the first time their tab is clicked, through
 * showFragment. Clicks on the tab check boxes and both back images all go to viewsOnClick.
 * currentFragment and currentCheckBox record the visible tab and its highlighted box, and each
 * switch must update both.
 */
package com.garvoro.dd.gcc.Activity;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.gcc.Fragment.EquipFragment;
import com.garvoro.dd.gcc.Fragment.GccFragment;
import com.garvoro.dd.gcc.Fragment.GccMyFragment;
import com.garvoro.dd.gcc.Fragment.RentFragment;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.LogUtil;

/**
 * 设备租赁的主入口页面
 */

public class GccMainActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.id_gcc_content)
    FrameLayout mContent;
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

    /**
     * One instance per tab; each is kept across switches so its state survives being hidden.
     */
    private GccFragment gccFragment;
    private EquipFragment equipFragment;
    private RentFragment rentFragment;
    private GccMyFragment myFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * The fragment on screen, which showFragment hides on the next switch; showFragment does
     * nothing while it is still null, so initFragments must run first.
     */
    private Fragment currentFragment;
    /**
     * Highlighted tab box; initViews sets it to mMain, so the home tab counts as selected before
     * any click.
     */
    private CheckBox currentCheckBox;

    /**
     * Index i here matches the index viewsOnClick passes to showFragment, and each tag is the key
     * used to find that fragment again after recreation.
     */
    private String[] tabTags = {"home", "equip", "rent", "my"};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A color of 0 is fully transparent, which is the home tab's status bar look; viewsOnClick
        // applies it again when returning to home.
        applyStatusBarColor(0);
        setContentView(R.layout.activity_gcc_main);
        ButterKnife.bind(this);

        // Must run before the restore branch below, which only re-highlights the home box when
        // currentCheckBox is already set.
        initViews();


        fragmentManager = getSupportFragmentManager();

        if (savedInstanceState == null) {
            initFragments();
        } else {
            // After recreation the fragment manager already holds the fragments under their tags;
            // a tab never opened gives null here, and initFragments then makes a new instance for
            // it.
            gccFragment = (GccFragment) fragmentManager.findFragmentByTag(tabTags[0]);
            equipFragment = (EquipFragment) fragmentManager.findFragmentByTag(tabTags[1]);
            rentFragment = (RentFragment) fragmentManager.findFragmentByTag(tabTags[2]);
            myFragment = (GccMyFragment) fragmentManager.findFragmentByTag(tabTags[3]);

            initFragments();

            // Whatever tab was open before recreation, the home tab is the one shown afterwards.
            fragmentManager.beginTransaction()
                    .show(gccFragment)
                    .hide(equipFragment)
                    .hide(rentFragment)
                    .hide(myFragment)
                    .commit();


            currentFragment = gccFragment;
            // Moves the highlight and text color from the old box to the home box so the tab bar
            // matches the shown fragment.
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
     * On API 21 and above, lays the content out under the status bar and paints the bar with the
     * given ARGB color; on older versions nothing changes.
     */
    private void applyStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    private void initViews() {
        mTvTitle.setText("设备租赁");

        currentCheckBox=mMain;
    }

    /**
     * Creates only the fragments that are still null, so instances found by tag are reused;
     * replace clears the container and adds just the home fragment under tag "home".
     */
    private void initFragments() {
        transaction = fragmentManager.beginTransaction();
        if (gccFragment == null) {
            gccFragment = new GccFragment();
        }
        if (equipFragment == null) {
            equipFragment = new EquipFragment();
        }
        if (rentFragment == null) {
            rentFragment = new RentFragment();
        }
        if (myFragment == null) {
            myFragment = new GccMyFragment();
        }
        currentFragment = gccFragment;
        transaction.replace(R.id.id_gcc_content, gccFragment, tabTags[0]).commit();
    }


    /**
     * Home hides the header row mLl1, shows mIvBack and makes the status bar transparent; the
     * other three tabs show the header, hide mIvBack and color the bar app_main2. Either back
     * image ends the activity.
     */
    @OnClick({R.id.chb_gcc_main, R.id.chb_gcc_equip, R.id.chb_gcc_rent,
            R.id.chb_gcc_my, R.id.iv_back,R.id.img_back})
    public void viewsOnClick(View view) {
        if (view == mMain) {
            showFragment(currentFragment, gccFragment, 0, mMain);
            mLl1.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
            applyStatusBarColor(0);
        }else if (view == mEquip) {
            showFragment(currentFragment, equipFragment, 1, mEquip);
            mLl1.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
            applyStatusBarColor(MainApp.getContext().getResources().getColor(R.color.app_main2));
        }else if (view == mRent) {
            showFragment(currentFragment, rentFragment, 2, mRent);
            mLl1.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
            applyStatusBarColor(MainApp.getContext().getResources().getColor(R.color.app_main2));

        } else if (view == mMy) {
            showFragment(currentFragment, myFragment, 3, mMy);
            mLl1.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
            applyStatusBarColor(MainApp.getContext().getResources().getColor(R.color.app_main2));
        } else if (view == mImgBack|| view==mIvBack) {
            finish();
        }


    }

    /**
     * 展示某个底部tab对应的Fragment
     *
     * @param hideFramgent         隐藏的Fragment
     * @param currentShowFragment  显示的Fragment
     * @param UNSELECT             显示的Fragment对应的tag下标
     * @param currentRadioButton    显示的Fragment关联的CheckBox
     */
    public void showFragment(Fragment hideFramgent, Fragment currentShowFragment, int UNSELECT, CheckBox
            currentRadioButton) {
        // A CheckBox toggles itself on click, so it is set checked again here; otherwise a second
        // tap on the active tab would clear it.
        currentRadioButton.setChecked(true);
        // 改变按钮状态和字体颜色
        if (currentRadioButton != null && currentCheckBox != currentRadioButton) {
           currentCheckBox.setChecked(false);
            currentCheckBox.setTextColor(getResources().getColor(R.color.app_tag));
            currentRadioButton.setTextColor(getResources().getColor(R.color.app_main2));
        }
        // Recorded even when the tab did not change, so the next switch always un-highlights the
        // box that is really selected.
        currentCheckBox = currentRadioButton;
        // Clicking the tab already shown changes no fragment. Example: on home, tapping Rent gives
        // currentFragment gccFragment, not rentFragment, so a transaction runs with index 2 and
        // tag "rent".
        if (currentFragment != null && currentFragment != currentShowFragment) {
            currentFragment = currentShowFragment;
            transaction = fragmentManager.beginTransaction();
            LogUtil.e("isAdd",""+currentShowFragment.isAdded());
            // The first visit adds the fragment under its tag, then shows it; later visits only
            // hide the old one and show this one, so its views and data are kept.
            if (!currentShowFragment.isAdded() || fragmentManager.findFragmentByTag(tabTags[UNSELECT]) == null) {
                transaction.hide(hideFramgent).add(R.id.id_gcc_content, currentShowFragment, tabTags[UNSELECT])
                        .show(currentShowFragment).commit();
            } else {
                transaction.hide(hideFramgent).show(currentShowFragment).commit();
            }
        }
    }
}
