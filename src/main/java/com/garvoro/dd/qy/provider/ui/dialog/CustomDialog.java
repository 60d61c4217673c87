/*
 * Shows a message in the custom_dialog layout with a yes button whose text and action the caller
 * supplies, and a no button that only dismisses. The title and the no button can be hidden.
 */
package com.garvoro.dd.qy.provider.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvoro.dd.R;

/**
 * Message dialog with an optional title and an optional "no" button, which just closes it.
 */
public class CustomDialog extends Dialog {
    private TextView titleText;
    private TextView messageText;
    private Button yesButton;
    private Button noButton;

    public CustomDialog(Context context) {
        super(context, R.style.custom_dialog2);
        setContentView(R.layout.custom_dialog);
        titleText = (TextView) findViewById(R.id.title);
        messageText = (TextView) findViewById(R.id.message);
        yesButton = (Button) findViewById(R.id.yes);
        noButton = (Button) findViewById(R.id.no);
        // Only the no button closes the dialog by itself.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void hideTitle(boolean hide) {
        // GONE rather than INVISIBLE, so a hidden title leaves no blank space.
        titleText.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void hideNoButton(boolean hide) {
        noButton.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    /**
     * Each call replaces both text and action. Clicking yes does not dismiss, so the listener must
     * close the dialog if it should go; a null listener fails on click.
     */
    public void setYesOnclickListener(String text, final onYesOnclickListener listener) {
        yesButton.setText(text);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onYesClick();
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
