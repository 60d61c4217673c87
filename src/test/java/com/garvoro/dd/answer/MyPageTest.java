/*
 * Covers the 我的 tab of the Q&A part: the expert application form and its validation order, the
 * review screen for an existing application, and the follow and fan lists. myTab() builds
 * AnswerMainActivity and switches to the tab, and fill() completes the application with fixed
 * answers. Tests then check the toasts and the qa_experts, qa_concerns and media rows the Backend
 * rule's server stored. Steps.picture must run before the avatar is tapped, because the gallery
 * pick takes that file.
 */
package com.garvoro.dd.answer;

import static com.garvoro.dd.answer.Steps.json;
import static com.garvoro.dd.answer.Steps.next;
import static com.garvoro.dd.answer.Steps.shows;
import static com.garvoro.dd.answer.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.answer.Activity.AnswerMainActivity;
import com.garvoro.dd.answer.Service.AnswerRetrofit;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "我的" tab: my page, expert application and its review, the experts I follow, my fans. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    @Rule public final Backend backend = new Backend();

    private static Activity myTab() {
        Activity main = Robolectric.buildActivity(AnswerMainActivity.class).setup().get();
        Screen.click(main, R.id.chb_my);
        return main;
    }

    /** Fills the application form as a user would (the avatar from the gallery), and submits it. */
    private static void fill(Activity form, String name) {
        // Tapping the avatar takes the file Steps.picture placed; the tests show the form rejects
        // submission until a photo is set.
        Screen.click(form, R.id.iv_my_photo);
        Screen.type(form, R.id.etxt_my_name, name);
        Screen.type(form, R.id.etxt_my_id, "13912345678");
        Screen.type(form, R.id.tv_work_time, "6");
        // This selects the female option, which is stored as 女.
        Screen.view(form, R.id.check_woman).performClick();
        Screen.type(form, R.id.etxt_my_company, "宁波电建");
        // The chosen speciality 灯具照明 is stored as the code pt2.
        Screen.click(form, R.id.tv_type);
        tap(form, "灯具照明");
        Screen.click(form, R.id.tv_sure);
        // The city is picked in two steps, province and then city, and only the city is stored.
        Screen.click(form, R.id.tv_my_city);
        tap(form, "浙江省");
        tap(form, "宁波市");
        Screen.click(form, R.id.btn_commit);
    }

    @Test
    public void applyForExpertCertification() throws Exception {
        String me = Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        Steps.picture("me.png");
        Activity main = myTab();
        assertTrue(Screen.dump(main), shows(main, "小李"));
        Screen.click(main, R.id.rl_auth);
        Activity form = next(main);

        // On an empty submit the avatar check fires before any other.
        Screen.click(form, R.id.btn_commit);
        assertEquals("请先上传头像", ShadowToast.getTextOfLatestToast());
        Screen.click(form, R.id.iv_my_photo);
        Screen.type(form, R.id.etxt_my_name, "李明");
        Screen.type(form, R.id.etxt_my_id, "1380000");
        Screen.type(form, R.id.tv_work_time, "6");
        // With the avatar set and a seven-digit phone number, the phone check is the next to fire.
        Screen.click(form, R.id.btn_commit);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        fill(form, "李明");

        assertTrue(Screen.dump(form), Screen.waitFor(form::isFinishing));
        assertEquals("操作成功！请等待系统审核", ShadowToast.getTextOfLatestToast());
        JsonObject expert = backend.server().records("qa_experts").get(0);
        assertEquals(me, expert.get("userid").getAsString());
        // The typed 6 comes back as the integer workingYears, and the speciality is stored as its
        // code rather than its label.
        assertEquals("李明 13912345678 6 女 宁波电建 宁波市 pt2", expert.get("name").getAsString() + " " + expert.get("phone").getAsString()
                + " " + expert.get("workingYears").getAsInt() + " " + expert.get("gender").getAsString() + " " + expert.get("company").getAsString()
                + " " + expert.get("city").getAsString() + " " + expert.get("speciality").getAsString());
        // The avatar upload creates the media record whose id the application keeps as photo.
        assertEquals(backend.server().records("media").get(0).get("mediaid").getAsString(), expert.get("photo").getAsString());
    }

    @Test
    public void myPageShowsMyApplicationAndOpensItsReview() throws Exception {
        // This user has already applied, so the auth row opens the review of that application
        // instead of a blank form.
        ExpertsTest.expert("13800000001", "张工", "pt1,pt4");
        Steps.signIn("13800000001");
        Activity main = myTab();
        assertTrue(Screen.dump(main), shows(main, "电路故障,电器设备"));
        assertEquals("高级电工", Screen.text(main, R.id.tx_job));

        Screen.click(main, R.id.rl_auth);
        Activity review = next(main);

        assertTrue(Screen.dump(review), shows(review, "13800000001"));
        assertTrue(shows(review, "杭州供电"));
        assertTrue(shows(review, "8年"));
        // btn_commit on the review switches the same activity to the editable 专家认证 form.
        Screen.click(review, R.id.btn_commit);
        assertTrue(Screen.dump(review), shows(review, "专家认证"));
        // The picture is placed only now, right before fill() taps the avatar.
        Steps.picture("me.png");
        fill(review, "张建国");
        assertTrue(Screen.waitFor(review::isFinishing));
        // Resubmitting replaces the existing application: there is still one row, now with the new
        // name.
        assertEquals(1, backend.server().records("qa_experts").size());
        assertEquals("张建国", backend.server().records("qa_experts").get(0).get("name").getAsString());
    }

    @Test
    public void expertsIFollow() {
        String expert = ExpertsTest.expert("13800000001", "张工", "pt3");
        ExpertsTest.expert("13800000003", "王工", "pt2");
        String me = Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        // The follow is made straight through the API, so exactly one expert is followed; the
        // other expert must not appear in the list.
        AnswerRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer().concernExpert(json("targetUserid", expert, "userid", me)).blockingFirst();
        Activity main = myTab();

        Screen.click(main, R.id.rl_force);
        Activity follows = next(main);

        assertTrue(Screen.dump(follows), shows(follows, "张工"));
        assertTrue(shows(follows, "1人关注他"));
        assertTrue(!Screen.dump(follows).contains("王工"));
    }

    @Test
    public void myFansFollowBackAndUnfollow() {
        String expert = ExpertsTest.expert("13800000001", "张工", "pt3");
        String fan = Steps.register("13800000002", "小李");
        // The fan is registered but never signed in and follows through the API; then the expert
        // signs in to see that fan.
        AnswerRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer().concernExpert(json("targetUserid", expert, "userid", fan)).blockingFirst();
        Steps.signIn("13800000001");
        Activity main = myTab();
        Screen.click(main, R.id.rl_fans);
        Activity fans = next(main);
        assertTrue(Screen.dump(fans), shows(fans, "小李"));

        tap(fans, "关注");
        // Cancelling the confirm dialog must leave the follow rows untouched.
        tap(fans, "取消");
        assertEquals(1, backend.server().records("qa_concerns").size());
        tap(fans, "关注");
        // Confirming adds the expert's follow-back as a second row.
        tap(fans, "确定");

        assertTrue(Screen.dump(fans), shows(fans, "已关注"));
        assertEquals(2, backend.server().records("qa_concerns").size());
        tap(fans, "已关注");
        tap(fans, "确定");
        // Unfollowing removes only the expert's own row; the fan's original follow stays, as its
        // userid below shows.
        assertTrue(Screen.dump(fans), Screen.waitFor(() -> Screen.text(fans, R.id.tx_status).equals("关注")));
        assertEquals(1, backend.server().records("qa_concerns").size());
        assertEquals(fan, backend.server().records("qa_concerns").get(0).get("userid").getAsString());
    }
}
