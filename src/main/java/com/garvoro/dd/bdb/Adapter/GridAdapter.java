/*
 * Shows a grid of chosen images followed by one extra cell, until a limit is reached. getCount
 * adds that extra cell past the data. convert loads each data entry's image by position and loads
 * a placeholder picture into the extra cell.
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

public class GridAdapter extends CommonAdapter<MediaModel> {
    private int limit;

    public GridAdapter(Context context, List<MediaModel> datas, int LayoutId, int limit) {
        super(context, datas, LayoutId);
        // Kept as limit plus one so that getCount can compare a count that already includes the
        // extra cell.
        this.limit=limit+1;
    }
    @Override
    public int getCount() {

        int count=mDatas==null?1:mDatas.size()+1;
        // Example with limit 3, stored as 4: two images give a count of 3, which is below 4, so
        // there are 3 cells including the extra one. Three images give a count of 4, which reaches
        // 4, so only the 3 images show.
        return count>=limit?mDatas.size():count;
    }

    /**
     * Returns null for every position, which is why convert reads mDatas by position and ignores
     * its item argument.
     */
    @Override
    public MediaModel getItem(int position) {
        return null;
    }

    @Override
    public void convert(ViewHolder holder, MediaModel item, int position) {
        ImageView iv = (ImageView) holder.getView(R.id.item_grida_image);
        if (mDatas!=null&&position<mDatas.size()) {
            // Entries with a media id get the server base address put before their path. Entries
            // without one load their path as given.
            if (mDatas.get(position).getMediaid() != null) {
                Glides.getInstance().load(mContext, "http://server.example/AppServer"+mDatas.get(position).getPath(),iv);
            } else {
                Glides.getInstance().load(mContext, mDatas.get(position).getPath(),iv);
            }
        }else {
            Glide.with(mContext).load(R.mipmap.photo3).into(iv);
        }
    }
}
