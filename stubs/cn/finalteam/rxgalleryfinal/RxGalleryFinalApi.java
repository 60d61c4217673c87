// Stand-in for RxGalleryFinal's RxGalleryFinalApi: the shortcuts the app uses. A default single
// pick with crop, a multiple video pick, the folders for camera shots and crops (default: the
// app's external cache), and the camera: openZKCamera asks the system
// camera (request code 19001) to write a new file in the camera folder, kept in fileImagePath,
// through the app's FileProvider.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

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
        activity.startActivityForResult(cameraIntent(activity), TAKE_IMAGE_REQUEST_CODE);
    }

    public static void openZKCamera(Fragment fragment) {
        fragment.startActivityForResult(cameraIntent(fragment.getActivity()), TAKE_IMAGE_REQUEST_CODE);
    }

    /** The camera writes to a content Uri of the app's FileProvider (file Uris may not leave the app). */
    private static Intent cameraIntent(Context context) {
        File folder = imgSaveRxDir != null ? imgSaveRxDir : cacheFolder(context);
        folder.mkdirs();
        fileImagePath = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri output = Uri.fromFile(fileImagePath);
        try {
            PackageInfo app = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : app.providers == null ? new ProviderInfo[0] : app.providers) {
                if (FileProvider.class.getName().equals(provider.name)) {
                    output = FileProvider.getUriForFile(context, provider.authority, fileImagePath);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // keep the file Uri
        }
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    static File cropFolder(Context context) {
        return imgSaveRxCropDir != null ? imgSaveRxCropDir : cacheFolder(context);
    }

    private static File cacheFolder(Context context) {
        return context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
    }
}
