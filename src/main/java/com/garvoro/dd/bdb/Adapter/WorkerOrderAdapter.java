/*
 * Binds service orders for the engineer side into a RecyclerView list, showing problem type,
 * address, a review button label, price, a time window and a status label derived from the status
 * code. The bottom menu is hidden on every row.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WorkerOrderAdapter extends RecyclerAdapter<ServiceOrderModel>{

    public WorkerOrderAdapter(Context context, int layoutId, List<ServiceOrderModel> datas, @Nullable View headerView) {
        super(context, layoutId, datas, headerView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ServiceOrderModel model, int position) {
        holder.setText(R.id.tv_order_name,model.getProblem_type_name());
        holder.setText(R.id.item_tv_pos,model.getUser_address());
        String status = model.getStatus();
        // "0" labels the button as go-to-review; any other value labels it as view-review.
        if (model.getIs_review().equals("0")) {
            holder.setText(R.id.tv_sure, "去评价");

        } else {
            holder.setText(R.id.tv_sure, "查看评价");
        }
        if (String.valueOf(model.getWork_price())!= null && String.valueOf(model.getMaterial_price())!= null) {
            // The prices are added before the empty string is appended, since + is evaluated left
            // to right, so numeric prices display as their total.
            holder.setText(R.id.item_tv_money,model.getMaterial_price()+model.getWork_price()+"");
        } else {
            holder.setText(R.id.item_tv_money, "未定价");
            holder.setTextColor(R.id.item_tv_money,R.color.app_tag);
        }

        // Type "1" shows the stored start and end; any other type shows a window from now to one
        // hour later in month-day hour:minute form.
        if (model.getOrder_type().equals("1")){
            holder.setText(R.id.item_tv_time, model.getStart_time() + " - " + model.getEnd_time());
        } else {
            Calendar calendar = Calendar.getInstance();
            CharSequence start = DateFormat.format("MM-dd HH:mm", calendar);
            calendar.setTime(new Date());
            calendar.add(Calendar.HOUR, 1);
            CharSequence end = DateFormat.format("MM-dd HH:mm", calendar.getTime());
            holder.setText(R.id.item_tv_time, start + "~" + end);
        }

        // Codes 01 to 05, 08 and 09 get labels; any other code leaves the label text the recycled
        // view last showed.
        if (status.equals("01")) {
            holder.setText(R.id.tv_item_status, "申请中");
        } else if (status.equals("02")) {
            holder.setText(R.id.tv_item_status, "待处理");
        } else if (status.equals("03")) {
            holder.setText(R.id.tv_item_status, "待付款");
        } else if (status.equals("04")) {
            holder.setText(R.id.tv_item_status, "已完成");
        } else if (status.equals("05")) {
            holder.setText(R.id.tv_item_status, "待接受");
        } else if (status.equals("08")) {
            holder.setText(R.id.tv_item_status, "取消服务");
        } else if (status.equals("09")) {
            holder.setText(R.id.tv_item_status, "已取消");
        }
        // Hidden on every row, so this list offers no bottom-menu actions.
        holder.getView(R.id.rl_bottom_menu).setVisibility(View.GONE);
    }
}
