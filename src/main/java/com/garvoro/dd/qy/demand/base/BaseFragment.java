/*
 * Base fragment that inflates the layout id given by setResId and hands the view to initView, then
 * logs every lifecycle callback under the tag FragmentLog with the fragment's name. isFirst
 * records whether the fragment has been paused yet.
 */
package com.garvoro.dd.qy.demand.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvoro.dd.qy.demand.utils.LogUtil;

public abstract class BaseFragment extends Fragment {

    /**
     * True until the first onPause and never reset after that, so it stays false even when the
     * view is later recreated for this same instance.
     */
    public boolean isFirst = true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout params; the fragment
        // framework attaches the returned view itself.
        View view=inflater.inflate(setResId(),container,false);
            // initView runs each time a view is created, including after a return from the back
            // stack, and it runs before onActivityCreated.
            initView(view);
        return view;
    }
    public abstract int setResId();
    public abstract void initView(View view);
    /**
     * 设置 Fragment 名称
     * @return
     */
    protected String setFragmentName(){
        // Used as the label in every log line; subclasses can override it to change the label.
        return this.getClass().getSimpleName();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.e("FragmentLog", "onAttach -> " + setFragmentName());
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("FragmentLog", "onCreate -> " + setFragmentName());
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.e("FragmentLog", "onActivityCreated -> " + setFragmentName());
    }
    @Override
    public void onStart() {
        super.onStart();
        LogUtil.e("FragmentLog", "onStart -> " + setFragmentName());
    }
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("FragmentLog", "onResume -> " + setFragmentName());
    }
    @Override
    public void onPause() {
        super.onPause();
        // Cleared before the log call, so from the first pause on, subclasses reading it in
        // onResume see false.
        isFirst = false;
        LogUtil.e("FragmentLog", "onPause -> " + setFragmentName());
    }
    @Override
    public void onStop() {
        super.onStop();
        LogUtil.e("FragmentLog", "onStop -> " + setFragmentName());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.e("FragmentLog", "onDestroyView -> " + setFragmentName());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("FragmentLog", "onDestroy -> " + setFragmentName());
    }
    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.e("FragmentLog", "onDetach -> " + setFragmentName());
    }


}
