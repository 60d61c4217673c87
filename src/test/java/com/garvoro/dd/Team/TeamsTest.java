/*
 * Drives the construction-team screens end to end under Robolectric against the Backend rule's
 * server. Each test seeds users and listings, either directly through the lease API with listing()
 * or through the app's own publish form. It then builds TeamMainActivity, taps through it, and
 * checks both the rendered text and the records the server stored. Projects are listings with
 * lease_type demand and teams are those with provider, and the filters map numeric team_type codes
 * to labels. Tests switch the signed-in user between owner and visitor, and the helpers
 * fillProject and myProjectWithAPicture chain the publish and open-detail steps that the edit
 * tests build on.
 */
package com.garvoro.dd.Team;

import static com.garvoro.dd.answer.Steps.json;
import static com.garvoro.dd.answer.Steps.next;
import static com.garvoro.dd.answer.Steps.shows;
import static com.garvoro.dd.answer.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.GridView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.Team.Activity.TeamMainActivity;
import com.garvoro.dd.answer.Steps;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Construction teams and projects: browse, publish, edit, view and manage, my listings. */
@RunWith(RobolectricTestRunner.class)
public class TeamsTest {
    /**
     * JUnit creates a new test-class instance for each test method, so each test gets its own
     * Backend; assertions read stored rows back through backend.server().records(table).
     */
    @Rule public final Backend backend = new Backend();

    /** A listing published through the lease service (demand: a project, provider: a team). */
    static void listing(String userId, String leaseType, String teamType, String name) {
        // blockingFirst makes the call synchronous, so the record exists before any screen is
        // built. The name goes under project_name for demand and under team_name for anything
        // else, such as provider. Every other field is fixed, which is where the 6人, 280.0, 30天
        // and 2012 values asserted elsewhere come from.
        ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getGccApiServer().newTeam(json("userid", userId,
                "lease_type", leaseType, "team_type", teamType, leaseType.equals("demand") ? "project_name" : "team_name", name,
                "num", 6, "amount", 280.0, "year", "2012", "start_time", "2027-03-01", "duration", "30天", "company_address", "杭州西湖区",
                "contacts", "王经理", "contact_phone", "13700000000")).blockingFirst();
    }

    private static void tapCell(Activity activity, int position) {
        // Position is passed both as the item position and as its id. In these tests, tapping an
        // empty cell attaches the file placed beforehand by Steps.picture, and the saved imgs
        // array then references it.
        GridView grid = Screen.view(activity, R.id.grid);
        grid.performItemClick(grid.getChildAt(position), position, position);
        // The condition is never true, so this idles for the full 50 ms instead of returning
        // early, giving work started by the click time to run.
        Screen.idleUntil(() -> false, java.time.Duration.ofMillis(50));
    }

    /**
     * Two listings from one owner are viewed by a second user. The home list shows only the demand
     * listing, with count, date and duration formatted from what listing() sent, and leaves the
     * provider listing off.
     */
    @Test
    public void homeListsTheLatestProjectsOfEveryone() {
        String owner = Steps.register("13800000001", "王经理");
        listing(owner, "demand", "1", "变电站改造");
        listing(owner, "provider", "1", "红旗电工队");
        Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");

        // setup() takes the activity through create, start and resume, so the home list loads with
        // no tap.
        Activity main = Robolectric.buildActivity(TeamMainActivity.class).setup().get();

        // The screen dump is the assertion message, so a failure prints everything that was
        // rendered.
        assertTrue(Screen.dump(main), shows(main, "变电站改造"));
        assertTrue(shows(main, "需要人数：6人"));
        assertTrue(shows(main, "使用日期：2027-03-01（30天）"));
        assertTrue(!Screen.dump(main).contains("红旗电工队"));
    }

    @Test
    public void projectsByType() {
        String owner = Steps.register("13800000001", "王经理");
        listing(owner, "demand", "1", "变电站改造");
        listing(owner, "demand", "2", "厂房布线");
        Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        Activity main = Robolectric.buildActivity(TeamMainActivity.class).setup().get();

        // On the projects tab with no type filter, both listings show.
        Screen.click(main, R.id.chb_gcc_equip);
        assertTrue(Screen.dump(main), shows(main, "厂房布线"));
        assertTrue(shows(main, "变电站改造"));
        // The filter starts on the 全部项目类型 label; choosing 電气安装 must keep team_type 2 and drop
        // team_type 1.
        tap(main, "全部项目类型");
        tap(main, "电气安装");

        // The list reloads asynchronously, so the test waits for the dropped listing to vanish
        // before checking the one that stays.
        assertTrue(Screen.waitFor(() -> !Screen.dump(main).contains("变电站改造")));
        assertTrue(Screen.dump(main), shows(main, "厂房布线"));
    }

