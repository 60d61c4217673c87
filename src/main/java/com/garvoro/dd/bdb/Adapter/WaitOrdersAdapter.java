/*
 * Binds service orders into a list where each row shows status, problem type, address, budget,
 * price, time window and either a waiting placeholder or the assigned engineer's card. Orders with
 * status "01" get the placeholder; any other status shows the engineer's name, avatar, rating, and
 * message and phone buttons. Cancel, message and phone taps go to optional listeners set by the
 * host. Tapping the check button, the placeholder or the engineer card starts MenuActivity, with a
 * tag choosing the page plus the order id, from the FragmentActivity passed to the constructor.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WaitOrdersAdapter extends CommonAdapter<ServiceOrderModel> {
    /**
     * Each listener is optional; a click while no listener is set does nothing.
     */
    private CancelBackListener cancelListener;
    private PhoneBackListener phoneListener;
    private FragmentActivity activity;

    /**
     * Receives the order id and its raw status code when the cancel button is tapped.
     */
    public interface CancelBackListener{
        void cancelBack(String id,String status);
    }
    public void setCancelBack(CancelBackListener listener){
        this.cancelListener =listener;
    }

    private SmsBackListener smsListener;
    public interface SmsBackListener{
        void callSmsBack(String phone);
    }
    public void setSmsBack(SmsBackListener listener){
        this.smsListener =listener;
    }
    public interface PhoneBackListener{
        void callPhoneBack(String phone);
    }
    public void setTelBack(PhoneBackListener listener){
        this.phoneListener =listener;
    }
    /**
     * layoutId is the row layout CommonAdapter inflates; activity is kept so click handlers can
     * launch detail screens.
     */
    public WaitOrdersAdapter(Context context, List<ServiceOrderModel> datas, int layoutId, FragmentActivity activity) {
        super(context, datas, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, final ServiceOrderModel model, int position) {
        String status = model.getStatus();
        // The tv_item_status badge is hidden on every row of this list; the status text goes into
        // order_status instead.
        holder.getView(R.id.tv_item_status).setVisibility(View.GONE);
        // Status "01" shows the placeholder and hides the engineer block; every other code shows
        // the engineer block and fills it.
        if ( status.equals("01")) {
            holder.getView(R.id.rl_still_waiting).setVisibility(View.VISIBLE);//暂无工程师提供服务
            holder.getView(R.id.rl_info).setVisibility(View.GONE);//工程师信息
        } else {
            holder.getView(R.id.rl_still_waiting).setVisibility(View.GONE);//暂无工程师提供服务
            holder.getView(R.id.rl_info).setVisibility(View.VISIBLE);//工程师信息
            holder.setText(R.id.person_name, model.getService_name());
            // A server-relative avatar path is appended to the server base address; without a path
            // a bundled default image is loaded, with nopic passed as the fallback image in both
            // cases.
            if (model.getService_head_image() != null) {
                Glides.getInstance().loadCircle(MainApp.getContext(), "http://www.app-server.example/BDBAPPServer" + model.getService_head_image(), (ImageView) holder.getView(R.id.person_img), R.mipmap.nopic);
            } else {
                Glides.getInstance().loadCircle(MainApp.getContext(), R.mipmap.dg, (ImageView) holder.getView(R.id.person_img),R.mipmap.nopic);
            }

            // Example: a score of 4.5 shows as "4.5分", while a missing score shows "0.0" without
            // the unit.
            if (model.getComment_score() != null) {
                holder.setText(R.id.person_rating, model.getComment_score() +"分");//评论分数
            } else {
                holder.setText(R.id.person_rating, "0.0");
            }
            // The phone number is read from the model when the icon is clicked and handed to
            // whichever listener is set at that moment.
            holder.getView(R.id.iv_msg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (smsListener!=null)
                        smsListener.callSmsBack(model.getService_phone());
                }
            });
            holder.getView(R.id.iv_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (phoneListener!=null)
                        phoneListener.callPhoneBack(model.getService_phone());
                }
            });
        }
        holder.setText(R.id.order_status,  model.getStatus_name());//放置status
        holder.setText(R.id.order_problem_type, model.getProblem_type_name());///放置问题类型
        holder.setText(R.id.item_tv_pos, model.getUser_address());///用户地址
        holder.setText(R.id.item_tv_budget, model.getBudget());
        //放置预算信息
        if (String.valueOf(model.getWork_price())!= null && String.valueOf(model.getMaterial_price())!= null) {

            // The two prices are added before the empty string is appended, because + is evaluated
            // left to right, so numeric prices display as their total.
            holder.setText(R.id.item_tv_money, model.getMaterial_price()+model.getWork_price()+"");
        } else {
            holder.setText(R.id.item_tv_money, "未定价");
        }

        // Type "1" shows the stored start and end times. Any other type builds a window from the
        // current time, which Calendar.getInstance already holds, to one hour later; calendar.add
        // rolls over the day, so 23:30 gives an end of 00:30.
        if (model.getOrder_type().equals("1")){
            holder.setText(R.id.item_tv_time, model.getStart_time() + " - " + model.getEnd_time());
        } else {
            Calendar calendar = Calendar.getInstance();
            CharSequence start = DateFormat.format("MM-dd HH:mm", calendar);
            calendar.setTime(new Date());
            calendar.add(Calendar.HOUR, 1);
            CharSequence end = DateFormat.format("MM-dd HH:mm", calendar.getTime());
            holder.setText(R.id.item_tv_time, start + "~" + end);
        }//结束时间为当前时间延后一小时
        // Passes the order id and its current status so the host can decide how to cancel.
        holder.getView(R.id.tv_item_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener!=null)
                    cancelListener.cancelBack(model.getOrdersid(),model.getStatus());
            }
        });
        holder.getView(R.id.tv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built with the application context but started from the stored
                // activity; the tag extra tells MenuActivity which page to open, and type "0" is
                // sent along with the order detail page.
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "order_detail");
                intent.putExtra("orderid", model.getOrdersid());
                intent.putExtra("type",String.valueOf(0));
                activity.startActivity(intent);
            }
        });//查看订单中心详情
        holder.getView(R.id.rl_still_waiting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "wait_worker");
                intent.putExtra("orderid",model.getOrdersid());
                activity.startActivity(intent);
            }
        });

        // This page uses the key "orderId", while the two intents above use "orderid", so the
        // receiving page must read this exact spelling.
        holder.getView(R.id.rl_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "worker_detail");
                intent.putExtra("orderId", model.getOrdersid());
                intent.putExtra("workerId",model.getService_user_id());
                activity.startActivity(intent);
            }
        });//工程师访问页面
    }
}
