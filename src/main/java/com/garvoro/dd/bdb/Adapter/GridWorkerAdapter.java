/*
 * Binds engineer entries to grid cells that show the engineer's name and a circular head image.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.bdb.Model.EngineerModel;

import java.util.List;

public class GridWorkerAdapter extends RecyclerAdapter<EngineerModel> {

    /**
     * 初始化
     *
     * @param context    上下文
     * @param layoutId   layoutId
     * @param data       数据
     * @param header     头部
     */
    public GridWorkerAdapter(Context context, int layoutId, List<EngineerModel> data, @Nullable View header) {
        super(context, layoutId, data, header);
        setXrecycle(false);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final EngineerModel model, int position) {
        holder.setText(R.id.item_worker_name, model.getName());
        // When a head path is present, the image loads from the server base address followed by
        // that path. Otherwise the default dg picture loads as a circle, with the nopic resource
        // passed as a further argument.
        if (model.getHead_path()!=null){
            Glides.getInstance().loadCircle(MainApp.getContext(),"http://server.example/AppServer"+model.getHead_path(), (ImageView) holder.getView(R.id.item_worker_img));
        }else {
            Glides.getInstance().loadCircle(MainApp.getContext(),R.mipmap.dg, (ImageView) holder.getView(R.id.item_worker_img),R.mipmap.nopic);
        }
    }
}
