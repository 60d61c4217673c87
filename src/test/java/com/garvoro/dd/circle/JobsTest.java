/*
 * Drives the circle's job-post screens end to end under Robolectric on a 2000dp-tall screen,
 * against the per-test Backend server. Each test registers and signs in through the Steps helpers,
 * adds a common address through the API, and then opens MenuActivity on the my-job-posts tab. The
 * publish test fills the form in the order its checks reject it: text, then address, then salary.
 * It then compares the stored record's codes with the labels that were picked. The other tests
 * open a post's detail page to comment on it, or pick an address and preview a picture.
 * pickAddress carries the address picker's result back to the form.
 */
package com.garvoro.dd.circle;

import static com.garvoro.dd.answer.Steps.json;
import static com.garvoro.dd.answer.Steps.next;
import static com.garvoro.dd.answer.Steps.shows;
import static com.garvoro.dd.answer.Steps.tap;
import static com.garvoro.dd.circle.NewsTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Session;
import com.garvoro.dd.answer.Steps;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job posts: publish one from my job posts, read it and comment on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class JobsTest {
    /**
     * A new Backend per test gives empty "circle_jobs" and "circle_comments" collections, so
     * get(0) is always this test's own record.
     */
    @Rule public final Backend backend = new Backend();

    /** My job posts, as the circle's add button opens them on its first tab. */
    private static Activity myJobs() {
        // Tag "my_active" with type 14 opens the job-post list. The test relies on its empty state
        // offering a button to publish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("tag", "my_active").putExtra("type", 14);
        return Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
    }

    @Test
    public void publishAJobPosting() {
        String me = Steps.register("13800000001", "老王");
        Steps.signIn("13800000001");
        // The address goes in through the API, so the picker's common-address list has an entry to
        // choose.
        ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer().addAddress(json("userid", me,
                "address_name", "城东工业园", "address_detail", "工业大道8号", "city", "杭州市", "district", "上城区")).blockingFirst();
        Activity jobs = myJobs();
        assertTrue(shows(jobs, "我的招聘") && shows(jobs, "您还没有发布过内容"));
        Screen.click(jobs, R.id.btn_go_release);
        assertTrue(shows(jobs, "发布招聘"));

        // An empty form is rejected first. Each later release checks the next missing part, which
        // is why the toasts come in this order.
        Screen.click(jobs, R.id.btn_release);
        assertEquals("请填写招聘信息", ShadowToast.getTextOfLatestToast());
        Screen.type(jobs, R.id.et_job_name, "配电运维电工");
        Screen.type(jobs, R.id.et_new_active, "负责园区配电房巡检");
        Screen.type(jobs, R.id.et_company_name, "王记电力");
        Screen.click(jobs, R.id.btn_release);
        assertEquals("请选择公司地址", ShadowToast.getTextOfLatestToast());
        pickAddress(jobs);
        assertEquals("城东工业园", Screen.text(jobs, R.id.tx_address));
        Screen.click(jobs, R.id.btn_release);
        assertEquals("请选择薪资范围", ShadowToast.getTextOfLatestToast());
        // Each pair is an id name, resolved with getIdentifier, followed by the label to tap in
        // the options it opens.
        String[][] picks = {{"ll_salary", "5000-8000元"}, {"ll_year", "3-5年"}, {"ll_edu", "大专"}, {"ll_type", "民营企业"}, {"ll_scale", "20-99人"}};
        for (String[] p : picks) {
            Screen.click(jobs, jobs.getResources().getIdentifier(p[0], "id", jobs.getPackageName()));
            tap(jobs, p[1]);
        }
        Screen.click(jobs, R.id.btn_release);

        assertTrue(Screen.dump(jobs), shows(jobs, "我的招聘") && shows(jobs, "配电运维电工") && shows(jobs, "5000-8000元") && shows(jobs, "20-99人"));
        JsonObject job = backend.server().records("circle_jobs").get(0);
        assertEquals(me, job.get("user_id").getAsString());
        assertEquals("王记电力", job.get("company_name").getAsString());
        // The picked labels are stored as codes: the "5000-8000元" salary is stored as "zs3", and
        // the "大专" education level as "ze3". The district is stored as the company area.
        assertEquals("zs3", job.get("salary").getAsString());
        assertEquals("ze3", job.get("education").getAsString());
        assertEquals("上城区", job.get("company_area").getAsString());
    }

    @Test
    public void thePickedAddressStillShowsAfterPreviewingAPicture() throws Exception {
        String me = Steps.register("13800000001", "老王");
        Steps.signIn("13800000001");
        ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer().addAddress(json("userid", me,
                "address_name", "城东工业园", "address_detail", "工业大道8号", "city", "杭州市", "district", "上城区")).blockingFirst();
        // A picture on the device and a location fix let the image picker add an image to the
        // grid.
        Steps.picture("site.png");
        Session.locate(30.25, 120.17);
        Activity jobs = myJobs();
        Screen.click(jobs, R.id.btn_go_release);
        pickAddress(jobs);
        GridView grid = Screen.view(jobs, R.id.grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The grid's item count grows from its starting cell to 2 once the picture has been added.
        assertTrue(Screen.waitFor(() -> grid.getAdapter().getCount() == 2));

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Previewing the picture and going back must not clear the address picked before it.
        jobs.onBackPressed();

        assertTrue(Screen.dump(jobs), shows(jobs, "发布招聘"));
        assertEquals("城东工业园", Screen.text(jobs, R.id.tx_address));
        // This clears the static last fix, so later tests in the same process start with no
        // location.
        Session.noFixYet();
    }

    @Test
    public void readMyJobPostingAndCommentOnIt() {
        String me = Steps.register("13800000001", "老王");
        Steps.signIn("13800000001");
        // The post is stored with codes. The detail page must show them as labels, such as "zt2"
        // shown as "民营企业" and "zy3" as "3-5年".
        ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer().sendJobInfo(json("user_id", me, "user_name", "老王",
                "content", "负责园区配电房巡检", "station", "配电运维电工", "salary", "zs3", "work_year", "zy3", "education", "ze3",
                "company_type", "zt2", "company_name", "王记电力", "company_scale", "zc2", "company_area", "城东", "imgs", new String[0])).blockingFirst();
        Activity jobs = myJobs();
        tap(jobs, "配电运维电工");
        Activity job = next(jobs);
        assertTrue(Screen.dump(job), shows(job, "招聘详情") && shows(job, "负责园区配电房巡检") && shows(job, "民营企业") && shows(job, "3-5年"));

        Screen.click(job, R.id.detail_page_do_comment);
        // Sending an empty comment is refused with a toast. Only the second, non-empty send
        // creates a record.
        send(job, "comment", R.id.circleEt, "", R.id.send);
        assertEquals("无输入内容", ShadowToast.getTextOfLatestToast());
        send(job, "comment", R.id.circleEt, "周末双休吗", R.id.send);

        assertTrue(Screen.dump(job), shows(job, "周末双休吗"));
        // The message counter reads "1" after the one comment, and the stored comment has kind "1"
        // and dgqid "1".
        assertEquals("1", Screen.text(job, R.id.tv_job_msg));
        JsonObject comment = backend.server().records("circle_comments").get(0);
        assertEquals("1", comment.get("kind").getAsString());
        assertEquals("1", comment.get("dgqid").getAsString());
    }

    /** Picks 城东工业园 from the common addresses as the job's company address. */
    private static void pickAddress(Activity jobs) {
        Screen.click(jobs, R.id.ll_address);
        // Peeking leaves the started intent in the queue, so next() can still build the picker
        // from it. The peeked request is kept for receiveResult.
        Intent pick = shadowOf(jobs).peekNextStartedActivityForResult().intent;
        Activity picker = next(jobs);
        Screen.click(picker, R.id.btn_common_address);
        tap(picker, "城东工业园");
        // The picker's result code and intent are delivered back to the form, the same way the
        // system would return the result of startActivityForResult.
        shadowOf(jobs).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
