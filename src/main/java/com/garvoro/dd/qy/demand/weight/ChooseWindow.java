/*
 * Presents two radio options for an order's bidding type in a window and reports the chosen one to
 * an OnClickCallBack. The constructor's orderType pre-checks the first radio for 0 and the second
 * for 1; any other value leaves both unchecked. Tapping either label checks its radio, and the
 * group's checked-change listener then maps that radio to a publicFlag, bidMode, orderType and
 * display name and passes them to the callback. When editable is false, the change listener is
 * never attached, the radios are made unclickable and label taps only log, so the selection cannot
 * change.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.qy.demand.utils.LogUtil;

public class ChooseWindow extends BaseWindow implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
    private String publicFlag;
    private String bidMode;
    private int orderType;
    TextView tvOption1;
    TextView tvOption2;
    RadioButton radioOption1,radioOption2;
    RadioGroup radioGroup;
    /**订单类型名*/
    private String orderTypeName;
    private OnClickCallBack callback;

    /**
     * Setting the callback after construction works, since it is read only when a selection
     * changes.
     */
    public void setListener(OnClickCallBack callback){
        this.callback = callback;
    }


    /**完善需求界面 不可编辑*/
    private boolean editable;

    public ChooseWindow(Context context,boolean editable,int orderType) {
        super(context, R.layout.window_choose_ordertype);
        this.editable = editable;
        this.orderType = orderType;
        initOptions();
    }

    private void initOptions() {
        tvOption1 = (TextView) parent.findViewById(R.id.tv_1);
        tvOption2 = (TextView) parent.findViewById(R.id.tv_2);
        radioOption1 = (RadioButton) parent.findViewById(R.id.radio_1);
        radioOption2 = (RadioButton) parent.findViewById(R.id.radio_2);
        radioGroup = (RadioGroup) parent.findViewById(R.id.radioGroup);

        // This pre-check runs before the change listener is attached, so the initial selection
        // never fires the callback.
        switch (orderType) {
            case 0:
                radioOption1.setChecked(true);
                break;
            case 1:
                radioOption2.setChecked(true);
                break;
        }

        tvOption1.setOnClickListener(this);
        tvOption2.setOnClickListener(this);

        if (editable){
            radioGroup.setOnCheckedChangeListener(this);

        }else{
            LogUtil.e("error","完善需求页面不可点击");
            radioOption1.setClickable(false);
            radioOption2.setClickable(false);
        }

    }

    @Override
    public void onClick(View v) {
        if (!editable){
            LogUtil.e("error","完善需求页面不可修改");
        }else{
            switch (v.getId()) {
                case R.id.tv_1:
                    radioOption1.setChecked(true);
                    break;
                case R.id.tv_2:
                    radioOption2.setChecked(true);
                    break;
            }
        }


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (!editable){
            LogUtil.e("error","完善页面不能修改");
        }else{
            // Example: checking radio_2 gives publicFlag "0", bidMode "0" and orderType 1. An id
            // matching neither case leaves the previous values, which are null before any
            // selection, and still reports them.
            switch (checkedId){
                case R.id.radio_1:
                    publicFlag="1";
                    bidMode="0";
                    orderTypeName = "公开招标（企业+个人）";
                    orderType = 0;
                    break;
                case R.id.radio_2:
                    publicFlag="0";
                    bidMode="0";
                    orderTypeName = "公开招标(企业)";
                    orderType = 1;
                    break;

            }
            if (callback != null){
                callback.setMsg(bidMode,publicFlag,orderType,orderTypeName);
            }
        }


    }


    public interface OnClickCallBack{
        /**回传数据*/
        void setMsg(String bidMode,String publicFlag,int orderType,String orderTypeName);
    }


}
