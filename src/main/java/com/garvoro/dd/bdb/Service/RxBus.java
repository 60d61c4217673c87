/*
 * Application-wide event bus built on one serialized PublishSubject. send and post push values to
 * every current subscriber. The toObservable overloads return the stream as it is, narrowed by
 * class, or narrowed to RxEvent wrappers with a given code whose payload matches a class. A
 * PublishSubject replays nothing, so a subscriber sees only events sent after it subscribes.
 */
package com.garvoro.dd.bdb.Service;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private final Subject<Object> subject;
    private static volatile RxBus instance;

    private RxBus(){
        // toSerialized makes onNext calls from several threads reach subscribers one at a time.
        subject = PublishSubject.create().toSerialized();
    }

    public static RxBus getDefault(){
        if(instance==null){
            synchronized (RxBus.class){
                if(instance==null){
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void send(Object obj){
        subject.onNext(obj);
    }

    public Observable<Object> toObservable(){
        return subject;
    }

    public <T>Observable<T> toObservable(Class<T> t){
        // Matches objects passed to send. Values from post are RxEvent wrappers, so they match
        // here only when t is RxEvent or a supertype of it.
        return subject.ofType(t);
    }

    public void post(int code, Object object){
        subject.onNext(new RxEvent(code,object));
    }

    public <T>Observable<T> toObservable(final int code, final Class<T> type){
        return subject.ofType(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        // Both the code and the payload class must match, and a null payload fails
                        // isInstance and is dropped. Example: post(3, "x") reaches toObservable(3,
                        // String.class) but not toObservable(3, Integer.class) or toObservable(4,
                        // String.class).
                        return rxEvent.getCode()==code && type.isInstance(rxEvent.getObject());
                    }
                })
                .map(new Function<RxEvent, Object>() {
                    @Override
                    public Object apply(@NonNull RxEvent rxEvent) throws Exception {
                        return rxEvent.getObject();
                    }

                })
                .cast(type);
    }

    public boolean hasObservers(){
        return subject.hasObservers();
    }
}
