/*
 * Fills each payment-record row from a WZOrdersModel through the shared RecyclerAdapter base,
 * which calls convert for each bound row with that row's model.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.wz.Model.WZOrdersModel;

import java.util.List;

public class PayRecordAdapter extends RecyclerAdapter<WZOrdersModel> {

    public PayRecordAdapter(Context context, int item_layoutId, List<WZOrdersModel> datas, @Nullable View empty_view) {
        super(context, item_layoutId, datas, empty_view);
    }

    @Override
    public void convert(RecyclerViewHolder holder, WZOrdersModel data, int position) {
        holder.setText(R.id.wz_pay_record_time, data.getCreatetm());
        holder.setText(R.id.wz_pay_record_orderId, data.getOrders_id());
        holder.setText(R.id.wz_pay_record_opposite, data.getSeller_name());
        holder.setText(R.id.wz_pay_record_money, data.getOrders_total());
        // Only a payment status of exactly "02" shows the success text "支付成功"; every other value,
        // including an empty string, shows "交易失败".
        holder.setText(R.id.wz_pay_record_payStatu, data.getPayment_status().equals("02") ? "支付成功" : "交易失败");
    }
}
