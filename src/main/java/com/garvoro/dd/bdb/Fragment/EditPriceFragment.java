/*
 * Bottom-sheet dialog for setting a service order's labour and material prices and sending them to
 * the server. Two text watchers keep the labourCost and materialCost fields equal to both edit
 * texts on every keystroke. They also show a running total, summing the two values whenever both
 * are non-empty and parse as doubles. Commit checks both costs and posts a JSON body through
 * ServiceDetailPresenter. Only onCommitResult among the contract's callbacks is acted on: it
 * toasts, reports the prices to the listener and closes the dialog.
 */
package com.garvoro.dd.bdb.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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
import com.garvoro.dd.base.Window.BaseDialog;
import com.garvoro.dd.bdb.Contract.ServiceDetailContract;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Presenter.ServiceDetailPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditPriceFragment extends DialogFragment implements ServiceDetailContract.IServiceDView{

    /**
     * Receives the labour and material text as typed and the total as String.valueOf of the last
     * computed sum.
     */
    public interface PriceBackListener {
        void callBack(String labourCost, String materialCost, String total);
    }
    private PriceBackListener listener;

    private View rootView;
    private TextView totalCostView;
    private EditText labourCostEdit;
    private EditText materialCostEdit;
    /**
     * labourCost and materialCost are rewritten by both watchers on every change, so they hold the
     * current text of both fields.
     */
    private String labourCost;
    private String materialCost;
    /**
     * Set only when both fields parse as numbers. Until then it stays null.
     */
    private Double total;

    /**
     * Each instance reads it from its own arguments, so it survives a restore.
     */
    private String orderId;

    /**
     * Built in onCreateView with this fragment as its view, so responses to commitPrice come back
     * to onCommitResult.
     */
    private ServiceDetailPresenter presenter;

    /**
     * The order id goes into the arguments, where onCreate reads it back.
     */
    public static EditPriceFragment newInstance(String id){
        EditPriceFragment fragment = new EditPriceFragment();
        Bundle args = new Bundle();
        args.putString("orderId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.window_edit_price, container, false);
        presenter = new ServiceDetailPresenter(MainApp.getContext(),this);
        initViews();
        return rootView;
    }

    private void initViews() {
        TextView cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView commitView = (TextView) rootView.findViewById(R.id.tv_sure);

        totalCostView = (TextView) rootView.findViewById(R.id.total_cost);
        labourCostEdit = (EditText) rootView.findViewById(R.id.etxt_labour_cost);
        materialCostEdit = (EditText) rootView.findViewById(R.id.etxt_metarial_cost);

        // Both edits accept digits with a decimal point, but the text can still be a lone "." or
        // start with one.
        materialCostEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        labourCostEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Watchers are attached before any click can fire, so the cost fields are current by
        // commit time.
        addTextWatchers();

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeWindow();
            }
        });
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both costs are required before anything is sent; a lone decimal point is no cost.
                if(CommonUtil.isInputEmpty(labourCostEdit, materialCostEdit) || ".".equals(labourCost) || ".".equals(materialCost)){
                    CommonUtil.showToast(MainApp.getContext(),"请输入人工费和服务费");
                }else{
                    // The keyboard is hidden before the request is sent, and the dialog stays open
                    // until the result arrives.
                    CommonUtil.hiddenSoftInput(getActivity());
                    Map<String,String> map = new HashMap<>();
                    // The server receives the order id and both costs as the strings typed, not as
                    // parsed numbers.
                    map.put("ordersid",orderId);
                    map.put("work_price",labourCost);
                    map.put("material_price",materialCost);

                    String json = new Gson().toJson(map);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

                    presenter.commitPrice(body);
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An outside tap goes through closeWindow instead of a plain cancel, so the keyboard is
        // hidden as well.
        BaseDialog dialog = new BaseDialog(getActivity(), R.style.DialogStyle) {
            @Override
            protected void onTouchOutside() {
                closeWindow();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.window_edit_price);
        dialog.setCanceledOnTouchOutside(true);
        // 设置宽度为屏幕的宽度
        Window window = dialog.getWindow();
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the dialog to the bottom edge and stretches it to full width.
        lp.gravity = Gravity.BOTTOM;
        // 设置窗口的宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        // Keeps the keyboard from opening by itself when the dialog appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //设置窗口动画
        lp.windowAnimations = R.style.BottomDialogAnimation;
        return dialog;

    }

    /**
     * This and the other empty callbacks below belong to the shared order-detail contract, and
     * pricing has no use for them.
     */
    @Override
    public void onSuccessful(ServiceOrderModel serviceModel) {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean success) {

    }

    /**
     * If the fields never both held numbers, total is still null and the listener gets the text
     * "null". Otherwise, for example, it gets "150.5".
     */
    @Override
    public void onCommitResult(String result) {
        CommonUtil.showToast(MainApp.getContext(), "定价成功！");
        if (listener != null) {
            listener.callBack(labourCost,materialCost,String.valueOf(total));
        }
        closeWindow();
    }

    @Override
    public void onAcceptResult(String result) {

    }

    @Override
    public void getComment(CommentModel model) {

    }

    @Override
    public void onCancelRes(int code, String msg) {

    }

    @Override
    public void onCancelFail(String failMsg) {

    }

    @Override
    public void onRejectRes(String type) {

    }

    @Override
    public void onRestartRes(ServiceOrderModel model) {

    }


    /**
     * The two watchers mirror each other. Each takes its own field's new text from charSequence
     * and reads the other field directly, so both cost fields stay current whichever field is
     * edited.
     */
    private void addTextWatchers() {
        labourCostEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                labourCost = charSequence.toString();
                materialCost = materialCostEdit.getText().toString();
                // When the other field is empty, the total view shows this field's raw text and
                // total is not changed.
                if(materialCost.trim().length() == 0){
                    totalCostView.setText(labourCost);
                }else if(labourCost.length() == 0){
                    totalCostView.setText(materialCost);
                }else{
                    try {
                        // For example, labour "120" and material "30.5" give 150.5, which is shown
                        // as "150.5".
                        total = Double.valueOf(materialCost) + Double.valueOf(labourCost);
                        totalCostView.setText(""+String.valueOf(total));
                    } catch (NumberFormatException e) {
                        // Text such as a lone decimal point is not yet a number; keep the last sum.
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        materialCostEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                materialCost = charSequence.toString();
                labourCost = labourCostEdit.getText().toString();
                // The labour text is trimmed before the empty check, but the material text is not,
                // so a material value of only spaces falls through to the parse and is caught
                // there.
                if(labourCost.trim().length() == 0){
                    totalCostView.setText(materialCost);
                }else if(materialCost.length() == 0){
                    totalCostView.setText(labourCost);
                }else{
                    try {
                        total = Double.valueOf(materialCost) + Double.valueOf(labourCost);
                        totalCostView.setText(""+String.valueOf(total));
                    } catch (NumberFormatException e) {
                        // Text such as a lone decimal point is not yet a number; keep the last sum.
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    public void setListener(PriceBackListener listener) {
        this.listener = listener;
    }

    /**
     * Collects both edit texts so that the keyboard is hidden whichever field had focus, and does
     * this before dismiss removes their window.
     */
    private void closeWindow() {
        List<View> mlist = new ArrayList<>();
        mlist.add(labourCostEdit);
        mlist.add(materialCostEdit);
        hideSoftKeyboard(MainApp.getContext(),mlist);
        dismiss();
    }

    /**
     * Does nothing for a null list. For each view it asks the input method to hide the keyboard
     * for that view's window.
     */
    public static void hideSoftKeyboard(Context context,List<View> mlist) {
        if(mlist != null){
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            for (View view : mlist) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

}
