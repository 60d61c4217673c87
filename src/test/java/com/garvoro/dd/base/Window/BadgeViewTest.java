package com.garvoro.dd.base.Window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The message badge as the home screens use it: pinned over the message icon, showing the unread
 * count and hidden at 0.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeViewTest {

    @Test
    public void countOverTheTargetShowsAndZeroHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout bar = new LinearLayout(activity);
        View before = new View(activity);
        ImageView msgIcon = new ImageView(activity);
        bar.addView(before);
        bar.addView(msgIcon, new LinearLayout.LayoutParams(0, 60, 1));
        activity.setContentView(bar);

        BadgeView badge = new BadgeView(activity);
        badge.setTargetView(msgIcon);
        badge.setBadgeCount(7);

        // The icon keeps its place and size in the bar; the badge sits over it.
        FrameLayout holder = (FrameLayout) bar.getChildAt(1);
        assertSame(msgIcon, holder.getChildAt(0));
        assertSame(badge, holder.getChildAt(1));
        assertEquals(1f, ((LinearLayout.LayoutParams) holder.getLayoutParams()).weight, 0f);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("7", badge.getText().toString());

        badge.setBadgeCount(0);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
