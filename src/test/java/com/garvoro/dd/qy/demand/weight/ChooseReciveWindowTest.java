/*
 * Drives ChooseReciveWindow as opened by its callers and on its own. Each test starts with the
 * administrator logged in and adds members to the company; the chooser is started either from the
 * intent a caller launched or from one built by hand. Its result intent is handed back with code
 * 1001. The tests check a single searched choice for a department leader, the nine-receiver cap on
 * a work report, that a new search drops an earlier pick, and that members already on an order are
 * left out.
 */
package com.garvoro.dd.qy.demand.weight;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.text;
import static com.garvoro.dd.Screen.type;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandAddDept;
import com.garvoro.dd.qy.demand.activity.DemandAddWorkReport;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The member chooser as its callers open it: one member for a department's leader, up to nine receivers of a report, an order's new members. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ChooseReciveWindowTest {
    @Rule public final Backend backend = new Backend();
    private Fixture f;
    /**
     * Kept so that each test adds its members to the same company the administrator belongs to.
     */
    private String companyId;

    @Before
    public void administratorLoggedIn() {
        f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        companyId = company.get("companyid").getAsString();
        f.staff(company, "13900000001", "周经理", "5", "1");
        f.login("13900000001");
    }

    @Test
    public void aDepartmentLeaderIsOneSearchedMember() {
        // Member id 40 is what the new department's leader field is checked against at the end.
        f.member(companyId, "40", "王建国", "4");
        f.member(companyId, "41", "李小红", "4");
        DemandAddDept add = start(DemandAddDept.class, new Intent());
        click(add, R.id.ll_deptManager);
        Intent pick = opened(add);
        ChooseReciveWindow choose = start(ChooseReciveWindow.class, pick);
        assertTrue(waitFor(() -> shows(choose, "王建国") && shows(choose, "李小红")));
        click(choose, R.id.sureChoose);
        // Confirming with nothing picked gives the 请选择人员 toast instead of a result.
        assertEquals("请选择人员", toast());

        // The typed text is applied only when searchProject is clicked.
        type(choose, R.id.searchEdit, "王");
        click(choose, R.id.searchProject);
        assertTrue(waitFor(() -> !shows(choose, "李小红")));
        RecyclerView found = choose.findViewById(R.id.typeList);
        tap(choose, "王建国");
        // After the search 王建国 is the only row, at position 0.
        found.getChildAt(0).performClick();
        assertTrue(waitFor(() -> ((RadioButton) found.getChildAt(0).findViewById(R.id.choose_radio)).isChecked()));
        // chooseMember lists the names currently picked.
        assertEquals("王建国", text(choose, R.id.chooseMember));
        click(choose, R.id.sureChoose);

        assertEquals(1001, shadowOf(choose).getResultCode());
        // The chooser's result fills the department form's leader field with the name.
        shadowOf(add).receiveResult(pick, 1001, shadowOf(choose).getResultIntent());
        assertEquals("王建国", text(add, R.id.deptManagerMsg));
        type(add, R.id.deptNameEdit, "二组");
        click(add, R.id.add_deptCommit);
        // find returns null until the commit reaches the backend, which is why the wait polls it.
        assertTrue(waitFor(() -> f.find("depts", "name", "二组") != null));
        // The stored leader is the member id 40, not the name shown.
        assertEquals("40", f.find("depts", "name", "二组").get("leader").getAsString());
    }

    @Test
    public void aReportGoesToAtMostNineReceivers() {
        // Ten members, 成员0 to 成员9 with ids 40 to 49: one more than the cap allows.
        for (int i = 0; i < 10; i++) f.member(companyId, String.valueOf(40 + i), "成员" + i, "4");
        DemandAddWorkReport report = start(DemandAddWorkReport.class, new Intent());
        ((RecyclerView) report.findViewById(R.id.add_recivePeople)).getChildAt(0).performClick();
        Intent pick = opened(report);
        ChooseReciveWindow choose = start(ChooseReciveWindow.class, pick);
        assertTrue(waitFor(() -> shows(choose, "成员9")));

        // Worked example: these taps pick 成员0 to 成员8, nine in all, so the tenth tap on 成员9 is
        // refused with the toast.
        for (int i = 0; i < 9; i++) tap(choose, "成员" + i);
        tap(choose, "成员9");
        assertEquals("最多选择9个!", toast());
        // Tapping 成员0 again drops it, leaving eight, so 成员9 now fits and 成员0 leaves the chosen
        // names.
        tap(choose, "成员0");
        tap(choose, "成员9");
        assertFalse(text(choose, R.id.chooseMember).contains("成员0"));
        click(choose, R.id.sureChoose);

        shadowOf(report).receiveResult(pick, 1001, shadowOf(choose).getResultIntent());
        // The report shows the final nine: 成员1 to 成员9.
        assertTrue(waitFor(() -> shows(report, "成员9") && shows(report, "成员1")));
        assertFalse(shows(report, "成员0"));
    }

    @Test
    public void aSearchStartsTheChoiceAfresh() {
        f.member(companyId, "40", "王建国", "4");
        f.member(companyId, "41", "李小红", "4");
        ChooseReciveWindow choose = start(ChooseReciveWindow.class, new Intent().putExtra("tag", false));
        assertTrue(waitFor(() -> shows(choose, "王建国") && shows(choose, "李小红")));
        tap(choose, "王建国");
        // 王建国 is picked before the search, so the result shows whether the search kept that pick.
        type(choose, R.id.searchEdit, "李");
        click(choose, R.id.searchProject);
        RecyclerView found = choose.findViewById(R.id.typeList);
        // One item means the list holds only the search match.
        assertTrue(waitFor(() -> found.getAdapter().getItemCount() == 1));
        tap(choose, "李小红");
        click(choose, R.id.sureChoose);

        // The chosen members come back as a serializable list under "model"; holding only 李小红
        // shows that the earlier pick was dropped.
        List<PmModel> chosen = (List<PmModel>) shadowOf(choose).getResultIntent().getSerializableExtra("model");
        assertEquals(1, chosen.size());
        assertEquals("李小红", chosen.get(0).getName());
    }

    @Test
    public void anOrdersNewMembersAreThoseNotOnItYet() {
        f.member(companyId, "40", "王建国", "4");
        f.member(companyId, "41", "李小红", "4");
        // 李小红 (id 41) is already a member of order 7.
        f.record("orderMembers", "member_id", "ordersid", "7", "userid", "41");
        ChooseReciveWindow choose = start(ChooseReciveWindow.class, new Intent() // as the order's 成员 page opens it
                .putExtra("tag", false).putExtra("ordersid", "7").putExtra("kind", "3"));
        // The logged-in 周经理 is listed together with 王建国, while member 41 is left out.
        assertTrue(waitFor(() -> shows(choose, "王建国") && shows(choose, "周经理")));
        assertFalse(shows(choose, "李小红"));
    }
}
