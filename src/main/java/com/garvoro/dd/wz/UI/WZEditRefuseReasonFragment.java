/*
 * Presents a bottom dialog where the user types a reason for refusing a refund. onCreateDialog
 * shapes the window, onCreateView inflates the content, and initViews wires its buttons.
 * Confirming with text hands the reason to the listener from setWorkerTypeBack and then closes the
 * dialog; cancel and a touch outside close it without a callback. Every close goes through
 * hideKeyboardAndDismiss, so the keyboard goes down with the dialog.
 */
package com.garvoro.dd.wz.UI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

/**
 *  填写拒绝退款理由的底部弹窗
 */
public class WZEditRefuseReasonFragment extends  DialogFragment{

    private View rootView;

    private EditText reasonInput;

        @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true); //对话框可取消
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.window_choose_two,container,false);
        // initViews runs on the freshly inflated rootView. DialogFragment then places this view in
        // the dialog, so these are the views the user sees.
        initViews();
        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseDialog dialog = new BaseDialog(getActivity(), R.style.DialogStyle) {
            @Override
            protected void onTouchOutside() {
                // A touch outside also hides the keyboard before closing, like the cancel button.
                hideKeyboardAndDismiss();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.window_choose_two);
        dialog.setCanceledOnTouchOutside(true); //点击窗口外部可关闭
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchored to the bottom edge at full screen width.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Keeps the keyboard hidden when the dialog opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        params.windowAnimations = R.style.BottomDialogAnimation;
        return dialog;
    }

    private  void initViews(){
        TextView cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView sure = (TextView) rootView.findViewById(R.id.tv_sure);
        reasonInput = (EditText) rootView.findViewById(R.id.et_cancel_reason);
        TextView title = (TextView) rootView.findViewById(R.id.win_title);
        title.setText("拒绝退款理由");
        reasonInput.setHint("请填写您要拒绝买家退款申请的理由");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason shows a toast and leaves the dialog open for another try.
                if(CommonUtil.isInputEmpty(reasonInput)){
                    CommonUtil.showToast(MainApp.getContext(),"拒绝理由不能为空");
                }else{
                    // With no listener set, the reason is dropped, but the dialog still closes.
                    if(listener != null){
                        listener.callBack(reasonInput.getText().toString());
                    }
                    hideKeyboardAndDismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardAndDismiss();
            }
        });
    }

    /**
     * Receives the confirmed reason; set it before the dialog is shown.
     */
    private TypeBackListener listener;

    public void setWorkerTypeBack(TypeBackListener typeBack){
        listener = typeBack;
    }

    public interface TypeBackListener {
        void callBack(String reason);
    }
    /**
     * 隐藏键盘并关闭弹窗
     */
    private void hideKeyboardAndDismiss(){
        // The keyboard is hidden while reasonInput is still in the dialog window, whose token
        // hideSoftKeyboard needs; only then is the dialog dismissed.
        List<View> viewList =new ArrayList<>();
        viewList.add(reasonInput);
        hideSoftKeyboard(MainApp.getContext(),viewList);
        dismiss();
    }
    /**
     * 隐藏列表中各视图的软键盘
     *
     */
    @SuppressWarnings("ConstantConditions")
    public static void hideSoftKeyboard(Context context, List<View> viewList){
        // A null list does nothing; HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
        if(viewList != null){
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            for(View v :viewList){
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
