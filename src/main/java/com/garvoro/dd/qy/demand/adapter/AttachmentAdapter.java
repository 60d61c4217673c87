/*
 * Lists attachments by name. A row tap passes the attachment's disk id and id to the listener
 * registered with setListener. Taps made before a listener is set are ignored.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.AttachmentModel;

import java.util.List;

public class AttachmentAdapter  extends RecyclerAdapter<AttachmentModel>{

    private ItemClickListener listener;
    public AttachmentAdapter(Context context, List<AttachmentModel> models) {
        super(context, R.layout.item_attachment_list, models, null);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final AttachmentModel model, int position) {
        holder.setText(R.id.diskName,model.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClick(model.getDiskid(),model.getId());
                }
            }
        });

    }
    public void setListener(ItemClickListener itemClickListener){
        this.listener=itemClickListener;
    }
    /**
     * Receives the diskid and the id of the tapped attachment, in that order.
     */
    public interface ItemClickListener {
        void onClick(String diskid, String id);
    }
}
