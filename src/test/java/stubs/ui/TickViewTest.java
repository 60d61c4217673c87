package stubs.ui;

import android.app.Activity;
import android.app.Application;

import com.github.chengang.library.TickView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TickViewTest {

    @Test
    public void aListenerAddedRightAfterToggleHearsTheTickAnimationEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TickView tick = new TickView(activity);
        activity.setContentView(tick);
        final List<String> events = new ArrayList<>();
        // The app toggles first and adds its listener afterwards.
        tick.toggle();
        tick.addAnimatorListener(new TickView.TickAnimatorListener() {
            @Override
            public void onAnimationStart(TickView tickView) {
                events.add("start");
            }

            @Override
            public void onAnimationEnd(TickView tickView) {
                events.add("end");
            }
        });
        assertEquals(new ArrayList<String>(), events);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("end"), events);
    }
}
