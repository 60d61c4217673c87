/*
 * Shows a dialog asking for a new phone number and passes a valid number to a caller-supplied
 * callback. It reuses the username-editing layout, and initView relabels it and wires the cancel
 * and commit buttons. Both buttons end in closeDialog, which hides the keyboard before dismissing.
 * A number that fails validation keeps the dialog open.
 */
package com.garvoro.dd.bdb.Fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.bdb.widget.XEditText;

import java.util.ArrayList;
import java.util.List;

//修改手机号码的弹窗
public class EditNewPhoneFragment extends DialogFragment {

    TextView commitView;
    TextView cancelView;
    XEditText usernameEdit;

    private View rootView;

    private TextView titleView;

    /**
     * Optional: when no listener is set, a valid commit just closes the dialog without reporting
     * the number.
     */
    public void setDialogCallBack(DialogCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public interface DialogCallBackListener {
        void callBack(String str);
    }

    DialogCallBackListener callBackListener;

    public EditNewPhoneFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press or an outside tap can dismiss the dialog, and such a dismissal calls no
        // callback.
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // initView needs rootView to be assigned first, because every lookup goes through it.
        rootView = inflater.inflate(R.layout.window_edit_username, container, false);
        initView();
        return rootView;
    }

    public void initView() {
        cancelView = (TextView) rootView.findViewById(R.id.cancel);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        commitView = (TextView) rootView.findViewById(R.id.commit);
        usernameEdit = (XEditText) rootView.findViewById(R.id.edit_username);

        usernameEdit.setHint("请输入您的新号码");
        titleView.setText("修改手机号");
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });

        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed before CommonUtil.isPhoneNumber checks it. A failure shows a
                // toast and leaves the dialog and its text in place.
                String username = usernameEdit.getText().toString().trim();
                if (!CommonUtil.isPhoneNumber(username)) {
                    CommonUtil.showToast(MainApp.getContext(), "请正确输入您的新号码");
                } else {
                    if (callBackListener != null) {
                        // The callback runs before closeDialog, while the dialog is still showing.
                        callBackListener.callBack(username);
                    }
                    closeDialog();
                }
            }
        });
    }

    /**
     * The keyboard is hidden before dismiss, while the edit view still has the window token that
     * hideSoftInputFromWindow needs.
     */
    private void closeDialog() {
        List<View> mlist = new ArrayList<>();
        mlist.add(usernameEdit);
        hideSoftKeyboard(MainApp.getContext(), mlist);
        dismiss();
    }

    /**
     * A null list does nothing. Otherwise the input method is asked to hide for each view's
     * window.
     */
    public static void hideSoftKeyboard(Context context, List<View> mlist) {
        if (mlist != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            for (View view : mlist) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
