/*
 * Builds one TextView per string and lays the tags out left to right, starting a new row when the
 * next tag would pass the right edge, with spacing between tags and between rows. setTags rebuilds
 * all children and forgets the last tapped tag. Each child's click handler swaps lastClicked and
 * hands the tapped and previous views to the listener. onMeasure and onLayout walk the children
 * with the same wrapping rule, so the measured height matches the rows that get placed. Text
 * colour and background both switch on the selected state, so code that selects a tag changes its
 * look.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoro.dd.R;

import java.util.List;

/**
 * Tags laid out in rows that wrap. Child i is the TextView of tag i; a tap reports the tag's
 * position, its view and the view tapped before it (null on the first tap). The selected state
 * paints a tag filled, with white text.
 */
public class TagTextView extends ViewGroup {

    private ITagClickListener tagClickListener;
    /**
     * This holds the tag tapped most recently; it is null after every setTags call.
     */
    private TextView lastClicked;
    /**
     * This is the gap in pixels (8 dp), used both between tags in a row and between rows.
     */
    private int spacing;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    public void setTagClickListener(ITagClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        // Clearing this makes the first tap after a rebuild report null as the previous tag.
        lastClicked = null;
        if (tags == null) {
            return;
        }
        int color = getResources().getColor(R.color.app_main2);
        for (int i = 0; i < tags.size(); i++) {
            // The index is copied into a final so each click handler reports its own tag's
            // position, which is also its child index.
            final int position = i;
            final TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // A state list picks the first matching entry, so the selected state is listed before
            // the empty catch-all: white text when selected, the main colour otherwise.
            tag.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                    new int[]{Color.WHITE, color}));
            tag.setPadding(dp(10), dp(4), dp(10), dp(4));
            tag.setBackgroundDrawable(tagBackground(color));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old value is read before being replaced, so tapping the same tag twice
                    // reports it as both tag and lastTag.
                    TextView previous = lastClicked;
                    lastClicked = tag;
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(position, tag, previous);
                    }
                }
            });
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Normal is white with a 1 dp border in the colour, and selected is filled with the colour.
     * The empty state set matches anything, so it must be added last.
     */
    private StateListDrawable tagBackground(int color) {
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.WHITE);
        normal.setStroke(dp(1), color);
        normal.setCornerRadius(dp(4));
        GradientDrawable selected = new GradientDrawable();
        selected.setColor(color);
        selected.setCornerRadius(dp(4));
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, selected);
        states.addState(new int[]{}, normal);
        return states;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so every tag stays on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test never wraps before the first tag of a row, so a tag wider than the
            // row gets a row to itself. For example, with a 300 px limit, 16 px spacing and three
            // 120 px tags, the third would reach 392 and wraps.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            // The spacing added just above is subtracted, so a trailing gap never counts toward
            // the width.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row is added without trailing spacing; with no children the height is only the
        // padding.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This is the same rule as in onMeasure, shifted by the left padding, so the rows
            // match the measured height.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int dp(int value) {
        // The +0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which
        // truncates to 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface ITagClickListener {
        void onTagClick(int position, TextView tag, TextView lastTag);

        void onMoreClick();
    }
}
