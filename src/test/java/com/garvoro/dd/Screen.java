/*
 * Every action idles the paused main looper afterwards, so the work it posted runs before the
 * caller checks anything. Waiting alternates idling with short real sleeps, which lets background
 * threads post their replies and then has them handled. Lookups fail with an AssertionError naming
 * the missing id and including a dump of the screen. dump renders only the visible view tree, one
 * indented line per view.
 */
package com.garvoro.dd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: wait on the (paused) main looper, act on views as a user would, dump what the screen shows. */
public final class Screen {
    private Screen() {}

    /** Idles the main looper until the condition holds (background threads post to it). */
    public static boolean idleUntil(BooleanSupplier condition, Duration timeout) {
        // The deadline is kept in nanoTime. The condition is checked after each idle, so work
        // posted by background threads is handled before it is tested.
        long end = System.nanoTime() + timeout.toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            // The 10 ms real sleep gives background threads time to post. An interrupt restores
            // the flag and ends the wait as failed.
            try { Thread.sleep(10); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return false; }
        }
        // One last idle and check after the deadline, so a reply that arrived during the final
        // sleep still counts.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Waits (up to 10 s) for the server round trip that makes the condition true. */
    public static boolean waitFor(BooleanSupplier condition) {
        return idleUntil(condition, Duration.ofSeconds(10));
    }

    public static <T extends View> T view(Activity activity, int id) {
        T v = activity.findViewById(id);
        // The whole dumped screen is included to show what was there instead.
        if (v == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on\n" + dump(activity));
        return v;
    }

    public static void click(Activity activity, int id) {
        View v = view(activity, id);
        // performClick returns false when no click listener is set, and that is treated as a
        // failure here.
        if (!v.performClick()) throw new AssertionError("nothing handles a click on " + activity.getResources().getResourceEntryName(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        EditText v = view(activity, id);
        // Focus is requested first, as a typing user would; the idle after setText runs any work
        // posted in response.
        v.requestFocus();
        v.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return String.valueOf(((TextView) view(activity, id)).getText());
    }

    public static String dump(Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append("== ").append(activity.getClass().getName())
          .append(" title=\"").append(activity.getTitle()).append("\"\n");
        dump(activity.getWindow().getDecorView(), 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry fall back to hex, for example #0x7f0a0012.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        // An EditText always prints its text and hint, even when empty; other TextViews print only
        // when they have text.
        if (v instanceof EditText) {
            sb.append(" text=\"").append(((EditText) v).getText()).append("\" hint=\"")
              .append(((EditText) v).getHint()).append('"');
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof ImageView) {
            sb.append(((ImageView) v).getDrawable() != null ? " [image]" : " [no image]");
        }
        // Width x height in pixels, which is 0x0 for a view not laid out yet.
        sb.append(" (").append(v.getWidth()).append('x').append(v.getHeight()).append(")\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of depth adds two spaces of indent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
