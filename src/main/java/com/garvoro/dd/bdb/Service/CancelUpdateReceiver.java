/*
 * Looks up the update window through UpdateWindow.getsInstance() on each check. When the window is
 * showing, it cancels everything registered with RxApiManager, not only the "downloading" entry,
 * before closing the window.
 */
package com.garvoro.dd.bdb.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.bdb.widget.UpdateWindow;

//接收到广播后，如果更新窗口正在显示，就停止下载并关闭窗口
public class CancelUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (UpdateWindow.getsInstance() != null&&UpdateWindow.getsInstance().isShowing()){
            CommonUtil.showToast(MainApp.getContext(),"下载失败，请重新下载");
            RxApiManager.get().cancelAll();
            UpdateWindow.getsInstance().closeWindow();
        }
    }
}
