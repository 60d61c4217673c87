/*
 * Covers choosing a clock-in rule's members, by following the chain of screens that Robolectric
 * does not start on its own. The test opens the rule editor for a new rule with an empty "id". It
 * starts each screen from the intent the previous one opened, and hands the chooser's result back
 * to the members screen by hand. The members screen's own result intent is then checked after a
 * member is added and after it is removed.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandAddClockinRole;
import com.garvoro.dd.qy.demand.activity.DemandMembersChoose;
import com.garvoro.dd.qy.demand.model.MemberModel;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A clock-in rule's members (MenuActivity "clockinmembers", from the rule editor): chosen from the company, removed again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ClockInMembersTest {
    /**
     * A fresh backend per test method, so the seeded company and member exist only for this test.
     */
    @Rule public final Backend backend = new Backend();

    @Test
    public void choosesMembersAndRemovesOne() {
        Fixture f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        f.staff(company, "13900000001", "周经理", "5", "1");
        // The second argument becomes the member's userid; the chosen MemberModel below must carry
        // "41".
        f.member("1", "41", "李小红", "4");
        f.login("13900000001");
        // An empty id opens the editor as a new rule.
        DemandAddClockinRole rule = start(DemandAddClockinRole.class, new Intent().putExtra("id", ""));
        click(rule, R.id.ll_signMemberChoose);
        MenuActivity members = start(MenuActivity.class, opened(rule));
        click(members, R.id.addMembersBtn);
        // The chooser intent is kept because receiveResult needs the original request intent to
        // route the result.
        Intent chooseIntent = opened(members);
        DemandMembersChoose choose = start(DemandMembersChoose.class, chooseIntent);
        assertTrue(waitFor(() -> shows(choose, "李小红")));
        Fixture.row(choose, "李小红").findViewById(R.id.choose_radio_view).performClick();
        click(choose, R.id.sureChoose);
        // Stands in for the framework's result delivery, passing the chooser's code and data to
        // the members screen.
        shadowOf(members).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        assertTrue(waitFor(() -> shows(members, "李小红")));
        // The members screen keeps its result intent current as the list changes, with a "共N人"
        // count and the serialized members.
        Intent result = shadowOf(members).getResultIntent();
        assertEquals("共1人", result.getStringExtra("members"));
        MemberModel chosen = ((List<MemberModel>) result.getSerializableExtra("memberjson")).get(0);
        assertEquals("41", chosen.getUserid());
        // Members picked from the company come back with member_type "U".
        assertEquals("U", chosen.getMember_type());

        // Deleting the row also rewrites the result intent, so the count drops from "共1人" to
        // "共0人".
        Fixture.row(members, "李小红").findViewById(R.id.item_role_members_del).performClick();
        assertTrue(waitFor(() -> !shows(members, "李小红")));
        assertEquals("共0人", shadowOf(members).getResultIntent().getStringExtra("members"));
    }
}