    @Test
    public void teamsByType() {
        String owner = Steps.register("13800000001", "王经理");
        listing(owner, "provider", "3", "调试一队");
        listing(owner, "provider", "4", "线路二队");
        listing(owner, "demand", "4", "变电站改造");
        Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        Activity main = Robolectric.buildActivity(TeamMainActivity.class).setup().get();

        // On the teams tab, only provider listings count, so the demand listing of the same type 4
        // must never show.
        Screen.click(main, R.id.chb_gcc_rent);
        assertTrue(Screen.dump(main), shows(main, "线路二队"));
        tap(main, "全部队伍类型");
        // Choosing 设备调试 keeps team_type 3 and drops type 4; the kept team also shows the year
        // listing() sent, with 年成立 appended.
        tap(main, "设备调试");

        assertTrue(Screen.waitFor(() -> !Screen.dump(main).contains("线路二队")));
        assertTrue(Screen.dump(main), shows(main, "调试一队"));
        assertTrue(shows(main, "2012年成立"));
        assertTrue(!Screen.dump(main).contains("变电站改造"));
    }

    @Test
    public void publishAProjectWithAPicture() throws Exception {
        String me = Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        Steps.picture("site.png");
        Activity main = Robolectric.buildActivity(TeamMainActivity.class).setup().get();
        Screen.click(main, R.id.iv_equip);
        Activity form = next(main);
        assertEquals("发布工程信息", Screen.text(form, R.id.tv_title));

        Screen.type(form, R.id.team_name, "小区电缆改造");
        Screen.type(form, R.id.et_team_number, "8");
        // With only the name and count filled, the form is rejected as incomplete.
        Screen.click(form, R.id.btn_release);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        Screen.type(form, R.id.et_budget, "350");
        Screen.type(form, R.id.et_address, "宁波江北区");
        // A seven-digit phone number passes the completeness check for these fields but fails the
        // phone check, so that toast appears once the text fields are filled.
        Screen.type(form, R.id.et_tel, "1370000");
        Screen.click(form, R.id.btn_release);
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        Screen.type(form, R.id.et_tel, "13700000000");
        // With a valid phone the form is still incomplete, so the completeness toast returns,
        // which shows the phone check runs before the remaining ones.
        Screen.click(form, R.id.btn_release);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        Screen.click(form, R.id.ll_type);
        tap(form, "电力施工");
        // No date is picked before confirming, so the stored date is whatever the picker offers,
        // which is why only its length is checked below.
        Screen.click(form, R.id.ll_use_date);
        Screen.click(form, R.id.tv_sure);
        Screen.type(form, R.id.et_project_during, "20天");
        tapCell(form, 0);
        Screen.click(form, R.id.btn_release);

        assertTrue(Screen.dump(form), Screen.waitFor(form::isFinishing));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        JsonObject saved = backend.server().records("teams").get(0);
        // Eight fields are compared as one joined string: the typed budget 350 comes back as the
        // double 350.0, and choosing 电力施工 stores team_type 1.
        assertEquals(me + " demand 1 小区电缆改造 8 350.0 宁波江北区 20天", saved.get("userid").getAsString() + " " + saved.get("lease_type").getAsString()
                + " " + saved.get("team_type").getAsString() + " " + saved.get("project_name").getAsString() + " " + saved.get("num").getAsInt()
                + " " + saved.get("amount").getAsDouble() + " " + saved.get("company_address").getAsString() + " " + saved.get("duration").getAsString());
        // Only the shape of the date is pinned: ten characters, like the yyyy-MM-dd value
        // listing() sends.
        assertEquals(10, saved.get("start_time").getAsString().length());
        // The listing's first image must reference the uploaded media record by its mediaid.
        assertEquals(backend.server().records("media").get(0).get("mediaid").getAsString(),
                saved.getAsJsonArray("imgs").get(0).getAsJsonObject().get("mediaid").getAsString());
    }
    @Test
    public void publishAProjectWithTwoPictures() throws Exception {
        Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        Activity main = Robolectric.buildActivity(TeamMainActivity.class).setup().get();
        Screen.click(main, R.id.iv_equip);
        Activity form = next(main);
        // fillProject leaves the date and duration unset, yet this publish succeeds, so neither is
        // required.
        fillProject(form);
        Steps.picture("front.png");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The copy reads front.png from the public Pictures directory, so Steps.picture must have
        // put it there. With back.png beside it, the single tap yields two entries in imgs.
        Files.copy(new File(pictures, "front.png").toPath(), new File(pictures, "back.png").toPath());
        tapCell(form, 0);
        Screen.click(form, R.id.btn_release);

        assertTrue(Screen.dump(form), Screen.waitFor(form::isFinishing));
        assertEquals(2, backend.server().records("teams").get(0).getAsJsonArray("imgs").size());
    }

