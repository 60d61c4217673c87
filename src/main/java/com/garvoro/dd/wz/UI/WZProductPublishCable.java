/*
 * Shows a product publish form from its layout. On submit it shows a dialog reporting that
 * publishing succeeded, and the dialog's confirm action is empty. ButterKnife binds the submit
 * click when the view is created and keeps the unbinder in a field.
 */
package com.garvoro.dd.wz.UI;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseChooseWindow;

public class WZProductPublishCable extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
        // Inflated without attaching to the container, because onCreateView must return a view
        // that is not yet attached.
        View view = inflater.inflate(R.layout.wz_activity_wzproduct_publish_cable, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    private Unbinder unbinder;


    @OnClick(R.id.submit)
    void submit(){
        BaseChooseWindow chooseWindow = new BaseChooseWindow(getContext(),"流程测试","商品发布成功");
        chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {

            }
        });
        chooseWindow.show();
    }
}
