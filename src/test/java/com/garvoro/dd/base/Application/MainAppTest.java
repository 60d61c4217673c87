package com.garvoro.dd.base.Application;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.text;
import static com.garvoro.dd.Screen.type;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandBindCompany;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session kept in the "user" preferences: binding to a company takes on the company the server now gives the account. */
@RunWith(RobolectricTestRunner.class)
public class MainAppTest {
    @Rule public final Backend backend = new Backend();
    private final PreferenceOpenHelper prefs = new PreferenceOpenHelper(MainApp.getContext(), "user");

    @Test
    public void bindingToACompanySwitchesTheCompanyAndKeepsTheSession() {
        Fixture f = new Fixture(backend);
        f.staff(f.company("国网安装"), "13900000002", "王建国", "8", "1");
        JsonObject other = f.company("华电工程");
        f.login("13900000002");
        String session = prefs.getString("sessionid", "");
        assertEquals("国网安装", prefs.getString("company", ""));
        JsonObject user = f.find("users", "mobile", "13900000002");
        DemandBindCompany bind = start(DemandBindCompany.class, new Intent().putExtra("tag", "项目成员"));
        type(bind, R.id.qy_demand_bindCompanyEdit, "华电工程");
        click(bind, R.id.qy_bind_nextBtn);
        assertTrue(waitFor(() -> "绑定".equals(text(bind, R.id.qy_demand_bindCompanyBtn))));
        type(bind, R.id.qy_demand_nameEdit, "王建国");
        // the platform records the account under the company it asks to join, awaiting approval
        user.addProperty("qy_company_id", other.get("companyid").getAsString());
        user.addProperty("qy_company_name", "华电工程");
        user.addProperty("qy_role_status", "0");
        click(bind, R.id.qy_demand_bindCompanyBtn);

        assertTrue(waitFor(bind::isFinishing));
        assertEquals(1004, shadowOf(bind).getResultCode());
        assertEquals(other.get("companyid").getAsString(), prefs.getString("companyid", ""));
        assertEquals("华电工程", prefs.getString("company", ""));
        assertEquals("0", prefs.getString("qy_role_status", ""));
        assertEquals(session, prefs.getString("sessionid", ""));
        assertTrue(prefs.getBoolean("isLogin", false));
    }
}
