/*
 * Shows a grid of picked photos followed by an add tile, capped by maxCount. getItemCount decides
 * how many cells exist, onBindViewHolder decides which cell is the add tile and which are photos,
 * and both kinds report taps by position to an OnItemClickListener that the host sets.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;

import java.util.List;

/**
 * 照片适配器
 */

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {
    private Context context;
    private List<String> pictures;//图片地址集合
    /**
     * Must be set through setListener before the user taps, because both click handlers call it
     * without a null check.
     */
    private OnItemClickListener listener;
    private int maxCount;//最大照片张数

    public PictureAdapter(Context context, List<String> pictures, int maxCount) {
        this.context = context;
        this.pictures = pictures;
        this.maxCount = maxCount;
    }

    /**
     * 点击事件
     *
     * @param onItemClickListener
     */
    public void setListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.qy_demand_addpicture_item, parent, false);
        return new PictureViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final PictureViewHolder holder, final int position) {
        final ImageView imageView = holder.imageView;
        CardView cardView = holder.cardView;
        // Cells at or beyond maxCount are hidden; with maxCount 9 and 10 pictures, getItemCount
        // gives 10 and the cell at position 9 is gone.
        if (position >= maxCount) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
        }
        // The add tile is the cell just past the last photo, or the only cell when the list is
        // null.
        boolean addTile = pictures == null || position == pictures.size();
        if (addTile) {
            Glide.with(context).load(R.mipmap.photo3).into(imageView);
        } else {
            Glide.with(context).load(pictures.get(position)).thumbnail(0.5f).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same callback serves photos and the add tile; the host tells them apart by
                // comparing position with the list size.
                listener.OnImageClick(position);
            }
        });
        if (!addTile) {
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.OnImgetLongClick(position);
                    return true;
                }
            });
        } else {
            // Cleared because holders are recycled, and a former photo cell would otherwise keep
            // its long-press action on the add tile.
            imageView.setOnLongClickListener(null);
        }
    }

    /**
     * 获取总张数展示
     * @return
     */
    @Override
    public int getItemCount() {
        int lenght = 0;
        if (pictures == null) {
            lenght = 1;
        } else {
            lenght = pictures.size() + 1;
        }
        // One extra cell is reserved for the add tile unless that would exceed maxCount; with
        // maxCount 9, 3 pictures give 4 cells and 9 pictures give 9 cells with no add tile.
        return (lenght > maxCount) ? pictures.size() : lenght;
    }

    public class PictureViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private CardView cardView;

        public PictureViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.qy_demand_picture);
            cardView = itemView.findViewById(R.id.picture_cardview);
        }
    }

    /**
     * 自定义监听事件，返回当前的下标
     */
    public interface OnItemClickListener {
        /**
         * Receives the tapped cell's position, including the add tile's.
         */
        void OnImageClick(int position);

        /**
         * Receives the position of a long-pressed photo; it is never sent for the add tile.
         */
        void OnImgetLongClick(int position);
    }
}
