/*
 * Robolectric tests for a single lease's detail screen: MessageActivity opened with the tag
 * "gcc_detail" and the lease id. Before each test, the owner and a second user are registered and
 * one crane offer is created. The detail() helper reopens the screen whenever the stored lease
 * changes. The confirm() helper taps an action, accepts the confirmation and checks that the
 * screen closes with result code 1001. The tests then read the lease back from the server to check
 * its status code, or check that the bids show only for the owner.
 */
package com.garvoro.dd.gcc;

import static com.garvoro.dd.answer.Steps.json;
import static com.garvoro.dd.answer.Steps.shows;
import static com.garvoro.dd.answer.Steps.tap;
import static com.garvoro.dd.gcc.Leases.lease;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.answer.Steps;
import com.garvoro.dd.bdb.Activity.MessageActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A lease's detail: the owner takes it offline, online, republishes and deletes it; others bid, and only the owner sees the bids and picks one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LeaseDetailTest {
    @Rule public final Backend backend = new Backend();

    private String owner;
    /**
     * Id of the only lease the tests create, passed to the detail screen.
     */
    private String crane;

    @Before
    public void anOffer() {
        owner = Steps.register("13800000001", "老王");
        Steps.register("13800000002", "小李");
        crane = lease(owner, "provider", "02", "25吨汽车吊", 1200);
    }

    /** The detail as a list row opens it. */
    private Activity detail() {
        // type 0 and oId are the extras the detail reads; the same intent appears in
        // LeaseReleaseTest.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("tag", "gcc_detail").putExtra("type", 0).putExtra("oId", crane);
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    private JsonObject stored() {
        // First record of the leases collection, which is the crane as long as no other lease is
        // created.
        return backend.server().records("leases").get(0);
    }

    /** Taps the button, confirms and waits for the screen to close with the result the lists reload on. */
    private void confirm(Activity detail, String button) {
        tap(detail, button);
        Screen.click(detail, R.id.tv_sure);
        // The screen finishes after the server answers, so the test waits instead of checking at
        // once.
        assertTrue(Screen.waitFor(detail::isFinishing));
        assertEquals(1001, shadowOf(detail).getResultCode());
    }

    @Test
    public void ownerTakesItOfflineOnlineRepublishesAndDeletes() {
        Steps.signIn("13800000001");
        Activity detail = detail();
        assertTrue(Screen.dump(detail), shows(detail, "当前状态：待确租") && shows(detail, "删除记录"));

        confirm(detail, "下架");
        assertEquals("01", stored().get("lease_status").getAsString());
        detail = detail();
        // After going offline, the stored status is "01" and the reopened detail shows the expired
        // label.
        assertTrue(Screen.dump(detail), shows(detail, "当前状态：已过期"));
        confirm(detail, "上架");
        assertEquals("02", stored().get("lease_status").getAsString());

        // The test edits the record returned by stored(); the reopened detail then shows the
        // terminated label and offers to republish.
        stored().addProperty("lease_status", "09");
        stored().addProperty("lease_status_name", "已终止");
        detail = detail();
        assertTrue(Screen.dump(detail), shows(detail, "当前状态：已终止"));
        confirm(detail, "再次发布");
        assertEquals("02", stored().get("lease_status").getAsString());

        // A fresh detail is needed because the last confirm closed the previous one; the delete
        // must empty the collection.
        confirm(detail(), "删除记录");
        assertTrue(backend.server().records("leases").isEmpty());
    }

    @Test
    public void anotherUserBidsOnIt() {
        String me = Steps.signIn("13800000002");
        Activity detail = detail();
        tap(detail, "我要投标");
        assertTrue(shows(detail, "投标信息确认"));

        Screen.click(detail, R.id.btn_login);
        // Submitting the bid form empty is rejected with a toast.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        Screen.click(detail, R.id.tv_date);
        // Accepts the date picker's default, so the stored start date is checked only against a
        // year-month-day pattern.
        Screen.click(detail, R.id.tv_sure);
        Screen.type(detail, R.id.et_duration, "10天");
        Screen.click(detail, R.id.btn_login);

        assertTrue(Screen.dump(detail), shows(detail, "出租详情"));
        JsonObject bid = backend.server().records("lease_bids").get(0);
        assertEquals(crane, bid.get("leaseid").getAsString());
        assertEquals(me, bid.get("userid").getAsString());
        assertEquals("10天", bid.get("duration").getAsString());
        assertTrue(bid.get("start_time").getAsString().matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void theOwnerSeesTheBidsAndPicksTheWinner() {
        String bidder = Steps.signIn("13800000002");
        Leases.gcc().leaseBid(json("leaseid", crane, "userid", bidder, "start_time", "2027-01-10", "duration", "10天")).blockingFirst();
        Activity seen = detail();
        assertTrue(shows(seen, "我要投标"));
        // For at most half a second, the bidder's own view must not show the bid's duration; only
        // the owner sees bids.
        assertFalse(Screen.idleUntil(() -> Screen.dump(seen).contains("工期10天"), Duration.ofMillis(500)));
        Steps.signIn("13800000001");
        Activity detail = detail();

        assertTrue(Screen.dump(detail), shows(detail, "小李") && shows(detail, "进场时间：2027-01-10") && shows(detail, "工期10天"));
        tap(detail, "小李");
        // Tapping the bidder and confirming picks the winner, and the stored status becomes "03".
        Screen.click(detail, R.id.tv_sure);

        assertTrue(Screen.waitFor(detail::isFinishing));
        assertEquals("03", stored().get("lease_status").getAsString());
    }
}
