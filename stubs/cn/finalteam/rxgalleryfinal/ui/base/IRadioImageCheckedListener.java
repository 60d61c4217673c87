// Stand-in for RxGalleryFinal's IRadioImageCheckedListener: told the cropped file (cropAfter)
// after a single pick with crop.
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {
    void cropAfter(Object t);

    boolean isActivityFinish();
}
