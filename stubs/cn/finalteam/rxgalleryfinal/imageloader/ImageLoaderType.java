// Stand-in for RxGalleryFinal's ImageLoaderType: the thumbnail loader the app names (the
// stand-in picker shows no thumbnails).
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
