/*
 * Shows one comment's picture paths as thumbnails loaded from the app server at 0.2 of full size.
 * Tapping a thumbnail builds full URLs for every picture in the list and opens DemandPhotoView
 * with them and the tapped position.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.activity.DemandPhotoView;

import java.util.ArrayList;
import java.util.List;

public class WZCommentPicturesAdapter extends RecyclerAdapter<String> {
    private Context context;
    private List pictures;

    public WZCommentPicturesAdapter(Context context, int layoutId, List<String> data, @Nullable View header) {
        super(context, layoutId, data, header);
        this.context = context;
        this.pictures = data;
    }

    @Override
    public void convert(RecyclerViewHolder holder, String url, final int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.item_comment_image);

        // A null list skips the image load, but the click listener below is still set.
        if (pictures != null) {
            Glide.with(context).load("http://www.appserver.example/AppServer/" + url).thumbnail(0.2f).into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> pictureUrls = new ArrayList<String>();
                // URLs are built for the whole list in its original order, so the passed position
                // still points at the tapped picture. pictures must be non-null when a click
                // happens.
                for(int i = 0; i < pictures.size(); i++){
                    pictureUrls.add("http://www.appserver.example/AppServer/" + pictures.get(i));
                }

                DemandPhotoView.starAction(context, pictureUrls, position);
            }
        });
    }

}
