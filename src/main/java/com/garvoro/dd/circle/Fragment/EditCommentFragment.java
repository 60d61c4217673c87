/*
 * Shows a bottom-anchored, full-width comment dialog with a text field and a send button.
 * onCreateDialog builds the window, and onCreateView inflates the layout and wires the send
 * button. On send, trimmed non-empty text goes to the listener set through setDialogCallBack, and
 * then the keyboard is hidden and the dialog dismissed. A touch outside the dialog takes the same
 * hide-and-dismiss path without calling the listener.
 */
package com.garvoro.dd.circle.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Window.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class EditCommentFragment extends DialogFragment {

    EditText input;
    private View rootView;
    /**
     * Optional; when unset, sending still hides the keyboard and dismisses the dialog.
     */
    DialogCallBackListener callBackListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the back key cancel the dialog.
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.comment_dialog_layout, container, false);
        initView();
        return rootView;
    }

    public void setDialogCallBack(DialogCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Touches outside go through hideKeyboardAndDismiss so the keyboard does not stay open
        // after the dialog closes.
        BaseDialog dialog = new BaseDialog(getActivity(), R.style.DialogStyle) {
            @Override
            protected void onTouchOutside() {
                hideKeyboardAndDismiss();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.comment_dialog_layout);
        // 点击外部的消失
        dialog.setCanceledOnTouchOutside(true);
        // 在底部
        Window window = dialog.getWindow();
        // params is the window's attribute object; the gravity and width take effect only through
        // the setAttributes call below.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 宽度为全屏
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        //设置键盘弹起后方式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 设置显示动画
        params.windowAnimations = R.style.BottomDialogAnimation;
        return dialog;
    }

    public void initView() {
        input = (EditText) rootView.findViewById(R.id.circleEt);
        TextView send = (TextView) rootView.findViewById(R.id.send);
        //软键盘
        input.requestFocus();
        // DialogFragment creates the dialog before onCreateView, so getDialog() is available here.
        // This call replaces the always-hidden mode set in onCreateDialog with adjust-resize, so
        // the window shrinks to fit the keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed first, so input of only spaces counts as empty; for example,
                // "  " becomes "", shows the toast and leaves the dialog open.
                String content = input.getText().toString().trim();
                if (content.isEmpty()) {
                    CommonUtil.showToast(MainApp.getContext(), "无输入内容");
                } else {
                    if (callBackListener != null) {
                        callBackListener.callBack(content);
                    }
                    hideKeyboardAndDismiss();
                }
            }
        });
    }

    /**
     * 隐藏软键盘并且消失弹窗
     */
    private void hideKeyboardAndDismiss() {
        // Only the input field's window token is needed to close the keyboard.
        List<View> views = new ArrayList<>();
        views.add(input);
        hideSoftKeyboard(MainApp.getContext(), views);
        dismiss();
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Context context, List<View> views) {
        // A null list does nothing; with HIDE_NOT_ALWAYS, a keyboard that was forced open is left
        // showing.
        if (views != null) {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            for (View view : views) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Receives the trimmed, non-empty text when send is pressed.
     */
    public interface DialogCallBackListener {
        void callBack(String content);
    }
}
