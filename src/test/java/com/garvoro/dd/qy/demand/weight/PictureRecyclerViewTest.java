/*
 * Covers the picture grid on DemandAddCompanyCase from picking to saving. Three pictures are made
 * with staggered modification times and added through the fixture's picker helper. The test opens
 * one in the viewer, removes the first with a long press and confirmation, fills in the rest of
 * the case form and submits. The saved case must list the two remaining pictures in grid order.
 */
package com.garvoro.dd.qy.demand.weight;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.type;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandAddCompanyCase;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The picture grid of a company case form: picked pictures open full screen, a long press deletes one, the rest upload in order. */
@RunWith(RobolectricTestRunner.class)
public class PictureRecyclerViewTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void pickedPicturesOpenInTheViewerAndALongPressDeletesOne() throws Exception {
        Fixture f = new Fixture(backend);
        f.staff(f.company("华电工程"), "13900000001", "周经理", "5", "1");
        f.login("13900000001");
        File site = Fixture.picture("site.jpg");
        File meter = Fixture.picture("meter.jpg");
        File panel = Fixture.picture("panel.jpg");
        // Worked example: site is 2000 ms and meter 1000 ms newer than panel, and the viewer list
        // site, meter, panel shows newest first.
        site.setLastModified(panel.lastModified() + 2000);
        meter.setLastModified(panel.lastModified() + 1000);
        DemandAddCompanyCase add = start(DemandAddCompanyCase.class, new Intent());
        Fixture.addPictures(add, R.id.qy_demand_caseImgsRecycler);
        RecyclerView grid = add.findViewById(R.id.qy_demand_caseImgsRecycler);
        // Four cells for three pictures: the grid keeps one cell beyond the pictures.
        assertEquals(4, grid.getChildCount());

        picture(grid, 1).performClick();
        Intent viewer = opened(add);
        assertEquals(Arrays.asList(site.getPath(), meter.getPath(), panel.getPath()), viewer.getStringArrayListExtra("imagelist"));
        // IMAGEPOSITION carries the clicked index, 1, which is meter.
        assertEquals(1, viewer.getIntExtra("IMAGEPOSITION", -1));

        assertTrue(picture(grid, 0).performLongClick());
        // Idling the main looper runs the queued work, so the confirmation text is on screen
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Fixture.shows(add, "确定要删除吗？"));
        click(add, R.id.tv_sure);
        // Confirming removes site's cell, one fewer than before.
        assertEquals(3, grid.getChildCount());
        picture(grid, 0).performClick();
        // With site gone, position 0 is now meter and the list shrinks to two paths.
        assertEquals(Arrays.asList(meter.getPath(), panel.getPath()), opened(add).getStringArrayListExtra("imagelist"));

        type(add, R.id.qy_demand_caseTitle, "配电房改造");
        click(add, R.id.qy_demand_caseType);
        tap(add, "维修");
        type(add, R.id.qy_demand_caseTime, "2024-05-01");
        type(add, R.id.qy_demand_caseMsg, "更换两台变压器");
        click(add, R.id.qy_demand_caseCover);
        click(add, R.id.qy_demand_caseCommitBtn);
        assertTrue(waitFor(add::isFinishing));
        JsonObject saved = f.find("cases", "case_title", "配电房改造");
        // Two pictures saved, in grid order: meter first, then panel, each with its file name
        // under "name".
        assertEquals(2, saved.getAsJsonArray("imgs").size());
        assertEquals("meter.jpg", saved.getAsJsonArray("imgs").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("panel.jpg", saved.getAsJsonArray("imgs").get(1).getAsJsonObject().get("name").getAsString());
    }

    /**
     * getChildAt counts laid-out children, so a position matches an adapter position only while
     * every cell is on screen.
     */
    private static View picture(RecyclerView grid, int position) {
        return grid.getChildAt(position).findViewById(R.id.qy_demand_picture);
    }
}
