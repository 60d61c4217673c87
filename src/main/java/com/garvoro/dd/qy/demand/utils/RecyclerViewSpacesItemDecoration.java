/*
 * Gives every item of a RecyclerView the same pixel offsets on each side, looked up per side in
 * the map passed to the constructor.
 */
package com.garvoro.dd.qy.demand.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * Spacing around every item, in pixels, read from the keys "top_decoration",
 * "bottom_decoration", "left_decoration" and "right_decoration" (a missing key is no space).
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TOP_DECORATION = "top_decoration";
    private static final String BOTTOM_DECORATION = "bottom_decoration";
    private static final String LEFT_DECORATION = "left_decoration";
    private static final String RIGHT_DECORATION = "right_decoration";

    private HashMap<String, Integer> mSpaceValueMap;

    /**
     * The map is kept by reference, not copied, so entries the caller changes later apply the next
     * time offsets are asked for.
     */
    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> spaceValueMap) {
        mSpaceValueMap = spaceValueMap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No position check is made, so the first and last items get the same top and bottom space
        // as the rest.
        outRect.top = space(TOP_DECORATION);
        outRect.bottom = space(BOTTOM_DECORATION);
        outRect.left = space(LEFT_DECORATION);
        outRect.right = space(RIGHT_DECORATION);
    }

    private int space(String key) {
        // Example: a map holding only "left_decoration" = 16 yields left 16 and top, bottom and
        // right 0; a null map yields 0 on all sides.
        Integer value = mSpaceValueMap == null ? null : mSpaceValueMap.get(key);
        return value == null ? 0 : value;
    }
}
