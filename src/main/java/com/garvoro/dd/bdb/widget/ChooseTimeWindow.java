/*
 * Runs a two-step time picker in one window: the first step records a start time, the second an
 * end time. The pair is returned only if the comparison helper accepts it. The picker's change
 * listener writes the formatted time into startTime or endTime, depending on the step. Confirm in
 * step 1 rebuilds the same views as step 2. Confirm in step 2 checks the pair and calls the
 * TimeBackListener. Times are kept as text in month-day hour:minute form, so no year is stored.
 */
package com.garvoro.dd.bdb.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ChooseTimeWindow extends BaseWindow {
    /**
     * Produces text such as "03-05 14:30". The same format is passed to CommonUtil.CompareTime to
     * parse both values back.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private TimeBackListener callback;
    private String startTime = "";
    private String endTime = "";

    /**
     * A dateFlag of 1 opens the start-time step; any other value opens the end-time step directly.
     */
    public ChooseTimeWindow(Context mContext, int dateFlag) {
        super(mContext, R.layout.dialog_select_time);
        this.mContext = mContext;
        setupViews(dateFlag);
    }

    public void setTimeBack(TimeBackListener callback){
    this.callback = callback;
    }

    private void setupViews(final int type){

        PickTimeView pickView = (PickTimeView) parent.findViewById(R.id.pickTime);
        TextView tvSure = (TextView) parent.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) parent.findViewById(R.id.tv_cancel);
        TextView tvTitleChooseTime = (TextView) parent.findViewById(R.id.tv_choose_time);
        tvSure.setTextColor(MainApp.getContext().getResources().getColor(R.color.app_main2));
        if (type == 1){
            tvTitleChooseTime.setText("开始时间");
            tvSure.setText("下一步");
        }else {
            tvTitleChooseTime.setText("结束时间");
            tvSure.setText("确定");
        }

        pickView.setViewType(PickTimeView.TYPE_PICK_TIME);
        pickView.setOnSelectedChangeListener(new PickTimeView.onSelectedChangeListener() {
            @Override
            public void onSelected(PickTimeView picker, long timeMillis) {
                // The type captured when setupViews ran decides which field the scrolled value
                // lands in.
                if (type == 1){
                   startTime = dateFormat.format(timeMillis);
                }else {
                   endTime = dateFormat.format(timeMillis);
                }
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1){
                   // If the picker was never moved, the current time becomes the start.
                   if (startTime.isEmpty()){
                       long currusnttime = Calendar.getInstance().getTimeInMillis();
                       startTime = dateFormat.format(currusnttime);
                   }
                   // Rebinds the title, button text and listeners on the same views for the end
                   // step. startTime stays in its field for the comparison.
                   setupViews(2);
                }else {
                    // The end also defaults to the current time when the picker was not moved.
                    if (endTime.isEmpty()){
                        long currusnttime = Calendar.getInstance().getTimeInMillis();
                        endTime = dateFormat.format(currusnttime);
                    }
                    try {
                        // The range is sent as "start --- end", for example "03-05 14:30 --- 03-05
                        // 16:00", only when the helper accepts the pair. Otherwise a toast asks
                        // for a proper end time and the window stays open.
                        if (CommonUtil.CompareTime(startTime,endTime,dateFormat)){
                           String timeRange = startTime + " --- " + endTime;
                            LogUtil.v("aria",timeRange);
                           if (callback != null){
                               callback.callBack(timeRange,startTime,endTime);
                           }
                            dismiss();
                        }else {
                            CommonUtil.showToast(MainApp.getContext(),"请正确选择结束时间");
                        }
                    } catch (ParseException e) {
                        // A parse failure only prints the stack trace, and the window stays open.
                        e.printStackTrace();
                    }
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public interface TimeBackListener {
        void callBack(String timeRange, String startTime, String endTime);
    }
}
