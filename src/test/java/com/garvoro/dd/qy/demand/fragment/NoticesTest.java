/*
 * Tests the notice screen's three flows under Robolectric. An admin creates, edits and deletes a
 * notice; a member reads one without getting the publish or edit controls; and a second edit does
 * not re-send a picture added in the first. Each test builds its own Fixture and login and drives
 * DemandNoticeRelease by view ids. Tests that attach pictures first prepare one with
 * Fragments.onlyPicture, and stored notices are read back through the Fixture.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.text;
import static com.garvoro.dd.Screen.type;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static com.garvoro.dd.qy.demand.fragment.Fragments.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandNoticeRelease;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Company notices (DemandNoticeRelease, from the company home's 公告发布): publishing, editing and deleting one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NoticesTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void adminPublishesEditsAndDeletesANotice() throws Exception {
        Fixture f = new Fixture(backend);
        f.staff(f.company("华电工程"), "13900000001", "周经理", "5", "1");
        f.login("13900000001");
        Fragments.onlyPicture("notice.jpg");
        DemandNoticeRelease release = start(DemandNoticeRelease.class, new Intent());
        // The add button opens an empty form. Submitting it checks the title before the content,
        // with one toast for each missing field.
        click(release, R.id.qy_notice_add);
        click(release, R.id.noticeCommit);
        assertEquals("请输入公告标题", toast());
        type(release, R.id.noticeTitle, "五一放假安排");
        click(release, R.id.noticeCommit);
        assertEquals("请输入公告内容", toast());
        type(release, R.id.noticeContent, "5月1日至3日放假");
        // addPictures attaches the picture prepared by onlyPicture above.
        Fixture.addPictures(release, R.id.noticeImages);
        click(release, R.id.noticeCommit);

        // Saving returns to the list, recognised by the toolbar title, with the new notice listed.
        assertTrue(Screen.dump(release), waitFor(() -> "公告列表".equals(text(release, R.id.tv_toolbar_title)) && shows(release, "五一放假安排")));
        JsonObject notice = f.find("notices", "title", "五一放假安排");
        // The notice must be stored under company 1 with exactly the one attached picture.
        assertEquals("1", notice.get("companyid").getAsString());
        assertEquals(1, notice.getAsJsonArray("imgs").size());

        // Tapping the title opens its details read-only; notice_editor then makes the content
        // editable before the save.
        tap(release, "五一放假安排");
        assertTrue(waitFor(() -> "5月1日至3日放假".equals(shown(release, R.id.noticeContent, EditText.class).getText().toString())));
        assertEquals("公告详情", text(release, R.id.tv_toolbar_title));
        click(release, R.id.notice_editor);
        shown(release, R.id.noticeContent, EditText.class).setText("5月1日至5日放假");
        click(release, R.id.noticeCommit);
        // The wait reads the JsonObject found earlier, so the save is expected to update that same
        // stored row.
        assertTrue(waitFor(() -> "5月1日至5日放假".equals(notice.get("content").getAsString())));

        // Deleting goes through the confirm dialog. The wait needs both the row to be gone and the
        // list to stop showing it.
        click(release, R.id.notice_del);
        click(release, R.id.tv_sure);
        assertTrue(waitFor(() -> f.find("notices", "title", "五一放假安排") == null && !shows(release, "五一放假安排")));
    }

    @Test
    public void membersReadNoticesButCannotPublish() {
        Fixture f = new Fixture(backend);
        f.staff(f.company("华电工程"), "13900000002", "李小红", "10", "4");
        f.login("13900000002");
        f.record("notices", "noticeid", "companyid", "1", "title", "安全培训", "content", "周五下午", "createtm", "2024-05-02 09:00:00");
        DemandNoticeRelease release = start(DemandNoticeRelease.class, new Intent());
        assertTrue(waitFor(() -> shows(release, "安全培训")));
        // A member sees no add button on the list and, on the details, no ll_operator bar.
        assertEquals(View.GONE, release.findViewById(R.id.qy_notice_add).getVisibility());
        tap(release, "安全培训");
        assertTrue(waitFor(() -> "周五下午".equals(shown(release, R.id.noticeContent, EditText.class).getText().toString())));
        assertEquals(View.GONE, release.findViewById(R.id.ll_operator).getVisibility());
    }

    @Test
    public void editingANoticeAgainDoesNotAttachItsNewPictureTwice() throws Exception {
        Fixture f = new Fixture(backend);
        f.staff(f.company("华电工程"), "13900000001", "周经理", "5", "1");
        f.login("13900000001");
        JsonObject notice = f.record("notices", "noticeid", "companyid", "1", "title", "安全培训", "content", "周五下午", "createtm", "2024-05-02 09:00:00");
        notice.add("imgs", new JsonArray());
        Fragments.onlyPicture("notice.jpg");
        // The id extra opens the notice's details directly instead of the list.
        DemandNoticeRelease release = start(DemandNoticeRelease.class, new Intent().putExtra("id", "1"));
        assertTrue(waitFor(() -> "周五下午".equals(shown(release, R.id.noticeContent, EditText.class).getText().toString())));
        click(release, R.id.notice_editor);
        Fixture.addPictures(release, R.id.noticeImages);
        click(release, R.id.noticeCommit);
        // The first save must add exactly one picture and leave edit mode, which hides
        // noticeCommit, before the second edit starts.
        assertTrue(waitFor(() -> notice.getAsJsonArray("imgs").size() == 1
                && release.findViewById(R.id.noticeCommit).getVisibility() == View.GONE));

        click(release, R.id.notice_editor);
        shown(release, R.id.noticeContent, EditText.class).setText("周五下午三点");
        click(release, R.id.noticeCommit);
        assertTrue(waitFor(() -> "周五下午三点".equals(notice.get("content").getAsString())));
        // After the second edit changes only the text, the picture count must still be one.
        assertEquals(1, notice.getAsJsonArray("imgs").size());
    }
}
