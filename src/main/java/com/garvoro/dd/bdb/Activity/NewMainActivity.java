/*
 * Hosts the main screen. On creation it makes the status bar transparent and lets the layout draw
 * beneath it, inflates the layout, binds the views, shows the first fragment in the frame layout
 * and starts a background status service. switchFragment shares two fields, currentFragment and
 * currentCheckBox, so the shown fragment and the checked tab box stay paired. The back key never
 * leaves directly. It opens a confirmation window whose confirm action finishes every activity
 * held by ActivityCollector and cancels pending RxApiManager requests.
 */
package com.garvoro.dd.bdb.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Fragment.NewMainFragment;
import com.garvoro.dd.bdb.Service.RxApiManager;
import com.garvoro.dd.bdb.Service.StatusService;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.ActivityCollector;

public class NewMainActivity extends BaseActivity {
    @BindView(R.id.fl_newMain_fragment)
    FrameLayout flNewMainFragment;
    @BindView(R.id.chb_new_main)
    CheckBox chbNewMain;
    @BindView(R.id.chb_new_btn2)
    CheckBox chbNewBtn2;
    @BindView(R.id.chb_new_btn3)
    CheckBox chbNewBtn3;
    @BindView(R.id.ll_chb)
    LinearLayout llChb;
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    private CheckBox currentCheckBox;
    /**
     * Tags for the fragment transaction, picked by the index argument of switchFragment. Index 0
     * belongs to the main fragment, and an index outside 0..2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] fragmentTags = new String[]{"newMain", "1", "2"};
    private NewMainFragment mainFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor needs API 21, so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.new_main_activity);
        // Views must be bound before initFragment runs, because it reads chbNewMain.
        ButterKnife.bind(this);
        initFragment();
        startStatusService();
    }

    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        // Seeds currentCheckBox with the main box so the first switchFragment call has a previous
        // box to compare with.
        currentCheckBox = chbNewMain;
        mainFragment = new NewMainFragment();
        switchFragment(mainFragment, chbNewMain, 0);
    }

    private void startStatusService() {
        // The intent is built on the application context rather than on this activity.
        Intent startService = new Intent(MainApp.getContext(), StatusService.class);
        startService(startService);
    }

    private void switchFragment(Fragment fragment, CheckBox chb, int index) {
        if (currentFragment != fragment && fragment != null) {
            currentFragment = fragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A fragment that is already added, or whose tag the manager already knows, is only
            // shown. Otherwise it replaces whatever sits in the frame and is registered under its
            // tag.
            if (fragment.isAdded() || fragmentManager.findFragmentByTag(fragmentTags[index]) != null) {
                transaction.hide(currentFragment).show(fragment).commit();
            } else {
                transaction.replace(R.id.fl_newMain_fragment, fragment, fragmentTags[index]).commit();
            }
        }
        chb.setChecked(true);
        // The previous box is unchecked only when a different box is chosen, so selecting the
        // current tab again leaves it checked.
        if (chb != null && chb != currentCheckBox) {
            currentCheckBox.setChecked(false);
        }
        currentCheckBox = chb;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitSys();
        }
        // super.onKeyDown is not called, so the back key does not close the activity here. Every
        // key is reported as not consumed.
        return false;
    }

    /**
     * 退出系统
     */
    public void quitSys() {
        BaseChooseWindow baseChooseWindow = new BaseChooseWindow(this, "系统提示", "确定要退出吗？");
        baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // On confirm, all activities tracked by ActivityCollector are closed first. Then
                // any outstanding RxApiManager requests are cancelled, with a toast when there
                // were some.
                ActivityCollector.finishAllActivity();
                if (RxApiManager.get().hasCd()) {
                    RxApiManager.get().cancelAll();
                    CommonUtil.showToast(MainApp.getContext(), "已取消下载");
                }

            }
        });
        baseChooseWindow.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
