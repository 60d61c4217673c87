/*
 * Lists a product's attributes as key/value rows, with the attribute name in one text view and its
 * value string in the other. The rows come from the list passed through the constructor to the
 * shared RecyclerAdapter base.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.wz.Model.WZProductsModel;

import java.util.List;

/**
 * 产品参数Adapter
 */

public class WZProductSizeAdapter extends RecyclerAdapter<WZProductsModel.Attribute> {
    public WZProductSizeAdapter(Context mContext, int mLayoutId, List<WZProductsModel.Attribute> mData, @Nullable View mheadView) {
        super(mContext, mLayoutId, mData, mheadView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, WZProductsModel.Attribute attribute,final int position) {
        holder.setText(R.id.wz_productSize_key, attribute.getName());
        holder.setText(R.id.wz_productSize_value, attribute.getValue_str());
    }
}
