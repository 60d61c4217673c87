/*
 * Binds orders awaiting a worker into cards with customer details, budget, time window and action
 * buttons. Status "05" turns a card into a hire offer with accept and reject buttons; any other
 * status shows a single grab-order button. Taps go to four optional callbacks that the host sets
 * through setTelBack, setSmsBack, setCancelBack and setGetBack. A callback left unset makes its
 * button do nothing. Listeners are read at click time, so they can be set after the adapter is
 * attached.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description :待抢订单Adapter
 */
public class RushOrderAdapter extends RecyclerAdapter<ServiceOrderModel> {

    private SmsBackListener smsListener;
    private PhoneBackListener phoneListener;
    private GetOrderListener getOrderListener;
    private CancelListener cancelListener;

    public RushOrderAdapter(Context context, int layoutId, List<ServiceOrderModel> datas, @Nullable View header) {
        super(context, layoutId, datas, header);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final ServiceOrderModel serviceOrderModel, int position) {

        // Held as final so the grab/accept click handler below can read it.
        final String status = serviceOrderModel.getStatus();
        if(status.equals("05")){
            holder.setText(R.id.tv_check, "接受雇用");
            holder.getView(R.id.tv_item_cancel).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_item_cancel,"拒绝雇用");
        }
        else{
            holder.setText(R.id.tv_check, "抢单");
            holder.getView(R.id.tv_item_cancel).setVisibility(View.GONE);
        }
        // These views are set on every bind, so a recycled card starts from the same layout
        // whatever item it showed before.
        holder.getView(R.id.rl_still_waiting).setVisibility(View.GONE);
        holder.getView(R.id.tv_item_status).setVisibility(View.GONE);
        holder.getView(R.id.person_rating).setVisibility(View.GONE);
        holder.getView(R.id.rl_info).setVisibility(View.VISIBLE);
        holder.setText(R.id.person_name, serviceOrderModel.getUser_name());
        ImageView personImg = (ImageView) holder.getView(R.id.person_img);
        // Without a head image a bundled drawable is used; nopic is the placeholder in both
        // branches.
        if(serviceOrderModel.getService_head_image() != null){
            Glides.getInstance().loadCircle(MainApp.getContext(), "http://www.app-server.example/BDBAPPServer" + serviceOrderModel.getService_head_image(), personImg, R.mipmap.nopic);
        }
        else{
            Glides.getInstance().loadCircle(MainApp.getContext(), R.mipmap.jm, personImg, R.mipmap.nopic);
        }
        holder.setText(R.id.order_problem_type, serviceOrderModel.getProblem_type_name());
        holder.setText(R.id.order_status, serviceOrderModel.getStatus_name());
        holder.setText(R.id.item_tv_pos, serviceOrderModel.getUser_address());
        // This raw budget text is overwritten further down by the clamped value.
        holder.setText(R.id.item_tv_budget, serviceOrderModel.getBudget());
        holder.getView(R.id.iv_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (smsListener != null) {
                    smsListener.callSmsBack(serviceOrderModel.getUser_phone());
                }
            }
        });
        holder.getView(R.id.iv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneListener != null) {
                    phoneListener.callPhoneBack(serviceOrderModel.getUser_phone());
                }
            }
        });

        holder.getView(R.id.tv_item_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelListener != null)
                    cancelListener.cancel(serviceOrderModel.getOrdersid());
            }
        });
        // The budget string is parsed and raised to a floor of 50, so "30" shows as 50.0 and "120"
        // as 120.0, since a Double is printed with at least one decimal.
        Double budget = Double.valueOf(serviceOrderModel.getBudget());
        if(budget<50){
            budget  = 50.0;
        }
        holder.setText(R.id.item_tv_budget, ""+budget);
        holder.setText(R.id.item_tv_money,"未定价");
        // Order type "1" shows the stored start and end times. Any other type shows a one-hour
        // window from now, e.g. a bind at 09:15 shows "MM-dd 09:15~MM-dd 10:15".
        if (serviceOrderModel.getOrder_type().equals("1")) {
            holder.setText(R.id.item_tv_time, serviceOrderModel.getStart_time() + " ~ " + serviceOrderModel.getEnd_time());
        } else {
            Calendar ca = Calendar.getInstance();
            // The start is formatted before the calendar is advanced, so the end is exactly one
            // hour later.
            String startTime = DateFormat.format("MM-dd HH:mm", ca).toString();
            ca.setTime(new Date());
            ca.add(Calendar.HOUR, 1);
            holder.setText(R.id.item_tv_time, startTime + "~" + DateFormat.format("MM-dd HH:mm", ca.getTime()).toString());
        }
        holder.getView(R.id.tv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOrderListener != null) {
                    // The second argument tells the host which action to take: 0 accepts a hire
                    // offer (status "05"), 1 grabs an open order.
                    if(status.equals("05"))
                        getOrderListener.getOrder(serviceOrderModel.getOrdersid(),0);
                    else
                        getOrderListener.getOrder(serviceOrderModel.getOrdersid(),1);
                }
            }
        });
    }

    /**
     * 打电话监听器
     */
    public interface PhoneBackListener {
        /**
         * Receives the customer's phone number from the card's phone button.
         */
        void callPhoneBack(String phone);
    }

    /**
     * Replaces any earlier listener; passing null disables the phone button.
     */
    public void setTelBack(PhoneBackListener listener) {
        phoneListener = listener;
    }

    /**
     * Fired by the reject button, which is visible only for status "05", with that order's id.
     */
    public interface CancelListener{
        void cancel(String ordersId);
    }
    public void setCancelBack(CancelListener listener){
        cancelListener = listener;
    }
    /**
     * 发短信监听器
     */
    public interface SmsBackListener {
        /**
         * Receives the customer's phone number from the card's message button.
         */
        void callSmsBack(String phone);
    }

    public void setSmsBack(SmsBackListener listener) {
        smsListener = listener;
    }

    public interface GetOrderListener {
        /**
         * Receives the order id plus 0 for accept or 1 for grab, as decided when the card was
         * bound.
         */
        void getOrder(String ordersId,int checkType);
    }

    public void setGetBack(GetOrderListener listener) {
        getOrderListener = listener;
    }
}
