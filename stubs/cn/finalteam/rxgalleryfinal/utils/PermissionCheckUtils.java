// Stand-in for RxGalleryFinal's PermissionCheckUtils: true when the camera permission is
// granted, else asks for it (the answer comes to the activity's onRequestPermissionsResult
// with the given request code) and gives false.
package cn.finalteam.rxgalleryfinal.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionCheckUtils {

    public static boolean checkCameraPermission(Activity activity, String message, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
        return false;
    }
}
