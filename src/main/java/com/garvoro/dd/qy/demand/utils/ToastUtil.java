/*
 * Shows short toasts on the application context, so they need no Activity.
 */
package com.garvoro.dd.qy.demand.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.garvoro.dd.base.Application.MainApp;

public class ToastUtil {

    public static void tip(String str){
        Toast.makeText(MainApp.getContext(), str, Toast.LENGTH_SHORT).show();
    }

    public static void upTip(String str){
        Toast toast = Toast.makeText(MainApp.getContext(), str, Toast.LENGTH_SHORT);
        // Centered, then moved down 300 px by the y offset.
        toast.setGravity(Gravity.CENTER, 0, 300);
        toast.show();
    }
}
