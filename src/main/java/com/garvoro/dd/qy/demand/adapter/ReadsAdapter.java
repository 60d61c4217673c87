/*
 * Shows a list of ReadersBean receivers as avatar-and-name tiles, optionally followed by one
 * trailing "add" tile. getItemCount decides whether that extra tile exists by comparing the list
 * size with the limit. onBindViewHolder treats any position at or past the list end as the add
 * tile. Tapping the add tile reports to an OnItemListener, and long-pressing a receiver opens a
 * confirmation window whose confirm callback removes the entry from the caller's own list
 * reference and redraws.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.model.ReadersBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ReadsAdapter extends RecyclerView.Adapter<ReadsAdapter.ReciveViewHolder> {
    private Context context;
    private List<ReadersBean> readers;
    private OnItemListener listener;
    /**
     * Holds the constructor's limit plus one, so any count below it means the add tile still fits.
     */
    private int itemLimit=0;

    public ReadsAdapter(Context context, List<ReadersBean> readers, int itemLimit) {
        // With a limit of 3 this becomes 4, so the add tile shows only while fewer than 3
        // receivers exist.
        this.itemLimit = itemLimit+1;
        this.readers = readers;
        this.context = context;
    }

    @NonNull
    @Override
    public ReciveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recive_people_add, parent, false);
        return new ReciveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReciveViewHolder holder, int position) {
        CircleImageView avatarImage = holder.avatarImage;
        ImageView addImage = holder.addImage;
        TextView nameView = holder.nameView;
        // Positions past the list end, or any position when there is no list, become the add tile.
        // The avatar is hidden and the name cleared because a holder may still show an earlier
        // receiver.
        if (readers == null || position >= readers.size()) {
            addImage.setImageResource(R.mipmap.add_report);
            addImage.setScaleType(ImageView.ScaleType.CENTER);
            addImage.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.GONE);
            nameView.setText("");
        } else {
            // Without a head image path the default picture is set, so a recycled avatar does not
            // keep an earlier receiver's photo. A present path is prefixed with the server base
            // path and loaded by Glide.
            if (readers.get(position).getHead_image()!=null) {
                Glide.with(context).load("http://www.appserver.example/AppServer" + readers.get(position).getHead_image()).into(avatarImage);
            }else {
                avatarImage.setImageResource(R.mipmap.nopic);
            }
            nameView.setText(readers.get(position).getUser_name());
            avatarImage.setVisibility(View.VISIBLE);
            addImage.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add tile, at index readers.size(), triggers addClick; taps on receiver
                // tiles do nothing. Nothing happens if no listener has been set.
                if (readers == null || position == readers.size()) {
                    if (listener != null)
                        listener.addClick();
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // This guard excludes the add tile, so only real receiver entries can be deleted.
                if (readers != null && position != readers.size()) {
                    BaseChooseWindow baseChooseWindow = new BaseChooseWindow(context, "删除提示", "确定要删除该接收人吗？");
                    baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            // Removes the entry at the position bound here from the caller's list.
                            // notifyDataSetChanged then rebinds every row, so later tiles shift up
                            // and the add tile may come back below the limit.
                            readers.remove(position);
                            ReadsAdapter.this.notifyDataSetChanged();
                        }
                    });
                    baseChooseWindow.show();
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: a limit of 3 (itemLimit 4) with 2 receivers gives a count of 3, which is below
        // 4, so three rows show including the add tile. With 3 receivers the count is 4, so only
        // the 3 receivers show.
        int count = 0;
        if (readers == null) {
            count = 1;
        } else {
            count = readers.size() + 1;
        }
        if (count < itemLimit) {
            return count;
        } else {
            return readers.size();
        }
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    public class ReciveViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarImage;
        private ImageView addImage;
        private TextView nameView;

        public ReciveViewHolder(View itemView) {
            super(itemView);
            // Looks up the three child views once per inflated row so that binding only reuses
            // them.
            avatarImage = (CircleImageView) itemView.findViewById(R.id.item_grida_image);
            addImage = (ImageView) itemView.findViewById(R.id.item_grida_add);
            nameView = (TextView) itemView.findViewById(R.id.receiver_name);
        }
    }

    public interface OnItemListener {
        void addClick();
    }
}
