/*
 * Builds a new loading dialog on every call from the progress_dialog style and the progressdialog
 * layout, and sets its message text; each getInstance call returns a fresh Dialog, and none is
 * kept.
 */
package com.garvoro.dd.base.Utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.garvoro.dd.R;

/**
 * 进度条Dialog的工具类
 */

public class LoadingDialogUtil {

    public static Dialog getInstance(Context context, String message){
        return createDialog(context,message);
    }

    /**
     * Uses the app's loading string as the message.
     */
    public static Dialog getInstance(Context context){
        return createDialog(context,context.getString(R.string.loading));
    }

    private static Dialog createDialog(Context context,String message){
        Dialog loadingDialog = new Dialog(context, R.style.progress_dialog);
        loadingDialog.setContentView(R.layout.progressdialog);
        loadingDialog.setCancelable(true);
        // Makes the window background transparent so the dialog shows only its layout.
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView)loadingDialog.findViewById(R.id.id_tv_loadingmsg)).setText(message);
        return loadingDialog;
    }
}
