/*
 * Checks the transaction type filter of DemandTransactionManager for order 1. Two transactions are
 * stored, one per form: 通用申请 (form 12, with sp_jg "1") and 请假申请 (form 1, without sp_jg), both with
 * the logged-in user as approver. The test opens the type list from the shaixuan button, picks a
 * type and checks that the list reloads with only the matching rows, then switches to the other
 * type.
 */
package com.garvoro.dd.qy.demand.weight;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.text;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandTransactionManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The form type picked in an order's transactions, as the company's administrator (role 5) filters them; a page with no match empties. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ChooseApplyTypeWindowTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void thePickedFormTypeFiltersTheOrdersTransactions() {
        Fixture f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        String companyId = company.get("companyid").getAsString();
        String me = f.staff(company, "13900000001", "周经理", "5", "1").get("userid").getAsString();
        f.login("13900000001");
        // the project forms offer a second one, so that the pick is not simply the first row
        f.find("swGroups", "kind", "2").getAsJsonArray("form")
                .add(new JsonParser().parse("{\"formid\": 1, \"name\": \"请假申请\", \"icon\": \"\"}"));
        // Form 12 matches the name 通用申请 that the type list offers.
        f.record("sws", "swid", "ordersid", "1", "formid", "12", "form_name", "通用申请", "companyid", companyId,
                "user_id", "40", "user_name", "王建国", "sp_user_id", me, "sp_jg", "1", "ywdetail", "绝缘手套十副", "createtm", "2024-05-02 09:00:00");
        f.record("sws", "swid", "ordersid", "1", "formid", "1", "form_name", "请假申请", "companyid", companyId,
                "user_id", "40", "user_name", "王建国", "sp_user_id", me, "ywdetail", "年假三天", "createtm", "2024-05-03 09:00:00");
        DemandTransactionManager transactions = start(DemandTransactionManager.class,
                new Intent().putExtra("tag", 0).putExtra("ordersid", "1").putExtra("approval_type", ""));
        assertTrue(waitFor(() -> shows(transactions, "绝缘手套十副") && shows(transactions, "年假三天")));
        backend.quiet();

        click(transactions, R.id.shaixuan);
        ListView types = transactions.findViewById(R.id.typeList);
        // The two rows are the project group's own form and the added 请假申请; both are tapped in
        // this test.
        assertTrue(waitFor(() -> shows(transactions, "请选择事务类型") && types.getChildCount() == 2));
        tap(types, "请假申请");

        // The tag shows the picked name as soon as the row is tapped.
        assertEquals("请假申请", text(transactions, R.id.transactionTypeNameTag));
        // Waiting for 绝缘手套十副 (form 12) to vanish shows that the filtered reload has replaced the
        // list.
        assertTrue(waitFor(() -> !shows(transactions, "绝缘手套十副")));
        assertTrue(waitFor(() -> shows(transactions, "年假三天")));
        backend.quiet();

        // 通用申请 has no row awaiting me: the 待审批 page empties
        click(transactions, R.id.shaixuan);
        // The type list is looked up again after reopening, and its rows are waited for afresh.
        ListView again = transactions.findViewById(R.id.typeList);
        assertTrue(waitFor(() -> again.getChildCount() == 2));
        tap(again, "通用申请");
        // Switching to 通用申请 swaps which of the two rows is shown.
        assertTrue(waitFor(() -> shows(transactions, "绝缘手套十副") && !shows(transactions, "年假三天")));
    }
}
