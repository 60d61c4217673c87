/*
 * Fills one seller-side order row with the shop name, a status label, up to two action buttons,
 * product details and an image. The status label and button texts come from orders_status. For any
 * status outside the listed codes they come from the refund's status instead. Each button tap goes
 * to button1ClickListener or button2ClickListener with the row position and one of the action
 * constants, and the caller decides what to do with it.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.wz.Model.WZOrdersModel;

import java.util.List;

public class WZSellerOrdersListAdapter extends RecyclerAdapter<WZOrdersModel>{

    /**
     * Action tags passed to the button listeners; a listener tells the actions apart by comparing
     * the tag against these constants.
     */
    public static final String GOTOSEND = "GOTOSEND";
    public static final String CALL = "CALL";
    public static final String EDITPRICE = "EDITPRICE";
    public static final String REFUSE = "REFUSE";
    public static final String SURE = "SURE";
    public static final String CHECK = "CHECK";
    public static final String CHECKCOMMENT = "CHECKCOMMENT";
    /**
     * Receives taps on button1; while it is null, those taps are dropped.
     */
    private Button1ClickListener button1ClickListener;
    public void setButton1ClickListener(Button1ClickListener button1ClickListener) {
        this.button1ClickListener = button1ClickListener;
    }

    /**
     * Receives taps on button2; while it is null, those taps are dropped.
     */
    private Button2ClickListener button2ClickListener;
    public void setButton2ClickListener(Button2ClickListener button2ClickListener) {
        this.button2ClickListener = button2ClickListener;
    }

    public interface Button1ClickListener
    {
        void onclick(int position, String type);
    }



    public interface Button2ClickListener
    {
        void onclick(int position, String type);
    }

    /**
     * Passes the row layout, the order list and an optional extra view through to RecyclerAdapter.
     */
    public WZSellerOrdersListAdapter(Context context, int layoutId, List<WZOrdersModel> datas, @Nullable View views) {
        super(context, layoutId, datas, views);
    }

    /**
     * Rows are reused, so each visible state this method changes must be set again on every call.
     * The two visibility resets below restore what an earlier order's branch may have hidden.
     */
    @Override
    public void convert(RecyclerViewHolder holder, final WZOrdersModel model, final int position) {
        // A missing billing name shows as blank text rather than leaving the name of the order
        // this row showed before.
        if(model.getBilling_name() != null) {
            holder.setText(R.id.market_name, model.getBilling_name());
        }
        else {
            holder.setText(R.id.market_name, "");
        }
        holder.getView(R.id.button2).setVisibility(View.VISIBLE);
        holder.getView(R.id.button_relative_layout).setVisibility(View.VISIBLE);
        // Status "01" makes button1 send EDITPRICE and button2 send CALL.
        if(model.getOrders_status().equals("01")) {
            holder.setText(R.id.order_status, "待付款");
            holder.setText(R.id.button1, "修改价格");
            holder.setText(R.id.button2, "联系买家");
            // Listeners are replaced on every bind and capture this call's position, so a tap
            // reports the position the row had when it was last bound.
            holder.getView(R.id.button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(button1ClickListener != null) {
                        button1ClickListener.onclick(position, EDITPRICE);
                    }
                }
            });

            holder.getView(R.id.button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(button2ClickListener != null) {
                        button2ClickListener.onclick(position, CALL);
                    }
                }
            });
        } else if(model.getOrders_status().equals("02")) {
            holder.setText(R.id.order_status, "待发货");
            holder.setText(R.id.button1, "发货");
            holder.getView(R.id.button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(button1ClickListener != null) {
                        button1ClickListener.onclick(position, GOTOSEND);
                    }
                }
            });
            holder.setText(R.id.button2, "联系买家");
            holder.getView(R.id.button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(button2ClickListener != null) {
                        button2ClickListener.onclick(position, CALL);
                    }
                }
            });
        } else if(model.getOrders_status().equals("03")) {
            holder.setText(R.id.order_status, "待签收");
            holder.setText(R.id.button1, "联系买家");
            holder.getView(R.id.button2).setVisibility(View.GONE);
            holder.getView(R.id.button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(button1ClickListener != null) {
                        button1ClickListener.onclick(position, CALL);
                    }
                }
            });
        } else if(model.getOrders_status().equals("04")) {
            holder.setText(R.id.order_status, "已签收");
            holder.setText(R.id.button1, "联系买家");
            holder.getView(R.id.button2).setVisibility(View.GONE);
            holder.getView(R.id.button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(button1ClickListener != null) {
                        button1ClickListener.onclick(position, CALL);
                    }
                }
            });
        } else if(model.getOrders_status().equals("05")) {
            holder.setText(R.id.order_status, "已完成");
            holder.getView(R.id.button2).setVisibility(View.GONE);
            holder.setText(R.id.button1, "查看评价");
            holder.getView(R.id.button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(button1ClickListener != null) {
                        button1ClickListener.onclick(position, CHECKCOMMENT);
                    }
                }
            });
        } else if(model.getOrders_status().equals("10")) {
            holder.setText(R.id.order_status, "已取消");
            holder.getView(R.id.button_relative_layout).setVisibility(View.GONE);
        } else {
            if(model.getRefund().getStatus().equals("10")) {
                holder.setText(R.id.order_status, "已拒绝退款");
            } else if(model.getRefund().getStatus().equals("01")) {
                holder.setText(R.id.order_status, "买家已申请退款");
            } else if(model.getRefund().getStatus().equals("02")) {
                holder.setText(R.id.order_status, "等待商家审核退款");
            } else if(model.getRefund().getStatus().equals("03")) {
                holder.setText(R.id.order_status, "等待商家验货");
            } else if(model.getRefund().getStatus().equals("04")) {
                holder.setText(R.id.order_status, "已退款");
            }
            // Only refund statuses "02" and "03" keep the buttons; for example, "03" labels them
            // 确认退款 and 拒绝退款, and every other refund status hides the button row.
            if (model.getRefund() != null && model.getRefund().getStatus().equals("02")) {
                holder.setText(R.id.button1, "同意退款申请");
                holder.setText(R.id.button2, "拒绝退款申请");
            } else if (model.getRefund() != null && model.getRefund().getStatus().equals("03")) {
                holder.setText(R.id.button1, "确认退款");
                holder.setText(R.id.button2, "拒绝退款");
            } else {
                holder.getView(R.id.button_relative_layout).setVisibility(View.GONE);
            }
            // The refund status is read again at tap time, so button1 sends SURE for "02", CHECK
            // for "03", and nothing for any other value.
            holder.getView(R.id.button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (button1ClickListener != null) {
                        if (model.getRefund() != null && model.getRefund().getStatus().equals("02")) {
                            button1ClickListener.onclick(position, SURE);
                        } else if (model.getRefund() != null && model.getRefund().getStatus().equals("03")) {
                            button1ClickListener.onclick(position, CHECK);
                        }
                    }
                }
            });
            // button2 sends REFUSE for both refund statuses that show it.
            holder.getView(R.id.button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (button2ClickListener != null) {
                        button2ClickListener.onclick(position, REFUSE);
                    }
                }
            });
        }
        // Quantity and prices become text with a prefix; for example, a products_num of 3 shows "×
        // 3", and an orders_total of 25.5 shows "¥ 25.5".
        holder.setText(R.id.product_name, model.getName());
        holder.setText(R.id.number, "× " + model.getProducts_num());
        holder.setText(R.id.price, "¥ " + model.getPrice());
        holder.setText(R.id.total_price, "¥ " + model.getOrders_total());

        // The media path is appended to a fixed server base address, and thumbnail(0.5f) first
        // shows a half-resolution version while the full image loads.
        if(model.getMedia() != null) {
                Glide.with(mContext)
                        .load("http://app-server.example/AppServer/" + model.getMedia().getPath())
                        .thumbnail(0.5f)
                        .into((ImageView) holder.getView(R.id.product_image));
        } else {
                // A null model still goes through Glide, which replaces any earlier request on
                // this ImageView, so a reused row does not keep the previous order's picture.
                Glide.with(mContext)
                        .load((String) null)
                        .into((ImageView) holder.getView(R.id.product_image));
        }


    }
}
