package com.garvoro.dd.qy.demand.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.model.ClockInTimeModel;
import com.garvoro.dd.qy.demand.model.MemberModel;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** What the company-side fragments' tests share: pages in view, pop-up windows, the device's location. */
final class Fragments {
    private Fragments() {}

    /** Shown inside the screen's bounds, once pagers have settled (their other pages are laid out beside it). */
    static boolean onScreen(Activity activity, String text) {
        settle(activity);
        return onScreen(activity.getWindow().getDecorView(), text);
    }

    /** Lets pagers finish turning (they scroll as they draw). */
    static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Fixture.later(700);
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static boolean onScreen(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.isShown() && v.getGlobalVisibleRect(new Rect());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (onScreen(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The shown view of this type with this id (hidden fragments keep theirs in the tree, list rows reuse ids). */
    static <T extends View> T shown(Activity activity, int id, Class<T> type) {
        T found = shown(activity.getWindow().getDecorView(), id, type);
        if (found == null) throw new AssertionError("no shown " + type.getSimpleName() + " " + activity.getResources().getResourceEntryName(id));
        return found;
    }

    private static <T extends View> T shown(View v, int id, Class<T> type) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id && type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = shown(((ViewGroup) v).getChildAt(i), id, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The pop-up window (PopupWindow) the activity opened last. */
    static View popup(Activity activity) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return windows.get(windows.size() - 1);
    }

    /** The device's Pictures folder, where the gallery picks from, holds this one photo (earlier tests' photos gone). */
    static File onlyPicture(String name) throws IOException {
        File[] old = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        for (File f : old == null ? new File[0] : old) f.delete();
        return Fixture.picture(name);
    }

    /** The device allows location and knows where it is. */
    static void locatedAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * FileProvider keeps the folders it shares in a static cache, resolved against the external storage of the test
     * that first asked; a later test's downloads live in another folder, so the cache is emptied after a download.
     */
    static void forgetSharedFolders() {
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            synchronized (cache.get(null)) {
                ((java.util.Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A clock-in rule saved as the rule screen saves it: its members, today's weekday from 00:00 to 23:59, 100 m around 30.58, 114.30. */
    static void attendanceRule(String companyId, String name, String... userIds) {
        List<MemberModel> members = new java.util.ArrayList<>();
        for (String id : userIds) {
            MemberModel member = new MemberModel();
            member.setUserid(id);
            member.setMember_type("U");
            members.add(member);
        }
        ClockInTimeModel.TimeBean time = new ClockInTimeModel.TimeBean();
        time.setStart_tm("00:00");
        time.setEnd_tm("23:59");
        ClockInTimeModel day = new ClockInTimeModel();
        day.setWeeks(Collections.singletonList(new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date())));
        day.setTimes(Collections.singletonList(time));
        ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer().rulerSaveAll(Fixture.json("name", name, "companyid", companyId,
                "isToday", "1", "latitude", "30.58", "longitude", "114.30", "range", 100, "days", Collections.singletonList(day), "members", members))
                .blockingFirst();
    }
}