    @Test
    public void publishATeamNeedsItsFoundingYear() {
        Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        Activity main = Robolectric.buildActivity(TeamMainActivity.class).setup().get();
        Screen.click(main, R.id.iv_rent);
        Activity form = next(main);
        assertEquals("发布队伍信息", Screen.text(form, R.id.tv_title));
        Screen.type(form, R.id.team_name, "先锋电工队");
        Screen.type(form, R.id.et_team_number, "12");
        Screen.type(form, R.id.et_budget, "300");
        Screen.type(form, R.id.et_tel, "13700000000");
        Screen.click(form, R.id.ll_type);
        tap(form, "线路维护");

        // Everything except the founding year and experience is filled, and the team form still
        // counts as incomplete.
        Screen.click(form, R.id.btn_release);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        Screen.type(form, R.id.et_build, "2015");
        Screen.type(form, R.id.et_experience, "十年配网经验");
        Screen.click(form, R.id.btn_release);

        assertTrue(Screen.waitFor(form::isFinishing));
        JsonObject saved = backend.server().records("teams").get(0);
        // Choosing 线路维护 stores team_type 4, and the listing is saved as provider with its name
        // under team_name rather than project_name.
        assertEquals("provider 4 先锋电工队 2015 十年配网经验", saved.get("lease_type").getAsString() + " " + saved.get("team_type").getAsString()
                + " " + saved.get("team_name").getAsString() + " " + saved.get("year").getAsString() + " " + saved.get("experience").getAsString());
    }

    /** Fills the project form: 变电站改造, 6 people, 280, 杭州西湖区, type 电力施工. */
    private static void fillProject(Activity publish) {
        // Leaves the date, duration and pictures unset; callers add a picture with tapCell before
        // releasing.
        Screen.type(publish, R.id.team_name, "变电站改造");
        Screen.type(publish, R.id.et_team_number, "6");
        Screen.type(publish, R.id.et_budget, "280");
        Screen.type(publish, R.id.et_address, "杭州西湖区");
        Screen.type(publish, R.id.et_tel, "13700000000");
        Screen.click(publish, R.id.ll_type);
        tap(publish, "电力施工");
    }

    /** The signed-in user publishes a project with one picture through the app; returns its detail screen. */
    private Activity myProjectWithAPicture() throws Exception {
        Steps.picture("old.png");
        // This first main screen only opens the publish form. A second main screen is built after
        // publishing, so its list loads with the new listing.
        Activity first = Robolectric.buildActivity(TeamMainActivity.class).setup().get();
        Screen.click(first, R.id.iv_equip);
        Activity publish = next(first);
        fillProject(publish);
        tapCell(publish, 0);
        Screen.click(publish, R.id.btn_release);
        assertTrue(Screen.waitFor(publish::isFinishing));
        Activity main = Robolectric.buildActivity(TeamMainActivity.class).setup().get();
        tap(main, "变电站改造");
        Activity detail = next(main);
        // The status 已上架 is what the owner sees, which shows the detail opened in owner mode.
        assertTrue(Screen.dump(detail), shows(detail, "当前状态：已上架"));
        // btn_edit turns the same detail activity into the edit form, so the returned activity
        // serves as both. The budget reads 280.0 because it was stored as a double.
        Screen.click(detail, R.id.btn_edit);
        assertTrue(Screen.dump(detail), shows(detail, "280.0"));
        return detail;
    }

