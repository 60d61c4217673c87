/*
 * Shows a bottom-anchored dialog where the user types a new name. The dialog is built in
 * onCreateDialog, the layout is inflated in onCreateView, and initView wires the cancel and commit
 * buttons. On commit, the trimmed text must be non-empty. It is then passed to the listener
 * registered with setDialogCallBack, and the dialog closes. Every way of closing, whether cancel,
 * commit or a tap outside, goes through dismissWithKeyboardHidden, so the keyboard is hidden
 * first. setTitle must be called before the view is created, because initView reads titleText only
 * once.
 */
package com.garvoro.dd.bdb.Fragment;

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

public class EditUsernameFragment extends DialogFragment {
    /**
     * May stay null; in that case commit still validates the text and closes the dialog, but
     * reports nothing.
     */
    DialogCallBackListener callBackListener;
    private View rootView;
    EditText usernameEdit;
    TextView cancelView, commitView;
    private TextView titleView;
    /**
     * While null, initView leaves the title the layout already defines.
     */
    private String titleText = null;

    /**
     * Only takes effect if called before onCreateView runs initView; later calls do not change the
     * title on screen.
     */
    public void setTitle(String title) {
        titleText = title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.window_edit_username, container, false);
        initView();
        return rootView;
    }

    public void setDialogCallBack(DialogCallBackListener listener) {
        callBackListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overriding onTouchOutside sends outside taps through dismissWithKeyboardHidden, so the
        // keyboard is hidden as the dialog closes.
        BaseDialog inputBoard = new BaseDialog(getActivity(), R.style.DialogStyle) {
            @Override
            protected void onTouchOutside() {
                dismissWithKeyboardHidden();
            }
        };
        inputBoard.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // DialogFragment later sets the view returned by onCreateView as the dialog content, so
        // the listeners from initView apply to that inflated copy.
        inputBoard.setContentView(R.layout.window_edit_username);
        inputBoard.setCanceledOnTouchOutside(true);

        Window dialogWindow = inputBoard.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity with full-width layout pins the dialog across the bottom edge of the
        // screen.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // The keyboard stays hidden when the dialog opens, until the user taps the field.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        lp.windowAnimations = R.style.BottomDialogAnimation;
        return inputBoard;
    }

    /**
     * A null list is ignored. Each view must already be attached to a window, since its window
     * token identifies which keyboard to hide.
     */
    public static void hideSoftKeyboard(Context mContext, List<View> etList) {
        if (etList != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            for (View et : etList) {
                imm.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void initView()
    {
        cancelView = (TextView) rootView.findViewById(R.id.cancel);
        commitView = (TextView) rootView.findViewById(R.id.commit);
        usernameEdit = (EditText) rootView.findViewById(R.id.edit_username);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);

        if (titleText != null){
            titleView.setText(titleText);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithKeyboardHidden();
            }
        });
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input that is only whitespace count as empty: "   " becomes "", a
                // toast is shown, and the dialog stays open.
                String username = usernameEdit.getText().toString().trim();
                if (username.isEmpty()) {
                    CommonUtil.showToast(MainApp.getContext(), "请输入您的新昵称");
                } else {
                    if (callBackListener != null) {
                        callBackListener.callBack(username);
                    }
                    // Runs whether or not a listener is set, so a valid commit always closes the
                    // dialog.
                    dismissWithKeyboardHidden();
                }
            }
        });
    }
    /**
     * Only usernameEdit is passed, because it is the one input that can hold the keyboard.
     */
    private void dismissWithKeyboardHidden() {
        List<View> list = new ArrayList<View>();
        list.add(usernameEdit);
        hideSoftKeyboard(MainApp.getContext(), list);
        dismiss();
    }

    /**
     * Receives the trimmed, non-empty name entered on commit.
     */
    public interface DialogCallBackListener {
        void callBack(String content);
    }
}
