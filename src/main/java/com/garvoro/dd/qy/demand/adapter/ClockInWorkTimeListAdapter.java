/*
 * Lists clock-in work-time schedules. Each row shows the schedule's weekdays joined by commas and
 * its first time range. Taps are forwarded with the row's layout position and the model.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.ClockInTimeModel;

import java.util.List;

public class ClockInWorkTimeListAdapter extends RecyclerAdapter<ClockInTimeModel> {
    private ItemClickListener itemClickListener;

    public ClockInWorkTimeListAdapter(Context context,List<ClockInTimeModel> data ) {
        super(context, R.layout.item_clockin_worktime_list, data, null);
    }



    @Override
    public void convert(final RecyclerViewHolder helper, final ClockInTimeModel item, int position) {
        // Joins the weeks into one string. For example, ["a","b","c"] becomes "a", then "a,b",
        // then "a,b,c". An empty list leaves null, which is what gets set on the view.
        String workDays=null;
        for (String day:item.getWeeks()
             ) {
            if(workDays!=null){
                day=workDays+","+day;
            }
            workDays=day;
        }
        helper.setText(R.id.workDayArea,workDays);
        // Only the first range is displayed. With no ranges, the time field is not written in this
        // bind.
        if (item.getTimes()!=null&&item.getTimes().size()>0){
            helper.setText(R.id.workTimeArea,item.getTimes().get(0).getStart_tm()+"-"+item.getTimes().get(0).getEnd_tm());
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    // The layout position is read at click time, not captured at bind, so it
                    // matches the row's current place.
                    itemClickListener.onClick(helper.getLayoutPosition(),item);
                }
            }
        });
    }

    public interface ItemClickListener {
        void onClick(int pos,ClockInTimeModel model);
    }

    public void setListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
