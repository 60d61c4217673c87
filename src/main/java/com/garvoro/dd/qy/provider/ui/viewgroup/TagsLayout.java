package com.garvoro.dd.qy.provider.ui.viewgroup;

import android.content.Context;
import android.util.AttributeSet;

import com.garvoro.dd.qy.demand.weight.TagTextView;

/**
 * Flow layout for tag views: the same wrapping rows as the demand side's TagTextView.
 */
public class TagsLayout extends TagTextView {

    public TagsLayout(Context context) {
        super(context);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
