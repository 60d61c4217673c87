package com.garvoro.dd.answer;

import static com.garvoro.dd.answer.Steps.json;
import static com.garvoro.dd.answer.Steps.next;
import static com.garvoro.dd.answer.Steps.shows;
import static com.garvoro.dd.answer.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.answer.Activity.AnswerMainActivity;
import com.garvoro.dd.answer.Service.AnswerRetrofit;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Questions: ask, browse, read and answer, search, my Q&A. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    @Rule public final Backend backend = new Backend();

    /** A question the signed-in user asked through the Q&A service. */
    static void ask(String userId, String text, String types) throws Exception {
        AnswerRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer().submitPublicQuestion(json("userid", Integer.valueOf(userId),
                "title", URLEncoder.encode(text, "UTF-8"), "type", types)).blockingFirst();
    }

    /** The view of the dialog the screen shows under the tag. */
    static View dialog(Activity activity, String tag) {
        assertTrue(Screen.waitFor(() -> ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag) != null));
        return ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void askAQuestionWithTwoTags() throws Exception {
        String me = Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        Activity main = Robolectric.buildActivity(AnswerMainActivity.class).setup().get();
        Screen.click(main, R.id.chb_answer);
        Screen.click(main, R.id.tv_new);
        Activity form = next(main);

        Screen.click(form, R.id.btn_release);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        Screen.type(form, R.id.et_new_question, "厨房插座冒火花怎么办");
        Screen.click(form, R.id.btn_release);
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        Screen.click(form, R.id.ll_type);
        tap(form, "电路故障");
        tap(form, "开关插座");
        Screen.click(form, R.id.tv_sure);
        assertEquals("电路故障,开关插座", Screen.text(form, R.id.tx_type));
        Screen.click(form, R.id.btn_release);

        assertTrue(Screen.waitFor(form::isFinishing));
        JsonObject question = backend.server().records("qa_questions").get(0);
        assertEquals("厨房插座冒火花怎么办", URLDecoder.decode(question.get("title").getAsString(), "UTF-8"));
        assertEquals("pt1,pt3", question.get("type").getAsString());
        assertEquals(me, question.get("userid").getAsString());
        assertEquals("小李", question.get("username").getAsString());
    }

    @Test
    public void questionsTabListsTheQuestions() throws Exception {
        String asker = Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        ask(asker, "灯一直闪", "pt2");
        Activity main = Robolectric.buildActivity(AnswerMainActivity.class).setup().get();

        Screen.click(main, R.id.chb_answer);

        assertTrue(Screen.dump(main), shows(main, "灯一直闪"));
        assertTrue(shows(main, "灯具照明"));
        assertTrue(shows(main, "0个回答"));
        assertTrue(shows(main, "小李"));
    }

    @Test
    public void readAQuestionAndAnswerIt() throws Exception {
        String asker = Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        ask(asker, "灯一直闪", "pt2");
        ExpertsTest.expert("13800000001", "张工", "pt2");
        String expert = Steps.signIn("13800000001");
        Activity main = Robolectric.buildActivity(AnswerMainActivity.class).setup().get();
        Screen.click(main, R.id.chb_answer);
        tap(main, "灯一直闪");
        Activity detail = next(main);
        assertTrue(Screen.dump(detail), shows(detail, "灯具照明"));

        Screen.click(detail, R.id.detail_page_do_comment);
        View comment = dialog(detail, "comment");
        comment.findViewById(R.id.send).performClick();
        assertEquals("无输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.circleEt)).setText("换个镇流器");
        comment.findViewById(R.id.send).performClick();

        assertTrue(Screen.dump(detail), shows(detail, "换个镇流器"));
        assertTrue(shows(detail, "张工"));
        JsonObject answer = backend.server().records("qa_answers").get(0);
        assertEquals(expert, answer.get("userid").getAsString());
        assertEquals("1", answer.get("questionid").getAsString());
        ArrayList<View> found = new ArrayList<>();
        detail.getWindow().getDecorView().findViewsWithText(found, "换个镇流器", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (row.findViewById(R.id.tv_circle_date) == null) row = (View) row.getParent();
        assertEquals(answer.get("time").getAsString().substring(0, 16), ((TextView) row.findViewById(R.id.tv_circle_date)).getText().toString());
    }
    @Test
    public void searchFindsExpertsByNameAndAnsweredQuestionsByText() throws Exception {
        ExpertsTest.expert("13800000001", "张工", "pt1");
        ExpertsTest.expert("13800000003", "王工", "pt2");
        String asker = Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        ask(asker, "张家的灯不亮", "pt2");
        ask(asker, "插座松了", "pt3");
        ask(asker, "王家跳闸", "pt1");
        for (String question : new String[] {"1", "3"}) {
            AnswerRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer().answerQuestion(json("questionid", question,
                    "userid", "1", "content", "查开关")).blockingFirst();
        }
        Activity main = Robolectric.buildActivity(AnswerMainActivity.class).setup().get();
        Screen.click(main, R.id.tv_search);
        Activity search = next(main);

        // keyword, expert found, expert not found, question found, question not found; both in one screen
        for (String[] round : new String[][] {{"张", "张工", "王工", "张家的灯不亮", "插座松了"},
                {"王", "王工", "张工", "王家跳闸", "张家的灯不亮"}}) {
            Screen.click(search, R.id.et_search_keyword);
            View bar = dialog(search, "SearchFragment");
            ((EditText) bar.findViewById(R.id.et_search_keyword)).setText(round[0]);
            bar.findViewById(R.id.tv_search_search).performClick();

            assertTrue(Screen.dump(search), shows(search, round[1]));
            assertTrue(!Screen.dump(search).contains(round[2]));
            tap(search, "问答");
            assertTrue(Screen.dump(search), shows(search, round[3]));
            assertTrue(!Screen.dump(search).contains(round[4]));
        }
    }

    @Test
    public void myQuestionsAndMyReplies() throws Exception {
        String asker = Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        ask(asker, "电表走得快", "pt4");
        String expert = ExpertsTest.expert("13800000001", "张工", "pt4");
        Steps.signIn("13800000001");
        ask(expert, "我自己的问题", "pt1");
        AnswerRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer().answerQuestion(json("questionid", "1",
                "userid", expert, "content", "查电表")).blockingFirst();
        Activity main = Robolectric.buildActivity(AnswerMainActivity.class).setup().get();
        Screen.click(main, R.id.chb_my);
        Screen.click(main, R.id.rl_answers);
        Activity mine = next(main);

        Fragment asked = ((FragmentActivity) mine).getSupportFragmentManager().findFragmentById(R.id.fl_menu).getChildFragmentManager().getFragments().get(0);
        assertTrue(Screen.dump(mine), Screen.waitFor(() -> Steps.texts(asked.getView()).contains("我自己的问题")));
        assertTrue(!Steps.texts(asked.getView()).contains("电表走得快"));
        tap(mine, "我回复的");
        assertTrue(Screen.dump(mine), shows(mine, "电表走得快"));
        tap(mine, "电表走得快");
        assertTrue(Screen.dump(mine), shows(mine, "查电表"));
    }
    @Test
    public void aRefreshBroadcastReloadsMyQuestions() throws Exception {
        String me = Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        ask(me, "第一个问题", "pt1,pt3");
        Activity main = Robolectric.buildActivity(AnswerMainActivity.class).setup().get();
        Screen.click(main, R.id.chb_my);
        Screen.click(main, R.id.rl_answers);
        Activity mine = next(main);
        assertTrue(shows(mine, "第一个问题") && shows(mine, "开关插座"));
        backend.quiet();
        ask(me, "第二个问题", "pt2");

        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("android.intent.action.CART_BROADCAST").putExtra("receiver", "refresh"));

        assertTrue(Screen.dump(mine), shows(mine, "第二个问题"));
        // each row shows its own question's labels, so 开关插座 shows once
        assertEquals(Screen.dump(mine), 1, Screen.dump(mine).split("\"开关插座\"", -1).length - 1);
    }
}
