/*
 * Drives the company's order list through Robolectric against the rule-managed backend. Each test
 * seeds a company, a logged-in staff member and orders, then starts an activity. It checks which
 * project names are visible under each status tab and which intent a tapped order fires. The
 * @Before method builds the fixture and company first, and the order helper depends on both. Every
 * order therefore belongs to that company unless a test overrides user_company_id.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.fragment.Fragments.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandOrderDetails;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The company's work orders by status tab (DemandOrderFragment), from the main screen's order tab and from the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CompanyOrdersTest {
    /**
     * The fixture writes its records into this backend, and the screens under test load from it.
     */
    @Rule public final Backend backend = new Backend();
    private Fixture f;
    private JsonObject company;
    private String companyId;

    @Before
    public void company() {
        // A new fixture is made for each test, bound to that test's backend.
        f = new Fixture(backend);
        company = f.company("华电工程");
        // Kept as a string because the order helper writes it into user_company_id of every order.
        companyId = company.get("companyid").getAsString();
    }

    /**
     * Builds an order from a full set of defaults, then applies the optional name/value pairs. A
     * pair replaces the default of the same name, so ("is_internal", "1") makes the order
     * internal. The fields must come in pairs: an odd count throws ArrayIndexOutOfBoundsException
     * on the last name.
     */
    private JsonObject order(String name, String status, String statusName, String... fields) {
        JsonObject o = f.record("orders", "ordersid", "project_name", name, "orders_total", "50000", "username", "周经理",
                "com_address", "电力路8号", "order_type_name", "设计预算", "is_internal", "0", "user_company_id", companyId,
                "order_status", status, "order_status_name", statusName, "is_review", "0", "createtm", "2024-05-01 09:00:00");
        // fields[i] is the property name and fields[i + 1] its value; Gson's addProperty
        // overwrites an existing property of that name.
        for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        return o;
    }

    @Test
    public void enterpriseSeesItsOrdersByStatusAndTheOrdersItWon() {
        // The logged-in staff member has the same name as the username on every default order.
        f.staff(company, "13900000001", "周经理", "8", "1");
        f.login("13900000001");
        order("配电房改造", "06", "实施中");
        order("路灯检修", "02", "招标中");
        // Moved to company 9 with service_user_id 1 and service_type 0; this order is looked for
        // only under the demand_bidding_2 tab.
        order("变压器更换", "04", "待签署合同", "user_company_id", "9", "service_user_id", "1", "service_type", "0");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.chb_main_order);
        // The screen dump is the failure message, so a miss prints what was on screen.
        assertTrue(Screen.dump(main), waitFor(() -> onScreen(main, "配电房改造") && onScreen(main, "路灯检修")));

        // Filtering to 实施中 (status 06) must hide the 02 order.
        tap(main, "实施中");
        assertTrue(waitFor(() -> onScreen(main, "配电房改造") && !onScreen(main, "路灯检修")));

        click(main, R.id.demand_bidding_2);
        assertTrue(waitFor(() -> onScreen(main, "变压器更换")));
        tap(main, "变压器更换");
        // opened gives the intent the tap fired, which is checked instead of the screen itself.
        Intent details = opened(main);
        assertEquals(DemandOrderDetails.class.getName(), details.getComponent().getClassName());
        // An order reached from the bidding tab is expected to open details with isprovider set to
        // true.
        assertTrue(details.getBooleanExtra("isprovider", false));
        // Expected 3: this is the third order recorded in the test.
        assertEquals("3", details.getStringExtra("ordersid"));
    }

    @Test
    public void internalAdminSeesTheInternalOrdersFromTheMenu() {
        // Same staff record as the first test, but with "5" where that test has "8".
        f.staff(company, "13900000001", "周经理", "5", "1");
        f.login("13900000001");
        order("配电房改造", "06", "实施中", "is_internal", "1");
        order("路灯检修", "02", "招标中", "is_internal", "1");
        // The only external order; it must not appear in this menu's list.
        order("外包工程", "06", "实施中");
        order("旧站验收", "08", "已完成", "is_internal", "1");
        // Completed like the order above, but already reviewed (is_review 1), so the 待评价 tab must
        // leave it out.
        order("电缆更换", "08", "已完成", "is_internal", "1", "is_review", "1");
        // The tag extra chooses what the menu activity hosts; company_order is expected to show
        // the title 我的工单.
        MenuActivity menu = start(MenuActivity.class, new Intent().putExtra("tag", "company_order"));
        assertTrue(Screen.dump(menu), waitFor(() -> onScreen(menu, "配电房改造") && onScreen(menu, "路灯检修")));
        assertTrue(!onScreen(menu, "外包工程"));
        assertEquals("我的工单", Screen.text(menu, R.id.tv_toolbar_title));

        // Under 待派单 the 02 order stays and the 06 order goes.
        tap(menu, "待派单");
        assertTrue(waitFor(() -> onScreen(menu, "路灯检修") && !onScreen(menu, "配电房改造")));

        tap(menu, "待评价");
        // The unreviewed completed order is expected to carry a 立即评价 action.
        assertTrue(waitFor(() -> onScreen(menu, "旧站验收") && onScreen(menu, "立即评价") && !onScreen(menu, "电缆更换")));
    }
}
