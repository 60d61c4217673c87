/*
 * Shows a dialog built from a caller-given layout and forwards clicks on the listed view ids to
 * one listener as the clicked id.
 */
package com.garvoro.dd.qy.demand.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * 描述：继承Dialog，按传入的布局和控件id实现定制化对话框。
 */

public class CommonDialog extends Dialog {
    private Context context;
    private int layoutId;
    private int[] ids;
    private CommonDialog.OnClickListener listener;

    public CommonDialog(@NonNull Context context, int layoutId, int[] ids, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.layoutId = layoutId;
        this.ids = ids;
    }


    public void setListener(CommonDialog.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Works only after onCreate has set the content view, that is after show(); before then
     * findViewById finds nothing.
     */
    public void setText(int id,String text){
        ((TextView)findViewById(id)).setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // Every id in ids must exist in the layout, and setListener must have been called before
        // any of them is tapped, otherwise the click handler fails on a null.
        for (final int id : ids) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v.getId());
                }
            });
        }
    }

    public interface OnClickListener{
        void onClick(int id);
    }

}
