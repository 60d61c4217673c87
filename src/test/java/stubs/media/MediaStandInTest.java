package stubs.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * A picture in the device's Pictures folder reaches the app's RxBusResultDisposable as the
 * multiple-pick event; Luban writes a compressed file smaller than its source.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaStandInTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static File photo(File folder, String name, int width, int height) throws Exception {
        folder.mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, random.nextInt(0xffffff));
            }
        }
        File file = new File(folder, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void pickedPictureReachesSubscriber() throws Exception {
        File picture = photo(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "site.png", 40, 30);
        final List<String> paths = new ArrayList<>();

        RxGalleryFinal.with(app).image().multiple().maxSize(9).imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent event) {
                        paths.add(event.getResult().get(0).getOriginalPath());
                    }
                }).openGallery();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, paths.size());
        assertEquals(picture.getAbsolutePath(), paths.get(0));
    }

    @Test
    public void lubanWritesSmallerFile() throws Exception {
        File source = photo(app.getFilesDir(), "big.png", 1600, 1200);
        final AtomicReference<File> compressed = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();

        Luban.with(app).load(source).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                compressed.set(file);
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        }).launch();
        for (int i = 0; i < 200 && compressed.get() == null && error.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(null, error.get());
        assertTrue(compressed.get().isFile());
        assertTrue(compressed.get().length() < source.length());
        assertEquals(800, ImageIO.read(compressed.get()).getWidth());
    }
}
