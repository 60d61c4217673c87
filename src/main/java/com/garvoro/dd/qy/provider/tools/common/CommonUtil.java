package com.garvoro.dd.qy.provider.tools.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.jaeger.library.StatusBarUtil;

/**
 * The provider module's helpers. The account values and the text shortening are the demand
 * module's (CommonUtils); this class adds the status bar colour and the message dialog.
 */
public class CommonUtil {

    public static String getUserId() {
        return CommonUtils.getUserId();
    }

    public static String getQy_company_id() {
        return CommonUtils.getQy_company_id();
    }

    public static String getSubString(String sources, int size) {
        return CommonUtils.getSubString(sources, size);
    }

    /**
     * Colours the status bar with the app's main colour.
     */
    public static void setStatusBar(Activity activity) {
        setStatusBar2(activity, R.color.app_main2);
    }

    public static void setStatusBar2(Activity activity, int colorRes) {
        StatusBarUtil.setColor(activity, activity.getResources().getColor(colorRes), 0);
    }

    /**
     * A message with an OK button that just closes it.
     */
    public static void showDialog(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }
}
