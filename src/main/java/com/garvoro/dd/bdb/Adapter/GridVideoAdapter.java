/*
 * Works like the image grid but for video entries: one cell per entry plus a trailing extra cell
 * until the limit is reached. The video icon serves as each cell's first image and as the extra
 * cell's picture.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.bdb.Model.MediaModel;

import java.util.List;

public class GridVideoAdapter extends CommonAdapter<MediaModel> {
    private int limit;

    public GridVideoAdapter(Context context, List<MediaModel> datas, int LayoutId, int limit) {
        super(context, datas, LayoutId);
        // Stored as limit plus one. For example, limit 1 gives 2: with no videos the count is 1,
        // so only the extra cell shows. With one video the count is 2, which reaches 2, so only
        // that video shows.
        this.limit=limit+1;
    }
    @Override
    public int getCount() {

        int count=mDatas==null?1:mDatas.size()+1;
        return count>=limit?mDatas.size():count;
    }

    @Override
    public MediaModel getItem(int position) {
        return null;
    }

    @Override
    public void convert(ViewHolder holder, MediaModel item, int position) {

        ImageView iv = (ImageView) holder.getView(R.id.item_grida_image);
        // Loaded first on every cell, so each cell shows the icon before any data source is
        // requested.
        Glides.getInstance().load(mContext, R.mipmap.nav_video,iv);

        if (mDatas!=null&&position<mDatas.size()) {
            // With a media id, the path goes after the server base address. Without one, the path
            // is loaded as it is.
            if (mDatas.get(position).getMediaid() != null) {
                Glides.getInstance().load(mContext, "http://server.example/AppServer"+mDatas.get(position).getPath(), iv);
            } else {
                Glides.getInstance().load(mContext, mDatas.get(position).getPath(), iv);
            }
        }else {
            Glide.with(mContext).load(R.mipmap.nav_video).into(iv);
        }
    }
}