    @Test
    public void editMyListingAddsAPictureToTheOneItHas() throws Exception {
        String me = Steps.register("13800000001", "王经理");
        Steps.signIn("13800000001");
        Activity edit = myProjectWithAPicture();
        // This id is captured before the second upload so the test can prove the original picture
        // stays first in imgs.
        String oldPicture = backend.server().records("media").get(0).get("mediaid").getAsString();
        Steps.picture("new.png");

        Screen.type(edit, R.id.et_budget, "320");
        // Cell 1 comes after the existing picture in cell 0; tapping it adds new.png as a second
        // image.
        tapCell(edit, 1);
        Screen.click(edit, R.id.btn_release);

        assertTrue(Screen.dump(edit), Screen.waitFor(edit::isFinishing));
        JsonObject saved = backend.server().records("teams").get(0);
        // There is still one record, so editing updates the listing instead of publishing a new
        // one, and the owner's userid is kept.
        assertEquals(1, backend.server().records("teams").size());
        assertEquals(320.0, saved.get("amount").getAsDouble(), 0);
        assertEquals(me, saved.get("userid").getAsString());
        assertEquals(2, saved.getAsJsonArray("imgs").size());
        assertEquals(oldPicture, saved.getAsJsonArray("imgs").get(0).getAsJsonObject().get("mediaid").getAsString());
    }

    @Test
    public void aPictureRemovedInTheEditFormLeavesTheListing() throws Exception {
        Steps.register("13800000001", "王经理");
        Steps.signIn("13800000001");
        Activity edit = myProjectWithAPicture();

        GridView grid = Screen.view(edit, R.id.grid);
        // The long-click listener is called directly on the first picture, and the confirm dialog
        // that follows is accepted.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        tap(edit, "确定");
        // The picture is deleted on the server before release, so the test waits for the success
        // toast.
        assertTrue(Screen.waitFor(() -> "删除图片成功".equals(ShadowToast.getTextOfLatestToast())));
        Screen.click(edit, R.id.btn_release);

        assertTrue(Screen.waitFor(edit::isFinishing));
        assertTrue(backend.server().records("media").isEmpty());
        // infoid 1 is the only listing in this test; reading it back directly shows the images
        // were removed from the listing itself, not only from the media table.
        assertEquals(0, ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getGccApiServer().teamDetail(json("infoid", "1"))
                .blockingFirst().getResponse().getImgs().size());
    }

    @Test
    public void aVisitorSeesTheListingAndTheOwnerTakesItOfflineAndBack() {
        String owner = Steps.register("13800000001", "王经理");
        listing(owner, "demand", "2", "变电站改造");
        Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        Activity main = Robolectric.buildActivity(TeamMainActivity.class).setup().get();
        tap(main, "变电站改造");
        Activity visit = next(main);
        // A visitor sees the rental status 出租中 and a 确定 button, with no edit control in the dump.
        assertTrue(Screen.dump(visit), shows(visit, "当前状态：出租中"));
        // team_type 2 renders as 电气安装, and the budget gets the 元/人天 unit; the contact fields are
        // the ones listing() fixed.
        assertEquals("电气安装 6人 280.0元/人天 王经理 13700000000", Screen.text(visit, R.id.device_type) + " " + Screen.text(visit, R.id.device_number)
                + " " + Screen.text(visit, R.id.budget) + " " + Screen.text(visit, R.id.project_person) + " " + Screen.text(visit, R.id.project_tel));
        assertEquals("确定", Screen.text(visit, R.id.btn_sure));
        assertTrue(!Screen.dump(visit).contains("btn_edit"));

        // After switching to the owner's account and rebuilding the main screen, the same listing
        // opens in owner mode.
        Steps.signIn("13800000001");
        main = Robolectric.buildActivity(TeamMainActivity.class).setup().get();
        tap(main, "变电站改造");
        Activity own = next(main);
        assertTrue(Screen.dump(own), shows(own, "当前状态：已上架"));
        Screen.click(own, R.id.btn_offline);
        tap(own, "确定");
        assertTrue(Screen.waitFor(own::isFinishing));
        // Taking the listing offline finishes the detail with result code 1001 and stores isonline
        // as the string 0.
        assertEquals(1001, shadowOf(own).getResultCode());
        assertEquals("0", backend.server().records("teams").get(0).get("isonline").getAsString());

        // Rebuilding from the finished activity's own class and intent reopens the same listing
        // without going through the list; it now shows 已下架 and an online button.
        Activity again = Robolectric.buildActivity(own.getClass(), own.getIntent()).setup().get();
        assertTrue(Screen.dump(again), shows(again, "当前状态：已下架"));
        Screen.click(again, R.id.btn_online);
        tap(again, "确定");
        assertTrue(Screen.waitFor(again::isFinishing));
        assertEquals("1", backend.server().records("teams").get(0).get("isonline").getAsString());
    }

