package com.garvoro.dd.qy.demand.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.garvoro.dd.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The company case type picker as DemandAddCompanyCase opens it: a bottom window over the screen
 * with the ten types; a tap reports the type's index and name and closes the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseCaseTypeWindowTest {

    @Test
    public void tappingATypeReportsItAndClosesTheWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> picked = new ArrayList<>();
        ChooseCaseTypeWindow window = new ChooseCaseTypeWindow(activity);
        window.setListener(new ChooseCaseTypeWindow.itemClickListener() {
            @Override
            public void onClick(int type, String item) {
                picked.add(type + " " + item);
            }
        });
        window.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isShowing());

        ListView types = (ListView) activity.findViewById(R.id.typeList);
        assertEquals(10, types.getAdapter().getCount());
        assertEquals("维修", ((TextView) types.getChildAt(4)).getText().toString());
        shadowOf(types).performItemClick(4);
        assertEquals("[4 维修]", picked.toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(window.isShowing());
    }
}
