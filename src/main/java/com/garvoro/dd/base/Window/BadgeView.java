/*
 * A small red count bubble that sits over another view. The constructor prepares FrameLayout
 * params aligned to the top and end, a rounded background and padding, and leaves the view hidden.
 * setTargetView places the bubble in a FrameLayout that holds the target, adding a wrapper when
 * needed. setBadgeCount then shows or hides the bubble.
 */
package com.garvoro.dd.base.Window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Count bubble pinned to the top right corner of another view (setTargetView). A count above 0
 * shows the bubble with the number; 0 hides it.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // These FrameLayout params only take effect inside a FrameLayout, which setTargetView
        // makes sure of.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.TOP);
        setLayoutParams(params);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setPadding(dip2Px(5), dip2Px(1), dip2Px(5), dip2Px(1));
        // Default corner radius of 9dp.
        setBackground(9, Color.parseColor("#d3321b"));
        setVisibility(View.GONE);
    }

    public void setBackground(int dipRadius, int badgeColor) {
        int radius = dip2Px(dipRadius);
        // The eight values are the x and y radii for each of the four corners, so all corners are
        // rounded alike.
        float[] radiusArray = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        ShapeDrawable background = new ShapeDrawable(new RoundRectShape(radiusArray, null, null));
        background.getPaint().setColor(badgeColor);
        setBackgroundDrawable(background);
    }

    public void setBadgeCount(int count) {
        // The text is set even for 0 or a negative count, but the bubble is only visible for
        // counts above 0.
        setText(String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void setBadgeMargin(int dipMargin) {
        setBadgeMargin(dipMargin, dipMargin, dipMargin, dipMargin);
    }

    public void setBadgeMargin(int leftDipMargin, int topDipMargin, int rightDipMargin, int bottomDipMargin) {
        // Relies on the params still being FrameLayout.LayoutParams, as the constructor sets them.
        // Another params type would fail this cast.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.leftMargin = dip2Px(leftDipMargin);
        params.topMargin = dip2Px(topDipMargin);
        params.rightMargin = dip2Px(rightDipMargin);
        params.bottomMargin = dip2Px(bottomDipMargin);
        setLayoutParams(params);
    }

    /**
     * Puts the badge over the target: in the target's own FrameLayout parent, or else in a new
     * FrameLayout that takes the target's place and layout params in its parent.
     */
    public void setTargetView(View target) {
        // Detaches from any earlier host first. Passing null or an unattached target therefore
        // just removes the badge.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            parent.addView(this);
        } else {
            // Keeping the index and the params lets the wrapper take the target's exact slot. For
            // example, a target that is the second child of a LinearLayout with weight 1 becomes a
            // wrapper at index 1 with weight 1, and the target fills that wrapper.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.setLayoutParams(targetParams);
            target.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(target);
            // The target is added first and the badge second, so the badge is drawn on top.
            container.addView(this);
            parent.addView(container, index);
        }
    }

    private int dip2Px(float dip) {
        // Adding 0.5 rounds to the nearest pixel. For example, 5dp at density 1.5 gives 7.5 + 0.5,
        // which becomes 8.
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
