/*
 * Exercises the organisation screens with a company administrator logged in. Tests seed
 * departments and members through Fixture, open the home, department, edit, member and search
 * screens, and check the rows shown, the Intents fired between screens and the records left in the
 * backend. Tests pass deptid 1 or 2 and parentid "1" for the first and second department they
 * seed.
 */
package com.garvoro.dd.qy.demand.activity;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.type;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.qy.demand.Fixture;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The company's organisation: departments and members, as the company administrator (role 5) sees them. */
@RunWith(RobolectricTestRunner.class)
public class OrganisationTest {
    @Rule public final Backend backend = new Backend();
    private Fixture f;
    private JsonObject company;
    private String companyId;

    @Before
    public void administratorLoggedIn() {
        f = new Fixture(backend);
        company = f.company("华电工程");
        companyId = company.get("companyid").getAsString();
        // Role "5", the administrator role; the administrators list is expected to show this user.
        f.staff(company, "13900000001", "周经理", "5", "1");
        f.login("13900000001");
    }

    @Test
    public void homeShowsTopDepartmentsAndMembersWithoutOne() {
        f.record("depts", "deptid", "companyid", companyId, "name", "工程部");
        // Second department, nested under the first through parentid "1".
        f.record("depts", "deptid", "companyid", companyId, "name", "一组", "parentid", "1");
        f.member(companyId, "40", "王建国", "4");
        // Only this member is put into a department; the other has none.
        f.member(companyId, "41", "李小红", "4").addProperty("deptid", "1");

        DemandCompanyManager home = start(DemandCompanyManager.class, new Intent());

        // The home lists only top-level departments and members without a department, so the
        // nested department and the placed member must be absent. Screen.dump is the failure
        // message and prints the screen.
        assertTrue(Screen.dump(home), waitFor(() -> shows(home, "工程部") && shows(home, "王建国")));
        assertFalse(shows(home, "一组"));
        assertFalse(shows(home, "李小红"));
        tap(home, "工程部");
        Intent detail = opened(home);
        // The department detail gets the id as an int extra; a missing extra would read as 0.
        assertEquals(1, detail.getIntExtra("deptid", 0));

        DemandDeptDetail dept = start(DemandDeptDetail.class, detail);
        assertTrue(waitFor(() -> shows(dept, "一组") && shows(dept, "李小红")));
        click(dept, R.id.dept_del);
        // Here the department has both a child and a member, so deletion is refused with a toast.
        assertEquals("部门存在成员或子部门，不能删除！", toast());
    }

    @Test
    public void receiverChoiceListsTopDepartmentsAndMembers() {
        f.record("depts", "deptid", "companyid", companyId, "name", "工程部");
        f.member(companyId, "40", "王建国", "4");
        ChooseReciverActivity choose = start(ChooseReciverActivity.class, new Intent());
        // The receiver chooser starts from the same top-level view: the department and the member
        // without one.
        assertTrue(Screen.dump(choose), waitFor(() -> shows(choose, "工程部") && shows(choose, "王建国")));
    }

    @Test
    public void addsADepartmentUnderAnother() {
        f.record("depts", "deptid", "companyid", companyId, "name", "工程部");
        // Opened directly with the int id and the name, without going through the home.
        DemandDeptDetail dept = start(DemandDeptDetail.class, new Intent().putExtra("deptid", 1).putExtra("deptname", "工程部"));
        click(dept, R.id.dept_add_sonDept);
        DemandAddDept add = start(DemandAddDept.class, opened(dept));

        click(add, R.id.add_deptCommit);
        assertEquals("请输入部门名称", toast());
        type(add, R.id.deptNameEdit, "二组");
        click(add, R.id.add_deptCommit);

        assertTrue(waitFor(add::isFinishing));
        assertEquals(1001, shadowOf(add).getResultCode());
        JsonObject added = f.find("depts", "name", "二组");
        // The new department hangs under the one whose detail opened the form and belongs to the
        // user's company.
        assertEquals("1", added.get("parentid").getAsString());
        assertEquals(companyId, added.get("companyid").getAsString());
    }

    @Test
    public void editFormShowsTheDepartmentsParentAndLeader() {
        f.record("depts", "deptid", "companyid", companyId, "name", "工程部");
        // Department 2, with parent 1 and leader "40", the id of the member added next.
        f.record("depts", "deptid", "companyid", companyId, "name", "一组", "parentid", "1", "leader", "40");
        f.member(companyId, "40", "王建国", "4");
        DemandDeptDetail dept = start(DemandDeptDetail.class, new Intent().putExtra("deptid", 2).putExtra("deptname", "一组"));
        click(dept, R.id.dept_edit);
        DemandAddDept edit = start(DemandAddDept.class, opened(dept));

        // The form loads asynchronously; the parent and leader fields show names resolved from
        // parentid and leader.
        assertTrue(waitFor(() -> Screen.text(edit, R.id.deptNameEdit).equals("一组")));
        assertEquals("工程部", Screen.text(edit, R.id.lastDeptMsg));
        assertEquals("王建国", Screen.text(edit, R.id.deptManagerMsg));
    }

