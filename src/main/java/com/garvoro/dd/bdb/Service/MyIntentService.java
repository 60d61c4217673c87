/*
 * Background service that downloads an APK or a document file requested through one of four intent
 * actions and reports its progress. The static startUpdateService helpers package the URL and
 * target path into an intent. onHandleIntent runs on the IntentService worker thread, picks a
 * notification for the action, subscribes to DownloadModel events on RxBus and then hands the
 * download to UpdatePresenter. Progress drives the update window's bar for APKs or a progress
 * notification for the PDF and sign actions. The shared CompositeDisposable is registered under
 * "downloading" so RxApiManager can cancel it.
 */
package com.garvoro.dd.bdb.Service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.NotificationUtils;
import com.garvoro.dd.bdb.Model.DownloadModel;
import com.garvoro.dd.bdb.Presenter.UpdatePresenter;
import com.garvoro.dd.bdb.widget.UpdateWindow;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MyIntentService extends IntentService {

    public static final String ACTION_DOWNLOAD_APK = "intentservice.action.download_apk";
    public static final String ACTION_DOWNLOAD_PDF = "intentservice.action.download_pdf";
    public static final String ACTION_DOWNLOAD_SIGN = "intentservice.action.download_sign";
    public static final String ACTION_DOWNLOAD_ATTACHMENT = "intentservice.action.download_attachment";
    /**
     * Kept in a field because the progress observer reads it later to decide where progress goes.
     */
    private String action;
    /**
     * Static so it carries over from the helper call into the service. Only the five-argument
     * startUpdateService sets it, and APK downloads dereference it, so the APK action must be
     * started through that overload.
     */
    private static UpdateWindow updateWindow;
    /**
     * One composite for the service's lifetime. It collects every progress subscription, is passed
     * to UpdatePresenter, and is held by RxApiManager under the "downloading" key.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private NotificationUtils notificationUtils;

    public MyIntentService() {
        super("MyIntentService");
    }

    public static void startUpdateService(Context context, String action, String downloadUrl, String path,UpdateWindow window) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(action);
        intent.putExtra("downloadUrl", downloadUrl);
        intent.putExtra("Path", path);
        context.startService(intent);
        updateWindow = window;

        LogUtil.e("url",downloadUrl);
        LogUtil.e("url_path",path);
    }
    public static void startUpdateService(Context context, String action, String downloadUrl, String path) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(action);
        intent.putExtra("downloadUrl", downloadUrl);
        intent.putExtra("Path", path);
        context.startService(intent);

        LogUtil.e("url",downloadUrl);
        LogUtil.e("url_path",path);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String downloadUrl = intent.getStringExtra("downloadUrl");
            String path = intent.getStringExtra("Path");
            action = intent.getAction();
            // An action outside the four constants leaves notificationUtils as it was, and
            // startDownload then falls through to downloadFile.
            if (ACTION_DOWNLOAD_APK.equals(action)) {
                notificationUtils = new NotificationUtils(MainApp.getContext(),0,R.mipmap.ic_logo_small,"正在下载新版本");
            }else if (ACTION_DOWNLOAD_PDF.equals(action)){
                notificationUtils = new NotificationUtils(MainApp.getContext(),0,R.mipmap.ic_logo_small,"正在下载价格文件");
            }else if (ACTION_DOWNLOAD_SIGN.equals(action)){
                notificationUtils = new NotificationUtils(MainApp.getContext(),0,R.mipmap.ic_logo_small,"正在下载合同文件");
            }else if (ACTION_DOWNLOAD_ATTACHMENT.equals(action)){
                notificationUtils = new NotificationUtils(MainApp.getContext(),0,R.mipmap.ic_logo_small,"正在下载附件文件");
            }
            startDownload(downloadUrl, path);
        }
    }

    private void startDownload(String url, String path) {
        observeDownloadProgress();
        //下载之前先订阅下载进度，如果是下载apk就显示updateWindow的进度条
        if (ACTION_DOWNLOAD_APK.equals(action)) {
            UpdatePresenter.downloadApk(this, url, path, compositeDisposable, updateWindow.getNumber(), updateWindow);
        }
        else {
            // PDF, sign, attachment and any other action use downloadFile; only the APK path
            // touches updateWindow.
            UpdatePresenter.downloadFile(this, url, path, compositeDisposable);
        }
    }

    private void observeDownloadProgress() {
        // A new subscriber is created for every handled intent and added to the same composite.
        RxBus.getDefault().toObservable(DownloadModel.class).subscribe(new Observer<DownloadModel>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
                // Re-registers the same composite under "downloading". CancelUpdateReceiver's
                // cancelAll and the terminal callbacks below cancel it through RxApiManager.
                RxApiManager.get().add("downloading", compositeDisposable);
            }

            @Override
            public void onNext(DownloadModel model) {
                handleProgress(model);
            }

            private void handleProgress(DownloadModel model) {
                long readedBytes = model.getBytesReaded();
                long countBytes = model.getTotal();
                // Example: 512 of 2048 bytes gives 0.25, which rounds to 25 percent.
                double fraction = (double) readedBytes / (double) countBytes;
                int percent = (int) Math.round(fraction * 100.0D);
                // The attachment action has no branch here, so its downloads show no progress.
                if (action.equals(ACTION_DOWNLOAD_APK)) {
                    updateWindow.setProgress(percent);
                }else if (action.equals(ACTION_DOWNLOAD_PDF)){
                    notificationUtils.setProcessNotify(percent,"开始下载","价格附件",false);
                }else if (action.equals(ACTION_DOWNLOAD_SIGN)){
                    notificationUtils.setProcessNotify(percent,"开始下载","合同文件",false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Either terminal event cancels the whole "downloading" entry, which is the shared
                // composite and not just this subscription.
                RxApiManager.get().cancel("downloading");
            }

            @Override
            public void onComplete() {

                RxApiManager.get().cancel("downloading");
            }

        });

    }

    /**
     * Volatile so a write from onCreate or onDestroy is visible to callers of isServiceRunning on
     * other threads.
     */
    private static volatile MyIntentService instance = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    /**
     * Returns true from onCreate until onDestroy. An IntentService is destroyed only after its
     * queued intents are handled, so this also covers queued downloads.
     */
    public static boolean isServiceRunning() {
        return instance != null;
    }
}
