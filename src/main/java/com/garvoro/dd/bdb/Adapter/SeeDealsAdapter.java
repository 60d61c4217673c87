/*
 * Renders account transactions as rows with type name, date, balance after the deal and a signed
 * amount. Transaction type "0" shows a red outgoing amount with a minus sign; any other type shows
 * a green incoming amount with a plus sign.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.bdb.Model.DealModel;

import java.text.DecimalFormat;
import java.util.List;

public class SeeDealsAdapter extends CommonAdapter<DealModel> {
    public SeeDealsAdapter(Context context, List<DealModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, DealModel dealModel, int position) {
        // Always two decimals with a leading zero, e.g. 12.5 becomes "12.50" and 0.3 becomes
        // "0.30".
        DecimalFormat format = new DecimalFormat("0.00");
        holder.setText(R.id.tv_deal_name, dealModel.getService_type_name());
        holder.setText(R.id.tv_deal_date, dealModel.getCreatetm());
        holder.setText(R.id.tv_deal_money, "余额：" + format.format(dealModel.getBalance()));
        TextView textView = (TextView) holder.getView(R.id.tv_deal_result);
        // Both branches set the color, so a recycled row never keeps the previous row's color.
        if (dealModel.getTrans_type().equals("0")) {
            textView.setTextColor(MainApp.getContext().getResources().getColor(R.color.red_publish));
            holder.setText(R.id.tv_deal_result, "-" + format.format(dealModel.getMoney()) + "元");
        } else {
            textView.setTextColor(MainApp.getContext().getResources().getColor(R.color.green_tag));
            holder.setText(R.id.tv_deal_result, "+" + format.format(dealModel.getMoney()) + "元");
        }
    }

    /**
     * Every row is disabled, so taps and selection highlights have no effect.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
