package com.garvoro.dd.base.Utils;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.text;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen shows the size of the app's cache and clears it. */
@RunWith(RobolectricTestRunner.class)
public class DataCleanManagerTest {

    @Test
    public void settingsShowTheCacheSizeAndClearIt() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        fill(new File(cache, "image_manager_disk_cache/a.0"), 1024 * 1024);
        fill(new File(cache, "b.tmp"), 512 * 1024);
        MenuActivity settings = start(MenuActivity.class, new Intent().putExtra("tag", "setting"));
        assertEquals("1.50MB", text(settings, R.id.cachesize));

        click(settings, R.id.rlayout_setting_clear_cache);
        assertEquals("缓存已清理", Fixture.toast());
        assertEquals("已清空", text(settings, R.id.cachesize));
        assertEquals(0, cache.exists() ? cache.list().length : 0);
        assertEquals("0K", text(start(MenuActivity.class, new Intent().putExtra("tag", "setting")), R.id.cachesize));
    }

    private static void fill(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
    }
}
