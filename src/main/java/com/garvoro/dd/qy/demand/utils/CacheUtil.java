/*
 * Resolves a per-app directory for cached files, preferring external storage and falling back to
 * internal storage. getCacheDirectory calls getExternalCacheDirectory first and turns to
 * getInternalCacheDirectory only when that returns null, then makes sure the chosen directory
 * exists. Each method runs mkdirs itself and only logs through LogUtil when creation fails, so
 * callers can receive a File whose directory does not exist.
 */
package com.garvoro.dd.qy.demand.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class CacheUtil {

    /**
     * 获取缓存目录（在没有SDCard时将默认获取内部缓存目录）
     *
     * @param context   上下文
     * @param cacheName 目录名称
     * @return File
     */
    public static File getCacheDirectory(Context context, String cacheName) {
        File cacheDir = getExternalCacheDirectory(context, cacheName);
        // The external lookup returns null only when storage is not mounted, because its own
        // fallback always builds a File, so this branch is the unmounted case.
        if (cacheDir == null) {
            cacheDir = getInternalCacheDirectory(context, cacheName);
        }
        if (cacheDir == null) {
            LogUtil.e("getCacheDirectory", "getCacheDirectory fail ,the reason is mobile phone unknown exception !");
        } else {
            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    LogUtil.e("getCacheDirectory", "getCacheDirectory fail ,the reason is make directory fail !");
                }
            }
        }
        return cacheDir;
    }
    /**
     * 获取SD卡缓存目录
     *
     * @param context 上下文
     * @return File
     */
    public static File getExternalCacheDirectory(Context context, String cacheName) {
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//SDCard存在
            if (TextUtils.isEmpty(cacheName)) {
                appCacheDir = context.getExternalCacheDir();
            } else {
                // A non-empty name selects a subdirectory of the app's external files area rather
                // than its external cache area.
                appCacheDir = context.getExternalFilesDir(cacheName);
            }
            if (appCacheDir == null) {
                // Fallback when the platform call yields null; for a cacheName of img this is
                // Android/data/<package>/cache/img under the storage root.
                String cacheDirPath = "Android/data/" + context.getPackageName() + "/cache/" + cacheName;
                appCacheDir = new File(Environment.getExternalStorageDirectory(), cacheDirPath);
            }
            if (appCacheDir == null) {
                LogUtil.e("getExternalDirectory", "getExternalDirectory fail ,the reason is sdCard unknown exception !");
            } else {
                if (!appCacheDir.exists()) {
                    if (!appCacheDir.mkdirs()) {
                        LogUtil.e("getExternalDirectory", "getExternalDirectory fail ,the reason is make directory fail !");
                    }
                }
            }
        } else {
            LogUtil.e("getExternalDirectory", "getExternalDirectory fail ,the reason is sdCard nonexistence or sdCard mount fail !");
        }
        return appCacheDir;
    }
    /**
     * 获取内部缓存目录
     *
     * @param context 上下文
     * @return File
     */
    public static File getInternalCacheDirectory(Context context, String cacheName) {
        File appCacheDir;
        if (TextUtils.isEmpty(cacheName)) {
            appCacheDir = context.getCacheDir();//获取系统管理的内部存储缓存
        } else {
            // Named internal directories live under the files directory, not the cache directory,
            // so the system does not clear them when space runs low.
            appCacheDir = new File(context.getFilesDir(), cacheName);
        }
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                LogUtil.e("getInternalDirectory", "getInternalDirectory fail ,the reason is make directory fail !");
            }
        }
        return appCacheDir;
    }
}
