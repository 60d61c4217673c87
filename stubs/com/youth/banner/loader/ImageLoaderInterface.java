// Stand-in for the youth Banner library: the app's loader makes each page's view and shows one
// image (a URL, resource id or file, as the app gave it) in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
