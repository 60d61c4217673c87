/*
 * Shows a popup with a date picker and returns the chosen day as a yyyy-MM-dd string. Each change
 * on the PickTimeView is formatted and kept in selectedDate; the confirm button hands that string,
 * or today's date when nothing was picked, to the listener set through setTimeBack and then
 * dismisses, while cancel only dismisses. The listener is read at click time, so it may be set any
 * time before the user confirms.
 */
package com.garvoro.dd.gcc.Window;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.widget.PickTimeView;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ChooseDateWindow extends BaseWindow {

    private DateBackListener dateBackListener;
    private SimpleDateFormat dateFormat;
    private String selectedDate;

    public ChooseDateWindow(Context mContext) {
        super(mContext, R.layout.dialog_select_time);
        // SimpleDateFormat uses the device's default time zone, so a picked instant of 0 millis
        // formats as 1970-01-01 in UTC but as 1969-12-31 west of it.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The empty string marks that no date has been picked; the confirm handler tests for it.
        this.selectedDate = "";
        this.mContext = mContext;
        this.initWindowViews();
    }

    public void setTimeBack(DateBackListener callBackListener) {
        this.dateBackListener = callBackListener;
    }

    private void initWindowViews() {
        PickTimeView pickTime = (PickTimeView) this.parent.findViewById(R.id.pickTime);
        TextView sureView = (TextView) this.parent.findViewById(R.id.tv_sure);
        TextView cancelView = (TextView) this.parent.findViewById(R.id.tv_cancel);
        TextView chooseTimeView = (TextView) this.parent.findViewById(R.id.tv_choose_time);
        sureView.setTextColor(MainApp.getContext().getResources().getColor(R.color.app_main2));
        pickTime.setViewType(PickTimeView.TYPE_PICK_DATE);
        pickTime.setOnSelectedChangeListener(new PickTimeView.onSelectedChangeListener() {
            @Override
            public void onSelected(PickTimeView picker, long timemills) {
                // format accepts any Number as epoch millis; each pick overwrites the previous
                // one.
                ChooseDateWindow.this.selectedDate = ChooseDateWindow.this.dateFormat.format(Long.valueOf(timemills));
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing picked yet: fall back to today
                if (ChooseDateWindow.this.selectedDate.isEmpty()) {
                    long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                    ChooseDateWindow.this.selectedDate = ChooseDateWindow.this.dateFormat.format(Long.valueOf(currentTimeMillis));
                }
                LogUtil.v("aria", ChooseDateWindow.this.selectedDate);
                // Without a listener the date is only logged and the window still closes.
                if (ChooseDateWindow.this.dateBackListener != null) {
                    ChooseDateWindow.this.dateBackListener.callBack(ChooseDateWindow.this.selectedDate);
                }
                ChooseDateWindow.this.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseDateWindow.this.dismiss();
            }
        });
    }

    public interface DateBackListener {
        void callBack(String str);
    }
}
