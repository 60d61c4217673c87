/*
 * Lists attachments by name, with an optional delete icon on each row. Delete taps report the row
 * position to DelListener, and row taps report the attachment path to ItemClickListener. Both
 * listeners are optional and are set through setDelListener and setItemClick.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.AttachmentModel;

import java.util.List;

public class FilesListAdapter extends RecyclerAdapter<AttachmentModel> {

    private DelListener delListener;
    private ItemClickListener itemClickListener;
    /**
     * Fixed at construction; decides whether every row shows the delete icon.
     */
    private boolean deletable;

    public FilesListAdapter(Context context, List<AttachmentModel> list, boolean deletable) {
        super(context, R.layout.item_fileslist, list, null);
        this.deletable = deletable;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final AttachmentModel model, final int position) {
        holder.setText(R.id.fileName, model.getName());
        ImageView delFile = holder.getView(R.id.delFile);
        // Visibility is set in both branches, so a recycled row always matches the flag.
        if (deletable) {
            delFile.setVisibility(View.VISIBLE);
        } else {
            delFile.setVisibility(View.GONE);
        }
        // Reports the position passed to convert when this row was last bound. That value is read
        // again only when the row is rebound.
        delFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FilesListAdapter.this.delListener != null) {
                    FilesListAdapter.this.delListener.del(position);
                }
            }
        });

        // The whole row is the tap target, and it passes the attachment's path rather than its
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FilesListAdapter.this.itemClickListener != null) {
                    FilesListAdapter.this.itemClickListener.onClick(model.getPath());
                }
            }
        });
    }

    public void setDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    public void setItemClick(ItemClickListener itemClick) {
        this.itemClickListener = itemClick;
    }

    public interface DelListener {
        void del(int pos);
    }

    public interface ItemClickListener {
        void onClick(String str);
    }
}
