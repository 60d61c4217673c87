package stubs.ui;

import android.app.Activity;
import android.app.Application;

import com.jaeger.library.StatusBarUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatusBarUtilTest {

    @Test
    public void theStatusBarTakesTheColourDarkenedByAlpha() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StatusBarUtil.setColor(activity, 0xff2196f3, 0);
        assertEquals(0xff2196f3, activity.getWindow().getStatusBarColor());
        StatusBarUtil.setColor(activity, 0xff2196f3, 255);
        assertEquals(0xff000000, activity.getWindow().getStatusBarColor());
    }
}
