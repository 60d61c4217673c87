/*
 * Acts as the app's Application object: it publishes itself and its application context through
 * static getters, tracks registered activities so exit can finish them and end the process, and
 * keeps the logged-in user's profile in the "user" preferences store. initAccount fills that store
 * at login, updateCompanyMsg rewrites its company and role keys, and existAccount stops the status
 * service, cancels badges and blanks most keys. The static getters hold the real instance and
 * context only once onCreate has run.
 */
package com.garvoro.dd.base.Application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Service.BadgeManager;
import com.garvoro.dd.bdb.Service.StatusService;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MainApp extends Application {
    private List<Activity> activities = new LinkedList();
    /**
     * Starts as a plain object built by the class initializer, attached to no context; onCreate
     * replaces it with the instance Android creates.
     */
    private static MainApp instance = new MainApp();
    private static Context appContext;

    public MainApp() {
    }

    public static MainApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Multidex is installed here, ahead of onCreate, so classes in secondary dex files can load
     * from then on.
     */
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this.getApplicationContext();
        // On API 24 and above, the VM policy is replaced by one built with no detections enabled,
        // so no VM-level StrictMode checks apply.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy vmPolicy = (new StrictMode.VmPolicy.Builder()).build();
            StrictMode.setVmPolicy(vmPolicy);
        }

    }

    public void addActivity(Activity activity) {
        this.activities.add(activity);
    }

    /**
     * Finishes each non-null registered activity, then ends the process with status 0; System.exit
     * sits in finally so the process still ends if finishing an activity throws.
     */
    public void exit() {
        try {
            Iterator iterator = this.activities.iterator();

            while(iterator.hasNext()) {
                Activity activity = (Activity)iterator.next();
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }

    }

    /**
     * System.gc only asks the runtime for a collection when the system reports low memory.
     */
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    /**
     * Logs the user out locally by overwriting stored fields with empty strings or false. Keys
     * that initAccount writes, such as username, userId, reaccount, deptid and short_name, are not
     * touched here and keep their last values.
     */
    public void existAccount() {
        PreferenceOpenHelper pMap = new PreferenceOpenHelper(appContext, "user");
        this.stopService(new Intent(this.getApplicationContext(), StatusService.class));
        BadgeManager.get().cancel();
        pMap.putString("account", "");
        pMap.putString("workerId", "");
        pMap.putString("password", "");
        pMap.putBoolean("isLogin", false);
        pMap.putBoolean("isInfo", false);
        pMap.putString("headImage", "");
        pMap.putString("userType", "");
        pMap.putString("balance", "");
        pMap.putString("company", "");
        pMap.putString("sessionid", "");
        pMap.putString("mobile", "");
        pMap.putString("user_company_id", "");
        pMap.putString("qy_company_name", "");
        pMap.putString("score", "");
        pMap.putBoolean("is_download", false);
        pMap.putString("wz_role_status", "");
        pMap.putString("role", "");
        pMap.putString("NameDG", "");
    }

    /**
     * isLogin is set true before any profile field is stored. getIs_perfect must not return null,
     * since equals is called on its result directly.
     */
    public void initAccount(UserModel userModel) {
        PreferenceOpenHelper pMap = new PreferenceOpenHelper(appContext, "user");
        pMap.putBoolean("isLogin", true);
        if (userModel.getUsername() != null) {
            pMap.putString("username", userModel.getUsername());
        } else {
            // A missing username is stored as a fixed fallback name instead of null.
            pMap.putString("username", "游客");
        }

        pMap.putString("mobile", userModel.getMobile());
        pMap.putString("account", userModel.getMobile());
        pMap.putString("reaccount", userModel.getMobile());
        pMap.putString("userId", userModel.getUserid());
        pMap.putString("userType", userModel.getType());
        // Balance always gets two decimals: 12.5 becomes "12.50", and 3.456 becomes "3.46" under
        // DecimalFormat's default half-even rounding.
        DecimalFormat format = new DecimalFormat("0.00");
        pMap.putString("balance", format.format(userModel.getBalance()));
        // If the company id is null, String.valueOf stores the text "null" under companyid, while
        // user_company_id below gets the getter's value as is.
        pMap.putString("companyid", String.valueOf(userModel.getQy_company_id()));
        pMap.putString("company", userModel.getQy_company_name());
        pMap.putString("user_company_id", userModel.getQy_company_id());
        pMap.putString("qy_company_name", userModel.getQy_company_name());
        pMap.putString("sessionid", userModel.getSessionkey());
        if (userModel.getComment_score() != null) {
            pMap.putString("score", String.valueOf(userModel.getComment_score()));
        } else {
            pMap.putString("score", "0.0");
        }

        pMap.putString("qy_role_status", userModel.getQy_role_status());
        pMap.putString("wz_role_status", userModel.getWz_role_status());
        LogUtil.e("dg", userModel.getIs_qy_engineer() + "");
        LogUtil.e("id", userModel.getUserid());
        pMap.putString("qy_role", userModel.getQy_role());
        pMap.putString("role", userModel.getCur_role());
        pMap.putString("name_qy", userModel.getName_qy());
        if (userModel.getHead_image_path() != null) {
            pMap.putString("headImage", "http://www.app-server.example/BDBAPPServer/" + userModel.getHead_image_path());
        } else {
            pMap.putString("headImage", "");
        }

        // Only the exact value "0" clears isInfo; any other value sets it.
        if (userModel.getIs_perfect().equals("0")) {
            pMap.putBoolean("isInfo", false);
        } else {
            pMap.putBoolean("isInfo", true);
        }

        pMap.putBoolean("is_download", false);
        pMap.putString("NameDG", userModel.getName_dg());
        pMap.putString("deptid", userModel.getDeptid());
        pMap.putString("short_name", userModel.getShort_name());
    }

    /**
     * Uses the same key-to-getter mapping as initAccount but only for company and role keys, so
     * login, session and balance values stay as they were.
     */
    public void updateCompanyMsg(UserModel userModel) {
        PreferenceOpenHelper pMap = new PreferenceOpenHelper(appContext, "user");
        pMap.putString("companyid", String.valueOf(userModel.getQy_company_id()));
        pMap.putString("company", userModel.getQy_company_name());
        pMap.putString("user_company_id", userModel.getQy_company_id());
        pMap.putString("qy_company_name", userModel.getQy_company_name());
        pMap.putString("qy_role_status", userModel.getQy_role_status());
        pMap.putString("wz_role_status", userModel.getWz_role_status());
        pMap.putString("qy_role", userModel.getQy_role());
        pMap.putString("role", userModel.getCur_role());
        pMap.putString("name_qy", userModel.getName_qy());
        pMap.putString("NameDG", userModel.getName_dg());
        pMap.putString("deptid", userModel.getDeptid());
        pMap.putString("short_name", userModel.getShort_name());
    }
}
