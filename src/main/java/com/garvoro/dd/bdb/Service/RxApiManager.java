/*
 * Keeps a process-wide map from caller-chosen tags to CompositeDisposable groups, so that one
 * tag's pending requests can be disposed together. get() creates the single instance on first use.
 * add registers a group under a tag. cancel disposes one group and drops it, and cancelAll does
 * this for every tag. remove and removeAll only drop entries and do not dispose them.
 */
package com.garvoro.dd.bdb.Service;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Iterator;

import io.reactivex.disposables.CompositeDisposable;

//RxApi管理器
//可用于请求的取消
public class RxApiManager {

    private   static RxApiManager instance=null;
    /**
     * Keyed by tag. Calling add with a tag already in the map replaces the stored group without
     * disposing the old one.
     */
    private ArrayMap<Object, CompositeDisposable> subscriptions;


    public   static RxApiManager get(){
        // Double-checked creation: the lock is taken only while no instance exists yet.
        if (instance==null){
            synchronized (RxApiManager.class){
                if (instance==null){
                    instance=new RxApiManager();
                }
            }
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private RxApiManager() {
        subscriptions=new ArrayMap<Object, CompositeDisposable>();
    }

    //将订阅事件存入集合
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void add(Object tag,CompositeDisposable cd){

        subscriptions.put(tag,cd);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void remove(Object tag){
        // Drops the entry without disposing it, so the group's subscriptions keep running.
        if(!subscriptions.isEmpty()){
            subscriptions.remove(tag);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void removeAll(){
        if(!subscriptions.isEmpty()){
            subscriptions.clear();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void cancel(Object tag){
        if(!subscriptions.isEmpty()){
            // A group that is already disposed is neither disposed again nor removed here, so its
            // entry stays until remove or removeAll.
            if(subscriptions.get(tag)!=null&&!subscriptions.get(tag).isDisposed()){
                subscriptions.get(tag).dispose();
                subscriptions.remove(tag);
            }
        }
    }

    //取消并移除全部订阅
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void cancelAll(){
        if(!subscriptions.isEmpty()){
            //遍历副本，cancel()会从集合中移除元素
            Iterator<Object> keySet = new ArrayList<Object>(subscriptions.keySet()).iterator();
            while(keySet.hasNext()) {
                Object key = keySet.next();
                cancel(key);
            }
            // Clears any entries that cancel skipped because they were already disposed.
            removeAll();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean hasCd(){
        // True when at least one tag is registered.
        return !(subscriptions==null||subscriptions.isEmpty());
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean hasCdName(Object tag){
        return !(subscriptions==null||subscriptions.isEmpty()||subscriptions.get(tag)==null);
    }

}
