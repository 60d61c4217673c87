// Stand-in for RxGalleryFinal's RxGalleryFinalApi: the shortcuts the app uses. A default single
// pick with crop, a multiple video pick, the folders for camera shots and crops (default: the
// Pictures folder and the app's external cache), and the camera: openZKCamera asks the system
// camera (request code 19001) to write a new file in the camera folder, kept in fileImagePath.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import java.io.File;

public class RxGalleryFinalApi {
    private static final int TAKE_IMAGE_REQUEST_CODE = 19001;
    public static File fileImagePath;
    private static File imgSaveRxDir;
    private static File imgSaveRxCropDir;

    private final Activity activity;
    private RxGalleryFinal videoPick;

    private RxGalleryFinalApi(Activity activity) {
        this.activity = activity;
    }

    public static RxGalleryFinalApi getInstance(Activity activity) {
        return new RxGalleryFinalApi(activity);
    }

    public static void setImgSaveRxDir(File dir) {
        imgSaveRxDir = dir;
    }

    public static void setImgSaveRxCropDir(File dir) {
        imgSaveRxCropDir = dir;
    }

    public RxGalleryFinalApi openGalleryRadioImgDefault(RxBusResultDisposable<ImageRadioResultEvent> subscriber) {
        RxGalleryFinal.with(activity).image().radio().crop().imageLoader(ImageLoaderType.GLIDE).subscribe(subscriber).openGallery();
        return this;
    }

    public RxGalleryFinalApi onCropImageResult(IRadioImageCheckedListener listener) {
        RxGalleryListener.getInstance().setRadioImageCheckedListener(listener);
        return this;
    }

    public RxGalleryFinalApi setVDMultipleResultEvent(RxBusResultDisposable<ImageMultipleResultEvent> subscriber) {
        videoPick = RxGalleryFinal.with(activity).video().multiple().subscribe(subscriber);
        return this;
    }

    public void open() {
        if (videoPick != null) {
            videoPick.openGallery();
        }
    }

    public static void openZKCamera(Activity activity) {
        activity.startActivityForResult(cameraIntent(), TAKE_IMAGE_REQUEST_CODE);
    }

    public static void openZKCamera(Fragment fragment) {
        fragment.startActivityForResult(cameraIntent(), TAKE_IMAGE_REQUEST_CODE);
    }

    private static Intent cameraIntent() {
        File folder = imgSaveRxDir != null ? imgSaveRxDir
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        fileImagePath = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileImagePath));
    }

    static File cropFolder(Context context) {
        if (imgSaveRxCropDir != null) {
            return imgSaveRxCropDir;
        }
        return context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
    }
}
