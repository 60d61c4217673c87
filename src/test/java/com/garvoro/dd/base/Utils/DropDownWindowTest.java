package com.garvoro.dd.base.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoro.dd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The filter bar over the equipment, team and order lists: a tab opens its own filter panel over a
 * dimmed list; picking a value renames the tab and closes the panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DropDownWindowTest {

    private Activity activity;
    private DropDownWindow dropDown;
    private View typePanel;
    private View areaPanel;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dropDown = new DropDownWindow(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dd_normalIcon, "@mipmap/nopic")
                .addAttribute(R.attr.dd_selectedIcon, "@mipmap/plus_icon")
                .addAttribute(R.attr.dd_textSelectedColor, "#2E7DF6")
                .build());
        typePanel = new TextView(activity);
        areaPanel = new TextView(activity);
        dropDown.setDropDownMenu(Arrays.asList("类型", "区域"), Arrays.asList(typePanel, areaPanel), new TextView(activity));
        dropDown.setMaskListener(new DropDownWindow.MaskBackListener() {
            @Override
            public void maskBack() {
                events.add("mask");
            }
        });
        activity.setContentView(dropDown);
    }

    private TextView tab(int index) {
        // tabs and dividers alternate in the tab bar
        return (TextView) ((ViewGroup) dropDown.getChildAt(0)).getChildAt(index * 2);
    }

    @Test
    public void aTabOpensItsOwnPanelAndAPickRenamesItAndCloses() {
        tab(0).performClick();
        assertTrue(dropDown.isShowing());
        assertEquals(View.VISIBLE, typePanel.getVisibility());
        assertEquals(0xFF2E7DF6, tab(0).getCurrentTextColor());

        tab(1).performClick();
        assertEquals(View.GONE, typePanel.getVisibility());
        assertEquals(View.VISIBLE, areaPanel.getVisibility());

        dropDown.setTabText("天河区");
        dropDown.closeMenu();
        assertFalse(dropDown.isShowing());
        assertEquals("天河区", tab(1).getText().toString());
        assertEquals("类型", tab(0).getText().toString());
        assertEquals(View.GONE, ((View) areaPanel.getParent()).getVisibility());
    }

    @Test
    public void tappingTheDimmedListClosesThePanel() {
        tab(0).performClick();
        ViewGroup content = (ViewGroup) dropDown.getChildAt(2);
        content.getChildAt(1).performClick();
        assertFalse(dropDown.isShowing());
        assertEquals(Arrays.asList("mask"), events);
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());
    }

    @Test
    public void aTabWithoutAPanelIsRefused() {
        try {
            new DropDownWindow(activity, null).setDropDownMenu(Arrays.asList("类型", "区域"),
                    Arrays.<View>asList(new TextView(activity)), new TextView(activity));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
