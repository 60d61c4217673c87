/*
 * Static helpers for sizing and color: converting sp to pixels using the display's scaled density,
 * reading the screen width in pixels, and blending two ARGB colors channel by channel.
 */
package com.elnoria.dynamicpagerindicatorlibrary;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {

    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; e.g. 14sp at
        // scale 2.75 gives 38.5 + 0.5 = 39.
        return (int) (spValue * scale + 0.5f);
    }

    public static int calculateScreenWidth(Context _context) {
        DisplayMetrics dm = _context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int evaluateColor(int startColor, int endColor, float fraction) {
        // Fractions outside 0..1 return the end colors unchanged, so the per-channel interpolation
        // below only runs strictly between them.
        if (fraction <= 0) {
            return startColor;
        }
        if (fraction >= 1) {
            return endColor;
        }
        int startA = (startColor >> 24) & 0xff;
        int startR = (startColor >> 16) & 0xff;
        int startG = (startColor >> 8) & 0xff;
        int startB = startColor & 0xff;

        int endA = (endColor >> 24) & 0xff;
        int endR = (endColor >> 16) & 0xff;
        int endG = (endColor >> 8) & 0xff;
        int endB = endColor & 0xff;

        // Each channel moves linearly from start to end, truncated toward zero; e.g. red 0 to 255
        // at fraction 0.5 gives 0 + 127 = 127, and the four channels are packed back as ARGB.
        return (startA + (int) (fraction * (endA - startA))) << 24 |
                (startR + (int) (fraction * (endR - startR))) << 16 |
                (startG + (int) (fraction * (endG - startG))) << 8 |
                (startB + (int) (fraction * (endB - startB)));
    }
}
