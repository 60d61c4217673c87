/*
 * Fills news rows from a NewsDetailModel, setting title, creation time and view count as text. It
 * also loads a banner image, which falls back to the nopic resource when there is no banner path.
 */
package com.garvoro.dd.train.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.circle.Model.NewsDetailModel;

import java.util.List;

public class TrainMainAdapter extends RecyclerAdapter<NewsDetailModel> {

    public TrainMainAdapter(Context context, int layoutId, List<NewsDetailModel> data, @Nullable View emptyView) {
        super(context, layoutId, data, emptyView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, NewsDetailModel item, int position) {
        holder.setText(R.id.tv_news_title , item.getTitle());
        holder.setText(R.id.tv_news_time , item.getCreatetm());
        // String.valueOf turns the browse count into text, for example 42 becomes "42".
        holder.setText(R.id.tv_item_see , String.valueOf(item.getBrowse_num()));
        // A null or empty banner path loads the nopic resource directly. Otherwise the path is
        // appended to the server prefix and nopic is passed along with the load.
        if(item.getBanner_media_path() == null || item.getBanner_media_path().isEmpty())
            Glides.getInstance().load(mContext , R.mipmap.nopic , (ImageView) holder.getView(R.id.news_img));
        else
            Glides.getInstance().load(mContext , "http://www.appserver.example/AppServer"+item.getBanner_media_path() , (ImageView) holder.getView(R.id.news_img) , R.mipmap.nopic);
    }
}
