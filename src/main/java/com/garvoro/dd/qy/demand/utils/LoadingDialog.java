/*
 * Shows at most one loading dialog at a time through static show and dismiss calls that share the
 * single instance field. showDialog creates and shows a new dialog only when none is showing, and
 * dismiss clears the field on every path, including exceptions, so the next show starts fresh.
 * Calls tied to an Activity that is finishing are skipped or only clear the field.
 */
package com.garvoro.dd.qy.demand.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.garvoro.dd.R;

/**
 * <p>Describe:加载对话框
 */
public class LoadingDialog extends Dialog {
    private static LoadingDialog instance;
    private boolean cancelable;
    private String message;

    public LoadingDialog(Context context, boolean cancelable, String msg) {
        super(context);
        this.cancelable = cancelable;
        this.message = msg;
        getContext().setTheme(android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        setContentView(R.layout.qy_demand_dialog_loading);
        initWindow();
        TextView tvMsg = (TextView) findViewById(R.id.tvLoad);
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        }
    }

    private void initWindow() {
        setCancelable(cancelable);//if back is pressed, dismiss dialog
        setCanceledOnTouchOutside(false);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog is 70 percent of the display width, for example 756 px on a 1080 px display.
        params.width = (int) (display.getWidth() * 0.7);
        Window window = getWindow();
        window.setAttributes(params);
        // Alpha 0 hides the window background so only the layout's own content shows.
        window.getDecorView().getBackground().setAlpha(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // All public show overloads pass cancelable true, so this branch only runs for dialogs
        // built directly with false; it swallows back and toasts the message.
        if (KeyEvent.KEYCODE_BACK == keyCode && !cancelable) {//cancelable=false时,back and show msg
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void show(Context context) {
        showDialog(context, null, true);
    }

    public static void show(Context context, String msg) {
        showDialog(context, msg, true);
    }

    public static void show(Context context, int resId) {
        showDialog(context, context.getResources().getString(resId), true);
    }

    private static void showDialog(Context context, String msg, boolean cancelable) {
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;
        // If a dialog is already showing, this call does nothing, so a new message is not
        // displayed.
        if (instance == null || !instance.isShowing()) {
            instance = new LoadingDialog(context, cancelable, msg);
            instance.show();
        }
    }

    public static void dismiss(Context context) {
        try{
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                instance = null;
            } else {
                if (instance != null && instance.isShowing()) {
                    Context dialogContext = instance.getContext();
                    // Checks the dialog's own context as well, since the Activity passed in may
                    // differ from the one the dialog was shown in.
                    if (dialogContext instanceof Activity && ((Activity) dialogContext).isFinishing()) {
                        instance = null;
                    } else {
                        instance.dismiss();
                        instance = null;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            instance = null;
        }
    }
}
