/*
 * Fills video rows with the title and, when a duration is present, the duration followed by a
 * minutes suffix.
 */
package com.garvoro.dd.train.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.train.Model.VideoModel;

import java.util.List;

public class VideoAdapter extends RecyclerAdapter<VideoModel> {
    public VideoAdapter(Context context, int layoutId, List<VideoModel> data, @Nullable View emptyView) {
        super(context, layoutId, data, emptyView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, VideoModel item, int position) {
        holder.setText(R.id.tv_time_title ,item.getTitle());

        // Visibility is set in both branches because holders are reused. A row without a duration
        // must hide a time view that an earlier item may have made visible.
        if(item.getDuration() !=null ){
            holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time , item.getDuration()+"分钟");
        }else{
            holder.getView(R.id.tv_time).setVisibility(View.GONE);
        }
    }
}
