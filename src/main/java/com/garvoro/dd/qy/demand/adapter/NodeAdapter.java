/*
 * Shows a numbered list of schedule nodes with title, start month-day, duration in days and a
 * status icon chosen from the status code and delay flag. Taps on the report control and on the
 * whole row are both forwarded, with the node's schedule id, to one listener set through
 * setListener. While none is set, taps do nothing.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.NodeModel;

import java.util.List;

public class NodeAdapter extends RecyclerAdapter<NodeModel> {

    /**
     * Read at click time, so a listener registered after rows are bound still receives their
     * clicks.
     */
    private itemClickListener listener;

    public NodeAdapter(final Context context, List<NodeModel> datas){
        super(context, R.layout.item_node_list, datas, null);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final NodeModel model, int position) {

        // Numbering is 1-based, from the adapter position.
        holder.setText(R.id.nodeNum, (position+1)+"");
        holder.setText(R.id.nodeTitle, model.getTitle());
        // Characters 5 to 9 of starttm; for "yyyy-MM-dd..." this yields "MM-dd".
        holder.setText(R.id.finishDate, model.getStarttm().substring(5, 10));
        holder.setText(R.id.workDays, model.getDuration()+"天");
        ImageView status = (ImageView) holder.getView(R.id.status);
        // "01" picks the start icon, while "02" and "03" each pick one of two icons by isdelay. An
        // isdelay of "0" takes the first of the pair, and anything else takes the second. Other
        // status codes set no icon.
        if (model.getStatus().equals("01")){
            status.setImageResource(R.mipmap.start);
        }else if (model.getStatus().equals("02")){
            if (model.getIsdelay().equals("0")){
                status.setImageResource(R.mipmap.wait);
            }else {
                status.setImageResource(R.mipmap.waiting);
            }
        }else if (model.getStatus().equals("03")){
            if (model.getIsdelay().equals("0")){
                status.setImageResource(R.mipmap.success);
            }else {
                status.setImageResource(R.mipmap.success_late);
            }
        }

        holder.getView(R.id.nodeReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    // The schedule id is turned into a String by concatenation, so an id of 7 is
                    // passed as "7".
                    listener.reportClick(model.getScheduleid()+"", model.getTitle(), model.getStarttm(), model.getEndtm());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.itemClick(model.getScheduleid()+"");
                }
            }
        });
    }

    public interface itemClickListener{
        void reportClick(String scheid, String title, String startTime, String endTime);
        void itemClick(String scheduleid);
    }

    public void setListener(itemClickListener listener){
        this.listener = listener;
    }
}
