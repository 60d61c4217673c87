/*
 * Bottom-anchored dialog for entering a new price. The user types a decimal number. Sure rejects
 * empty input with a toast; otherwise it hands the text to the PriceBackListener set through
 * setListener and closes. Cancel and a touch outside close without calling back. Every close first
 * hides the soft keyboard for the price field, then dismisses.
 */
package com.garvoro.dd.wz.UI.store;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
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

public class WZEditPriceFragment extends DialogFragment {
    private View rootView;
    private EditText priceEditText;

    /**
     * Optional; when it is unset, Sure still closes the dialog but the entered price is dropped.
     */
    private PriceBackListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wz_window_edit_price, container, false);
        initViews();
        return rootView;
    }

    private void initViews(){
        TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) rootView.findViewById(R.id.tv_sure);
        priceEditText = (EditText) rootView.findViewById(R.id.etxt_new_price);

        // The number type plus the decimal flag makes the keyboard offer digits and a decimal
        // point, e.g. 12.5.
        priceEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {closeDialog();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isInputEmpty(priceEditText)){
                    CommonUtil.showToast(MainApp.getContext(),"请输入费用");
                    return;
                }

                if (listener != null){
                    // The text is passed as typed, without parsing, so the listener receives a
                    // string such as "12.50".
                    listener.callBack(priceEditText.getText().toString());
                }
                closeDialog();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature must be called before adding content
        BaseDialog nameDialog = new BaseDialog(getActivity(), R.style.DialogStyle) {
            @Override
            protected void onTouchOutside() {
                // A touch outside closes through closeDialog, so the keyboard is hidden just as it
                // is with Cancel.
                closeDialog();
            }
        };
        nameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nameDialog.setContentView(R.layout.window_edit_price);

        nameDialog.setCanceledOnTouchOutside(true);

        // The window is anchored to the bottom at full screen width, and the soft keyboard starts
        // hidden.
        Window window = nameDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM; // 显示在底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        lp.windowAnimations = R.style.BottomDialogAnimation;//设置窗口动画
        return nameDialog;
    }

    public void setListener(PriceBackListener listener){
        this.listener = listener;
    }

    public interface PriceBackListener{
        public void callBack(String newPrice);
    }

    private void closeDialog(){
        List<View> prices = new ArrayList<>();
        prices.add(priceEditText);
        hideSoftKeyboard(MainApp.getContext(), prices);

        // The keyboard is hidden before dismiss, while the field's window token is still attached.
        dismiss();
    }

    /**
     * 隐藏输入法面板
     */
    public static void hideSoftKeyboard(Context context, List<View> views) {
        // A null list is ignored. Each view's window token tells the input method which window to
        // hide the keyboard for, and HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED
        // open.
        if (views != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            for (View view : views
                    ) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
