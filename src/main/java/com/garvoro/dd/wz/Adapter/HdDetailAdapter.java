/*
 * Shows each media item as an image, loaded with Glide from the fixed server prefix plus the
 * item's path.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.bdb.Model.MediaModel;

import java.util.List;

public class HdDetailAdapter extends CommonAdapter<MediaModel> {


    public HdDetailAdapter(Context context, List<MediaModel> dataList, int layoutID) {
        super(context, dataList, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, MediaModel object, int position) {
        ImageView imageView=(ImageView) holder.getView(R.id.hd_detail);
        // Disk caching is off, so the image is fetched again unless it is still in Glide's memory
        // cache.
        Glide.with(MainApp.getContext()).load("http://www.app-server.example/AppServer" + object.getPath()).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);

    }

}
