/*
 * Binds a customer's service orders into cards with type, address, price, time window, a status
 * label and a review button. The status code picks the label and whether the bottom action menu
 * shows. Only completed orders ("04") show it, and with the cancel button hidden. The review
 * button's text depends on whether the order has been reviewed. Its tap is forwarded with the
 * order id to an optional AssessBackListener.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ServiceOrderAdapter extends RecyclerAdapter<ServiceOrderModel> {
    /**
     * Optional; while unset, tapping the review button does nothing.
     */
    private AssessBackListener assessListener;

    public ServiceOrderAdapter(Context context, int layoutId, List<ServiceOrderModel> datas, @Nullable View header) {
        super(context, layoutId, datas, header);

    }

    /**
     * Replaces any earlier listener, and it is read at click time, so it can be set after binding.
     */
    public void setListener(AssessBackListener listener) {
        assessListener = listener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final ServiceOrderModel serviceOrderModel, int position) {
        holder.setText(R.id.tv_order_name, serviceOrderModel.getProblem_type_name());
        holder.setText(R.id.item_tv_pos, serviceOrderModel.getUser_address());
        String status = serviceOrderModel.getStatus();
        //是否已经评论
        //0-未评论
        String isReview = serviceOrderModel.getIs_review();

        // Any value other than exactly "0" counts as already reviewed.
        if (isReview.equals("0"))
            holder.setText(R.id.tv_sure, "去评价");
        else
            holder.setText(R.id.tv_sure, "查看评价");

        if (String.valueOf(serviceOrderModel.getWork_price()) != null && String.valueOf(serviceOrderModel.getMaterial_price()) != null) {
            // The card's amount is material price plus work price, e.g. 30 and 20 show as their
            // sum, 50.
            holder.setText(R.id.item_tv_money, "" + (serviceOrderModel.getMaterial_price() + serviceOrderModel.getWork_price()));
        } else {
            holder.setText(R.id.item_tv_money, "未定价");
            holder.setTextColor(R.id.item_tv_money, R.color.app_tag);
        }
        // Type "1" shows the stored start and end times. Other types show a one-hour window from
        // the current time, with the start formatted before the calendar is advanced.
        if (serviceOrderModel.getOrder_type().equals("1")) {
            holder.setText(R.id.item_tv_time, serviceOrderModel.getStart_time() + " - " + serviceOrderModel.getEnd_time());
        } else {
            Calendar ca = Calendar.getInstance();
            String startTime = DateFormat.format("MM-dd HH:mm", ca).toString();
            ca.setTime(new Date());
            ca.add(Calendar.HOUR, 1);
            holder.setText(R.id.item_tv_time, startTime + "~" + DateFormat.format("MM-dd HH:mm", ca.getTime()).toString());
        }

        // Status codes outside this chain set neither the label nor the menu, so the card keeps
        // whatever the recycled view last showed.
        if (status.equals("01")) {
            holder.setText(R.id.tv_item_status, "申请中");
            holder.getView(R.id.rl_bottom_menu).setVisibility(View.GONE);
        } else if (status.equals("02")) {
            holder.setText(R.id.tv_item_status, "待处理");
            holder.getView(R.id.rl_bottom_menu).setVisibility(View.GONE);
        } else if (status.equals("03")) {
            holder.setText(R.id.tv_item_status, "待付款");
            holder.getView(R.id.rl_bottom_menu).setVisibility(View.GONE);
        } else if (status.equals("04")) {
            holder.setText(R.id.tv_item_status, "已完成");
            holder.getView(R.id.rl_bottom_menu).setVisibility(View.VISIBLE);
            // Completed orders show the menu with only the review button left in it.
            holder.getView(R.id.tv_cancel).setVisibility(View.GONE);
        } else if (status.equals("05")) {
            holder.setText(R.id.tv_item_status, "待接受");
            holder.getView(R.id.rl_bottom_menu).setVisibility(View.GONE);
        } else if (status.equals("08")) {
            holder.setText(R.id.tv_item_status, "取消服务");
            holder.getView(R.id.rl_bottom_menu).setVisibility(View.GONE);
        } else if (status.equals("09")) {
            holder.setText(R.id.tv_item_status, "已取消");
            holder.getView(R.id.rl_bottom_menu).setVisibility(View.GONE);
        }
        holder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping cancel only shows a toast.
                CommonUtil.showToast(MainApp.getContext(), "取消.......");
            }
        });

        holder.getView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (assessListener != null) {
                    assessListener.AssessBack(serviceOrderModel.getOrdersid());
                }
            }
        });
    }

    /**
     * Called with the order id when the review button is tapped, whether the order has been
     * reviewed or not.
     */
    public interface AssessBackListener {
        void AssessBack(String ordersid);
    }
}
