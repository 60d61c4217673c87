package stubs.ui;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.hedgehog.ratingbar.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RatingBarTest {

    @Test
    public void tappingAStarRatesUntilTheBarIsMadeReadOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RatingBar ratingBar = new RatingBar(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(ratingBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 40));
        activity.setContentView(root);
        final List<Float> ratings = new ArrayList<>();
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratings.add(RatingCount);
            }
        });
        shadowOf(getMainLooper()).idle();

        // Stars are 40 px with 10 px gaps, so x = 170 falls on the fourth star.
        tap(ratingBar, 170);
        ratingBar.setmClickable(false);
        tap(ratingBar, 20);
        assertEquals(Arrays.asList(4f), ratings);
    }

    private static void tap(RatingBar bar, float x) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 20, 0));
    }
}
