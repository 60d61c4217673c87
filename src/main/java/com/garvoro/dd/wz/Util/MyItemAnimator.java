package com.garvoro.dd.wz.Util;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The default RecyclerView item animations; callers tune the durations.
 */
public class MyItemAnimator extends DefaultItemAnimator {
}
