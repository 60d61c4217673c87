package com.garvoro.dd.bdb.Service;

import android.annotation.TargetApi;

import com.google.gson.Gson;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.NotificationUtils;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.privirix.badges.IconBadgeNumManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
* 角标的管理类
* 获取消息数量并设置角标
 */
public class BadgeManager {

    private static BadgeManager instance = null;
    private Disposable disposable;
    private int badgeCount = 0;
    /**
     * Starts true. checkMsg clears it, and refreshBadge or cancel set it again, which ends the
     * polling loop.
     */
    private boolean stopped = true;
    private PreferenceOpenHelper preferences;

    private NotificationUtils notificationUtils;
    private final IconBadgeNumManager iconBadgeNumManager;

    @TargetApi(19)
    private BadgeManager() {
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        iconBadgeNumManager = new IconBadgeNumManager();
        notificationUtils = new NotificationUtils(MainApp.getContext(),32154);
    }

    public static BadgeManager get() {
        if (instance == null) {
            synchronized (BadgeManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new BadgeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call starts a new thread. That thread keeps requesting the count until a "000" reply
     * arrives or cancel() runs.
     */
    public void checkMsg() {
        stopped = false;
        Thread thread = new Thread(pollRunnable);
        thread.start();
    }

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            while (!stopped) {
                Map<String, String> params = new HashMap<>();
                // A missing userId is sent as an empty string.
                params.put("user_id", preferences.getString("userId",""));
                String json = new Gson().toJson(params);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // No scheduler is set here, so these callbacks are not moved to the main thread.
                ApiRetrofit.getInstance(MainApp.getContext()).getServer().getMsgCount(requestBody)
                        .subscribe(new Observer<BaseResultModel<DictModel>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                            }

                            @Override
                            public void onNext(BaseResultModel<DictModel> value) {
                                handleResult(value);
                            }

                            private void handleResult(BaseResultModel<DictModel> value) {
                                // Only a "000" reply updates the badge and stops polling. Other
                                // codes show a toast, and the loop keeps going.
                                if (value.getCode().equals("000")) {
                                    badgeCount = value.getResponse().getZs();
                                    refreshBadge();
                                } else {
                                    CommonUtil.showToast(MainApp.getContext(), value.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.v("aria", e.toString());
                                disposable.dispose();
                            }

                            @Override
                            public void onComplete() {
                                disposable.dispose();
                            }
                        });
            }
        }
    };

    //刷新通知栏角标
    private void refreshBadge() {
        //发送通知改变角标数字
        notificationUtils.sendIconNumNotification(badgeCount, iconBadgeNumManager);
        //stopped = true，则不再开启该线程
        stopped = true;
    }

    public void cancel() {
        // Resets the badge to zero and stops any polling.
        badgeCount = 0;
        notificationUtils.sendIconNumNotification(badgeCount, iconBadgeNumManager);
        //stopped = true，则不再开启该线程
        stopped = true;
    }

}
