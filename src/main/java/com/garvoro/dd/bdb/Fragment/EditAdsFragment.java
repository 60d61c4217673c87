/*
 * Shows a dialog for adding a remark to an address and saving it, either as a new address or as an
 * edit of an existing one. newInstance stores the address as JSON and the mode in the arguments,
 * and onCreate restores both. The confirm button builds a JSON body from the stored address
 * fields, the typed remark and the user id, then calls EditAddressPresenter. Mode 113 creates an
 * address, and mode 112 edits one with the address id added. The presenter's success callbacks
 * hide the keyboard, dismiss the dialog and pass the message to the registered BackListener.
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

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseDialog;
import com.garvoro.dd.bdb.Contract.EditAddressContract;
import com.garvoro.dd.bdb.Model.UserAddressModel;
import com.garvoro.dd.bdb.Presenter.EditAddressPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditAdsFragment extends DialogFragment implements EditAddressContract.IEAddressView {

    /**
     * Each instance reads these from its own arguments, so they survive a restore.
     */
    private int mode;
    private UserAddressModel addressModel;
    private View rootView;
    private EditAddressPresenter presenter;
    private PreferenceOpenHelper preferenceHelper;
    private BackListener backListener;
    private EditText detailEdit;

    public EditAdsFragment() {}

    public static EditAdsFragment newInstance(UserAddressModel model,int mode) {
        EditAdsFragment fragment = new EditAdsFragment();
        Bundle args = new Bundle();
        // The model is kept as a Gson JSON string and parsed back into a UserAddressModel in
        // onCreate.
        args.putString("addressModel", new Gson().toJson(model));
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            addressModel = new Gson().fromJson(args.getString("addressModel"), UserAddressModel.class);
            mode = args.getInt("mode");
        }
        // Lets Back cancel the dialog.
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment places the view returned here into its dialog, so this layout, rather
        // than the one set in onCreateDialog, is what the user sees.
        rootView = inflater.inflate(R.layout.window_edit_ads, container, false);
        presenter = new EditAddressPresenter(MainApp.getContext(), this);
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        setupListeners();
        return rootView;
    }

    private void setupListeners() {
        TextView cancelTv = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView sureTv = (TextView) rootView.findViewById(R.id.tv_sure);
        // Kept in a field because hideKeyboardAndDismiss needs its window token. Every dismissing
        // path therefore relies on onCreateView having run first.
        detailEdit = (EditText) rootView.findViewById(R.id.etxt_detail);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboardAndDismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before sending. The dialog stays open until a presenter
                // callback dismisses it.
                CommonUtil.hiddenSoftInput(getActivity());
                Map<String, Object> map = new HashMap<>();
                map.put("address_detail", addressModel.getAddress_detail());
                map.put("address_remarks", detailEdit.getText().toString());
                map.put("province",addressModel.getProvince());
                map.put("city",addressModel.getCity());
                map.put("latitude",addressModel.getLatitude());
                map.put("district",addressModel.getDistrict());
                map.put("address_name",addressModel.getAddress_name());
                map.put("userid",preferenceHelper.getString("userId",""));
                map.put("longitude",addressModel.getLongitude());
                // For any mode other than 113 or 112, the map is built but nothing is sent.
                if (mode == 113) {
                    String json = new Gson().toJson(map);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    presenter.onNewAddress(body);
                }else if (mode == 112) {
                    // Only the edit request carries addressid, which identifies the row being
                    // changed.
                    map.put("addressid", addressModel.getAddressid());
                    String json = new Gson().toJson(map);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    presenter.onEditAddress(body);
                }
            }
        });
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BaseDialog's onTouchOutside hook sends outside taps through the same keyboard-hiding
        // dismiss as the Cancel button.
        Dialog dialog = new BaseDialog(getActivity(), R.style.DialogStyle) {
            @Override
            protected void onTouchOutside() {
                hideKeyboardAndDismiss();
            }
        };
        // 设置content
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.window_edit_price);

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Keeps the keyboard closed when the dialog first appears, until the user taps the field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 设置显示动画
        lp.windowAnimations = R.style.BottomDialogAnimation;

        return dialog;

    }

    @Override
    public void onSuccessful(String msg) {
        hideKeyboardAndDismiss();
        if (backListener !=null) {
            backListener.callBack(msg);
        }
    }

    @Override
    public void onFaild(String message) {

    }

    @Override
    public void LoadComplete(boolean loadMore) {

    }

    public void setListener(BackListener listener) {
        this.backListener = listener;
    }

    /**
     * Receives whichever message string the presenter reported, whether from a create or an edit.
     */
    public interface BackListener {
        void callBack(String addressId);
    }

    @Override
    public void onEditResult(String editResult) {
        hideKeyboardAndDismiss();
        if (backListener !=null) {
            backListener.callBack(editResult);
        }
    }

    private void hideKeyboardAndDismiss() {
        List<View> views = new ArrayList<View>();
        views.add(detailEdit);
        hideSoftKeyboard(MainApp.getContext(), views);
        dismiss();
    }

    /**
     * Asks the input method manager to hide the keyboard for each view's window. HIDE_NOT_ALWAYS
     * leaves a keyboard that was forced open, and a null list does nothing.
     */
    public static void hideSoftKeyboard(Context context, List<View> views) {
        if (views != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            for (View view : views) {
                manager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
