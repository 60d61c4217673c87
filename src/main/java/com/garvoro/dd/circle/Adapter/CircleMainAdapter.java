/*
 * Binds each circle post to a feed row showing its date, view and comment counts, author,
 * URL-decoded content and a grid of its images. When the post has images, the grid gets a fresh
 * image adapter and a tap listener that opens MenuActivity with the full image list and the tapped
 * index. Otherwise the grid is hidden and its listener removed.
 */
package com.garvoro.dd.circle.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.circle.Model.CircleBarModel;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class CircleMainAdapter extends RecyclerAdapter<CircleBarModel>{
    /**
     * The tap listener starts the image preview through this activity rather than through the
     * application context.
     */
    private FragmentActivity activity;
    public CircleMainAdapter(Context context, int layoutId, List<CircleBarModel> datas, @Nullable View emptyView, FragmentActivity activity) {
        super(context, layoutId, datas, emptyView);
        this.activity = activity;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final CircleBarModel model, final int position) {
        GridView grid = (GridView) holder.getView(R.id.gr_item_img);
        if(model.getCreatetm() != null)
        holder.setText(R.id.tv_item_comment_date, model.getCreatetm());
        holder.setText(R.id.tv_item_see, String.valueOf(model.getBrowse_num()));
        holder.setText(R.id.tv_item_msg, String.valueOf(model.getComment_num()));
        holder.setText(R.id.tv_item_comment_name, model.getUser_name());
        try {
            holder.setText(R.id.tv_item_comment_content, URLDecoder.decode(model.getContent(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A null image list and an empty one both take the hidden branch.
        if(model.getImgs() != null && model.getImgs().size() != 0) {
            grid.setVisibility(View.VISIBLE);
            // A new adapter is created on every bind, and it loads each path against the server
            // base address.
            DetailImgAdapter madapter = new DetailImgAdapter(MainApp.getContext(), model.getImgs(), R.layout.item_image_add);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent i = new Intent(MainApp.getContext(), MenuActivity.class);
                    i.putExtra("tag", "review_image");
                    // The paths are wrapped as MediaModel objects at tap time, so the list matches
                    // the post's images at the moment of the tap.
                    List<MediaModel> images = new ArrayList<>();
                    for (String img : model.getImgs()) {
                        MediaModel media = new MediaModel();
                        media.setPath(img);
                        images.add(media);
                    }
                    i.putExtra("img", (Serializable) images);
                    i.putExtra("pos", position);
                    i.putExtra("key", 4);
                    activity.startActivity(i);
                }
            });
            grid.setAdapter(madapter);
        } else {
            grid.setVisibility(View.GONE);
            // Clearing the listener keeps a recycled row from opening the previous post's images.
            grid.setOnItemClickListener(null);
        }
    }
}
