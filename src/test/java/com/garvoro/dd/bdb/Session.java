package com.garvoro.dd.bdb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.Screen;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Contract.LoginContract;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Presenter.LoginPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper for bdb's jobs: users the server knows, logged in through the app's LoginPresenter and
 * MainApp.initAccount; records in the server's store; the device's location; taps on shown text.
 */
public final class Session {
    /** How long a screen may take to show what the server sent (the suite shares two cores with other builds). */
    private static final java.time.Duration PATIENCE = java.time.Duration.ofSeconds(20);

    private Session() {}

    /** Stores a user (password "pass123", role 0, profile complete) with the given fields; returns the record. */
    public static JsonObject user(Backend backend, String mobile, String... fields) {
        JsonObject user = record(backend, "users", "userid", "mobile", mobile, "password", "pass123",
                "username", "用户" + mobile.substring(7), "type", "0", "balance", "0", "cur_role", "0", "is_perfect", "1");
        for (int i = 0; i < fields.length; i += 2) user.addProperty(fields[i], fields[i + 1]);
        return user;
    }

    /** user(...) logged in as LoginUserActivity does; returns the user id. */
    public static String login(Backend backend, String mobile, String... fields) {
        user(backend, mobile, fields);
        new PreferenceOpenHelper(MainApp.getContext(), "user").putString("insid", "install-" + mobile);
        UserModel[] done = new UserModel[1];
        new LoginPresenter(MainApp.getContext(), new LoginContract.ILoginView() {
            @Override public void getCode(String data) { }
            @Override public void onSuccessful(UserModel user) { done[0] = user; }
            @Override public void onFaild(String msg) { throw new AssertionError(msg); }
            @Override public void LoadComplete(boolean isComplete) { }
        }).onLogin(json("mobile", mobile, "password", "pass123", "installid", "install-" + mobile));
        assertTrue("not logged in", Screen.waitFor(() -> done[0] != null));
        MainApp.getInstance().initAccount(done[0]);
        return done[0].getUserid();
    }

    /** A record in the server's store with the next id in idField. */
    public static JsonObject record(Backend backend, String collection, String idField, String... fields) {
        JsonObject o = new JsonObject();
        o.addProperty(idField, String.valueOf(100 + backend.server().records(collection).size()));
        for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        backend.server().records(collection).add(o);
        return o;
    }

    /** The stored record of the collection whose field holds the value (null if none). */
    public static JsonObject find(Backend backend, String collection, String field, String value) {
        for (JsonObject o : backend.server().records(collection)) {
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    public static String field(JsonObject o, String name) {
        return o == null || !o.has(name) || o.get(name).isJsonNull() ? null : o.get(name).getAsString();
    }

    /** The device holds a GPS fix there and the app may locate. */
    public static void locate(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** A device that has had no fix yet: GDLocationUtil keeps the app's last fix for as long as the process lives. */
    public static void noFixYet() {
        try {
            java.lang.reflect.Field last = com.garvoro.dd.base.Utils.GDLocationUtil.class.getDeclaredField("lastLocation");
            last.setAccessible(true);
            last.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        T a = Robolectric.buildActivity(activity, intent.setClass(RuntimeEnvironment.getApplication(), activity)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** MenuActivity with its "tag" extra and the other extras, as the app's callers build it. */
    public static MenuActivity menu(String tag, Object... extras) {
        Intent intent = new Intent().putExtra("tag", tag);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) v);
            else if (v instanceof Boolean) intent.putExtra((String) extras[i], (boolean) (Boolean) v);
            else if (v instanceof java.io.Serializable && !(v instanceof String)) intent.putExtra((String) extras[i], (java.io.Serializable) v);
            else intent.putExtra((String) extras[i], (String) v);
        }
        return start(MenuActivity.class, intent);
    }

    /** The activity the app starts next (waited for), built and shown. */
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        Screen.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        Intent intent = started[0];
        if (intent == null) throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the text as a user would: the nearest view around it that handles clicks (or its list row) gets the tap. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The same in the dialog shown last. */
    public static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) throw new AssertionError("no dialog shown");
        tap(dialog.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" shown");
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the row (or grid cell) at the position. */
    public static void clickItem(AdapterView<?> list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The address the screen's web page loaded last. */
    public static String webPage(Activity activity) {
        android.webkit.WebView web = webView(activity.getWindow().getDecorView());
        if (web == null) throw new AssertionError("no web page on\n" + Screen.dump(activity));
        return shadowOf(web).getLastLoadedUrl();
    }

    private static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView && v.getVisibility() == View.VISIBLE) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** A picture in the device's Pictures folder, where the gallery picker finds it. */
    public static void picture(String name, int color) {
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(60, 60, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap on the view (ButterKnife's debouncing listener takes the next tap once the main looper has run). */
    public static void click(View v) {
        if (!v.performClick()) throw new AssertionError("nothing handles a tap on " + v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap at x (px from the left edge) on the view, for views that read touches (rating bars). */
    public static void touch(View v, float x) {
        touch(v, x, v.getHeight() / 2f);
    }

    public static void touch(View v, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The popup shown last: a BaseWindow overlay on the activity's content, else the dialog shown last. */
    public static View window(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View c = content.getChildAt(i);
            if (c.getId() == com.garvoro.dd.R.id.outmost_container && c.getVisibility() == View.VISIBLE) return c;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        throw new AssertionError("no window shown on\n" + Screen.dump(activity));
    }

    public static void tapWindow(Activity activity, String text) {
        tap(window(activity), text);
    }

    /** Waits until the popup shows the text. */
    public static void waitShowsWindow(Activity activity, String text) {
        if (!Screen.idleUntil(() -> {
            try {
                return shows(window(activity), text);
            } catch (AssertionError none) {
                return false;
            }
        }, PATIENCE)) throw new AssertionError("no \"" + text + "\" in a window on\n" + Screen.dump(activity)
                + "toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The page the pager shows now. */
    public static View page(android.support.v4.view.ViewPager pager) {
        Object item = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return item instanceof android.support.v4.app.Fragment ? ((android.support.v4.app.Fragment) item).getView() : (View) item;
    }

    /** Waits (up to 10 s) until the text is shown; the failure shows the screen. */
    public static void waitShows(Activity activity, String text) {
        if (!Screen.idleUntil(() -> shows(activity, text), PATIENCE)) {
            throw new AssertionError("no \"" + text + "\" on\n" + Screen.dump(activity) + "toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** Whether the text is shown (visible) in the view tree. */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static RequestBody json(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }
}
