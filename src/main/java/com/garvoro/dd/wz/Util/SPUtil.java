package com.garvoro.dd.wz.Util;

import android.content.Context;

/**
 * Writes one value into a named SharedPreferences file.
 */
public class SPUtil {

    /**
     * The value is stored as its text.
     */
    public static void put(Context context, String file, String key, Object value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit()
                .putString(key, String.valueOf(value))
                .apply();
    }
}
