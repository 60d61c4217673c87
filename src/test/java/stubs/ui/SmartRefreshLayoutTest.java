package stubs.ui;

import android.app.Activity;
import android.app.Application;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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
public class SmartRefreshLayoutTest {

    @Test
    public void pullingTheListDownRefreshesAndPullingItUpLoadsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        final SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        ListView content = new ListView(activity);
        content.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        layout.addView(content);
        layout.setRefreshHeader(new ClassicsHeader(activity));
        layout.setRefreshFooter(new ClassicsFooter(activity).setSpinnerStyle(SpinnerStyle.Scale));
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                calls.add("refresh");
                refreshlayout.finishRefresh();
            }
        });
        layout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                calls.add("more");
                layout.finishLoadmore();
            }
        });
        activity.setContentView(layout);
        shadowOf(getMainLooper()).idle();

        Gestures.drag(layout, 50, 30, 330);
        Gestures.drag(layout, 50, 400, 100);
        assertEquals(Arrays.asList("refresh", "more"), calls);
        assertEquals(0f, content.getTranslationY(), 0f);
    }
}
