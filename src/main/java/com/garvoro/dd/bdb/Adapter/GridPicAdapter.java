/*
 * Shows each media entry as a grid image loaded from the server. The address is built from the
 * server base address, a slash and the entry's path. There is no extra cell, and the item argument
 * is used directly.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.bdb.Model.MediaModel;

import java.util.List;

public class GridPicAdapter extends CommonAdapter<MediaModel> {
    public GridPicAdapter(Context context, List<MediaModel> datas, int LayoutId) {
        super(context, datas, LayoutId);
    }

    @Override
    public void convert(ViewHolder holder, MediaModel item, int position) {
        ImageView iv = (ImageView) holder.getView(R.id.item_grida_image);
        Glides.getInstance().load(mContext, "http://server.example/AppServer/"+item.getPath(), iv);
    }
}
