/*
 * Draws a horizontal timeline in which each TimeLineModel becomes one step with a label and a
 * marker. The view type comes from TimelineView, based on the position and the total count, and
 * each holder sets its line shape once from it when created. Steps whose flag is set get the blue
 * marker and the main text colour; the rest get a grey marker and grey text. The context is taken
 * from the parent in onCreateViewHolder, so binding relies on a holder having been created first.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.TimelineView;
import com.garvoro.dd.wz.Model.TimeLineModel;

import java.util.List;

public class TimeLineAdapter2 extends RecyclerView.Adapter<TimeLineAdapter2.TimeLineViewHolder> {

   
    private List<TimeLineModel> timeLines;
    private Context context;

    public TimeLineAdapter2(List<TimeLineModel> feedList) {
        timeLines = feedList;
    }
    /**
     * Replaces the list reference and redraws every row; passing null shows an empty timeline,
     * because getItemCount counts null as zero.
     */
    public void upData(List<TimeLineModel> feedList) {
        timeLines = feedList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        View view = View.inflate(parent.getContext(), R.layout.item_timeline_horizontal, null);
        return new TimeLineViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        holder.textView.setText(timeLines.get(position).str);
        if(timeLines.get(position).flag){
            setCirclePoint(position,holder.timeMarker);
            holder.textView.setTextColor(context.getResources().getColor(R.color.app_main2));
        }else {
            setCirclePoint2(position,holder.timeMarker);
            holder.textView.setTextColor(context.getResources().getColor(R.color.gray));
        }


    }
    public void setCirclePoint2(int position, TimelineView timeMarker) {
        timeMarker.setMarker(this.context.getResources().getDrawable(R.mipmap.hui));
    }

    public void setCirclePoint(int position, TimelineView timeMarker) {
        timeMarker.setMarker(this.context.getResources().getDrawable(R.mipmap.blue));
    }

    @Override
    public int getItemCount() {
        return (timeLines != null ? timeLines.size() : 0);
    }

    class TimeLineViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public TimelineView timeMarker;

        public TimeLineViewHolder(View itemView, int viewType) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tx_name);
            timeMarker = (TimelineView) itemView.findViewById(R.id.time_marker);
            // The line style is fixed for each holder, which is why it is chosen by view type at
            // creation rather than in onBindViewHolder.
            timeMarker.initLine(viewType);
        }

    }
}
