// Stand-in for RxGalleryFinal's picker. It has no screen: openGallery picks from the files in the
// device's Pictures folder (Movies for videos), newest first - one for a single pick, up to
// maxSize for a multiple pick - and hands them, on the main looper, to the subscriber as the
// picker's result event. A single pick with crop also writes the picture cropped (centred, to the
// aspect ratio if one is set) as a JPEG into RxGalleryFinalApi's crop folder and gives that file
// to the RxGalleryListener crop listener. An empty folder delivers nothing, as when the user backs
// out of the picker.
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RxGalleryFinal {
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");

    private final Context context;
    private boolean video;
    private boolean radio;
    private boolean crop;
    private boolean hideCamera;
    private int maxSize = 1;
    private float aspectX;
    private float aspectY;
    private ImageLoaderType imageLoader;
    private RxBusResultDisposable<? extends BaseResultEvent> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        this.video = false;
        return this;
    }

    RxGalleryFinal video() {
        this.video = true;
        return this;
    }

    public RxGalleryFinal radio() {
        this.radio = true;
        return this;
    }

    public RxGalleryFinal multiple() {
        this.radio = false;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public RxGalleryFinal crop() {
        this.crop = true;
        return this;
    }

    public RxGalleryFinal cropWithAspectRatio(float x, float y) {
        this.aspectX = x;
        this.aspectY = y;
        return this;
    }

    /**
     * This is only stored and nothing here reads it, while RxGalleryFinal's own picker leaves the
     * camera tile out of its grid when it is set.
     */
    public RxGalleryFinal hideCamera() {
        this.hideCamera = true;
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<? extends BaseResultEvent> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    public void openGallery() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver() {
        List<File> picked = pick();
        if (picked.isEmpty() || subscriber == null || subscriber.isDisposed()) {
            return;
        }
        RxBusResultDisposable<BaseResultEvent> target = (RxBusResultDisposable<BaseResultEvent>) subscriber;
        if (!radio) {
            List<MediaBean> beans = new ArrayList<>();
            for (File file : picked) {
                beans.add(bean(file));
            }
            target.onNext(new ImageMultipleResultEvent(beans));
            return;
        }
        target.onNext(new ImageRadioResultEvent(bean(picked.get(0))));
        IRadioImageCheckedListener cropListener = RxGalleryListener.getInstance().getRadioImageCheckedListener();
        if (crop && !video && cropListener != null) {
            try {
                cropListener.cropAfter(crop(picked.get(0)));
            } catch (IOException e) {
                Logger.e("crop failed: " + e);
            }
        }
    }

    private List<File> pick() {
        File folder = Environment.getExternalStoragePublicDirectory(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        File[] files = folder.listFiles();
        List<File> found = new ArrayList<>();
        if (files != null) {
            List<String> types = video ? VIDEO_TYPES : IMAGE_TYPES;
            for (File file : files) {
                String name = file.getName();
                String type = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                if (file.isFile() && types.contains(type)) {
                    found.add(file);
                }
            }
        }
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
        int count = radio ? 1 : Math.max(1, maxSize);
        return found.size() > count ? new ArrayList<>(found.subList(0, count)) : found;
    }

    private static MediaBean bean(File file) {
        MediaBean bean = new MediaBean();
        bean.setOriginalPath(file.getAbsolutePath());
        return bean;
    }

    private File crop(File source) throws IOException {
        Bitmap picture = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (picture == null) {
            throw new IOException("not a picture: " + source);
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                width = Math.round(height * aspectX / aspectY);
            } else {
                height = Math.round(width * aspectY / aspectX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
        File folder = RxGalleryFinalApi.cropFolder(context);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File output = new File(folder, "crop_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(output);
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return output;
    }
}
