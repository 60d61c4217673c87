/*
 * Downloads files over ApiRetrofit and writes them to disk, with an APK variant that renames the
 * file and launches the installer. Each download maps the ResponseBody to its Okio source. It then
 * subscribes and observes on the IO scheduler, so the blocking write inside onNext runs off the
 * main thread. The caller's CompositeDisposable is filled in onSubscribe and registered with
 * RxApiManager under a tag. When the stream ends, unSubscribe disposes it and calls RxApiManager's
 * cancelAll.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Service.MyIntentService;
import com.garvoro.dd.bdb.Service.RxApiManager;
import com.garvoro.dd.bdb.widget.UpdateWindow;
import com.garvoro.dd.qy.demand.utils.FileIntentUtil;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class UpdatePresenter {
    private Context context;

    public UpdatePresenter(Context context) {
        this.context = context;
    }

    /**
     * path is where the raw download is written, and versionName only builds the final APK name.
     * If window is non-null and showing when the stream ends, it is signalled by broadcast.
     */
    public static void downloadApk(final Context context, final String url, final String path, final CompositeDisposable disposable, final String versionName, final UpdateWindow window) {
        final File file = new File(path);

        ApiRetrofit.getInstance(context).down(url)
                .map(new Function() {
                    @Override
                    public Object apply(Object responseBody) throws Exception {
                        // The raw Function receives Object, so the body is cast and exposed as its
                        // BufferedSource; the actual reading happens later, in onNext.
                        return toSource((ResponseBody) responseBody);
                    }

                    public BufferedSource toSource(ResponseBody response) throws Exception {
                        return response.source();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The caller's composite collects this subscription and is registered with
                        // RxApiManager under "downloadapk"; unSubscribe later disposes the
                        // composite itself.
                        disposable.add(d);
                        RxApiManager.get().add("downloadapk", disposable);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSource((BufferedSource) o);
                    }

                    public void handleSource(BufferedSource o) {
                        LogUtil.e("path", path);
                        // Writes the whole body to path, renames it and may start installation,
                        // all inside onNext. If the installer launches, System.exit ends the
                        // process before onComplete runs.
                        saveApk(context, o, file, versionName, path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the subscription is released and an open UpdateWindow is
                        // signalled; MyIntentService is stopped only in onComplete.
                        unSubscribe(disposable);

                        if (window != null && window.isShowing()){

                            Intent intent=new Intent("com.Service.CancelUpdateReceiver");
                            // setPackage limits the broadcast to receivers inside this app's own
                            // package.
                            intent.setPackage(context.getPackageName());
                            context.sendBroadcast(intent);
                        }

                    }

                    @Override
                    public void onComplete() {
                        unSubscribe(disposable);
                        // Uses the application context to stop MyIntentService once the APK has
                        // been written and installApk did not end the process.
                        MainApp.getContext().stopService(new Intent(MainApp.getContext(), MyIntentService.class));

                        if (window != null && window.isShowing()) {
                            Intent intent  = new Intent("com.Service.CancelUpdateReceiver");
                            intent.setPackage(context.getPackageName());
                            context.sendBroadcast(intent);
                        }
                    }
                });
    }


    /**
     * Works like downloadApk but with no rename or install. The bytes land at path and are opened
     * with FileIntentUtil when the stream completes.
     */
    public static void downloadFile(final Context context, final String url, final String path, final CompositeDisposable disposable) {

        ApiRetrofit.getInstance(context).down(url)
                .map(new Function() {
                    @Override
                    public Object apply(Object responseBody) throws Exception {
                        return toSource((ResponseBody) responseBody);
                    }

                    public BufferedSource toSource(ResponseBody response) throws Exception {
                        return response.source();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                        RxApiManager.get().add("downloadfile", disposable);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSource((BufferedSource) o);
                    }

                    public void handleSource(BufferedSource o) {
                        LogUtil.e("path", path);
                        // saveFile rethrows IO failures as RuntimeException. Catching it here and
                        // calling this observer's own onError releases the subscription instead of
                        // letting the exception escape onNext.
                        try {
                            saveFile(o, new File(path));
                        } catch (RuntimeException e) {
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        unSubscribe(disposable);
                    }

                    @Override
                    public void onComplete() {
                        unSubscribe(disposable);
                        // Clears the "is_download" flag in the "user" preferences before stopping
                        // the service and opening the saved file.
                        new PreferenceOpenHelper(MainApp.getContext(), "user").putBoolean("is_download", false);
                        MainApp.getContext().stopService(new Intent(MainApp.getContext(), MyIntentService.class));
                        FileIntentUtil.openFiles(context,path);
                    }
                });
    }


    /**
     * Does nothing for a null file; otherwise it builds a VIEW intent with the APK MIME type.
     */
    private static void installApk(Context context, File file) {
        if (null != file) {//文件不为空
            Intent intent = new Intent(Intent.ACTION_VIEW);//跳转到文件意图
            // From Android 7.0 a file URI cannot be shared with other apps, so the file is exposed
            // through the FileProvider authority with a temporary read grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0之后获取uri要用contentProvider
                // setFlags replaces any earlier flags, so this branch carries only the read grant,
                // while the older branch carries only FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(context, "com.garvoro.bdb.fileProvider", file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                Uri uri = Uri.fromFile(file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Starts the installer only when some activity resolves the intent; with none found,
            // the method returns and the app keeps running.
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, 0);//如果跳到安装界面
            if (resInfoList.size() > 0) {
                context.startActivity(intent);
                // Ends the whole process right after handing off to the installer.
                System.exit(0);
            }
        }

    }

    //重命名
    private static void renameFile(String oldPath, String newPath) {

        // A null or empty path on either side makes the rename a no-op.
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            return;
        }
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        oldFile.renameTo(newFile);

    }


    /**
     * Requires file to have a parent path, since getParentFile() is dereferenced directly. file
     * and path name the same location: the bytes go to file and the rename reads from path.
     */
    private static void saveApk(Context context, BufferedSource source, File file, String versionName, String path) {
        if (!file.getParentFile().exists()) {//创建文件夹
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {//文件存在则删除
            file.delete();
        }
        try {
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            // writeAll drains the network source into the file until it is exhausted. The sink is
            // closed first so its buffered bytes are flushed before the rename and install.
            sink.writeAll(source);
            sink.close();
            source.close();
            // For example, versionName "2.1" gives <external storage root>/bdb_V2.1.apk.
            String newPath = Environment.getExternalStorageDirectory().getPath() + "/" + "bdb_V" + versionName + ".apk";
            renameFile(path, newPath);
            installApk(context, new File(newPath));

        } catch (IOException e) {
            // An IOException is only printed, so rename and install are skipped and the observer
            // still goes on to onComplete.
            e.printStackTrace();
        }
    }

    /**
     * Performs the same write as saveApk, but IO failures are rethrown as RuntimeException so
     * downloadFile's handleSource can route them to onError.
     */
    private static void saveFile(BufferedSource source, File file) {
        if (!file.getParentFile().exists()) {//创建文件夹
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {//文件存在则删除
            file.delete();
        }
        try {
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            sink.writeAll(source);
            sink.close();
            source.close();

        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Disposes the composite only if it is non-null and not yet disposed, but calls
     * RxApiManager.get().cancelAll() in every case.
     */
    public static void unSubscribe(CompositeDisposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        RxApiManager.get().cancelAll();
    }
}
