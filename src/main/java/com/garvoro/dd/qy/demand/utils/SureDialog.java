/*
 * Opens a confirm and cancel alert and runs the caller's callback when confirm is pressed.
 */
package com.garvoro.dd.qy.demand.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;

public class SureDialog {

    private Context context;

    private android.app.AlertDialog dialog;

    public SureDialog(Context context) {
        this.context = context;
    }

    public interface SureDialogCallBack{
        void onClick();
    }


    public void openDialog(String title, @Nullable String msg,final SureDialogCallBack callBack) {
        // A new dialog replaces the field on every call, so dismiss acts only on the most recent
        // one and throws if openDialog was never called.
        dialog = new AlertDialog.Builder(context)
                .create();

        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                callBack.onClick();
            }
        });
        dialog.setButton2("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Refers to the field through SureDialog.this because the parameter named dialog
                // shadows it.
                SureDialog.this.dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }
}
