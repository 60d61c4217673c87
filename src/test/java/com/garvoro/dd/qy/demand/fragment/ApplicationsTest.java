/*
 * Walks an ordinary member through the application forms opened from MenuActivity's "apply_choose"
 * tag: picking a form, filling it, picking an approver through ChooseReciveWindow and submitting.
 * The submitted application is then read back from the backend's sws records. The approver result
 * is delivered with receiveResult rather than by running the picker screen, so the test controls
 * who is chosen. Two tests enlarge the seeded form, stored as swForms formid 12, by adding attrs
 * before the screen opens.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.text;
import static com.garvoro.dd.Screen.type;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.person;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.weight.ChooseReciveWindow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Applications (事务): choosing a form from the company home's 通用申请 and sending it for approval. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ApplicationsTest {
    @Rule public final Backend backend = new Backend();
    private Fixture f;
    /**
     * The logged-in member's userid, used to try picking oneself as approver and to check who sent
     * the application.
     */
    private String me;

    @Before
    public void memberLoggedIn() {
        f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        // An administrator to be picked as approver; the tests pick the approver by id "1".
        f.staff(company, "13900000001", "周经理", "5", "1");
        // The second staff member, who logs in and files the applications.
        me = f.staff(company, "13900000002", "李小红", "10", "4").get("userid").getAsString();
        f.login("13900000002");
    }

    @Test
    public void choosesAFormFillsItAndSendsItToTheApprover() {
        MenuActivity menu = start(MenuActivity.class, new Intent().putExtra("tag", "apply_choose"));
        assertTrue(Screen.dump(menu), waitFor(() -> shows(menu, "请假申请") && shows(menu, "通用申请")));
        tap(menu, "通用申请");
        assertTrue(waitFor(() -> shows(menu, "申请内容")));
        assertEquals("通用申请", text(menu, R.id.tv_title));

        // Submit checks the filled content before the approver: the first submit fails on the
        // empty required field, the second on the missing approver.
        click(menu, R.id.checksave_submit);
        assertEquals("必填信息填写不完整", toast());
        type(menu, R.id.applyValueEdit, "申请购买绝缘手套十副");
        click(menu, R.id.checksave_submit);
        assertEquals("请选择审批人!", toast());

        click(menu, R.id.qy_approver);
        Intent pick = opened(menu);
        assertEquals(ChooseReciveWindow.class.getName(), pick.getComponent().getClassName());
        // Simulates the picker returning the applicant themself with code 1001; the form rejects
        // this with a toast.
        shadowOf(menu).receiveResult(pick, 1001, new Intent().putExtra("model", person(me, "李小红")));
        assertEquals("无法选择自己为审批人！", toast());
        click(menu, R.id.qy_approver);
        shadowOf(menu).receiveResult(opened(menu), 1001, new Intent().putExtra("model", person("1", "周经理")));
        assertEquals("周经理", text(menu, R.id.qy_approver));
        click(menu, R.id.checksave_submit);

        assertTrue(waitFor(menu::isFinishing));
        assertEquals(1001, shadowOf(menu).getResultCode());
        // The submitted application is found under the form's id 12; its first data entry holds
        // the typed content.
        JsonObject sent = f.find("sws", "formid", "12");
        assertEquals("1", sent.get("sp_user_id").getAsString());
        assertEquals(me, sent.get("user_id").getAsString());
        assertEquals("通用申请", sent.get("form_name").getAsString());
        assertEquals("申请购买绝缘手套十副", sent.getAsJsonArray("data").get(0).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void anOptionalDateRangeMayBeLeftEmpty() {
        // Adds an optional (notnull "0") MULTIDATE attr to the form, so the screen shows a
        // date-range field that stays empty.
        f.find("swForms", "formid", "12").getAsJsonArray("attrs").add(new JsonParser().parse(
                "{\"attrid\":\"1202\",\"formid\":12,\"title\":\"使用期间\",\"field\":\"period\",\"control_type\":\"MULTIDATE\",\"notnull\":\"0\",\"orderid\":2}"));
        MenuActivity menu = start(MenuActivity.class, new Intent().putExtra("tag", "apply_choose"));
        assertTrue(waitFor(() -> shows(menu, "通用申请")));
        tap(menu, "通用申请");
        assertTrue(waitFor(() -> shows(menu, "申请内容") && shows(menu, "使用期间")));
        type(menu, R.id.applyValueEdit, "申请购买绝缘手套十副");
        click(menu, R.id.qy_approver);
        shadowOf(menu).receiveResult(opened(menu), 1001, new Intent().putExtra("model", person("1", "周经理")));
        click(menu, R.id.checksave_submit);

        // The last toast is the failure message, so a refused submit reports why.
        assertTrue(toast(), waitFor(menu::isFinishing));
        assertEquals("申请购买绝缘手套十副", f.find("sws", "formid", "12").getAsJsonArray("data").get(0).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void aLongFormScrolledDownAndBackIsSent() {
        // Adds 40 optional TEXT attrs with ids "130" to "1339" and titles 备注0 to 备注39, which makes
        // the list far longer than the screen.
        for (int i = 0; i < 40; i++) {
            f.find("swForms", "formid", "12").getAsJsonArray("attrs").add(new JsonParser().parse("{\"attrid\":\"13" + i
                    + "\",\"formid\":12,\"title\":\"备注" + i + "\",\"control_type\":\"TEXT\",\"notnull\":\"0\"}"));
        }
        MenuActivity menu = start(MenuActivity.class, new Intent().putExtra("tag", "apply_choose"));
        assertTrue(waitFor(() -> shows(menu, "通用申请")));
        tap(menu, "通用申请");
        assertTrue(waitFor(() -> shows(menu, "申请内容")));
        type(menu, R.id.applyValueEdit, "申请购买绝缘手套十副");
        RecyclerView fields = menu.findViewById(R.id.otherApplyList);
        // Rows scrolled off screen are recycled and rebound on the way back.
        fields.scrollBy(0, 20000);
        fields.scrollBy(0, -20000);
        click(menu, R.id.qy_approver);
        shadowOf(menu).receiveResult(opened(menu), 1001, new Intent().putExtra("model", person("1", "周经理")));
        click(menu, R.id.checksave_submit);

        assertTrue(toast(), waitFor(menu::isFinishing));
        JsonArray sent = f.find("sws", "formid", "12").getAsJsonArray("data");
        // 41 entries: the content field plus one for each of the 40 added fields, which are sent
        // even though they were left empty.
        assertEquals(41, sent.size());
        assertEquals("申请购买绝缘手套十副", sent.get(0).getAsJsonObject().get("value").getAsString());
    }
}
