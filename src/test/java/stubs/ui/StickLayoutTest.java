package stubs.ui;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wkp.sticklayout_lib.widget.StickLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickLayoutTest {

    @Test
    public void scrollingToASectionReportsItsIndexAndKeepsTheTaggedBarPinned() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickLayout layout = new StickLayout(activity);
        View header = block(activity, 300, null, layout);
        View bar = block(activity, 50, "stick", layout);
        View answers = block(activity, 600, null, layout);
        View rate = block(activity, 100, null, layout);
        final List<Integer> indexes = new ArrayList<>();
        layout.canScrollToEndViewTop(true);
        layout.setOnScrollChangeListener(new StickLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(StickLayout stickLayout, View view, int index, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                indexes.add(index);
            }
        });
        activity.setContentView(layout);
        shadowOf(getMainLooper()).idle();

        // The app scrolls so that a section sits just below the bar.
        layout.scrollTo(0, answers.getTop() - bar.getHeight());
        layout.scrollTo(0, rate.getTop() - bar.getHeight());
        shadowOf(getMainLooper()).idle();
        assertEquals(rate.getTop() - bar.getHeight(), layout.getScrollY());
        assertEquals(2, (int) indexes.get(0));
        assertEquals(3, (int) indexes.get(indexes.size() - 1));
        assertEquals(layout.getScrollY(), bar.getTop() + (int) bar.getTranslationY());
        assertEquals(0, header.getTop());
    }

    private static View block(Activity activity, int height, String tag, StickLayout layout) {
        TextView view = new TextView(activity);
        view.setTag(tag);
        layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
