package stubs.ui;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gxz.library.StickyNavLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickyNavLayoutTest {

    @Test
    public void draggingUpScrollsTheTopAwayUntilTheBarSticksAndDownBringsItBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickyNavLayout layout = new StickyNavLayout(activity);
        TextView top = new TextView(activity);
        top.setHeight(200);
        layout.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        layout.addView(new TextView(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        ViewPager content = new ViewPager(activity);
        layout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        final List<Boolean> stuck = new ArrayList<>();
        layout.setIsStickNav(false);
        layout.setOnStickStateChangeListener(new StickyNavLayout.onStickStateChangeListener() {
            @Override
            public void isStick(boolean isStick) {
                stuck.add(isStick);
            }

            @Override
            public void scrollPercent(float percent) {
            }
        });
        activity.setContentView(layout);
        shadowOf(getMainLooper()).idle();
        assertEquals(layout.getHeight() - 50, content.getHeight());

        Gestures.drag(layout, 50, 100, -300);
        assertEquals(200, layout.getScrollY());
        Gestures.drag(layout, 50, 100, 400);
        assertEquals(0, layout.getScrollY());
        assertEquals(Arrays.asList(true, false), stuck);
    }
}
