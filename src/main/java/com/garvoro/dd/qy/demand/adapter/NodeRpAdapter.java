/*
 * Binds node report replies to rows with their title, content shortened by
 * CommonUtils.getSubString with a limit of 20, and the date part of createtm. Tapping a row hands
 * its reply id to the listener registered with setListener.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.NodeReportModel;
import com.garvoro.dd.qy.demand.utils.CommonUtils;

import java.util.List;

public class NodeRpAdapter extends RecyclerAdapter<NodeReportModel> {
    private ItemListener listener;

    public NodeRpAdapter(Context context, List<NodeReportModel> datas) {
        super(context, R.layout.item_noderp_list, datas, null);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final NodeReportModel model, final int position) {
        holder.setText(R.id.title, model.getTitle());
        holder.setText(R.id.content, CommonUtils.getSubString(model.getContent(), 20));
        // Keeps the text before the first space, e.g. "yyyy-MM-dd" from "yyyy-MM-dd HH:mm:ss".
        holder.setText(R.id.time, model.getCreatetm().split(" ")[0]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener the tap is ignored; the listener is looked up at
                // tap time, not at bind time.
                if (listener != null) {
                    listener.onClick(model.getReplyid());
                }
            }
        });
    }

    public interface ItemListener {
        void onClick(String replyid);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }
}
