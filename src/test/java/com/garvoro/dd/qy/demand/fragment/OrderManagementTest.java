/*
 * Checks the management page of an internal order as seen by its project manager, under
 * Robolectric. hub seeds the company, the admin, the project manager and an order in status 06
 * assigned to that manager. It then opens the detail screen on the provider side and switches to
 * the 管理 page. Each test calls hub first, since hub also sets f. One test checks the intents
 * launched from the page's entries; the other starts the acceptance form from its intent, submits
 * it and reads the stored request back.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.type;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderAnalysis;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderDetail;
import com.garvoro.dd.qy.demand.activity.DemandTransactionManager;
import com.garvoro.dd.qy.demand.activity.DemandWorkLog;
import com.garvoro.dd.qy.provider.Activity.WorkLogActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An internal order's management hub (DemandInternalOrderDetail, page 管理): its forms, acceptance application, transactions and logs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderManagementTest {
    @Rule public final Backend backend = new Backend();

    /**
     * Assigned only inside hub, so a test must call hub before it uses f.
     */
    private Fixture f;

    /** The project manager's order, on its 管理 page. */
    private DemandInternalOrderDetail hub() {
        f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        // The admin is seeded alongside the project manager so that an approver exists for the
        // acceptance form.
        f.staff(company, "13900000001", "周经理", "5", "1");
        String pm = f.staff(company, "13900000003", "李经理", "6", "2").get("userid").getAsString();
        f.login("13900000003");
        JsonObject order = f.record("orders", "ordersid", "project_name", "二号站检修", "orders_total", "20000", "is_internal", "1",
                "order_type", "01", "user_company_id", "1", "service_user_id", pm, "service_name", "李经理", "service_type", "2",
                "order_status", "06", "order_status_name", "实施中", "createtm", "2024-05-01 09:00:00");
        order.add("imgs", new JsonArray());
        // The model extra carries only the id, a position and status 06; the full order is loaded
        // by its ordersid.
        DemandInternalOrderDetail detail = start(DemandInternalOrderDetail.class, new Intent().putExtra("isprovider", true)
                .putExtra("id", "1").putExtra("ordersid", "1").putExtra("providertag", 0).putExtra("canscroll", true)
                .putExtra("model", "{\"ordersid\":\"1\",\"position\":\"10\",\"order_status\":\"06\"}"));
        assertTrue(waitFor(() -> detail.projectName != null)); // the detail page has handed the order to the hub
        tap(detail, "管理");
        // 通用申请 showing means the management page's entries are laid out and clickable.
        assertTrue(Screen.dump(detail), waitFor(() -> Fixture.shows(detail, "通用申请")));
        return detail;
    }

    @Test
    public void opensTheOrdersFormsTransactionsLogsAndAnalysis() {
        DemandInternalOrderDetail detail = hub();

        // The generic form entry opens MenuActivity with form id 12 and the order id attached.
        tap(detail, "通用申请");
        Intent form = opened(detail);
        assertEquals(MenuActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("other_apply", form.getStringExtra("tag"));
        assertEquals("12", form.getStringExtra("formid"));
        assertEquals("通用申请", form.getStringExtra("formName"));
        assertEquals("1", form.getStringExtra("ordersid"));

        // waitApprove opens the transaction manager with an int tag of 1.
        click(detail, R.id.waitApprove);
        Intent waiting = opened(detail);
        assertEquals(DemandTransactionManager.class.getName(), waiting.getComponent().getClassName());
        assertEquals(1, waiting.getIntExtra("tag", -1));
        // Each entry is clicked in turn, and opened is read right after each click, before the
        // next one.
        click(detail, R.id.workSign);
        Intent sign = opened(detail);
        assertEquals(WorkLogActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("二号站检修", sign.getStringExtra("project_name"));
        click(detail, R.id.allWorkSign);
        assertEquals(DemandWorkLog.class.getName(), opened(detail).getComponent().getClassName());
        click(detail, R.id.statisticalAnalysis);
        assertEquals(DemandInternalOrderAnalysis.class.getName(), opened(detail).getComponent().getClassName());
    }

    @Test
    public void sendsTheOrdersAcceptanceApplication() {
        DemandInternalOrderDetail detail = hub();
        // The acceptance entry's intent is started by hand to get the form, since Robolectric does
        // not run it.
        click(detail, R.id.checkApply);
        MenuActivity form = start(MenuActivity.class, opened(detail));
        assertTrue(Screen.dump(form), waitFor(() -> Fixture.shows(form, "验收内容")));
        // applyValueEdit is the acceptance content field that the form shows.
        type(form, R.id.applyValueEdit, "二号站主变检修完毕");
        click(form, R.id.qy_approver);
        // The approver comes back as a result with code 1001, in the same way as in the other form
        // tests.
        shadowOf(form).receiveResult(opened(form), 1001, new Intent().putExtra("model", Fixture.person("1", "周经理")));
        click(form, R.id.checksave_submit);

        assertTrue(waitFor(form::isFinishing));
        // The request must be stored under form id 5 with the order id, and with the chosen
        // approver as sp_user_id.
        JsonObject sent = f.find("sws", "formid", "5");
        assertEquals("验收申请", sent.get("form_name").getAsString());
        assertEquals("1", sent.get("ordersid").getAsString());
        assertEquals("1", sent.get("sp_user_id").getAsString());
    }
}
