/*
 * Turns a ViewPager's adapter into a row of equal-width tabs and keeps them in step with paging.
 * setViewPager registers this view as the pager's page listener and builds one tab per page. After
 * that, onPageScrolled and onPageSelected store the current page index and scroll offset.
 * updateTitleColors reads those two values to colour the titles, and dispatchDraw reads them to
 * place the underline. Both readers look up children by page index, so the tabs must exist before
 * the stored values are used.
 */
package com.elnoria.dynamicpagerindicatorlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Tab strip for a ViewPager: one PageTabView per page, titled with the adapter's page title. A tab
 * tap shows its page; while the pages scroll, the line under the tabs follows and the titles blend
 * from the normal to the selected colour.
 */
public class DynamicPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int NORMAL_COLOR = Color.parseColor("#666666");
    private static final int SELECTED_COLOR = Color.parseColor("#2E7DF6");

    private ViewPager viewPager;
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorHeight;
    /**
     * Page index the pager last reported, paired with positionOffset, the fraction from 0 up to 1
     * scrolled toward the next page.
     */
    private int currentPosition;
    private float positionOffset;

    public DynamicPagerIndicator(Context context) {
        this(context, null);
    }

    public DynamicPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
        // Converts 2dp to pixels and rounds to the nearest pixel; at density 2.75, 2 * 2.75 + 0.5
        // = 6.0, so the underline is 6 px tall.
        indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing first stops the listener from being added twice when setViewPager is called
        // again with the same pager, which would run every callback twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // Starts from the pager's current page with no scroll, so the first draw shows that page
        // as selected before any scroll callback arrives.
        currentPosition = viewPager.getCurrentItem();
        positionOffset = 0;
        createTabs();
    }

    private void createTabs() {
        // Old tabs are dropped first, so each call rebuilds the row from the adapter's current
        // pages.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter the strip stays empty and dispatchDraw draws no underline.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Final copy of the loop index, so each tab's click listener shows its own page.
            final int position = i;
            PageTabView tab = new PageTabView(getContext());
            tab.getTitleTextView().setText(adapter.getPageTitle(i));
            // The size is converted with Utils.sp2px and then passed in pixels, hence
            // COMPLEX_UNIT_PX.
            tab.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.sp2px(getContext(), 15));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the strip's width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTitleColors();
    }

    /**
     * Only the current tab and the one after it get a nonzero fraction. For example, at position 1
     * with offset 0.3, tab 1 gets 0.7, tab 2 gets 0.3 and every other tab gets 0, each passed to
     * Utils.evaluateColor.
     */
    private void updateTitleColors() {
        for (int i = 0; i < getChildCount(); i++) {
            float fraction = 0;
            if (i == currentPosition) {
                fraction = 1 - positionOffset;
            } else if (i == currentPosition + 1) {
                fraction = positionOffset;
            }
            ((PageTabView) getChildAt(i)).getTitleTextView()
                    .setTextColor(Utils.evaluateColor(NORMAL_COLOR, SELECTED_COLOR, fraction));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Skips the underline when there are no tabs yet or when the stored page lies past the
        // last tab.
        if (getChildCount() == 0 || currentPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentPosition);
        // The underline slides by the offset's share of the current tab's width. For example, a
        // tab at left 200 with width 200 and offset 0.25 gives left 250 and right 450.
        float left = tab.getLeft() + tab.getWidth() * positionOffset;
        float right = left + tab.getWidth();
        // Drawn after the children, so it covers the bottom indicatorHeight pixels of the tabs.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentPosition = position;
        this.positionOffset = positionOffset;
        updateTitleColors();
        // Requests a redraw so the underline moves on every scroll frame.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.currentPosition = position;
        // Offset 0 puts the underline and full selected colour squarely on the chosen page.
        this.positionOffset = 0;
        updateTitleColors();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
