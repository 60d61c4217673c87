/*
 * Adapts a list of strings for a grid or list, writing each one into the tv_answer view of the
 * item layout.
 */
package com.garvoro.dd.answer.Adapter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;

import java.util.List;

public class SpAdapter extends CommonAdapter<String>{
    /**
     * Takes the data before the layout id, which is the reverse of the recycler adapters in this
     * package.
     */
    public SpAdapter(Context context, List<String> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {

        holder.setText(R.id.tv_answer, s);
    }
}
