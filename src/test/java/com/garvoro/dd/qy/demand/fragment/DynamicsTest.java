/*
 * Exercises the dynamics manager screen with a logged-in manager and two members. It covers daily
 * signs and daily reports per member, and project sign-ins per order member. Each list is filtered
 * by its 已提交 and 未提交 boxes. Records are dated today so that they fall in the day the screen shows.
 * The filter helper finds boxes as siblings of a page's list. The project-sign page is searched
 * through its own fragment view, because its boxes reuse the daily page's ids.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.fragment.Fragments.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.fragment.internaldynamic.DemandDynamicSign;
import com.garvoro.dd.qy.demand.activity.DemandDynamicManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The company's dynamics (DemandDynamicManager, from the company home's 动态管理): who signed in, reported and signed on orders today. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DynamicsTest {
    @Rule public final Backend backend = new Backend();

    /** Ticks one of the two filters (已提交 / 未提交) of the page that holds the list. */
    private static void filter(DemandDynamicManager manager, int list, int box) {
        // The list's parent is its page; the filter boxes sit in the page's other children.
        ViewGroup page = (ViewGroup) manager.findViewById(list).getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            View boxes = page.getChildAt(i);
            // The list itself is skipped. findViewById also searches each sibling's descendants,
            // and every sibling that holds a CheckBox with that id gets clicked.
            if (boxes.getId() != list && boxes.findViewById(box) instanceof CheckBox) boxes.findViewById(box).performClick();
        }
        // Gives the filtered list 10 ms to reload before callers start waiting.
        Fixture.later(10);
    }

    /** 华电工程 with the manager 周经理 (signed in) and the members 李小红 and 王建国: their user ids. */
    private static String[] staffSignedInAsManager(Fixture f) {
        JsonObject company = f.company("华电工程");
        // The manager, who is the one logged in; the two members below both get "10" and "4" as
        // their last two arguments.
        f.staff(company, "13900000001", "周经理", "5", "1");
        String li = f.staff(company, "13900000002", "李小红", "10", "4").get("userid").getAsString();
        String wang = f.staff(company, "13900000003", "王建国", "10", "4").get("userid").getAsString();
        f.login("13900000001");
        // Returned as first member, then second member; callers unpack them in that order.
        return new String[]{li, wang};
    }

    @Test
    public void dailySignsAndReportsOfTheDayByMember() {
        Fixture f = new Fixture(backend);
        String[] staff = staffSignedInAsManager(f);
        String li = staff[0], wang = staff[1];
        // Built from today's date because a fixed date would fall outside the day the screen
        // shows.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Only the second member signs today, so only they count as submitted on the sign page.
        f.record("signs", "signid", "userid", wang, "companyid", "1", "sign_type", "8", "daily_date", today,
                "createtm", today + " 08:50:00");
        // Only the first member reports today, so only they count as submitted on the report page.
        JsonObject report = f.record("reports", "reportid", "userid", li, "name", "李小红", "finish_desc", "巡检", "report_day", today,
                "createtm", today + " 18:00:00");
        report.add("member_ids", new JsonArray());
        DemandDynamicManager manager = start(DemandDynamicManager.class, new Intent());
        assertTrue(Screen.dump(manager), waitFor(() -> onScreen(manager, "王建国") && onScreen(manager, "李小红")));

        // 已提交 on the sign page must leave only the member who signed.
        filter(manager, R.id.dynamicSignList, R.id.haveCommit);
        assertTrue(waitFor(() -> onScreen(manager, "王建国") && !onScreen(manager, "李小红")));
        filter(manager, R.id.dynamicSignList, R.id.noCommit);
        // 未提交 shows everyone without a sign today, including the manager.
        assertTrue(waitFor(() -> !onScreen(manager, "王建国") && onScreen(manager, "李小红") && onScreen(manager, "周经理")));

        Fixture.tap(manager, "工作日报");
        RecyclerView reports = manager.findViewById(R.id.dynamicReportList);
        // Lets the pager finish turning to the report page, so the visibility check below means
        // something.
        Fragments.settle(manager);
        // Three rows, one for each staff member, before any filter is applied.
        assertTrue(waitFor(() -> reports.getGlobalVisibleRect(new Rect()) && reports.getChildCount() == 3));
        filter(manager, R.id.dynamicReportList, R.id.haveCommit);
        // Under 已提交 only the member who reported remains.
        assertTrue(waitFor(() -> reports.getChildCount() == 1));
        assertEquals("李小红", ((TextView) reports.getChildAt(0).findViewById(R.id.dynamic_report_name)).getText().toString());
        assertEquals("已提交", ((TextView) reports.getChildAt(0).findViewById(R.id.dynamic_report_status)).getText().toString());
    }

    @Test
    public void projectSignsOfTheDayByOrderMember() {
        Fixture f = new Fixture(backend);
        String[] staff = staffSignedInAsManager(f);
        String li = staff[0], wang = staff[1];
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // An internal, status-06 order of company 1; both members are attached to it by the two
        // records below.
        f.record("orders", "ordersid", "project_name", "二号站检修", "is_internal", "1", "user_company_id", "1", "order_status", "06");
        f.record("orderMembers", "member_id", "ordersid", "1", "userid", li);
        f.record("orderMembers", "member_id", "ordersid", "1", "userid", wang);
        // The second member signs both in and out, while the first only signs in. Only the second
        // member is expected under 已提交, and the first under 未提交.
        f.record("worklogs", "worklogid", "ordersid", "1", "user_id", wang, "sign_in", "08:30", "createtm", today + " 08:30:00");
        f.record("worklogs", "worklogid", "ordersid", "1", "user_id", wang, "sign_out", "17:40", "createtm", today + " 17:40:00");
        f.record("worklogs", "worklogid", "ordersid", "1", "user_id", li, "sign_in", "09:10", "createtm", today + " 09:10:00");
        DemandDynamicManager manager = start(DemandDynamicManager.class, new Intent());
        Fixture.tap(manager, "项目签到");
        // Without a filter both members' latest times show: 17:40 for the second member and 09:10
        // for the first.
        assertTrue(Screen.dump(manager), waitFor(() -> onScreen(manager, "二号站检修") && onScreen(manager, "17:40") && onScreen(manager, "09:10")));

        View page = manager.getSupportFragmentManager().getFragments().stream().filter(DemandDynamicSign.class::isInstance)
                .findFirst().get().getView(); // its boxes share the 日常签到 page's ids
        // Searching from this fragment's view avoids landing on the daily page's box with the same
        // id.
        page.findViewById(R.id.haveCommit).performClick();
        // The submitted member shows with their sign-in time 08:30.
        assertTrue(waitFor(() -> onScreen(manager, "王建国") && onScreen(manager, "08:30") && !onScreen(manager, "李小红")));
        page.findViewById(R.id.noCommit).performClick();
        assertTrue(waitFor(() -> !onScreen(manager, "王建国") && onScreen(manager, "李小红")));
    }
}
