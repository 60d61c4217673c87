/*
 * Shows each category's name in the item_title view of the given layout. updateAttribute redraws
 * every row from the adapter's data without knowing what changed, so callers change the data first
 * and then call it.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.wz.Model.WZCategoryModel;

import java.util.List;

public class WZProductPublishTypeAdapter extends RecyclerAdapter<WZCategoryModel> {
    public WZProductPublishTypeAdapter(Context mContext, int mLayoutId, List<WZCategoryModel> mData, @Nullable View mheadView) {
        super(mContext, mLayoutId, mData, mheadView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, WZCategoryModel wzCategoryModel,final int position) {
        holder.setText(R.id.item_title, wzCategoryModel.getName());
    }

    public void updateAttribute() {
        notifyDataSetChanged();
    }

}
