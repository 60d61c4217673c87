/*
 * Checks the pop-up notice shown when MainActivity opens. Two company notices are stored with
 * showPop "true", and only the later one carries a picture. The test waits for the latest dialog
 * to show the newer notice, checks its content and picture count, taps 查看详情 and follows the
 * launched intent to DemandNoticeRelease. A private helper reads a TextView from the dialog.
 */
package com.garvoro.dd.qy.demand.weight;

import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandNoticeRelease;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A notice marked to pop up shows over the company home with its pictures; its link opens the notice. */
@RunWith(RobolectricTestRunner.class)
public class NoticePopWindowTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void theNewestPopUpNoticeShowsAndItsLinkOpensIt() {
        Fixture f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        String companyId = company.get("companyid").getAsString();
        f.staff(company, "13900000001", "周经理", "5", "1");
        f.login("13900000001");
        // The older notice, stored first with id 1, is the one the popup must not pick.
        f.record("notices", "noticeid", "companyid", companyId, "title", "旧公告", "content", "-", "showPop", "true");
        JsonArray imgs = new JsonArray(); // as noticeAdd stores its uploads
        // The media row gives path and org_path the same value.
        imgs.add(f.record("media", "mediaid", "path", "/upload/media/1.jpg", "org_path", "/upload/media/1.jpg"));
        f.record("notices", "noticeid", "companyid", companyId, "title", "五一放假安排", "content", "5月1日至3日放假",
                "showPop", "true").add("imgs", imgs);

        MainActivity main = start(MainActivity.class, new Intent());
        // No dialog exists until MainActivity has loaded the notices, and another dialog could be
        // latest, so both conditions sit inside the wait.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && "五一放假安排".equals(text(ShadowDialog.getLatestDialog(), R.id.noticeTitle))));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("5月1日至3日放假", text(popup, R.id.noticeContent));
        // imgs holds one media entry, so the adapter reports one item.
        assertEquals(1, ((RecyclerView) popup.findViewById(R.id.noticeImages)).getAdapter().getItemCount());

        Fixture.tapInDialog("查看详情");
        // The popup is dismissed as the link navigates.
        assertFalse(popup.isShowing());
        Intent detail = opened(main);
        assertEquals(DemandNoticeRelease.class.getName(), detail.getComponent().getClassName());
        // "2" is the id the second stored notice received.
        assertEquals("2", detail.getStringExtra("id"));
        DemandNoticeRelease notice = start(DemandNoticeRelease.class, detail);
        assertTrue(waitFor(() -> Fixture.shows(notice, "五一放假安排")));
    }

    /**
     * findViewById looks only in the dialog's own views; an id that is missing or not a TextView
     * throws here.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