    @Test
    public void theProjectsTabStillShowsAfterTheScreenIsRebuilt() {
        String owner = Steps.register("13800000001", "王经理");
        listing(owner, "demand", "2", "变电站改造");
        Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        ActivityController<TeamMainActivity> screen = Robolectric.buildActivity(TeamMainActivity.class).setup();
        Screen.click(screen.get(), R.id.chb_gcc_equip);
        assertTrue(shows(screen.get(), "变电站改造"));

        // recreate() destroys and rebuilds the activity as on a configuration change. The projects
        // tab must still load its list on the new instance.
        Activity main = screen.recreate().get();
        backend.quiet();
        Screen.click(main, R.id.chb_gcc_equip);

        assertTrue(Screen.dump(main), shows(main, "变电站改造"));
    }

    @Test
    public void myProjectsAndTeamsAndDeletingOne() {
        String me = Steps.register("13800000001", "王经理");
        String other = Steps.register("13800000002", "小李");
        listing(me, "demand", "1", "变电站改造");
        listing(me, "demand", "1", "厂房布线");
        // Another user's listing and one of my provider listings give the tab something to exclude
        // and something for its teams side.
        listing(other, "demand", "1", "别人的工程");
        listing(me, "provider", "3", "调试一队");
        Steps.signIn("13800000001");
        Activity main = Robolectric.buildActivity(TeamMainActivity.class).setup().get();
        // The 我的 tab opens on my projects: both my demand listings show, and the other user's
        // never does.
        Screen.click(main, R.id.chb_gcc_my);
        assertTrue(Screen.dump(main), shows(main, "厂房布线"));
        assertTrue(shows(main, "变电站改造"));
        assertTrue(!Screen.dump(main).contains("别人的工程"));

        tap(main, "厂房布线");
        // The intent the list started for a result is kept, so a result can be delivered for it
        // below.
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity detail = next(main);
        tap(detail, "删除记录");
        tap(detail, "确定");
        assertTrue(Screen.waitFor(detail::isFinishing));
        // The finished detail's result is handed back to the list with the same code 1001, after
        // which the list must drop the deleted listing.
        shadowOf(main).receiveResult(opened, 1001, null);

        assertTrue(Screen.waitFor(() -> !Screen.dump(main).contains("厂房布线")));
        // Three of the four seeded records remain, so exactly one was deleted.
        assertEquals(3, backend.server().records("teams").size());
        // 我的队伍 switches the same tab to my provider listings.
        tap(main, "我的队伍");
        assertTrue(Screen.dump(main), shows(main, "调试一队"));
    }
    @Test
    public void aReloadBroadcastReloadsMyListings() {
        String me = Steps.register("13800000001", "王经理");
        listing(me, "demand", "1", "变电站改造");
        Steps.signIn("13800000001");
        Activity main = Robolectric.buildActivity(TeamMainActivity.class).setup().get();
        Screen.click(main, R.id.chb_gcc_my);
        assertTrue(Screen.dump(main), shows(main, "变电站改造"));
        backend.quiet();
        // This listing is added after the tab has loaded, so it can only appear through a reload.
        listing(me, "demand", "1", "厂房布线");

        // A local broadcast with this action and the receiver extra Reload must refresh my
        // listings without any tap.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("android.intent.action.CART_BROADCAST").putExtra("receiver", "Reload"));

        assertTrue(Screen.dump(main), shows(main, "厂房布线"));
    }
}
