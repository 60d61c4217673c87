/*
 * Feeds image paths into a grid and loads each one through Glides after prefixing the server base
 * address to the relative path.
 */
package com.garvoro.dd.circle.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;

import java.util.List;

public class DetailImgAdapter extends CommonAdapter<String> {

    /**
     * Holds only the URL of the cell bound last, because each convert overwrites it.
     */
    private String imageUrl;

    public DetailImgAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String imgUrl, int position) {
        ImageView img = (ImageView) holder.getView(R.id.item_grida_image);
        imageUrl = "http://www.api-server.example/BDBAPPServer" + imgUrl;
        Glides.getInstance().load(MainApp.getContext(), imageUrl, img);
    }
}
