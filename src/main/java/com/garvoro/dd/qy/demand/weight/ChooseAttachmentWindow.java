/*
 * Offers three choices (local file, cloud disk and cancel) and forwards the first two to an
 * ItemClickListener. The click handlers are bound in the constructor, right after the base window
 * inflates the layout. Local file and cloud disk only act and close the window when a listener is
 * set, while cancel always closes it.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseWindow;

/**
 * An window choose attachment Window.
 */

public class ChooseAttachmentWindow extends BaseWindow {
    private ItemClickListener listener;

    public ChooseAttachmentWindow(Context context) {
        super(context, R.layout.window_take_attachment);
        bindClickListeners();
    }

    /**
     * Looks the rows up in the inflated layout held by the base window, so it must run after the
     * super constructor.
     */
    private void bindClickListeners() {
        TextView localFile = (TextView) parent.findViewById(R.id.localFile);
        TextView cloudDisk = (TextView) parent.findViewById(R.id.cloudDisk);
        TextView cancel = (TextView) parent.findViewById(R.id.cancelAttachment);
        //本地文件
        localFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.localFileOnClick();
                    dismiss();
                }
            }
        });

        //云网盘
        cloudDisk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cloudDiskOnClick();
                    dismiss();
                }
            }
        });

        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The caller implements both methods; the window closes itself after calling either one.
     */
    public interface ItemClickListener {
        void localFileOnClick();
        void cloudDiskOnClick();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
