/*
 * Fills one transaction row with the service type name, the creation time used as the date, the
 * balance, and a signed amount. trans_type "0" shows as spending in red with a minus sign. Any
 * other value shows as income in green with a plus sign.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.bdb.Model.DealModel;

import java.text.DecimalFormat;
import java.util.List;

public class MyDealAdapter extends RecyclerAdapter<DealModel> {

    /**
     * 初始化
     *
     * @param context    上下文
     * @param layoutId   layoutId
     * @param data       数据
     * @param header     头部
     */
    public MyDealAdapter(Context context, int layoutId, List<DealModel> data, @Nullable View header) {
        super(context, layoutId, data, header);
    }

    @Override
    public void convert(RecyclerViewHolder holder, DealModel model, int position) {

        // The "0.00" pattern always prints two decimals. For example, 5 prints as "5.00" and 0.456
        // as "0.46".
        DecimalFormat df=new DecimalFormat("0.00");
        holder.setText(R.id.tv_deal_name,model.getService_type_name());
        holder.setText(R.id.tv_deal_date,model.getCreatetm());//用创建时间作交易日期
        holder.setText(R.id.tv_deal_money,"余额："+df.format(model.getBalance()));

        // Example: type "0" with money 30 shows "-30.00元" in red. Type "1" with money 30 shows
        // "+30.00元" in green.
        if (model.getTrans_type().equals("0")){
            holder.setTextColor(R.id.tv_deal_result, MainApp.getContext().getResources().getColor(R.color.red_publish));
            holder.setText(R.id.tv_deal_result,"-"+df.format(model.getMoney())+"元");//等于用“支出”来表示消费的情况
        }else{
            holder.setTextColor(R.id.tv_deal_result, MainApp.getContext().getResources().getColor(R.color.green_tag));
            holder.setText(R.id.tv_deal_result,"+"+df.format(model.getMoney())+"元");//等于用"收入”来表示充值的情况
        }

    }
}
