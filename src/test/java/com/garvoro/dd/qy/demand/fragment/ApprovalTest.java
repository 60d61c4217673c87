/*
 * Seeds one application, filed by a member and awaiting an administrator, directly as an sws
 * record. Tests then open it from two lists: the approver's to-dos and the applicant's order
 * transactions. Each path ends on MenuActivity's detail page, where the approver sees approve but
 * not revoke, and the applicant sees the reverse.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.text;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandInternalApprove;
import com.garvoro.dd.qy.demand.activity.DemandInternalTodo;
import com.garvoro.dd.qy.demand.activity.DemandTransactionManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One application's row (approver, result or 已撤销, titled content) and approval page (MenuActivity "swdetail"), from my to-dos and from an order's transactions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ApprovalTest {
    @Rule public final Backend backend = new Backend();
    private Fixture f;
    /**
     * User ids of the approver and the applicant, written as sp_user_id and as userid/user_id on
     * the application.
     */
    private String admin;
    private String member;
    /**
     * Kept so tests can change its data before opening it and read sw_status after revoking.
     */
    private JsonObject application;

    @Before
    public void anApplicationAwaitingTheAdmin() {
        f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        admin = f.staff(company, "13900000001", "周经理", "5", "1").get("userid").getAsString();
        member = f.staff(company, "13900000002", "李小红", "10", "4").get("userid").getAsString();
        // ordersid "1" ties the application to the order the transactions list is opened with;
        // sw_status starts at "1".
        application = f.record("sws", "swid", "formid", "12", "form_name", "通用申请", "companyid", "1", "ordersid", "1",
                "userid", member, "user_id", member, "user_name", "李小红", "sp_user_id", admin, "sw_status", "1", "sp_zt", "0",
                "createtm", "2024-05-02 09:00:00");
        // approvalid is set separately and is the value the approve screen receives.
        application.addProperty("approvalid", "1");
        // as the app posts it (swApply): the entry's title is the form's
        application.add("data", new JsonParser().parse("[{\"attrid\":\"1201\",\"control_type\":\"AREATEXT\",\"value\":\"绝缘手套十副\"}]"));
        application.add("imgs", new JsonArray());
        application.add("files", new JsonArray());
    }

    @Test
    public void theApproverOpensItFromTheToDosAndGoesOnToApprove() {
        f.login("13900000001");
        DemandInternalTodo todo = start(DemandInternalTodo.class, new Intent());
        // The row shows the form name, the approver followed by 审批中, and the content prefixed with
        // the form field's title.
        assertTrue(waitFor(() -> shows(todo, "通用申请") && shows(todo, "周经理 审批中") && shows(todo, "申请内容：绝缘手套十副")));
        tap(todo, "通用申请");
        MenuActivity detail = start(MenuActivity.class, opened(todo));
        assertTrue(Screen.dump(detail), waitFor(() -> shows(detail, "绝缘手套十副")));
        assertTrue(shows(detail, "申请内容:"));
        assertEquals("李小红", text(detail, R.id.applyName));
        assertEquals("通用申请", text(detail, R.id.tv_toolbar_title));
        assertEquals(View.GONE, detail.findViewById(R.id.revokeApply).getVisibility());

        click(detail, R.id.approveBtn);
        Intent approve = opened(detail);
        assertEquals(DemandInternalApprove.class.getName(), approve.getComponent().getClassName());
        assertEquals("1", approve.getStringExtra("approvalid"));
    }

    @Test
    public void anOptionalSelectLeftUnpickedShowsNone() {
        // as the app posts an optional 类别 nobody picked: its value is null
        application.add("data", new JsonParser().parse("[{\"attrid\":\"1201\",\"control_type\":\"AREATEXT\",\"value\":\"绝缘手套十副\"},"
                + "{\"attrid\":\"1202\",\"control_type\":\"SELECT\",\"value\":null}]"));
        // Replaces the whole data array before any screen loads it; the detail must render the
        // null SELECT value as 无 next to the text entry.
        f.login("13900000001");
        DemandInternalTodo todo = start(DemandInternalTodo.class, new Intent());
        assertTrue(waitFor(() -> shows(todo, "通用申请")));
        tap(todo, "通用申请");
        MenuActivity detail = start(MenuActivity.class, opened(todo));
        assertTrue(Screen.dump(detail), waitFor(() -> shows(detail, "绝缘手套十副") && shows(detail, "无")));
    }

    @Test
    public void theApplicantRevokesItFromTheOrdersTransactions() {
        f.login("13900000002");
        // The list is opened for order "1" with tag 0 and finds the application through its
        // ordersid.
        DemandTransactionManager list = start(DemandTransactionManager.class,
                new Intent().putExtra("tag", 0).putExtra("ordersid", "1").putExtra("approval_type", ""));
        assertTrue(waitFor(() -> shows(list, "通用申请") && shows(list, "周经理 审批中")));
        tap(list, "通用申请");
        MenuActivity detail = start(MenuActivity.class, opened(list));
        assertTrue(waitFor(() -> shows(detail, "绝缘手套十副")));
        assertEquals("通用申请", text(detail, R.id.tv_toolbar_title));
        // Opened by the applicant, so approve is hidden and revoke is available.
        assertEquals(View.GONE, detail.findViewById(R.id.approveBtn).getVisibility());

        click(detail, R.id.revokeApply);
        click(detail, R.id.tv_sure);
        assertTrue(waitFor(detail::isFinishing));
        // Revoking after confirmation finishes with result 1012 and changes sw_status from "1" to
        // "2" on the stored record.
        assertEquals(1012, shadowOf(detail).getResultCode());
        assertEquals("2", application.get("sw_status").getAsString());

        DemandInternalTodo todo = start(DemandInternalTodo.class, new Intent());
        // The 我发起的 tab lists the user's own applications, where the revoked one now reads 已撤销.
        tap(todo, "我发起的");
        assertTrue(Screen.dump(todo), waitFor(() -> shows(todo, "已撤销")));
    }
}
