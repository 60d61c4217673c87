/*
 * Opens a provider company's introduction screen the way the tender list launches it, then walks
 * its three tabs. The tabs are basic info with score and finished-project count, cases, and
 * completed services. The viewer's own company and login are seeded first. A separate provider is
 * then seeded, and its id keys every case, order and comment and is passed as the companyid extra.
 * Rows in the case and service tabs are checked through the intents their taps fire.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.fragment.Fragments.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandCaseDetails;
import com.garvoro.dd.qy.demand.activity.DemandCompanyIntroduce;
import com.garvoro.dd.qy.demand.activity.DemandServiceDetails;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A provider company's profile tabs (DemandCompanyMsgFragment): basic info (rated as the tenderer list rates it), its cases and the services it completed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CompanyProfileTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void tabsShowTheCompanysInfoCasesAndServices() {
        Fixture f = new Fixture(backend);
        // The viewing company and its logged-in staff member; the profile on screen belongs to a
        // different company.
        f.staff(f.company("华电工程"), "13900000001", "周经理", "8", "1");
        f.login("13900000001");
        JsonObject provider = f.company("国网安装");
        String id = provider.get("companyid").getAsString();
        // The address and description are added to the provider record after it is created; the
        // info tab must show both.
        provider.addProperty("address", "江汉路66号");
        provider.addProperty("description", "专业变电站安装");
        f.record("cases", "case_id", "company_id", id, "case_title", "变电站检修", "case_type_id", "维修");
        // Only status 08 counts as finished: this order is counted and listed, while the 06 order
        // below is neither.
        f.record("orders", "ordersid", "project_name", "厂区配电", "order_status", "08", "service_user_id", id);
        f.record("orders", "ordersid", "project_name", "未完工程", "order_status", "06", "service_user_id", id);
        // All four ratings are 4, so averaging them in any way gives the 4.0 expected below.
        f.record("comments", "commentid", "service_user_id", id, "comment_gczl", "4", "comment_clzl", "4", "comment_gcjd", "4", "comment_fwtd", "4");
        // The extras mirror a launch from the tender list: an empty ordersid, the provider's id,
        // and showbtn false.
        DemandCompanyIntroduce profile = start(DemandCompanyIntroduce.class, new Intent().putExtra("tag", "tendersList")
                .putExtra("ordersid", "").putExtra("companyid", id).putExtra("showbtn", false));
        // Gives the screen 500 ms of delayed work before the first check.
        Fixture.later(500);
        assertTrue(Screen.dump(profile), waitFor(() -> onScreen(profile, "江汉路66号") && onScreen(profile, "专业变电站安装")));
        assertEquals("4.0", Screen.text(profile, R.id.qy_demand_tender_score));
        assertEquals("1", Screen.text(profile, R.id.qy_demand_tender_projectNum));

        ((TabLayout) profile.findViewById(R.id.qy_demand_Tablayout)).getTabAt(1).select();
        // Tab 1 lists the provider's cases; the single recorded case must appear.
        assertTrue(waitFor(() -> onScreen(profile, "变电站检修")));
        tap(profile, "变电站检修");
        Intent caseDetails = opened(profile);
        assertEquals(DemandCaseDetails.class.getName(), caseDetails.getComponent().getClassName());
        // Expected 1 because it is the only case recorded.
        assertEquals("1", caseDetails.getStringExtra("case_id"));

        ((TabLayout) profile.findViewById(R.id.qy_demand_Tablayout)).getTabAt(2).select();
        // Tab 2 lists only the finished order whose service user is this provider.
        assertTrue(waitFor(() -> onScreen(profile, "厂区配电") && !onScreen(profile, "未完工程")));
        tap(profile, "厂区配电");
        Intent service = opened(profile);
        assertEquals(DemandServiceDetails.class.getName(), service.getComponent().getClassName());
        // The 08 order was recorded before the 06 one, hence ordersid 1.
        assertEquals("1", service.getStringExtra("ordersid"));
    }
}
