/*
 * Covers the provider tab of the enterprise home and the provider cards of an engineer's home. The
 * first test checks that a company with is_check 0 stays off the list. It then switches the type
 * popup to electricians and back, searches by name, and checks the intents that rows record. The
 * second test checks both sort options against seeded orders and ratings, and also that the
 * viewer's own company never appears. The third test checks the four cards. names reads the list
 * in display order, and chooseType drives the type popup.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandCompanyIntroduce;
import com.garvoro.dd.qy.provider.Activity.ProviderActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The enterprise's provider tab (DemandWaitTenderFragment): certified companies (not its own) and electricians, searched, sorted and opened. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ProvidersTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void browsesSearchesAndOpensCompaniesAndElectricians() {
        Fixture f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        f.staff(company, "13900000001", "周经理", "8", "1");
        f.company("江城电力安装");
        f.company("明光电力检修");
        // A company with is_check 0; the assertion after loading requires it to stay off the list.
        f.record("companies", "companyid", "company", "待审公司", "is_check", "0");
        // The only account with is_qy_engineer 1, so it is the one electrician the type switch
        // must list.
        f.account("13900000005", "username", "李电工", "is_qy_engineer", "1");
        f.login("13900000001");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.chb_main_qiye);
        assertTrue(Screen.dump(main), waitFor(() -> shows(main, "江城电力安装") && shows(main, "明光电力检修")));
        assertFalse(shows(main, "待审公司"));

        chooseType(main, R.id.persion_type);
        assertTrue(waitFor(() -> shows(main, "李电工") && !shows(main, "江城电力安装")));
        assertEquals("个人电工", Screen.text(main, R.id.qy_demand_service_providers_type));
        tap(main, "李电工");
        Intent worker = opened(main);
        assertEquals(MenuActivity.class.getName(), worker.getComponent().getClassName());
        assertEquals("worker_detail", worker.getStringExtra("tag"));
        // workerId must be the electrician's userid, looked up in the users table by his mobile.
        assertEquals(f.find("users", "mobile", "13900000005").get("userid").getAsString(), worker.getStringExtra("workerId"));

        chooseType(main, R.id.comgpany_type);
        click(main, R.id.search_Company);
        // The search box is not inside search_Company, so the loop climbs from that view through
        // its parents until one contains searchEdit.
        View tenders = main.findViewById(R.id.search_Company);
        while (tenders.findViewById(R.id.searchEdit) == null) tenders = (View) tenders.getParent();
        ((EditText) tenders.findViewById(R.id.searchEdit)).setText("江城");
        tenders.findViewById(R.id.searchProject).performClick();
        assertTrue(waitFor(() -> shows(main, "江城电力安装") && !shows(main, "明光电力检修")));
        tap(main, "江城电力安装");
        Intent introduce = opened(main);
        assertEquals(DemandCompanyIntroduce.class.getName(), introduce.getComponent().getClassName());
        // Companies get ids in creation order: the viewer's is 1 and 江城电力安装, created next, is 2.
        // showbtn is checked against a default of true, so the extra must be present and false.
        assertEquals("2", introduce.getStringExtra("companyid"));
        assertFalse(introduce.getBooleanExtra("showbtn", true));
    }

    @Test
    public void sortsCompaniesByProjectsAndRatingLeavingOutTheViewersOwn() {
        Fixture f = new Fixture(backend);
        f.staff(f.company("华电工程"), "13900000001", "周经理", "8", "1");
        f.company("江城电力安装");
        f.company("明光电力检修");
        f.company("国网安装");
        // Three orders in status 08, served by 3, 3 and 4. With ids in creation order, 明光电力检修 (3)
        // has two, 国网安装 (4) one and 江城电力安装 none, which gives the project sort below.
        for (String served : new String[]{"3", "3", "4"}) f.record("orders", "ordersid", "service_user_id", served, "order_status", "08");
        // Company 3 gets 3 in all four rating fields and company 4 gets 5. The score sort
        // therefore puts 国网安装 before 明光电力检修, and 江城电力安装, with no comment, last.
        for (String[] rated : new String[][]{{"3", "3"}, {"4", "5"}}) {
            f.record("comments", "commentid", "service_user_id", rated[0], "comment_gczl", rated[1], "comment_clzl", rated[1],
                    "comment_gcjd", rated[1], "comment_fwtd", rated[1]);
        }
        f.login("13900000001");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.chb_main_qiye);
        // With no sort chosen the list must follow creation order and leave out 华电工程, the viewer's
        // own company.
        assertTrue(Screen.dump(main), waitFor(() -> names(main).equals("江城电力安装 明光电力检修 国网安装")));

        backend.quiet();
        click(main, R.id.qy_demand_tenderSorting);
        // Fragments.popup returns the open popup's view, where the sort option is tapped by id.
        Fragments.popup(main).findViewById(R.id.max_project).performClick();
        assertTrue(waitFor(() -> names(main).equals("明光电力检修 国网安装 江城电力安装")));
        backend.quiet();
        click(main, R.id.qy_demand_tenderSorting);
        Fragments.popup(main).findViewById(R.id.max_score).performClick();
        assertTrue(waitFor(() -> names(main).equals("国网安装 明光电力检修 江城电力安装")));
    }

    /** The companies the tenderer list shows, in order. */
    private static String names(MainActivity main) {
        // Only the children the RecyclerView has currently laid out are read, in child order.
        // Children without a name view are skipped, and the leading space is trimmed off.
        RecyclerView list = main.findViewById(R.id.qy_demand_tenders_recycler);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.qy_demand_tenderName);
            if (name != null) names.append(' ').append(name.getText());
        }
        return names.toString().trim();
    }

    @Test
    public void providerCardsOpenTheProviderScreenOnTheirPage() {
        Fixture f = new Fixture(backend);
        // An engineer account whose home shows the provider cards; no company is seeded for it.
        f.account("13900000007", "cur_role", "7", "qy_role", "3", "qy_role_status", "1", "is_qy_engineer", "1");
        f.login("13900000007");
        MainActivity main = start(MainActivity.class, new Intent());
        int[] cards = {R.id.qy_provider_near, R.id.qy_provider_invitation, R.id.qy_provider_bid, R.id.qy_provider_project};
        // Each card's index in the array is the providertag it must pass, 0 to 3. Every intent
        // must carry tag dgTag.
        for (int type = 0; type < cards.length; type++) {
            click(main, cards[type]);
            Intent provider = opened(main);
            assertEquals(ProviderActivity.class.getName(), provider.getComponent().getClassName());
            assertEquals("dgTag", provider.getStringExtra("tag"));
            assertEquals(type, provider.getIntExtra("providertag", -1));
        }
    }

    /**
     * Opens the provider type popup and taps the option with the given id. Callers wait for the
     * list to change themselves.
     */
    private static void chooseType(MainActivity main, int option) {
        click(main, R.id.qy_demand_service_providers_type);
        Fragments.popup(main).findViewById(option).performClick();
    }
}
