/*
 * Each row edits one start/end time pair through a range-limited time picker. The picked time is
 * written to the TextView and to the bean attached to it as a tag. A TreeMap from layout position
 * to the row's two TextViews lets getDatas rebuild the pairs in row order from the displayed text.
 * addCount and delCount change the bean list, keep the map keys in step with positions, and notify
 * the RecyclerView. Deleting is refused when only one row remains.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.ClockInTimeModel;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.RangTimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Editable start/end time ranges. The chosen values are shown in the TextViews and kept in the
 * beans; getDatas reads them back from the TextViews.
 */
public class ClockInTimeFrameAdapter extends RecyclerAdapter<ClockInTimeModel.TimeBean> {
    private Context context;
    private List<ClockInTimeModel.TimeBean> timeBeans;
    /**
     * Keys are layout positions, and each value holds the start view then the end view. TreeMap
     * iterates keys in ascending order, which gives getDatas row order.
     */
    private Map<Integer,List<TextView>> timeViews;
    public ClockInTimeFrameAdapter(Context context, List<ClockInTimeModel.TimeBean> data) {
        super(context, R.layout.item_timeforworklist, data, null);
        this.timeBeans=data;
        this.context=context;
        timeViews=new TreeMap<>();
    }

    @Override
    public void convert(final RecyclerViewHolder helper, final ClockInTimeModel.TimeBean item, final int position) {
        final TextView startTimeView=(TextView) helper.getView(R.id.gotoWorkTimeEdit);
        final TextView endTimeView=(TextView) helper.getView(R.id.afterWorkTimeEdit);
        // Tagging both views with the bean bound now means the picker callback updates this bean,
        // even if the holder was earlier bound to another item.
        startTimeView.setTag(item);
        endTimeView.setTag(item);
        List<TextView> clockInTimeViews=new ArrayList<>();
        clockInTimeViews.add(startTimeView);
        clockInTimeViews.add(endTimeView);
        // List equality compares elements, so this removes the first entry holding these same two
        // views. That entry exists when the holder was previously bound at another position, and
        // removing it stops one row being stored under two keys.
        timeViews.values().remove(clockInTimeViews);
        timeViews.put(helper.getLayoutPosition(),clockInTimeViews);


        if (item.getStart_tm()!=null){
            startTimeView.setText(item.getStart_tm());
        }else{
            // Blank text, not null, is what the end-time check and getDatas read for an unpicked
            // time.
            startTimeView.setText("");
            startTimeView.setHint("请选择");
        }
        if (item.getEnd_tm()!=null){
            endTimeView.setText(item.getEnd_tm());
        }else{
            endTimeView.setText("");
            endTimeView.setHint("请选择");
        }

        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(startTimeView,null);
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An end time can only be picked after a start time. The start text is passed as
                // the lower limit.
                if (startTimeView.getText().toString().isEmpty()){
                    ToastUtil.tip("请先选择上班时间");
                }else{
                    showTimePicker(endTimeView,startTimeView.getText().toString());
                }

            }
        });

        helper.getView(R.id.timeFrameDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delCount(helper.getLayoutPosition());
            }
        });

    }


    private void showTimePicker(final TextView view, @Nullable String limitTime) {
        int hourOfDay=0,minute=0;
        if (limitTime!=null){
            // Only the hour of the limit is used. For example, a start of "08:30" gives 8 + 1 = 9,
            // so the end picker opens at 09:00 and cannot go below hour 9.
            hourOfDay=Integer.valueOf(limitTime.split(":")[0])+1;
        }
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        // The last argument true selects a 24-hour picker. The initial hour and minute are the
        // computed lower limit, or 00:00 for a start time.
        final RangTimePickerDialog timePickerDialog = new RangTimePickerDialog(context, 3,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view2, int hourOfDay, int minute) {
                        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                        try {
                            // Parsing and reformatting pads the picker's numbers. For example,
                            // hour 9 and minute 5 give "9:5", which becomes "09:05".
                            Date date = sdf2.parse((hourOfDay) + ":" + minute);
                            String time = sdf.format(date);
                            view.setText(time);
                            ClockInTimeModel.TimeBean bean=(ClockInTimeModel.TimeBean) view.getTag();
                            // The view id decides which field of the tagged bean receives the
                            // time.
                            if (view.getId()==R.id.gotoWorkTimeEdit){
                                bean.setStart_tm(time);
                            }else{
                                bean.setEnd_tm(time);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, hourOfDay, minute, true);
        timePickerDialog.setMin(hourOfDay, 0);
        timePickerDialog.setMax(24, 59);
        timePickerDialog.show();
    }

    /**
     * Builds new beans from the displayed text rather than returning the stored beans. An unpicked
     * time comes back as an empty string, and rows that were never bound have no map entry and so
     * are left out.
     */
    public List<ClockInTimeModel.TimeBean> getDatas(){
        List<ClockInTimeModel.TimeBean> datas=new ArrayList<>();
        Collection<List<TextView>> values = timeViews.values();
        for (List<TextView> clockInTimeViews:values
             ) {
            ClockInTimeModel.TimeBean timeBean=new ClockInTimeModel.TimeBean();
            for (int i=0;i<clockInTimeViews.size();i++){
                if (i==0){
                    timeBean.setStart_tm(clockInTimeViews.get(i).getText().toString());
                }else if(i==1){
                    timeBean.setEnd_tm(clockInTimeViews.get(i).getText().toString());
                }
            }
            datas.add(timeBean);
        }
        return datas;
    }

    public void addCount(){
        timeBeans.add(new ClockInTimeModel.TimeBean());
        // The new empty bean is at the last index, so exactly one item is reported inserted there.
        notifyItemRangeInserted(timeBeans.size()-1,1);
    }
    /**
     * pos comes from the holder's layout position at click time.
     */
    public void delCount(int pos){
        if (timeBeans.size()==1){
            ToastUtil.tip("仅一项，无法删除");
        }else{
            timeBeans.remove(pos);
            timeViews.remove(Integer.valueOf(pos));
            // Entries above the removed position move down one so keys match positions again. For
            // example, keys {0,1,2} with 1 deleted become {0,1}, where the old row 2 is now key 1.
            Map<Integer,List<TextView>> shifted=new TreeMap<>();
            for (Map.Entry<Integer,List<TextView>> entry:timeViews.entrySet()){
                shifted.put(entry.getKey()>pos?entry.getKey()-1:entry.getKey(),entry.getValue());
            }
            timeViews=shifted;
            notifyItemRangeRemoved(pos,1);
        }

    }
}
