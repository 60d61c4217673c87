package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;

import java.util.List;

/**
 * A plain list of category names, one string per row, shown exactly as given.
 */
public class StoreCatagoryAdapter extends RecyclerAdapter<String> {

    public StoreCatagoryAdapter(Context context, int item_layoutId, List<String> datas, @Nullable View empty_view) {
        super(context, item_layoutId, datas, empty_view);
        setXrecycle(false);
    }

    @Override
    public void convert(RecyclerViewHolder holder, String data, int position) {
        holder.setText(R.id.item_catagory_name, data);
    }
}
