/*
 * A centered confirm and cancel popup built on BaseWindow, with the in and out animations turned
 * on. The constructor lets the superclass inflate window_base_choose, then binds the title, the
 * message and the two buttons. A click on either button first calls that button's listener if one
 * is set, then dismisses the window, so it closes even with no listener. Callers may relabel the
 * buttons, change the message or hide one button before showing it.
 */
package com.garvoro.dd.base.Window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garvoro.dd.R;

public class BaseChooseWindow extends BaseWindow {

    private SureBackListener sureListener;
    private CancelBackListener cancelListener;

    private TextView sureButton;
    private TextView cancelButton;
    private TextView messageView;
    private String title;
    private String message;

    public BaseChooseWindow(Context context, String title, String message) {
        super(context, R.layout.window_base_choose, true, Gravity.CENTER);
        this.title = title;
        this.message = message;
        // bindViews reads parent, which the superclass constructor has already inflated, and it
        // reads title and message, so these must be assigned before the call.
        bindViews();
    }

    private void bindViews() {
        sureButton = (TextView) parent.findViewById(R.id.tv_sure);
        cancelButton = (TextView) parent.findViewById(R.id.tv_cancel);
        TextView titleView = (TextView) parent.findViewById(R.id.win_title);
        messageView = (TextView) parent.findViewById(R.id.win_msg);
        titleView.setText(title);
        setMessage(message);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.sureBack();
                }
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.cancelBack();
                }
                dismiss();
            }
        });

    }

    public void setSureTitle(String sureTitle) {
        sureButton.setText(sureTitle);
    }

    public void setCancelTitle(String cancelTitle) {
        cancelButton.setText(cancelTitle);
    }

    public void setCancelable(boolean cancelable) {

    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public TextView getCancel() {
        return cancelButton;
    }

    public TextView getSure() {
        return sureButton;
    }

    /**
     * There is one listener of each kind; setting one again replaces the earlier one.
     */
    public void setListener(SureBackListener l) {
        this.sureListener = l;
    }

    public void setListener(CancelBackListener l) {
        this.cancelListener = l;
    }

    /**
     * 0 hides the cancel button and 1 hides the confirm button; any other value changes nothing.
     */
    public void hidden(int click){
        switch (click){
            case 0:
                cancelButton.setVisibility(View.GONE);
                break;
            case 1:
                sureButton.setVisibility(View.GONE);
                break;

        }
    }

    public interface SureBackListener {
        void sureBack();
    }

    public interface CancelBackListener {
        void cancelBack();
    }

}
