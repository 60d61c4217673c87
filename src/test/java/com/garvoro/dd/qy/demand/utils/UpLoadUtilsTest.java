package com.garvoro.dd.qy.demand.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.garvoro.dd.Backend;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The uploads behind the forms' pictures and attachments, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpLoadUtilsTest {

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final List<String> results = new ArrayList<>();

    @Test
    public void picturesAreUploadedAndTheirIdsReportedInTheirOrder() throws Exception {
        File first = picture("site.jpg");
        File second = picture("meter.jpg");
        new UpLoadUtils(RuntimeEnvironment.getApplication()).upLoadImages(
                Arrays.asList(first.getPath(), second.getPath()), new UpLoadUtils.ImagesCallBack() {
                    @Override
                    public void getMediaId(List<String> mediaIds) {
                        results.addAll(mediaIds);
                    }

                    @Override
                    public void onFail(String msg) {
                        results.add("fail " + msg);
                    }
                });
        waitForResults(2);

        List<JsonObject> media = backend.server().records("media");
        assertEquals(2, media.size());
        for (JsonObject record : media) {
            int index = record.get("name").getAsString().equals("site.jpg") ? 0 : 1;
            assertEquals(record.get("mediaid").getAsString(), results.get(index));
        }
    }

    @Test
    public void aFileReportsItsProgressThenItsId() throws Exception {
        File file = picture("contract.pdf");
        UpLoadUtils uploader = new UpLoadUtils(RuntimeEnvironment.getApplication());
        uploader.upLoadFile(file);
        final List<Integer> progress = new ArrayList<>();
        uploader.setFileCallBack(new UpLoadUtils.FileCallBack() {
            @Override
            public void getFile_id(String fileId) {
                results.add(fileId);
            }

            @Override
            public void onLoading(int percent) {
                progress.add(percent);
            }

            @Override
            public void onFail(String msg) {
                results.add("fail " + msg);
            }
        });
        waitForResults(1);

        assertEquals(backend.server().records("media").get(0).get("mediaid").getAsString(), results.get(0));
        assertTrue(progress.contains(100));
    }

    private File picture(String name) throws Exception {
        File file = folder.newFile(name);
        byte[] bytes = new byte[20000];
        Arrays.fill(bytes, (byte) name.length());
        Files.write(file.toPath(), bytes);
        return file;
    }

    private void waitForResults(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (results.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, results.size());
    }
}
