/*
 * Exercises the expert screens of the Q&A part through AnswerMainActivity, mostly as a second
 * signed-in user. expert() seeds each expert by registering a user and filing an application
 * through the Q&A API. Assertions cover the rendered list and profile text as well as the follow
 * and question rows the Backend rule's server stores. Speciality codes such as pt1 to pt4 are sent
 * raw, and the screens must show their labels.
 */
package com.garvoro.dd.answer;

import static com.garvoro.dd.answer.Steps.json;
import static com.garvoro.dd.answer.Steps.next;
import static com.garvoro.dd.answer.Steps.shows;
import static com.garvoro.dd.answer.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.answer.Activity.AnswerMainActivity;
import com.garvoro.dd.answer.Service.AnswerRetrofit;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Experts: browse, profile and follow, résumé, my page. */
@RunWith(RobolectricTestRunner.class)
public class ExpertsTest {
    @Rule public final Backend backend = new Backend();

    /** An expert who applied through the Q&A service; returns the expert's user id. */
    static String expert(String mobile, String name, String specialities) {
        // The user is registered first so the application carries the new id, and blockingFirst
        // ensures the application is stored before any screen opens. Every expert gets the same
        // years, city, company and position, which the résumé and my-page assertions read back.
        String userId = Steps.register(mobile, name);
        AnswerRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer().applyExpert(json("userid", userId,
                "name", name, "phone", mobile, "workingYears", 8, "gender", "男", "city", "杭州市", "speciality", specialities,
                "company", "杭州供电", "position", "高级电工")).blockingFirst();
        return userId;
    }

    @Test
    public void homeListsTheExpertsWithTheirSpecialities() {
        expert("13800000001", "张工", "pt1,pt3");
        Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");

        Activity home = Robolectric.buildActivity(AnswerMainActivity.class).setup().get();

        assertTrue(Screen.dump(home), shows(home, "张工"));
        // pt1,pt3 is shown as two labels joined by a comma, so the codes are mapped one by one and
        // keep their order.
        assertTrue(shows(home, "电路故障,开关插座"));
        assertTrue(shows(home, "0人关注他"));
    }

    @Test
    public void profileFollowsAndUnfollowsTheExpert() {
        String expertUser = expert("13800000001", "张工", "pt2");
        Steps.register("13800000002", "小李");
        String me = Steps.signIn("13800000002");
        Activity home = Robolectric.buildActivity(AnswerMainActivity.class).setup().get();
        tap(home, "张工");
        Activity profile = next(home);
        assertTrue(Screen.dump(profile), shows(profile, "灯具照明"));
        Screen.click(profile, R.id.tv_rating);
        // Clicking tv_rating must switch its text to the app_main2 color.
        assertEquals(profile.getResources().getColor(R.color.app_main2), ((TextView) Screen.view(profile, R.id.tv_rating)).getCurrentTextColor());

        // Following stores one qa_concerns row from the viewer to the expert and raises the fan
        // count to 1人.
        tap(profile, "关注");

        assertTrue(Screen.dump(profile), shows(profile, "已关注"));
        assertEquals("1人", Screen.text(profile, R.id.tv_fan));
        JsonObject follow = backend.server().records("qa_concerns").get(0);
        assertEquals(me, follow.get("userid").getAsString());
        assertEquals(expertUser, follow.get("targetUserid").getAsString());

        tap(profile, "已关注");

        // Tapping 已关注 unfollows; the status changes only after the server answers, hence the wait,
        // and the row is deleted rather than flagged.
        assertTrue(Screen.waitFor(() -> Screen.text(profile, R.id.tv_status).equals("关注")));
        assertEquals("0人", Screen.text(profile, R.id.tv_fan));
        assertTrue(backend.server().records("qa_concerns").isEmpty());
    }

    @Test
    public void resumeShowsWhatTheExpertEntered() {
        expert("13800000001", "张工", "pt4");
        Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        Activity home = Robolectric.buildActivity(AnswerMainActivity.class).setup().get();
        tap(home, "张工");
        Activity profile = next(home);
        assertTrue(shows(profile, "电器设备"));

        // his_job shows the application's company and position joined by a space.
        Screen.click(profile, R.id.his_job);

        assertTrue(Screen.dump(profile), shows(profile, "杭州供电 高级电工"));
    }
    @Test
    public void askTaSendsAPrivateQuestionToTheExpert() throws Exception {
        expert("13800000001", "张工", "pt2");
        Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        Activity home = Robolectric.buildActivity(AnswerMainActivity.class).setup().get();
        tap(home, "张工");
        Activity profile = next(home);
        assertTrue(shows(profile, "灯具照明"));

        Screen.click(profile, R.id.ask_ta);
        Screen.type(profile, R.id.et_new_question, "筒灯怎么换");
        Screen.click(profile, R.id.ll_type);
        tap(profile, "灯具照明");
        Screen.click(profile, R.id.tv_sure);
        Screen.click(profile, R.id.btn_release);

        assertTrue(Screen.waitFor(profile::isFinishing));
        // requests holds the paths the server received, so this proves the private-question
        // endpoint was called.
        assertTrue(backend.server().requests.contains("/ddapi/qa/question/submitPrivateQuestion"));
        JsonObject question = backend.server().records("qa_questions").get(0);
        // The expert was the first user registered in this test, hence the id 1.
        assertEquals("1", question.get("expertUserid").getAsString());
        // The title is stored URL-encoded, so it is decoded as UTF-8 before comparing.
        assertEquals("筒灯怎么换", URLDecoder.decode(question.get("title").getAsString(), "UTF-8"));
    }

    @Test
    public void leavingBeforeTheHomeLoadsDoesNotCrash() {
        Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // on a phone these end the app
        try {
            synchronized (backend.server()) { // the server answers only after the user has left
                ActivityController<AnswerMainActivity> home = Robolectric.buildActivity(AnswerMainActivity.class).setup();
                Screen.click(home.get(), R.id.img_back);
                // The screen is torn down while the server still holds its reply, so any late
                // callback runs against a destroyed activity; an error there would land in
                // crashes.
                home.pause().stop().destroy();
            }
            backend.quiet();
        } finally {
            // Resetting in finally keeps this handler from leaking into later tests even if the
            // body throws.
            RxJavaPlugins.reset();
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void withoutAnAccountTheHomeListsNoExperts() {
        expert("13800000001", "张工", "pt2");

        // No one is signed in, so the load fails with the 记录不存在 toast and no expert is listed.
        Activity home = Robolectric.buildActivity(AnswerMainActivity.class).setup().get();

        assertTrue(Screen.waitFor(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!Screen.dump(home).contains("张工"));
    }
}
