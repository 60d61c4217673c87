/*
 * Fills one coupon row with the title, the description, the price after a currency sign, and the
 * end date after an expiry label. Rows are display only, with no click handling or state.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.bdb.Model.CouponsModel;

import java.util.List;

public class MyCouponsAdapter extends RecyclerAdapter<CouponsModel> {


    /**
     * 初始化
     *
     * @param context    上下文
     * @param layoutId   layoutId
     * @param data       数据
     * @param header     头部
     */
    public MyCouponsAdapter(Context context, int layoutId, List data, @Nullable View header) {
        // The data arrives as a raw List, so the compiler does not check that its elements are
        // CouponsModel entries. convert expects each one to be.
        super(context, layoutId, data, header);
    }

    @Override
    public void convert(RecyclerViewHolder holder, CouponsModel model, int position) {

        holder.setText(R.id.coupons_titles,model.getTitle());
        holder.setText(R.id.coupons_msg,model.getDescription());
        holder.setText(R.id.coupons_money,"￥"+model.getPrice());
        holder.setText(R.id.coupons_stop_time,"有效期截止至:"+model.getEnd_date());

    }
}
