/*
 * Renders an order's progress as a chain of status steps, each with a title, a state icon and an
 * arrow to the next step. The constructor calls setXrecycle(false) on the base adapter. The arrow
 * is hidden on the last entry of mDatas, so the chain ends without a trailing connector.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.bdb.Model.StatusModel;

import java.util.List;

public class OrderStatusAdapter extends RecyclerAdapter<StatusModel> {
    public OrderStatusAdapter(Context context, int layoutId, List<StatusModel> datas, @Nullable View header) {
        super(context, layoutId, datas, header);
        setXrecycle(false);

    }

    @Override
    public void convert(RecyclerViewHolder holder, StatusModel statusModel, int position) {
        TextView statusName = (TextView) holder.getView(R.id.tv_status_name);
        ImageView ivNext = (ImageView) holder.getView(R.id.iv_next);
        statusName.setText(statusModel.getTitle());
        // Both branches set visibility explicitly, so a recycled row never keeps the previous
        // item's arrow state.
        if (position == mDatas.size() - 1) {
            ivNext.setVisibility(View.GONE);
        } else {
            ivNext.setVisibility(View.VISIBLE);
        }
        // Type 0 maps to the not-complete icon and 1 to in-progress. Every other value, such as 2
        // or a negative, gets the complete icon.
        if (statusModel.getType() == 0) {
            holder.setImageResource(R.id.iv_status, R.mipmap.nav_not_complete);
        } else if (statusModel.getType() == 1) {
            holder.setImageResource(R.id.iv_status, R.mipmap.nav_doing);
        } else {
            holder.setImageResource(R.id.iv_status, R.mipmap.nav_complete);
        }

    }
}
