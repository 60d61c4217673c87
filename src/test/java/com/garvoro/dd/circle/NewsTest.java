/*
 * Robolectric tests that drive the circle tab of MainActivity against the fake server held by the
 * Backend rule. The circle() helper signs a user in, builds the main screen and switches to the
 * circle tab. Each test registers the phone number before calling it. The send() helper fills and
 * submits a dialog fragment found by its tag. Both helpers are static so PostsTest can reuse them.
 * Checks read the rendered text, and the comment test also reads back the record the server
 * stored.
 */
package com.garvoro.dd.circle;

import static com.garvoro.dd.answer.Steps.next;
import static com.garvoro.dd.answer.Steps.shows;
import static com.garvoro.dd.answer.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.answer.Steps;
import com.google.gson.JsonObject;

import java.net.URLDecoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The circle's news and knowledge tabs: browse, read an article and comment on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewsTest {
    /**
     * A fresh rule per test; stored records are read back through backend.server().records(name).
     */
    @Rule public final Backend backend = new Backend();

    /** The main screen's circle tab, as a signed-in user opens it. */
    static Activity circle(String mobile) {
        // Signing in must come before the activity is built so that the main screen starts as this
        // user.
        Steps.signIn(mobile);
        // Robolectric's setup() runs the activity through create, start and resume, so its views
        // exist when the tab is clicked.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.click(main, R.id.chb_main_circle);
        return main;
    }

    /** Types the text into the field of the dialog the screen shows under the tag, and taps its button. */
    static void send(Activity activity, String tag, int field, String text, int button) {
        // Only works for FragmentActivity screens; any other Activity throws ClassCastException
        // here.
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        // The dialog is added after the click, and its view is inflated later still. Waiting for
        // both avoids a null view below; if they never appear, the assertion fails.
        assertTrue(Screen.waitFor(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null));
        View dialog = fm.findFragmentByTag(tag).getView();
        ((TextView) dialog.findViewById(field)).setText(text);
        dialog.findViewById(button).performClick();
        // Runs the work the click posted to the main looper, so the toast or list update is in
        // place before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newsAndKnowledgeTabsListTheirArticles() {
        Steps.register("13800000001", "老王");
        Activity main = circle("13800000001");
        ViewPager pager = main.findViewById(R.id.vp_menu);

        // The news page opens first, so its article shows without tapping a tab.
        assertTrue(shows(main, "配电网改造工程年内完成八成线路更换"));
        // The pager's first child holds the news page; the knowledge article must be absent from
        // it, so the two tabs load separate lists.
        String news = Steps.texts(pager.getChildAt(0));
        assertTrue(news, news.contains("城区充电桩建设进入验收阶段"));
        assertFalse(news, news.contains("家庭配电箱的空开怎样选型"));
        tap(main, "电力知识");
        // Tapping the tab label moves the pager to its second page, index 1.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shows(main, "家庭配电箱的空开怎样选型"));
    }

    @Test
    public void readAnArticleAndCommentOnIt() throws Exception {
        String me = Steps.register("13800000001", "老王");
        Activity main = circle("13800000001");
        tap(main, "电力知识");
        tap(main, "漏电保护器为什么会频繁跳闸");
        Activity article = next(main);
        assertTrue(Screen.dump(article), shows(article, "漏电保护器为什么会频繁跳闸") && shows(article, "2026-12-02 08:00:00"));
        assertEquals("电力知识", Screen.text(article, R.id.tv_title));

        Screen.click(article, R.id.detail_page_do_comment);
        // An empty comment is sent first to check the validation toast; the same dialog tag is
        // then reused for the real text.
        send(article, "comment", R.id.circleEt, "", R.id.send);
        assertEquals("无输入内容", ShadowToast.getTextOfLatestToast());
        send(article, "comment", R.id.circleEt, "先查零线 再查电器", R.id.send);

        assertTrue(Screen.dump(article), shows(article, "先查零线 再查电器") && shows(article, "老王"));
        // The test writes only one comment, so it is the first record; kind and dgqid are compared
        // as strings.
        JsonObject comment = backend.server().records("circle_comments").get(0);
        assertEquals("3", comment.get("kind").getAsString());
        assertEquals("4", comment.get("dgqid").getAsString());
        assertEquals(me, comment.get("user_id").getAsString());
        // The app sends comment_text URL-encoded, so it is decoded as UTF-8 before comparing.
        assertEquals("先查零线 再查电器", URLDecoder.decode(comment.get("comment_text").getAsString(), "UTF-8"));
    }
}
