/*
 * Fills one withdrawal-record row from a WalletTakeModel. Type "1" sets the Alipay icon and an
 * amount line. The time, account and payee name always get their Chinese label prefixes. The check
 * status picks the status text, and a reason line appears only for a failed record that has a
 * non-empty detail.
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
import com.garvoro.dd.bdb.Model.WalletTakeModel;

import java.util.List;

public class CashRecordAdapter extends RecyclerAdapter<WalletTakeModel> {

    /**
     * 初始化
     *
     * @param context    上下文
     * @param layoutId   layoutId
     * @param data       数据
     * @param header     头部
     */
    public CashRecordAdapter(Context context, int layoutId, List<WalletTakeModel> data, @Nullable View header) {
        super(context, layoutId, data, header);
    }

    @Override
    public void convert(RecyclerViewHolder holder, WalletTakeModel model, int position) {

        // Only type "1" sets the icon and amount text. A null or different type leaves those two
        // views untouched by this call.
        if (model.getType()!=null){
            if (model.getType().equals("1")){
                Glides.getInstance().load(MainApp.getContext(),R.mipmap.icon_alipay, (ImageView) holder.getView(R.id.cash_icon));
                holder.setText(R.id.cash_money,"支付宝提现"+model.getMoney()+"元");
            }
        }

        holder.setText(R.id.cash_time,"提现时间："+model.getCreatetm());
        holder.setText(R.id.tx_cash_account,"提现账号："+model.getAccount());
        holder.setText(R.id.tx_cash_real,"提现人姓名："+model.getReal_name());

        // Hidden first on every bind so that a row reused from a failed record stops showing its
        // reason. Only the failure branch below turns it back on.
        holder.getView(R.id.cash_info).setVisibility(View.GONE);
        // "0" shows the under-review text and "1" shows the success text. Any other non-null value
        // counts as failed, and a null status leaves the status view untouched.
        if (model.getCheck_status()!=null){
            if (model.getCheck_status().equals("0")){
                holder.setText(R.id.cash_status,"审核中");
            }else if (model.getCheck_status().equals("1")){
                holder.setText(R.id.cash_status,"提现成功");
            }else {
                holder.setText(R.id.cash_status,"提现失败");
                // The reason shows only when it is non-null and non-empty. For example, status "2"
                // with an empty detail shows only the failed text.
                if (model.getCheck_detail()!=null&&!model.getCheck_detail().isEmpty()){
                    holder.getView(R.id.cash_info).setVisibility(View.VISIBLE);
                    holder.setText(R.id.cash_info,model.getCheck_detail());
                }
            }
        }

    }
}
