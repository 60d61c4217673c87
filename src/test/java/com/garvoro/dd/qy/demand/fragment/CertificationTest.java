/*
 * Drives the company certification form in Robolectric against a per-test Backend, with a Fixture
 * on that backend that seeds accounts and companies and logs users in. The intent extra "tag"
 * picks the mode. "0" starts an empty form for a first submission. "1" loads an existing company,
 * and its tests wait for a loaded field before acting. The first test walks the form's validation
 * order, fills every field and checks both the stored company record and the "user" preferences.
 * The other two check that an admin edit writes back to the company, and that a member with
 * another role cannot start an upload.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.text;
import static com.garvoro.dd.Screen.type;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandCompanyCertification;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The company certification form (DemandCompanyCertificationFragment): a first submission and an edit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CertificationTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets a fresh backend
     * whose records start empty.
     */
    @Rule public final Backend backend = new Backend();
    private Fixture f;

    @Before
    public void setUp() {
        // Rebuilt for every test so the fixture works on this test's backend rather than a
        // previous one.
        f = new Fixture(backend);
    }

    @Test
    public void submitsANewCompanyWithLogoTypeAndCertificate() throws Exception {
        // The account is created before login so that there is a user to log in as.
        f.account("13900000002", "username", "王建国");
        f.login("13900000002");
        // Staged before the form starts; the logo tap further down is then expected to produce
        // exactly one media record.
        Fragments.onlyPicture("logo.jpg");
        // Tag "0" opens an empty form; there is no load to wait for, unlike the tag "1" tests
        // below.
        DemandCompanyCertification form = start(DemandCompanyCertification.class, new Intent().putExtra("tag", "0"));

        // With every field empty, only the name error is toasted, so the name is the first rule
        // the submit checks.
        click(form, R.id.qy_demand_center_commitBtn);
        assertEquals("请输入企业名称", toast());
        type(form, R.id.qy_demand_center_companyNmae, "江城电力安装有限公司");
        type(form, R.id.qy_demand_center_companySimpleName, "江城电力");
        type(form, R.id.qy_demand_center_compangAddress, "江汉路66号");
        type(form, R.id.qy_demand_regist_lxr, "王建国");
        type(form, R.id.qy_demand_regist_phone, "13900000002");
        type(form, R.id.qy_demand_center_companyIntroduceEdit, "变电站安装与检修");
        type(form, R.id.qy_demand_center_companyZZ, "承装三级");
        // The company type is still unchosen here, yet the toast is about the logo, so the logo
        // rule runs before any rule on the type.
        click(form, R.id.qy_demand_center_commitBtn);
        assertEquals("请选择LOGO", toast());

        click(form, R.id.qy_demand_center_companyLX);
        // The type options appear asynchronously, so the test polls until the option is on screen
        // before tapping it.
        assertTrue(waitFor(() -> Fixture.shows(form, "民营企业")));
        Fixture.tap(form, "民营企业");
        // The field shows the label, while the stored record holds the code "qylx2" (checked
        // below), so the form maps the label to a code when it submits.
        assertEquals("民营企业", text(form, R.id.qy_demand_center_companyLX));
        click(form, R.id.qy_demand_center_companyLogo);
        // Exactly one media record means the logo tap made a single upload.
        assertTrue(waitFor(() -> backend.server().records("media").size() == 1));
        // The predicate is never true, so the call always idles for the full second before the
        // certificate is added.
        Screen.idleUntil(() -> false, Duration.ofSeconds(1)); // the upload's answer reaches the form
        // Adds certificate pictures to the recycler; the saved company ends up with one entry in
        // qyzs_imgs.
        Fixture.addPictures(form, R.id.qy_demand_certificateRecycler);
        click(form, R.id.qy_demand_center_commitBtn);

        // The submit is asynchronous, so the test polls until the form finishes instead of
        // checking right away.
        assertTrue(waitFor(form::isFinishing));
        // 1005 is the result code the form sets when a first submission succeeds.
        assertEquals(1005, shadowOf(form).getResultCode());
        JsonObject company = f.find("companies", "company", "江城电力安装有限公司");
        assertEquals("江汉路66号", company.get("address").getAsString());
        assertEquals("承装三级", company.get("qyzz").getAsString());
        assertEquals("qylx2", company.get("qylx").getAsString());
        // The logo is stored as the string "1", not as a file path.
        assertEquals("1", company.get("logo").getAsString());
        assertEquals(1, company.getAsJsonArray("qyzs_imgs").size());
        // The "user" preferences file is read straight from the application context to check the
        // role values written after submitting.
        PreferenceOpenHelper prefs = new PreferenceOpenHelper(RuntimeEnvironment.getApplication(), "user");
        assertEquals("1", prefs.getString("qy_role", ""));
        assertEquals("0", prefs.getString("qy_role_status", ""));
    }

    @Test
    public void adminEditsTheCompany() {
        JsonObject company = f.company("华电工程");
        company.addProperty("address", "电力路8号");
        // Role "5" is the one the admin-edit path is expected to accept.
        f.staff(company, "13900000001", "周经理", "5", "1");
        f.login("13900000001");
        // Tag "1" loads the existing company. The seeded address appearing in its field shows that
        // the load has finished.
        DemandCompanyCertification form = start(DemandCompanyCertification.class, new Intent().putExtra("tag", "1"));
        assertTrue(waitFor(() -> "电力路8号".equals(text(form, R.id.qy_demand_center_compangAddress))));
        assertEquals("华电工程", text(form, R.id.qy_demand_center_companyNmae));
        assertFalse(form.findViewById(R.id.qy_demand_center_companyNmae).isFocusable());

        type(form, R.id.qy_demand_center_compangAddress, "江汉路1号");
        click(form, R.id.qy_demand_center_commitBtn);
        assertTrue(waitFor(form::isFinishing));
        // The success toast is read only after the form finishes, so it comes from the completed
        // save.
        assertEquals("修改成功", toast());
        assertEquals("江汉路1号", company.get("address").getAsString());
        assertEquals("华电工程", company.get("company").getAsString());
    }

    @Test
    public void aReadOnlyMemberCannotReplaceTheLogoOrLicense() throws Exception {
        JsonObject company = f.company("华电工程");
        company.addProperty("address", "电力路8号");
        // Role "6" here, against "5" in the admin test, is the only difference in how the user is
        // seeded.
        f.staff(company, "13900000003", "刘工", "6", "1");
        f.login("13900000003");
        Fragments.onlyPicture("logo.jpg");
        DemandCompanyCertification form = start(DemandCompanyCertification.class, new Intent().putExtra("tag", "1"));
        assertTrue(waitFor(() -> "电力路8号".equals(text(form, R.id.qy_demand_center_compangAddress))));
        // The button label is recorded before the taps so it can be compared with the label after
        // them.
        assertEquals("确认", text(form, R.id.qy_demand_center_commitBtn));

        click(form, R.id.qy_demand_center_companyLogo);
        click(form, R.id.qy_demand_center_license);
        // A full second of idling lets any upload started by the two taps reach the server before
        // the count is checked.
        Screen.idleUntil(() -> false, Duration.ofSeconds(1));

        assertEquals("确认", text(form, R.id.qy_demand_center_commitBtn));
        // No media records means neither the logo tap nor the license tap uploaded anything for
        // this role.
        assertEquals(0, backend.server().records("media").size());
    }
}
