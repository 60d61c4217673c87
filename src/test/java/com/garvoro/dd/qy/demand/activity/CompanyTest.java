/*
 * Exercises the company side of the app. It covers an engineer choosing how to certify, binding to
 * a company and the administrator's approval of that bind, company cases, and inviting a provider
 * company to an order. Every test begins with one certified company in the store; each test then
 * adds the accounts and records it needs through Fixture and logs in the user whose screen it
 * drives. Where one screen opens another, the test reads the started Intent with opened() and, if
 * the flow goes on, starts the next screen from that Intent by hand. Results are checked on screen
 * and in the store records the server changed.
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
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Certification, binding to a company and its approval, company cases and the company profile. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {
    @Rule public final Backend backend = new Backend();
    private Fixture f;
    /**
     * record returns the very object it puts in the store, so fields added to company later are
     * seen by the server too.
     */
    private JsonObject company;
    private String companyId;

    @Before
    public void certifiedCompany() {
        f = new Fixture(backend);
        company = f.company("华电工程");
        companyId = company.get("companyid").getAsString();
    }

    @Test
    public void chooseCertificationRegistersAnEngineerOrOpensTheOtherRoutes() {
        // The extra field goes into the stored user before login, so the logged-in account carries
        // it.
        f.account("13900000009", "type", "1");
        f.login("13900000009");
        // With tag 1 the register-as-engineer button acts in place, finishing with 1003 and
        // flagging the user. With tag 0 the same button opens MenuActivity on the worker_check
        // route instead.
        DemandChooseCertification choose = start(DemandChooseCertification.class, new Intent().putExtra("tag", "1"));

        click(choose, R.id.qy_demand_bindCompany);
        // The bind and register buttons pass different tag values to the screens they open: the
        // member label and 0.
        assertEquals("项目成员", opened(choose).getStringExtra("tag"));
        click(choose, R.id.qy_demand_registCompany);
        assertEquals("0", opened(choose).getStringExtra("tag"));
        click(choose, R.id.qy_demand_registDg);

        assertTrue(waitFor(choose::isFinishing));
        assertEquals(1003, shadowOf(choose).getResultCode());
        assertEquals("1", f.find("users", "mobile", "13900000009").get("is_qy_engineer").getAsString());

        DemandChooseCertification personal = start(DemandChooseCertification.class, new Intent().putExtra("tag", "0"));
        click(personal, R.id.qy_demand_registDg);
        Intent check = opened(personal);
        assertEquals(MenuActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("worker_check", check.getStringExtra("tag"));
    }

    @Test
    public void certificationHomeShowsTheCompanyAndItsCases() {
        // Writes straight into the stored company, which the certification home then shows.
        company.addProperty("address", "电力路8号");
        f.staff(company, "13900000001", "周经理", "5", "1");
        f.login("13900000001");
        f.record("cases", "case_id", "company_id", companyId, "case_title", "变电站检修", "case_type_id", "维修");
        DemandCompanyCertification home = start(DemandCompanyCertification.class, new Intent().putExtra("tag", "1"));

        // The screen dump is the failure message, so a miss shows what was on screen.
        assertTrue(Screen.dump(home), waitFor(() -> shows(home, "电力路8号")));
        click(home, R.id.demand_companyCase);
        assertTrue(waitFor(() -> shows(home, "变电站检修")));
        click(home, R.id.qy_demand_add);
        assertEquals(DemandAddCompanyCase.class.getName(), opened(home).getComponent().getClassName());
    }

    @Test
    public void bindsToACompanyByItsName() {
        f.account("13900000002");
        f.login("13900000002");
        DemandBindCompany bind = start(DemandBindCompany.class, new Intent().putExtra("tag", "项目成员"));

        click(bind, R.id.qy_bind_nextBtn);
        assertEquals("请输入绑定公司名称", toast());
        type(bind, R.id.qy_demand_bindCompanyEdit, "不存在的公司");
        click(bind, R.id.qy_bind_nextBtn);
        // The company lookup answers later, so the error toast is awaited rather than read at
        // once.
        assertTrue(waitFor(() -> "该公司没有认证,请输入正确的公司名称".equals(toast())));
        findCompany(bind);

        click(bind, R.id.qy_demand_bindCompanyBtn);
        assertEquals("请输入真实姓名", toast());
        type(bind, R.id.qy_demand_nameEdit, "王建国");
        type(bind, R.id.qy_demand_positionEdit, "电工");
        click(bind, R.id.qy_demand_bindCompanyBtn);

        assertTrue(waitFor(bind::isFinishing));
        // Result code 1004 tells the opener a bind request was sent.
        assertEquals(1004, shadowOf(bind).getResultCode());
        JsonObject request = f.find("employees", "name", "王建国");
        assertEquals(companyId, request.get("companyid").getAsString());
        assertEquals("电工", request.get("position").getAsString());
        assertEquals("13900000002", request.get("mobile").getAsString());
        // No spjg marks the request as waiting for approval, unlike Fixture.member, which writes
        // spjg 1.
        assertFalse(request.has("spjg"));
    }

    @Test
    public void bindRequestCarriesThePickedRoleAndReviewer() {
        // An admin member (type 1) for the reviewer picker to list.
        f.member(companyId, "41", "李工", "1");
        f.account("13900000002");
        f.login("13900000002");
        DemandBindCompany bind = start(DemandBindCompany.class, new Intent().putExtra("tag", "项目成员"));
        findCompany(bind);
        type(bind, R.id.qy_demand_nameEdit, "王建国");
        click(bind, R.id.qy_demand_bind_role);
        assertTrue(waitFor(() -> shows(bind, "项目经理")));
        tap(bind, "项目经理");
        click(bind, R.id.qy_demand_bind_checkPeople);
        assertTrue(waitFor(() -> shows(bind, "李工")));
        tap(bind, "李工");
        click(bind, R.id.qy_demand_bindCompanyBtn);

        assertTrue(waitFor(bind::isFinishing));
        JsonObject request = f.find("employees", "name", "王建国");
        // Picking the project manager role sends type 2, and the picked reviewer's id goes in
        // next_user_id.
        assertEquals("2", request.get("type").getAsString());
        assertEquals("41", request.get("next_user_id").getAsString());
    }

    @Test
    public void anApprovedBindOpensTheCompanyHomeOnTheNextStart() {
        f.staff(company, "13900000001", "周经理", "5", "1");
        // A department record for the bind form's department picker to offer.
        String deptId = f.record("depts", "deptid", "companyid", companyId, "name", "工程部").get("deptid").getAsString();
        // A user with role 5 but no company fields, so the main screen's company tab opens the
        // certification choice.
        f.account("13900000002", "cur_role", "5");
        f.login("13900000002");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.chb_main_company);
        DemandChooseCertification choose = start(DemandChooseCertification.class, opened(main));
        click(choose, R.id.qy_demand_bindCompany);
        DemandBindCompany bind = start(DemandBindCompany.class, opened(choose));
        findCompany(bind);
        type(bind, R.id.qy_demand_nameEdit, "王建国");
        click(bind, R.id.qy_demand_departmentEdit);
        assertTrue(waitFor(() -> shows(bind, "工程部")));
        tap(bind, "工程部");
        click(bind, R.id.qy_demand_bindCompanyBtn);
        assertTrue(waitFor(bind::isFinishing));

        // Logging in again replaces the account kept in the preferences, switching to the
        // administrator.
        f.login("13900000001");
        DemandApproveCompany list = start(DemandApproveCompany.class, new Intent());
        assertTrue(waitFor(() -> shows(list, "王建国")));
        // The request list shows the picked department in the position field.
        assertEquals("工程部", Screen.text(list, R.id.qy_demand_jobPosition));
        tap(list, "审核");
        DemandBindCompanyCheck approve = start(DemandBindCompanyCheck.class, opened(list));
        Fixture.check(approve, R.id.qy_bind_company_pass);
        click(approve, R.id.qy_demand_checkBindCompany_commitBtn);
        assertTrue(waitFor(approve::isFinishing));
        // Approval keeps the department picked on the bind form.
        assertEquals(deptId, f.find("employees", "name", "王建国").get("deptid").getAsString());

        f.login("13900000002");
        MainActivity next = start(MainActivity.class, new Intent());
        click(next, R.id.chb_main_company);
        // Once the bind is approved, the company tab opens no other screen and shows the company's
        // home instead.
        assertNull(opened(next));
        assertTrue(waitFor(() -> "华电工程".equals(Screen.text(next, R.id.tv_company_title))));
    }

    @Test
    public void administratorSeesBindRequestsAndApprovesOne() {
        f.staff(company, "13900000001", "周经理", "5", "1");
        f.login("13900000001");
        // A bind request with no spjg, so it counts as pending; the administrator's own member
        // record carries spjg 1 and is not listed.
        JsonObject request = f.record("employees", "empid", "companyid", companyId, "userid", "40", "name", "王建国",
                "mobile", "13900000002", "type", "4");
        DemandApproveCompany list = start(DemandApproveCompany.class, new Intent());
        assertTrue(waitFor(() -> shows(list, "王建国")));
        assertTrue(shows(list, "项目成员"));
        assertFalse(shows(list, "周经理"));
        tap(list, "审核");
        Intent check = opened(list);
        // The review screen learns whose request it judges from user_id.
        assertEquals("40", check.getStringExtra("user_id"));

        DemandBindCompanyCheck approve = start(DemandBindCompanyCheck.class, check);
        click(approve, R.id.qy_demand_checkBindCompany_commitBtn);
        // Submitting without a pass or fail choice is refused with a toast.
        assertEquals("请选择审批结果", toast());
        Fixture.check(approve, R.id.qy_bind_company_pass);
        type(approve, R.id.qy_demand_check_desc, "同意");
        click(approve, R.id.qy_demand_checkBindCompany_commitBtn);

        assertTrue(waitFor(approve::isFinishing));
        assertEquals(1001, shadowOf(approve).getResultCode());
        assertEquals("1", request.get("spjg").getAsString());
        assertEquals("同意", request.get("check_desc").getAsString());
        // Feeding 1001 back makes the list reload and drop the approved request.
        shadowOf(list).receiveResult(check, 1001, null);
        assertTrue(waitFor(() -> !shows(list, "王建国")));
    }

    @Test
    public void approvalPassesTheBindRequestOnToAChosenMember() {
        f.staff(company, "13900000001", "周经理", "5", "1");
        f.login("13900000001");
        // A project manager member (type 2) for the next-reviewer picker to offer.
        f.member(companyId, "41", "李工", "2");
        JsonObject request = f.record("employees", "empid", "companyid", companyId, "userid", "40", "name", "王建国");
        DemandBindCompanyCheck approve = start(DemandBindCompanyCheck.class, new Intent().putExtra("user_id", "40")
                .putExtra("employee_id", request.get("empid").getAsString()));
        Fixture.check(approve, R.id.qy_bind_company_pass);

        click(approve, R.id.qy_demand_chooseNext);
        assertTrue(waitFor(() -> shows(approve, "李工")));
        tap(approve, "李工");
        // The label swaps in the chosen reviewer's name after its prefix.
        assertEquals("审批人：李工", Screen.text(approve, R.id.qy_demand_chooseNext));
        click(approve, R.id.qy_demand_checkBindCompany_commitBtn);

        assertTrue(waitFor(approve::isFinishing));
        assertEquals("41", request.get("next_user_id").getAsString());
    }

    @Test
    public void addsACaseWithCoverAndPictures() throws Exception {
        f.staff(company, "13900000001", "周经理", "5", "1");
        f.login("13900000001");
        // A JPEG in the Pictures folder gives the gallery pick below a file to return.
        Fixture.picture("site.jpg");
        DemandAddCompanyCase add = start(DemandAddCompanyCase.class, new Intent());

        type(add, R.id.qy_demand_caseTitle, "配电房改造");
        click(add, R.id.qy_demand_caseType);
        tap(add, "维修");
        type(add, R.id.qy_demand_caseTime, "2024-05-01");
        type(add, R.id.qy_demand_caseMsg, "更换两台变压器");
        click(add, R.id.qy_demand_caseCommitBtn);
        // The cover is checked after the typed fields, so this toast shows those passed.
        assertEquals("请选择封面图", toast());
        click(add, R.id.qy_demand_caseCover);
        // addPictures taps the grid's last cell, the add tile, then picks from the gallery,
        // filling the one image the asserts count.
        Fixture.addPictures(add, R.id.qy_demand_caseImgsRecycler);
        click(add, R.id.qy_demand_caseCommitBtn);

        assertTrue(waitFor(add::isFinishing));
        JsonObject saved = f.find("cases", "case_title", "配电房改造");
        assertEquals("维修", saved.get("case_type_id").getAsString());
        assertEquals(companyId, saved.get("company_id").getAsString());
        assertEquals(1, saved.getAsJsonArray("imgs").size());
        // The cover path is the one the server's upload route hands back, under its media folder.
        assertTrue(saved.get("cover_img_path").getAsString().startsWith("/upload/media/"));
    }

    @Test
    public void caseDetailsShowAndDeleteTheCase() {
        f.staff(company, "13900000001", "周经理", "5", "1");
        f.login("13900000001");
        f.record("cases", "case_id", "company_id", companyId, "case_title", "变电站检修", "case_content", "主变大修");
        // Case id 1 is what record gives the first case in the store.
        DemandCaseDetails details = start(DemandCaseDetails.class, new Intent().putExtra("case_id", "1"));
        assertTrue(waitFor(() -> shows(details, "主变大修")));

        click(details, R.id.case_del);
        click(details, R.id.tv_sure);

        assertTrue(waitFor(details::isFinishing));
        assertNull(f.find("cases", "case_title", "变电站检修"));
    }

    @Test
    public void companyProfileInvitesTheProviderToTheOrder() {
        // Role 8 is the enterprise role per Fixture's note; this company owns the order below.
        f.staff(company, "13900000001", "周经理", "8", "1");
        f.login("13900000001");
        JsonObject provider = f.company("国网安装");
        // An order in its bidding state owned by the logged-in company, with no provider yet.
        JsonObject order = f.record("orders", "ordersid", "project_name", "配电房改造", "order_status", "02",
                "order_status_name", "招标中", "user_company_id", companyId);
        DemandCompanyIntroduce profile = start(DemandCompanyIntroduce.class, new Intent().putExtra("tag", "tendersList")
                .putExtra("ordersid", "1").putExtra("companyid", provider.get("companyid").getAsString()));
        // Runs the main looper 500 ms on for work the profile posts with a delay before it shows
        // the company.
        Fixture.later(500);
        assertTrue(waitFor(() -> shows(profile, "国网安装")));

        click(profile, R.id.qy_demand_companyIntroduce_invitation);
        // The invitation is sent only after the confirm dialog's sure button.
        click(profile, R.id.tv_sure);

        assertTrue(waitFor(profile::isFinishing));
        assertEquals(1001, shadowOf(profile).getResultCode());
        assertEquals("国网安装", order.get("service_name").getAsString());
        // Inviting writes the provider's name and company id onto the order.
        assertEquals(provider.get("companyid").getAsString(), order.get("service_user_id").getAsString());
    }

    /** Looks 华电工程 up on the bind screen and waits for its bind form. */
    private static void findCompany(DemandBindCompany bind) {
        // Looks the certified company up on the bind screen.
        type(bind, R.id.qy_demand_bindCompanyEdit, "华电工程");
        click(bind, R.id.qy_bind_nextBtn);
        // The bind button showing its bind label means the company was found and the form is open.
        assertTrue(waitFor(() -> Screen.text(bind, R.id.qy_demand_bindCompanyBtn).equals("绑定")));
    }
}
