/*
 * Drives a settings screen: it shows the app's version and cache size, reacts to taps on its rows,
 * and checks a server for a newer build. A tap on the update row sends the current version name
 * through CheckVersionPresenter, which answers through the AppUpdateContract.IUpdateView
 * callbacks. onSuccessful stores the download address in downloadUrl and only then opens
 * showUpdateDialog. The dialog's button either installs an APK already saved on external storage
 * or starts MyIntentService to download one. View fields are filled by ButterKnife in onCreateView
 * and released in onDestroyView, so they are usable only between those two calls.
 */
package com.garvoro.dd.bdb.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.DataCleanManager;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.LoginUserActivity;
import com.garvoro.dd.bdb.Contract.AppUpdateContract;
import com.garvoro.dd.bdb.Model.AppversionModel;
import com.garvoro.dd.bdb.Presenter.CheckVersionPresenter;
import com.garvoro.dd.bdb.Service.MyIntentService;
import com.garvoro.dd.bdb.Service.RxApiManager;
import com.garvoro.dd.bdb.widget.UpdateWindow;
import com.garvoro.dd.qy.demand.utils.ActivityCollector;
import com.garvoro.dd.qy.demand.utils.FileIntentUtil;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Util.SPUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SettingFragment extends Fragment implements AppUpdateContract.IUpdateView{
    //设置界面
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rlayout_msg)
    RelativeLayout mMsg;
    @BindView(R.id.cachesize)
    TextView mCachesize;
    @BindView(R.id.rlayout_setting_clear_cache)
    RelativeLayout mClear;
    @BindView(R.id.rlayout_about)
    RelativeLayout mAbout;
    @BindView(R.id.rlayout_update)
    RelativeLayout mUpdate;
    @BindView(R.id.tv_logout)
    Button mLogout;
    /**
     * Handle returned by ButterKnife.bind; it is released in onDestroyView, and a second unbind on
     * it would throw.
     */
    Unbinder unbinder;
    @BindView(R.id.rlayout_feedback)
    RelativeLayout rlayoutFeedback;
    @BindView(R.id.app_version_num)
    TextView appVersionNum;
    private PreferenceOpenHelper preferenceHelper;
    private CheckVersionPresenter versionPresenter;
    /**
     * Full APK address built in onSuccessful and read later by the dialog callback in
     * showUpdateDialog; it is null until a newer version has been reported.
     */
    private String downloadUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater and uses the activity's fl_menu container only for
        // layout parameters, because attach is false. The inflater and container passed in are not
        // used.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_setting,
                (ViewGroup) getActivity().findViewById(
                        R.id.fl_menu), false);
        // Binding must happen before initData, which writes to the bound TextViews.
        unbinder = ButterKnife.bind(this, view);
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        initData();
        return view;
    }

    private void initData() {
        mTvTitle.setText(MainApp.getContext().getResources().getString(R.string.setting));
        // The label shows the package's version name, not its versionCode.
        appVersionNum.setText(getVersionCode(getActivity())+"");
        // The presenter is created once per view, and the update click relies on it being
        // non-null.
        versionPresenter = new CheckVersionPresenter(MainApp.getContext(), this);
        try {
            // If measuring the cache throws, the trace is printed and the label keeps its layout
            // text.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
            mCachesize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_back, R.id.rlayout_msg, R.id.rlayout_setting_clear_cache, R.id.rlayout_about, R.id.rlayout_update, R.id.tv_logout ,R.id.rlayout_feedback})
    public void viewsOnClick(View view) {
        // Each case matches an id listed in @OnClick; ids not listed there never reach this
        // method.
        switch (view.getId()) {
            case R.id.img_back: {
                getActivity().finish();
                break;
            }
            case R.id.rlayout_msg: {
                CommonUtil.showToast(MainApp.getContext(), "消息提示");
                break;
            }
            case R.id.rlayout_setting_clear_cache: {
                DataCleanManager.clearAllCache(getActivity());
                CommonUtil.showToast(MainApp.getContext(), "缓存已清理");
                // The label is set to fixed cleared text instead of measuring the cache again.
                mCachesize.setText("已清空");
                break;
            }
            case R.id.rlayout_feedback: {
                FeedBackFragment fragment = new FeedBackFragment();
                // Replaces the fl_menu container and adds the transaction to the back stack, so
                // Back returns to this screen; the about row below works the same way.
                getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fl_menu, fragment).commit();
                break;
            }
            case R.id.rlayout_about: {
                AboutOurFragment fragment = new AboutOurFragment();
                getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fl_menu, fragment).commit();
                break;
            }
            case R.id.rlayout_update: {
                HashMap<String, String> map = new HashMap<>();
                // The body is JSON of the form {"version":"1.2"}. The server's answer comes back
                // through onSuccessful or onFaild.
                map.put("version", CommonUtil.getVersionName(getActivity()));
                String params = new Gson().toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
                versionPresenter.getAppVersion(body);
                break;
            }
            case R.id.tv_logout: {
                MainApp.getInstance().existAccount();
                // Resets the seller review status stored under wz_seller_check before leaving the
                // account.
                SPUtil.put(MainApp.getInstance(), "wz_seller_check", "status", "未提交审核");
                startActivity(new Intent(MainApp.getContext(), LoginUserActivity.class));
                // The login screen is started first, and then every activity tracked by
                // ActivityCollector is finished.
                ActivityCollector.finishAllActivity();
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(AppversionModel model) {
        // The response can arrive after the fragment is detached. Without this check,
        // getActivity() would be null in the version lookup below.
        if (getActivity() == null) {
            return;
        }
        // Responses whose isvalid is not "1" are ignored, and the user sees no message.
        if (model.getIsvalid().equals("1")) {
            String versionno = model.getVersionno();
            // Both version strings must parse as decimals, or Double.valueOf throws
            // NumberFormatException. For example, installed 1.2 and server 1.3 gives 1.2 < 1.3, so
            // an update is offered.
            if (Double.valueOf(CommonUtil.getVersionName(getActivity())) < Double.valueOf(versionno)) {
                downloadUrl = "http://update-server.example/AppServer/" + model.getUrl();
                // While RxApiManager reports a downloadapk entry, a toast replaces the dialog, so
                // a second download is not offered.
                if (!RxApiManager.get().hasCdName("downloadapk")) {
                    showUpdateDialog(model);
                } else {
                    CommonUtil.showToast(MainApp.getContext(), "正在下载最新安装包，请稍候.......");
                }
            } else {
                CommonUtil.showToast(MainApp.getContext(), "已经是最新版本");
            }
        }
    }

    @Override
    public void onFaild(String message) {
        // Failures are only logged under the tag aria; the user sees no message.
        LogUtil.v("aria", message);
    }

    @Override
    public void LoadComplete(boolean b) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showUpdateDialog(AppversionModel model) {
        // Declared final so the click callback below can dismiss and switch this same window.
        final UpdateWindow updateWindow = new UpdateWindow(getActivity(), "发现新版本  V" + model.getVersionno(), model.getDescription(), model.getVersionno(), 1);
        // Path of a saved APK in the external storage root; versionno 1.3 gives bdb_V1.3.apk.
        // Whether the file exists picks the install or the update button text.
        final String apkPath = Environment.getExternalStorageDirectory().getPath() + "/bdb_V" + model.getVersionno() + ".apk";
        if (CommonUtil.fileIsExists(apkPath)) {
            updateWindow.setButton("一键安装");
        } else {
            updateWindow.setButton("一键更新");
        }
        updateWindow.setUpdateBack(new UpdateWindow.BackListener() {
            @Override
            public void callBack() {
                // Without write permission to external storage, nothing is installed or
                // downloaded.
                if (CommonUtil.lacksPermissions(MainApp.getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    CommonUtil.showToast(MainApp.getContext(), "未获取存储权限，下载已取消，请在设置中手动打开重试。");
                } else {
                    String savePath = Environment.getExternalStorageDirectory().getPath() + "/loading.tmd";
                    // The file is checked again when the button is clicked instead of reusing the
                    // result from when the dialog was built.
                    if (CommonUtil.fileIsExists(apkPath)) {
                        updateWindow.dismiss();
                        FileIntentUtil.openFiles(MainApp.getContext(), apkPath);
                    } else {
                        if (!RxApiManager.get().hasCdName("downloadapk")) {
                            CommonUtil.showLongToast(MainApp.getContext(), "开始下载最新版......");
                            // Switches the window to download mode and passes it to the service,
                            // together with downloadUrl from onSuccessful and the temporary
                            // savePath.
                            updateWindow.setDownloadMode();
                            MyIntentService.startUpdateService(MainApp.getContext(), "intentservice.action.download_apk", downloadUrl, savePath, updateWindow);
                        } else {
                            CommonUtil.showToast(MainApp.getContext(), "正在下载最新安装包，请稍候.......");
                        }
                    }
                }
            }
        });
        updateWindow.show();
    }

    /**
     * 获取版本号
     *
     * @param context
     * @return 当前应用的版本号
     */
    public static String getVersionCode(Context context) {
        // Stays null if the package lookup fails.
        String version = null;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = null;
            info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The char plus String concatenation prefixes v; for example, versionName 2.1 returns
        // v2.1.
        return 'v' + version;
    }
}
