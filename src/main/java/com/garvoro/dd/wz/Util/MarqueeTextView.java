/*
 * Vertically scrolling ticker: a LinearLayout wrapping an inflated ViewFlipper that cycles through
 * one TextView per string, with slide-in and slide-out animations. Flipping starts as soon as the
 * view is built, so setting texts later only swaps the flipper's children. Each TextView is tagged
 * with its index and shares one click listener, which can use getTag() to tell which line was
 * tapped. releaseResources stops the flipper and drops the view references.
 */
package com.garvoro.dd.wz.Util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.garvoro.dd.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueeTextView extends LinearLayout {
    private View rootView;
    private ViewFlipper viewFlipper;

    private Context context;

    private List<String> texts = new ArrayList<>();

    private OnClickListener clickListener;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBasicView();
    }

    /**
     * colorId is a color resource id, resolved through getResources().getColor, not a color value.
     */
    public void setTextArraysAndClickListener(List<String> texts, OnClickListener clickListener,
                                              @Nullable int colorId) {
        this.texts = texts;
        this.clickListener = clickListener;
        initMarqueeTextView(texts, clickListener, colorId);
    }

    public MarqueeTextView(Context context) {
        super(context);
        this.context = context;
        initBasicView();
    }

    /**
     * 初始化基础view，以便stratFlipping
     */
    public void initBasicView() {
        // Inflated with a null root and then added with explicit params: MATCH_PARENT width and
        // WRAP_CONTENT height.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_check_price_marqueetext, null);
        LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(rootView, rootParams);

        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewFlipper);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.marquee_slide_in));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.marquee_slide_out));
        // Flipping starts before any children exist; rows added later join the running cycle.
        viewFlipper.startFlipping();
    }

    public void initMarqueeTextView(List<String> textStrings, OnClickListener clickListener,
                                    int colorId) {
        // An empty list leaves the current rows in place instead of clearing them.
        if (textStrings.size() != 0) {
            viewFlipper.removeAllViews();
            for (int i = 0; i < textStrings.size(); i++) {
                TextView textview = new TextView(context);
                textview.setText(textStrings.get(i));
                textview.setTextColor(context.getResources().getColor(colorId));
                textview.setOnClickListener(clickListener);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The tag is the row index, so for example the third string gets tag 2 for the
                // shared click listener.
                textview.setTag(i);
                viewFlipper.addView(textview, layoutParams);
            }
        }
    }

    /**
     * viewFlipper is null afterwards, so initMarqueeTextView must only be called on this instance
     * before it is released.
     */
    public void releaseResources() {
        if (rootView != null) {
            if (viewFlipper != null) {
                viewFlipper.stopFlipping();
                viewFlipper.removeAllViews();
                viewFlipper = null;
            }
            rootView = null;
        }
    }

}
