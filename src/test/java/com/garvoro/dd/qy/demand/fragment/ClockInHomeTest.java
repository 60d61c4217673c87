/*
 * Exercises the clock-in home opened as MenuActivity with tag "clockinmain", against a per-test
 * Backend. Setup seeds one company and one rule with no members, which takes rulerid "1". It also
 * fixes the device position before any screen starts. An admin test covers the tabs, the rule
 * list, the rule editor launches and the toolbar's my-records item. Member tests build a second
 * rule through Fragments.attendanceRule, which takes rulerid "2". Signing in, signing out and a
 * field sign are each checked by the sign_type of the stored record: "1", "2" and "9".
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandAddClockinRole;
import com.garvoro.dd.qy.demand.fragment.internalclockin.DemandInternalSignOutFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The clock-in home (MenuActivity "clockinmain", from the company home's 考勤打卡): its tabs, rules and my-records menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ClockInHomeTest {
    /**
     * A fresh backend per test method keeps records from leaking between tests.
     */
    @Rule public final Backend backend = new Backend();
    private Fixture f;
    /**
     * Kept so each test can staff its own users into the company created in setup.
     */
    private JsonObject company;

    @Before
    public void company() {
        f = new Fixture(backend);
        company = f.company("华电工程");
        // After the table and key name come field-name and value pairs. As the first record the
        // rule gets rulerid "1", the id the edit intent carries further down.
        f.record("rulers", "rulerid", "name", "早班", "companyid", "1", "weeks", "周一,周二,周三", "start_tm", "08:30",
                "end_tm", "17:30", "address", "江汉路66号");
        // Fixed coordinates set before any screen starts, so every test runs at the same position.
        Fragments.locatedAt(30.58, 114.30);
    }

    @Test
    public void adminSeesTheRulesAndOpensThemAndMyRecords() {
        f.staff(company, "13900000001", "周经理", "5", "1");
        f.login("13900000001");
        MenuActivity menu = start(MenuActivity.class, new Intent().putExtra("tag", "clockinmain"));
        // Screen.dump is the failure message, so a failing check prints the view tree.
        assertTrue(Screen.dump(menu), shows(menu, "公司打卡") && shows(menu, "外勤打卡"));
        assertTrue(waitFor(() -> shows(menu, "暂无考勤规则"))); // 早班 has no members: no rule of mine

        // Switching to the statistics tab hides the company clock-in tab, so its label is no
        // longer found.
        click(menu, R.id.clockin_statistical_checkbox);
        assertFalse(shows(menu, "公司打卡"));
        click(menu, R.id.clockin_role_checkbox);
        // A rule row shows its weekdays comma-joined, then start-end, as "周一,周二,周三,08:30-17:30"
        // built from the seeded fields.
        assertTrue(waitFor(() -> shows(menu, "早班") && shows(menu, "时间  周一,周二,周三,08:30-17:30")));
        tap(menu, "早班");
        // The editor opens with the tapped rule's id "1"; the add button further down opens the
        // same screen with no id extra at all.
        Intent edit = opened(menu);
        assertEquals(DemandAddClockinRole.class.getName(), edit.getComponent().getClassName());
        assertEquals("1", edit.getStringExtra("id"));
        click(menu, R.id.ll_addRole);
        Intent add = opened(menu);
        assertEquals(DemandAddClockinRole.class.getName(), add.getComponent().getClassName());
        assertFalse(add.hasExtra("id"));

        ((Toolbar) menu.findViewById(R.id.qy_clockin_toolbar)).getMenu().performIdentifierAction(R.id.mySignRecoder, 0);
        // The my-records entry is fired through the toolbar menu, not a view click, and reopens
        // MenuActivity with tag "my_sign_list".
        Intent records = opened(menu);
        assertEquals(MenuActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("my_sign_list", records.getStringExtra("tag"));
    }

    @Test
    public void aMemberSignsInThenOutByTheirRule() {
        String admin = f.staff(company, "13900000001", "周经理", "5", "1").get("userid").getAsString();
        String me = f.staff(company, "13900000002", "李小红", "10", "4").get("userid").getAsString();
        // The setup rule already holds rulerid "1", so this rule becomes "2", the id the sign
        // record must carry.
        Fragments.attendanceRule("1", "白班", admin, me);
        f.login("13900000002");
        MenuActivity menu = start(MenuActivity.class, new Intent().putExtra("tag", "clockinmain"));
        // The rule label and the sign-in button together mean the member's rule has been loaded.
        assertTrue(Screen.dump(menu), waitFor(() -> shows(menu, "规则:白班") && shows(menu, "上班打卡")));
        click(menu, R.id.rl_sign);
        // Sign-in is stored with sign_type "1", tied to rule "2" and its work time "1".
        assertTrue(waitFor(() -> f.find("signs", "sign_type", "1") != null));
        JsonObject in = f.find("signs", "sign_type", "1");
        assertEquals("2", in.get("rulerid").getAsString());
        assertEquals("1", in.get("timeid").getAsString());

        // A new screen reloads state after the sign-in, so it now offers sign-out. That sign-out
        // is stored as sign_type "2" with the same timeid.
        MenuActivity again = start(MenuActivity.class, new Intent().putExtra("tag", "clockinmain"));
        assertTrue(waitFor(() -> shows(again, "下班打卡")));
        click(again, R.id.rl_sign);
        assertTrue(waitFor(() -> f.find("signs", "sign_type", "2") != null));
        assertEquals("1", f.find("signs", "sign_type", "2").get("timeid").getAsString());
    }

    @Test
    public void aFieldSignIsStoredAsOutOfOffice() {
        String me = f.staff(company, "13900000002", "李小红", "10", "4").get("userid").getAsString();
        Fragments.attendanceRule("1", "白班", me);
        f.login("13900000002");
        MenuActivity menu = start(MenuActivity.class, new Intent().putExtra("tag", "clockinmain"));
        backend.quiet();
        // The field tab's page is the pager child at index 1. Both pages hold an rl_sign view, so
        // the click goes to the one inside that child.
        tap(menu, "外勤打卡");
        ((ViewPager) menu.findViewById(R.id.signMain_viewpager)).getChildAt(1).findViewById(R.id.rl_sign).performClick();
        assertTrue(waitFor(() -> "打卡成功".equals(toast())));
        // A field sign is stored as sign_type "9" but still records the member's rule "2".
        assertEquals("2", f.find("signs", "sign_type", "9").get("rulerid").getAsString());
    }

    @Test
    public void theFieldSignScreenOpensFromItsLauncher() {
        String me = f.staff(company, "13900000002", "李小红", "10", "4").get("userid").getAsString();
        Fragments.attendanceRule("1", "白班", me);
        f.login("13900000002");
        MenuActivity home = start(MenuActivity.class, new Intent().putExtra("tag", "clockinmain"));
        // The static launcher, called with the home screen, starts MenuActivity. That intent is
        // then started as its own screen, and its sign button produces the same type "9" record.
        DemandInternalSignOutFragment.gotoSign(home);
        Intent open = opened(home);
        assertEquals(MenuActivity.class.getName(), open.getComponent().getClassName());
        MenuActivity sign = start(MenuActivity.class, open);
        backend.quiet();
        click(sign, R.id.rl_sign);
        assertTrue(waitFor(() -> "打卡成功".equals(toast())));
        assertEquals("2", f.find("signs", "sign_type", "9").get("rulerid").getAsString());
    }

    @Test
    public void aMemberHasTheClockInTabsOnly() {
        f.staff(company, "13900000002", "李小红", "10", "4");
        f.login("13900000002");
        MenuActivity menu = start(MenuActivity.class, new Intent().putExtra("tag", "clockinmain"));
        assertTrue(waitFor(() -> shows(menu, "公司打卡")));
        // A user staffed with role "10" and fourth argument "4" gets the tabs without the bottom
        // bar.
        assertEquals(View.GONE, menu.findViewById(R.id.ll_bottom).getVisibility());
    }
}
