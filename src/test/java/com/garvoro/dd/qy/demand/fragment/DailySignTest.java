/*
 * Checks the daily sign-in screen against the fake backend. A sign-in with a granted GPS fix must
 * store a sign record carrying the coordinates and the signing user. When the backend cannot be
 * reached, the screen must toast 操作失败 and keep the success panel hidden. In both tests the
 * location is granted and set, and the user logged in, before the activity starts.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.text;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandDailySignActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Daily sign-in (DemandDailySignActivity, from the company home's 日常签到): signing where I am, then my records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DailySignTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void signsAtTheCurrentAddressAndListsMySignIns() {
        Fixture f = new Fixture(backend);
        // The signing user's id, used to check the new record and the history list.
        String me = f.staff(f.company("华电工程"), "13900000001", "周经理", "6", "2").get("userid").getAsString();
        f.login("13900000001");
        // Two earlier signs by this user, of types 8 and 1; the history is expected to show only
        // the type-8 one.
        f.record("signs", "signid", "userid", me, "sign_type", "8", "sign_address", "江汉路66号", "createtm", "2024-05-02 08:55:00");
        f.record("signs", "signid", "userid", me, "sign_type", "1", "sign_address", "公司", "createtm", "2024-05-02 09:00:00");
        // Grants location permission and sets the fix that the new sign record must carry.
        Fragments.locatedAt(30.58, 114.30);
        DemandDailySignActivity daily = start(DemandDailySignActivity.class, new Intent());
        // Lets start-up work finish before the sign button is clicked.
        Fixture.later(100);

        click(daily, R.id.rl_sign);
        assertTrue(waitFor(() -> daily.findViewById(R.id.ll_sign_success).getVisibility() == View.VISIBLE));
        // The new record is found by its latitude, which neither seeded sign has.
        JsonObject signed = f.find("signs", "sign_lat", "30.58");
        // The new sign is expected to have type 8.
        assertEquals("8", signed.get("sign_type").getAsString());
        assertEquals(me, signed.get("userid").getAsString());
        // The double 114.30 comes back as 114.3, the way Java prints it.
        assertEquals("114.3", signed.get("sign_lng").getAsString());
        // Both time views must show the same sign time.
        assertEquals(text(daily, R.id.sign_time), text(daily, R.id.signTime));

        click(daily, R.id.daily_check_checkbox);
        assertTrue(waitFor(() -> shows(daily, "江汉路66号") && shows(daily, signed.get("createtm").getAsString())));
        // The same user's type-1 sign must stay out of the history.
        assertTrue(!shows(daily, "公司"));
    }

    @Test
    public void aSignInThatCannotBeSentSaysSo() throws Exception {
        Fixture f = new Fixture(backend);
        f.staff(f.company("华电工程"), "13900000001", "周经理", "6", "2");
        f.login("13900000001");
        Fragments.locatedAt(30.58, 114.30);
        DemandDailySignActivity daily = start(DemandDailySignActivity.class, new Intent());
        Fixture.later(100);
        // Made unreachable only after start-up, so the sign request is what fails.
        backend.unreachable();

        click(daily, R.id.rl_sign);
        assertTrue(waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast())));
        // No waiting is needed here: the toast has already appeared, and the panel must not have
        // been shown.
        assertTrue(daily.findViewById(R.id.ll_sign_success).getVisibility() != View.VISIBLE);
    }
}
