/*
 * Hosts three tab fragments (home, answer list, my) in one content container and switches between
 * them with three check boxes, while the back image closes the screen. onCreate binds the views,
 * sets the title and the starting tab, and then either builds the fragments fresh or finds them by
 * tag after the activity is recreated. Clicks reach viewsOnClick, which calls showFragment with
 * the target fragment, its index into tabTags and its check box. currentFragment and
 * currentCheckBox hold the shown tab between calls, so every switch goes through showFragment to
 * keep them in step with the committed transactions.
 */
package com.garvoro.dd.answer.Activity;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvoro.dd.R;
import com.garvoro.dd.answer.Fragment.AnswerHomeFragment;
import com.garvoro.dd.answer.Fragment.AnswerListFragment;
import com.garvoro.dd.answer.Fragment.MyFragment;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.LogUtil;

public class AnswerMainActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.chb_main)
    CheckBox mChbMain;
    @BindView(R.id.chb_answer)
    CheckBox mChbAnswer;
    @BindView(R.id.chb_my)
    CheckBox mChbMy;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Tags under which fragments are added to the manager. The index passed to showFragment picks
     * one, so the order must match home, list, my (0, 1, 2).
     */
    private String[] tabTags = new String[]{
            "home",
            "answer",
            "my",
    };
    /**
     * Check box of the tab now shown; showFragment unchecks and recolors it before moving to the
     * new tab.
     */
    private CheckBox currentCheckBox;
    /**
     * Fragment now visible; showFragment compares it with the target and commits nothing when they
     * are the same.
     */
    private Fragment currentFragment;
    private AnswerHomeFragment homeFragment;
    private AnswerListFragment listFragment;
    private MyFragment myFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //顶部的状态栏颜色
        applyStatusBarColor(MainApp.getContext().getResources().getColor(R.color.app_main2));
        setContentView(R.layout.activity_answer_main);
        // Binding must follow setContentView so the views can be found by id; initTitle below uses
        // mTvTitle, so it must run after this.
        ButterKnife.bind(this);

        initTitle();
        fragmentManager = getSupportFragmentManager();
        // A non-null bundle means the manager may already hold fragments from before recreation,
        // so they are looked up by their tags instead of being built again.
        if (savedInstanceState == null) {
            //创建新的fragment
            initFragments();
        } else {
            //恢复旧的fragment,修改切换源头
            //恢复fragment
            homeFragment = (AnswerHomeFragment) fragmentManager.findFragmentByTag(tabTags[0]);
            listFragment = (AnswerListFragment) fragmentManager.findFragmentByTag(tabTags[1]);
            myFragment = (MyFragment) fragmentManager.findFragmentByTag(tabTags[2]);

            // Creates only the fragments the lookups left null, then puts home back into
            // id_content.
            initFragments();
            //切换显示该fragment
            fragmentManager.beginTransaction().show(homeFragment).hide(listFragment).hide(myFragment).commit();
            currentFragment = homeFragment;
            //改变切换源头
            if (mChbMain != null && currentCheckBox != null) {
                currentCheckBox.setChecked(false);
                currentCheckBox.setTextColor(getResources().getColor(R.color.app_tag));
                mChbMain.setChecked(true);
                mChbMain.setTextColor(getResources().getColor(R.color.app_main2));
                currentCheckBox = mChbMain;
            }
        }
    }


    /**
     * On API 21 and later, clears translucent status, lets content lay out behind the status bar,
     * and has the window draw the bar in the given color. Earlier versions are left unchanged.
     */
    private void applyStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }


    /**
     * Sets the title text and marks home as the current tab. It needs the views bound first.
     */
    private void initTitle() {
        mTvTitle.setText("专家问答");
        //初始现实的第一个fragment 的tab
        currentCheckBox = mChbMain;
    }

    /**
     * Creates whichever of the three fragments is still null, but adds only home, under
     * tabTags[0], replacing anything in id_content. The list and my fragments are added later by
     * showFragment when first selected.
     */
    private void initFragments() {
        transaction = fragmentManager.beginTransaction();
        if (homeFragment == null) {
            homeFragment = new AnswerHomeFragment();
        }

        if (listFragment == null) {
            listFragment = new AnswerListFragment();
        }

        if (myFragment == null) {
            myFragment = new MyFragment();
        }
        //将第一个fragment的放置到当前fragment
        currentFragment = homeFragment;
        //将第一个fragment添加进入
        transaction.replace(R.id.id_content, homeFragment, tabTags[0]).commit();
    }

    /**
     * The binding class sends all four ids here, and the clicked view is matched against the bound
     * fields.
     */
    @OnClick({R.id.img_back, R.id.chb_main, R.id.chb_answer, R.id.chb_my})
    public void viewsOnClick(View view) {
        if (view == mChbMain) {
            showFragment(currentFragment, homeFragment, 0, mChbMain);
        } else if (view == mChbAnswer) {
            showFragment(currentFragment, listFragment, 1, mChbAnswer);
        } else if (view == mChbMy) {
            showFragment(currentFragment, myFragment, 2, mChbMy);
        } else if (view == mImgBack) {
            finish();
        }
    }


    /***
     *
     * @param from 目前正在显示的 fragment
     * @param to 想要切换的 fragment
     * @param index  tabTag的索引
     * @param checkbox 对应的 tab
     **/
    public void showFragment(Fragment from, Fragment to, int index, CheckBox checkbox) {
        // The clicked box is forced checked, so tapping the current tab again leaves it checked.
        // When the tab changes, the old box loses its check and gets app_tag, and the new box gets
        // app_main2.
        checkbox.setChecked(true);
        if (checkbox != null && currentCheckBox != checkbox) {
            currentCheckBox.setChecked(false);
            currentCheckBox.setTextColor(getResources().getColor(R.color.app_tag));
            checkbox.setTextColor(getResources().getColor(R.color.app_main2));
        }
        currentCheckBox = checkbox;
        // Example: tapping the answer tab while home shows hides home, and because "answer" is not
        // added yet, the list is added under that tag and shown. Going back to home finds "home"
        // added, so home is only hidden and shown.
        if (currentFragment != null && currentFragment != to) {
            //切换当前正在显示的fragment
            currentFragment = to;
            transaction = fragmentManager.beginTransaction();
            // 先判断fragment 是否已经添加
            LogUtil.e("isAdd", "" + to.isAdded());
            // A fragment is shown without being added only when it is added and its tag is also
            // found in the manager.
            if (to.isAdded() && fragmentManager.findFragmentByTag(tabTags[index]) != null) {
                transaction.hide(from).show(to).commit();
            } else {
                transaction.hide(from).add(R.id.id_content, to, tabTags[index]).show(to).commit();
            }
        }

    }

}
