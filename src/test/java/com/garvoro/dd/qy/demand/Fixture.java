package com.garvoro.dd.qy.demand;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.base.httpClient.ApiService;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Session;
import com.garvoro.dd.qy.demand.activity.DemandBudget;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The company side's starting state, made through the server's own routes and store: accounts that log
 * in for real (MainApp.initAccount writes the "user" preferences), a certified company and its members
 * as the platform and the company's approvals leave them.
 */
public final class Fixture {
    private final Backend backend;
    private final ApiService api = ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer();

    public Fixture(Backend backend) {
        this.backend = backend;
    }

    /** Registers an account; its extra user fields are set as the platform sets them. */
    public JsonObject account(String mobile, String... userFields) {
        String code = api.getAuthCode(json("mobile", mobile)).blockingFirst().getResponse();
        BaseResultModel<UserModel> user = api.onRegister(json("mobile", mobile, "password", "pw" + mobile, "code", code)).blockingFirst();
        assertEquals(user.getMsg(), "000", user.getCode());
        JsonObject stored = find("users", "mobile", mobile);
        for (int i = 0; i < userFields.length; i += 2) stored.addProperty(userFields[i], userFields[i + 1]);
        return stored;
    }

    /** Logs the account in and keeps it in the preferences, as the login screen does. */
    public UserModel login(String mobile) {
        UserModel user = api.onLogin(json("mobile", mobile, "password", "pw" + mobile, "installid", "install")).blockingFirst().getResponse();
        MainApp.getInstance().initAccount(user);
        return user;
    }

    /** A company the platform has certified. */
    public JsonObject company(String name) {
        return record("companies", "companyid", "company", name, "is_check", "1", "validmk", "1");
    }

    /**
     * An account on the company's staff (app role curRole: 5 internal admin, 6 project manager, 8
     * enterprise; member type: 1 admin, 2 project manager, 4 member), as the bind approval leaves it.
     */
    public JsonObject staff(JsonObject company, String mobile, String name, String curRole, String type) {
        String id = company.get("companyid").getAsString();
        JsonObject user = account(mobile, "qy_company_id", id, "qy_company_name", company.get("company").getAsString(),
                "qy_role", "1", "qy_role_status", "1", "cur_role", curRole, "name_qy", name);
        member(id, user.get("userid").getAsString(), name, type);
        return user;
    }

    /** An approved member of the company. */
    public JsonObject member(String companyId, String userId, String name, String type) {
        return record("employees", "empid", "companyid", companyId, "userid", userId, "user_id", userId,
                "name", name, "type", type, "spjg", "1");
    }

    /** A record in the server's store, with the next free id in idField. */
    public JsonObject record(String collection, String idField, String... fields) {
        JsonObject o = new JsonObject();
        o.addProperty(idField, String.valueOf(backend.server().records(collection).size() + 1));
        for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        backend.server().records(collection).add(o);
        return o;
    }

    public JsonObject find(String collection, String field, String value) {
        for (JsonObject o : backend.server().records(collection)) {
            if (o.has(field) && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent.setClass(RuntimeEnvironment.getApplication(), activity)).setup().get();
    }

    /** Taps the text as a user would: the nearest view around it that handles clicks gets the click. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the text inside the list row that shows rowText. */
    public static void tapIn(Activity activity, String rowText, String text) {
        tap(row(activity, rowText), text);
    }

    /** The list row that shows the text. */
    public static View row(Activity activity, String text) {
        View row = Session.find(activity.getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no \"" + text + "\" on\n" + Screen.dump(activity));
        while (!(row.getParent() instanceof RecyclerView || row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        return row;
    }

    /** The first view of the type on the screen. */
    public static View first(Activity activity, Class<? extends View> type) {
        return first(activity.getWindow().getDecorView(), type);
    }

    private static View first(View v, Class<? extends View> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The same in the dialog shown last. */
    public static void tapInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The same inside the view, e.g. a picker window laid over the screen. */
    public static void tap(View root, String text) {
        Session.tap(root, text);
    }

    /** Lets the main looper's clock run on, for work the screen posts with a delay. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the n-th of a rating bar's five stars. */
    public static void rate(Activity activity, int id, int stars) {
        View bar = Screen.view(activity, id);
        float x = bar.getWidth() * (stars - 0.5f) / 5;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks a check box or radio button. */
    public static void check(Activity activity, int id) {
        Screen.view(activity, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity opened last (its Intent), or null. */
    public static Intent opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Types the fields every demand type has and picks the address. */
    public static void fillDemand(DemandBudget budget) {
        Screen.type(budget, R.id.qy_demand_common_projectName, "配电房改造");
        Screen.type(budget, R.id.qy_demand_common_money, "50000");
        Screen.type(budget, R.id.qy_demand_common_contact, "周经理");
        Screen.type(budget, R.id.qy_demand_common_contactPhone, "13900000001");
        Screen.type(budget, R.id.qy_demand_common_projectDemand, "更换两台变压器");
        Screen.click(budget, R.id.qy_demand_common_companyAddress);
        shadowOf(budget).receiveResult(opened(budget), 101, new Intent().putExtra("keyword",
                new PoiItem("p1", new LatLonPoint(30.5, 114.3), "电力路8号", "")));
    }

    /** A company member as the member pickers hand it back. */
    public static PmModel person(String userid, String name) {
        PmModel p = new PmModel();
        p.setUserid(userid);
        p.setName(name);
        return p;
    }

    public static boolean shows(Activity activity, String text) {
        return Screen.dump(activity).contains(text);
    }

    /** A photo in the device's Pictures folder, where the gallery picks from. */
    public static File picture(String name) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    /** Taps the picture grid's add tile and picks from the gallery. */
    public static void addPictures(Activity activity, int gridId) {
        RecyclerView grid = activity.findViewById(gridId);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.qy_demand_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screen.click(activity, R.id.photos);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static RequestBody json(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }
}
