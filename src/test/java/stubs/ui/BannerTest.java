package stubs.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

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
public class BannerTest {

    @Test
    public void pagesComeFromTheLoaderTurnByDelayAndReportTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Object> shown = new ArrayList<>();
        final List<Integer> taps = new ArrayList<>();
        Banner banner = new Banner(activity);
        activity.setContentView(banner);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setDelayTime(3000);
        banner.setImages(Arrays.asList("a.jpg", "b.jpg", "c.jpg")).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                shown.add(path);
                imageView.setContentDescription((String) path);
            }
        }).start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                taps.add(position);
            }
        });
        shadowOf(getMainLooper()).idle();
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(Arrays.<Object>asList("a.jpg", "b.jpg", "c.jpg"), shown);

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(0, pager.getCurrentItem());

        banner.stopAutoPlay();
        pager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if ("c.jpg".equals(pager.getChildAt(i).getContentDescription())) {
                pager.getChildAt(i).performClick();
            }
        }
        assertEquals(Arrays.asList(2), taps);
    }
}
