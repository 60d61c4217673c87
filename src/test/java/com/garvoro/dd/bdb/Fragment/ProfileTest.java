/*
 * Robolectric tests that drive the profile-side screens against a backend rule and then check both
 * the UI and the rows the backend holds. Each test seeds rows and a login through the Session
 * helpers, opens a screen (mostly a MenuActivity chosen by a tag string), and acts through clicks,
 * taps on text and popup windows. Requests finish asynchronously, so the tests wait with waitFor.
 * Results are read back from backend tables, the "user" preferences, the latest toast or the next
 * started activity.
 */
package com.garvoro.dd.bdb.Fragment;

import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.bdb.Session.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.InviteFriendActivity;
import com.garvoro.dd.bdb.Activity.LoginUserActivity;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Messages, the profile, settings and logout, feedback, the web pages, and invited friends. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * JUnit builds a new ProfileTest for each test method, so each test gets its own Backend
     * instance.
     */
    @Rule public final Backend backend = new Backend();

    /**
     * Reads the same "user" preferences file the screens write, so profile edits and logout can be
     * checked without the UI.
     */
    private final PreferenceOpenHelper prefs = new PreferenceOpenHelper(MainApp.getContext(), "user");

    @Test
    public void readAMessageThenMarkAllRead() {
        String me = login(backend, "13900000001");
        // Both messages point at this order through paramval, so opening one is expected to show
        // the order's problem text.
        String order = field(record(backend, "service_orders", "ordersid", "user_id", me, "status", "02", "order_type", "0",
                "is_review", "0", "problem", "插座没电", "problem_type", "pt31", "latitude", "30.27", "longitude", "120.15"), "ordersid");
        String read = field(record(backend, "messages", "message_id", "user_id", me, "status", "0", "message_type",
                "notice_user_new_order", "paramval", order, "msgtext", "电工已接单"), "message_id");
        record(backend, "messages", "message_id", "user_id", me, "status", "0", "message_type", "notice_user_fee_change",
                "paramval", order, "msgtext", "电工已定价");
        MenuActivity screen = menu("msg");
        waitShows(screen, "电工已接单");

        tap(screen, "电工已接单");
        waitShows(screen, "插座没电");
        // Only the opened message is expected to turn to status "1" here. The second one stays
        // unread until the mark-all step below.
        assertTrue(waitFor(() -> "1".equals(field(find(backend, "messages", "message_id", read), "status"))));

        screen.onBackPressed();
        // The right-hand menu icon asks for confirmation in a popup. Confirming marks the
        // remaining message, which is checked through its text.
        click(screen.findViewById(R.id.iv_right_menu));
        tapWindow(screen, "确定");
        assertTrue(waitFor(() -> "1".equals(field(find(backend, "messages", "msgtext", "电工已定价"), "status"))));
    }

    @Test
    public void changeNicknameAndAvatar() {
        String me = login(backend, "13900000001");
        // Prepares a picture before the screen opens, because the avatar step below needs an image
        // to upload.
        picture("me.jpg", Color.RED);
        MenuActivity screen = menu("person_info");
        waitShows(screen, "13900000001");

        click(screen.findViewById(R.id.rlayout_username));
        // Committing an empty nickname only raises the prompt toast and leaves the dialog open for
        // the second try.
        click(window(screen).findViewById(R.id.commit));
        assertEquals("请输入您的新昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) window(screen).findViewById(R.id.edit_username)).setText("老王");
        click(window(screen).findViewById(R.id.commit));
        click(screen.findViewById(R.id.img_icon));
        // The save button appears only after something has changed, so the test waits for it
        // before clicking.
        assertTrue(waitFor(() -> screen.findViewById(R.id.tv_save_info).getVisibility() == View.VISIBLE));
        click(screen.findViewById(R.id.tv_save_info));

        assertTrue(waitFor(screen::isFinishing));
        JsonObject user = find(backend, "users", "userid", me);
        assertEquals("老王", field(user, "username"));
        assertTrue(field(user, "head_image_path").startsWith("/upload/media/"));
        assertEquals("老王", prefs.getString("username", ""));
        // After saving, the screen finishes and hands result code 104 to its caller.
        assertEquals(104, shadowOf(screen).getResultCode());
    }

    @Test
    public void logOutFromSettings() {
        login(backend, "13900000001");
        MenuActivity settings = menu("setting");

        click(settings.findViewById(R.id.tv_logout));

        assertEquals(LoginUserActivity.class, next(settings).getClass());
        // The defaults "-" and true make a missing key fail the check, so these assertions prove
        // the values were written and are not merely absent.
        assertEquals("", prefs.getString("account", "-"));
        assertTrue(!prefs.getBoolean("isLogin", true));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void sendFeedbackWithAPicture() {
        String me = login(backend, "13900000001");
        picture("broken.jpg", Color.GREEN);
        MenuActivity settings = menu("setting");
        click(settings.findViewById(R.id.rlayout_feedback));
        click(settings.findViewById(R.id.btn_release));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) settings.findViewById(R.id.et_new_feedback)).setText("希望能开发票");
        // Picks the first grid cell before sending, so the stored opinion must carry exactly one
        // image.
        clickItem(settings.findViewById(R.id.grid), 0);
        click(settings.findViewById(R.id.btn_release));

        assertTrue(waitFor(() -> !backend.server().records("opinions").isEmpty()));
        JsonObject opinion = backend.server().records("opinions").get(0);
        assertEquals(me, field(opinion, "userid"));
        // The description is stored URL-encoded, so it is decoded before the comparison.
        assertEquals("希望能开发票", java.net.URLDecoder.decode(field(opinion, "description")));
        assertEquals(1, opinion.getAsJsonArray("imgs").size());
        assertTrue(waitFor(() -> "提交成功！感谢您的宝贵意见".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aboutUsPage() {
        // No login is seeded here; the page URL only has to end with the about-us path.
        MenuActivity settings = menu("setting");
        click(settings.findViewById(R.id.rlayout_about));
        assertTrue(webPage(settings).endsWith("/platform/index/aboutus"));
    }

    @Test
    public void enterpriseAssistantPage() {
        assertTrue(webPage(menu("qyAssistant")).endsWith("/platform/index/ddabout"));
    }

    @Test
    public void inviteCountsAndTheFriendsList() {
        login(backend, "13900000001");
        // Users 0005 and 0006 carry this user's number as their invite code. User 0007 was invited
        // by someone else and must be left out.
        String friend = field(user(backend, "13900000005", "yqm", "13900000001"), "userid");
        user(backend, "13900000006", "yqm", "13900000001");
        user(backend, "13900000007", "yqm", "13900000009");
        // One order for 0005 at status 04 makes the summary read two invited, one of whom has
        // finished a first order.
        record(backend, "service_orders", "ordersid", "user_id", friend, "status", "04");
        InviteFriendActivity invite = start(InviteFriendActivity.class, new Intent());
        // The invite screen's count reads 2, matching the two users invited by 13900000001.
        waitShows(invite, "2");

        click(invite.findViewById(R.id.bottom));
        Activity friends = next(invite);

        waitShows(friends, "13900000006");
        waitShows(friends, "已成功邀请2位用户，其中1位已完成首单");
        waitShows(friends, "已完成首单");
        assertTrue(!shows(friends, "13900000007"));
    }

    @Test
    public void residentAndElectricianTabsHoldTheirOwnInvitees() {
        login(backend, "13900000001");
        user(backend, "13900000005", "yqm", "13900000001");
        // Type "1" puts 0006 on the electrician tab and leaves 0005 alone on the resident tab, so
        // each tab counts 1.
        user(backend, "13900000006", "yqm", "13900000001", "type", "1");
        InviteFriendActivity invite = start(InviteFriendActivity.class, new Intent());
        android.support.v4.view.ViewPager tabs = invite.findViewById(R.id.viewpager);
        View residents = page(tabs);
        assertTrue(waitFor(() -> "1".equals(((TextView) residents.findViewById(R.id.win_title)).getText().toString())));

        tap(invite, "邀请电工师傅");
        View electricians = page(tabs);
        assertTrue(waitFor(() -> "1".equals(((TextView) electricians.findViewById(R.id.win_title)).getText().toString())));
        // The list opened from the electrician tab shows only electrician invitees, so 0005 must
        // be absent.
        click(electricians.findViewById(R.id.bottom));
        Activity friends = next(invite);
        waitShows(friends, "13900000006");
        waitShows(friends, "已成功邀请1位电工，其中0位已完成首单");
        assertTrue(!shows(friends, "13900000005"));
    }
}
