// Stand-in for RxGalleryFinal's RxBusResultDisposable: the app's subscriber for picker results;
// each result event reaches onEvent, and an exception it throws is logged.
package cn.finalteam.rxgalleryfinal.rxbus;

import cn.finalteam.rxgalleryfinal.utils.Logger;
import io.reactivex.observers.DisposableObserver;

public abstract class RxBusResultDisposable<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T event) {
        try {
            onEvent(event);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e.toString());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onEvent(T event) throws Exception;
}
