/*
 * Wraps android.util.Log with a global threshold: each method logs only if level is at most its
 * rank, v 1 to e 5.
 */
package com.garvoro.dd.qy.demand.utils;

import android.util.Log;

/**
 * @Description
 * 日志工具
 */

public class LogUtil {

    /**
     * At 1 everything logs; 3 drops v and d; 6 silences all.
     */
    public static int level = 1;

    public static void v(String tag, String content) {
        if (level <= 1) Log.v(tag,content);
    }

    public static void d(String tag, String content) {
        if (level <= 2) Log.d(tag,content);
    }

    public static void i(String tag, String content) {
        if (level <= 3) Log.i(tag,content);
    }

    public static void w(String tag, String content) {
        if (level <= 4) Log.w(tag,content);
    }

    public static void e(String tag, String content) {
        if (level <= 5) Log.e(tag,content);
    }


}
