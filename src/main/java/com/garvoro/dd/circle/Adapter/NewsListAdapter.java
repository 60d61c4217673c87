/*
 * Binds each news item to a list row with its title, time, view count and a banner image. When a
 * banner path is present and non-empty, it is loaded from the server base address with the
 * no-picture image as placeholder. Otherwise the placeholder itself is loaded, so a recycled row
 * shows the placeholder instead of an old banner.
 */
package com.garvoro.dd.circle.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.circle.Model.NewsDetailModel;

import java.util.List;

public class NewsListAdapter extends RecyclerAdapter<NewsDetailModel> {
    public NewsListAdapter(Context context, int layoutId, List<NewsDetailModel> datas, @Nullable View emptyView) {
        super(context, layoutId, datas, emptyView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, NewsDetailModel item, int position) {
        // Kinds "1" and "2" both hide the tag, and for any other kind its visibility is not
        // changed here.
        if(item.getKind().equals("1")){
            holder.getView(R.id.tv_tag).setVisibility(View.GONE);
        }else if(item.getKind().equals("2")){
            holder.getView(R.id.tv_tag).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_news_title, item.getTitle());
        holder.setText(R.id.tv_news_time, item.getCreatetm());
        holder.setText(R.id.tv_item_see, String.valueOf(item.getBrowse_num()));
        // A null path and an empty one both fall through to the placeholder branch.
        if(item.getBanner_media_path()!= null && !item.getBanner_media_path().isEmpty()) {
            Glides.getInstance().load(mContext, "http://www.api-server.example/BDBAPPServer" + item.getBanner_media_path(),
                    ((ImageView) holder.getView(R.id.news_img)), R.mipmap.nopic);
            Log.v("aria", "position = " + position);
        }else {
            Glides.getInstance().load(mContext, R.mipmap.nopic, ((ImageView) holder.getView(R.id.news_img)));
            Log.v("aria", "position = " + position);
        }
    }
}
