package com.garvoro.dd.qy.demand.utils;

import android.content.Context;
import android.net.Uri;

/**
 * The file path behind a picked file's Uri; both spellings resolve content and file Uris through
 * CommonUtils.getFilePath.
 */
public class getPathUtil {

    public static String getRealPathFromUri(Context context, Uri uri) {
        return CommonUtils.getFilePath(context, uri);
    }

    public static String getRealPathFromURI(Context context, Uri uri) {
        return CommonUtils.getFilePath(context, uri);
    }
}