    @Test
    public void deletesAnEmptyDepartment() {
        f.record("depts", "deptid", "companyid", companyId, "name", "临时组");
        DemandDeptDetail dept = start(DemandDeptDetail.class, new Intent().putExtra("deptid", 1).putExtra("deptname", "临时组"));
        // Counts requests whose path ends in deptList or employeeListByDeptid and waits until
        // exactly two have gone out, so both the sub-department and member loads have been made
        // before delete is pressed.
        assertTrue(waitFor(() -> backend.server().requests.stream().filter(p -> p.endsWith("deptList") || p.endsWith("employeeListByDeptid")).count() == 2));

        click(dept, R.id.dept_del);
        click(dept, R.id.tv_sure);

        assertTrue(waitFor(dept::isFinishing));
        // After confirming, the department is gone from the backend, so find returns null.
        assertNull(f.find("depts", "name", "临时组"));
    }

    @Test
    public void listsTheAdministrators() {
        f.member(companyId, "40", "王建国", "4");
        DemandAdminiastratorList admins = start(DemandAdminiastratorList.class, new Intent());
        assertTrue(waitFor(() -> shows(admins, "周经理")));
        // The logged-in administrator is listed and the plain member is not.
        assertFalse(shows(admins, "王建国"));
    }

    @Test
    public void editsAMembersDepartmentAndRole() {
        f.record("depts", "deptid", "companyid", companyId, "name", "工程部");
        f.member(companyId, "40", "王建国", "4");
        DemandEmployeeMsg member = start(DemandEmployeeMsg.class, new Intent().putExtra("user_id", "40").putExtra("canEdit", false));
        assertTrue(waitFor(() -> Screen.text(member, R.id.tv_my_realName).equals("王建国")));
        assertEquals("项目成员", Screen.text(member, R.id.tv_role));

        click(member, R.id.rl_departMent);
        // Department and role are picked from lists the screen loads, so each pick waits for its
        // option to appear.
        assertTrue(waitFor(() -> shows(member, "工程部")));
        tap(member, "工程部");
        click(member, R.id.rl_RoleEdit);
        assertTrue(waitFor(() -> shows(member, "项目经理")));
        tap(member, "项目经理");
        click(member, R.id.employee_save_info);

        assertTrue(waitFor(member::isFinishing));
        JsonObject stored = f.find("employees", "userid", "40");
        // The saved employee record gets the picked department's id and the chosen role's stored
        // code "2", and keeps the name unchanged.
        assertEquals("1", stored.get("dept").getAsString());
        assertEquals("2", stored.get("type").getAsString());
        assertEquals("王建国", stored.get("name").getAsString());
    }

    @Test
    public void deletesAMember() {
        f.member(companyId, "40", "王建国", "4");
        DemandEmployeeMsg member = start(DemandEmployeeMsg.class, new Intent().putExtra("user_id", "40"));
        assertTrue(waitFor(() -> Screen.text(member, R.id.tv_my_realName).equals("王建国")));

        click(member, R.id.delMember);
        click(member, R.id.tv_sure);

        assertTrue(waitFor(member::isFinishing));
        assertEquals(1001, shadowOf(member).getResultCode());
        // find returns null once the employee record has been removed.
        assertNull(f.find("employees", "userid", "40"));
    }

    @Test
    public void searchFindsMembersWhoseNameHoldsTheKeyword() {
        f.member(companyId, "40", "王建国", "4");
        f.member(companyId, "41", "李小红", "4");
        DemandSearchMember search = start(DemandSearchMember.class, new Intent().putExtra("company_id", companyId));

        click(search, R.id.searchProject);
        assertEquals("请输入关键字", toast());
        // Matching is by substring: the keyword finds the member whose name contains it, but not
        // the other one.
        type(search, R.id.searchEdit, "建国");
        click(search, R.id.searchProject);

        assertTrue(waitFor(() -> shows(search, "王建国")));
        assertFalse(shows(search, "李小红"));

        type(search, R.id.searchEdit, "张");
        click(search, R.id.searchProject);
        // A keyword that matches no one must clear the earlier result, so the test waits for the
        // old row to disappear.
        assertTrue(waitFor(() -> !shows(search, "王建国")));
    }
}
