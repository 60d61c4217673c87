/*
 * Binds one order row: seller, product name, quantity, unit price, total, product image, and a
 * status label with up to two action buttons. The status string picks the label and which buttons
 * show. Each button's click calls Button1ClickListener or Button2ClickListener with the row
 * position and one of the action codes declared here, so the screen that handles the click decides
 * what the code means. Orders under refund take their label from the refund's own status.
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

public class WZOrdersListAdapter extends RecyclerAdapter<WZOrdersModel> {

    /**
     * Action codes passed to the button listeners; a listener tells actions apart only by this
     * int, so the values must stay distinct.
     */
    public static final int ALARM_SELLER = 101;
    public static final int GO_PAY = 100;
    public static final int REQUEST_RETURN = 106;
    public static final int SURE_GET_PRODUCT = 103;
    public static final int CHECK_WULIU = 105;
    public static final int GO_COMMENT = 102;
    public static final int CANCEL_ORDER = 104;
    public static final int CHECK_RETURN = 107;

    /**
     * Separate interfaces for the two button slots let a screen handle them apart, though both
     * receive the row position and an action code.
     */
    public interface Button1ClickListener {
        public void onclick(int position, int code);
    }

    public interface Button2ClickListener {
        public void onclick(int position, int code);
    }

    private Button1ClickListener button1ClickListener;
    private Button2ClickListener button2ClickListener;


    public void setButton1ClickListener(Button1ClickListener button1ClickListener) {
        this.button1ClickListener = button1ClickListener;
    }

    public void setButton2ClickListener(Button2ClickListener button2ClickListener) {
        this.button2ClickListener = button2ClickListener;
    }

    public WZOrdersListAdapter(Context mContext, int mLayoutId, List<WZOrdersModel> mData, @Nullable View mheadView) {
        super(mContext, mLayoutId, mData, mheadView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, WZOrdersModel ordersModel, final int position) {
        holder.setText(R.id.market_name, ordersModel.getSeller_name());
        // Status is compared with values from the model's getters, and a null status string throws
        // here. Each branch below sets the button area's visibility itself, because a recycled
        // holder may still show a different order's state.
        if (ordersModel.getOrders_status().equals(ordersModel.getORDERS_STATUS_DFK())) {
            holder.setText(R.id.order_status, "待付款");
            // 待付款 (awaiting payment) offers two actions: button2 sends CANCEL_ORDER and button1
            // sends GO_PAY.
            holder.getView(R.id.button2).setVisibility(View.VISIBLE);
            holder.setText(R.id.button2, "取消订单");
            holder.getView(R.id.button_relative_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (button2ClickListener != null)
                        button2ClickListener.onclick(position, CANCEL_ORDER);
                }
            });
            holder.setText(R.id.button1, "去付款");
            holder.getView(R.id.button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (button1ClickListener != null)
                        button1ClickListener.onclick(position, GO_PAY);
                }
            });
        } else if (ordersModel.getOrders_status().equals(ordersModel.getORDERS_STATUS_DFH())) {    //显示退款
            holder.setText(R.id.order_status, "待发货");
            holder.getView(R.id.button_relative_layout).setVisibility(View.VISIBLE);
            // Only one action applies here, so button2 is made INVISIBLE rather than GONE and
            // keeps its space in the layout.
            holder.getView(R.id.button2).setVisibility(View.INVISIBLE);
            holder.setText(R.id.button1, "申请退款");
            holder.getView(R.id.button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (button1ClickListener != null)
                        button1ClickListener.onclick(position, REQUEST_RETURN);
                }
            });
        } else if (ordersModel.getOrders_status().equals(ordersModel.getORDERS_STATUS_DSH())) {    //待收货也显示退款
            holder.setText(R.id.order_status, "待收货");
            holder.getView(R.id.button_relative_layout).setVisibility(View.VISIBLE);
            holder.setText(R.id.button1, "确认收货");
            // 待收货 (awaiting receipt) offers two actions: button1 sends SURE_GET_PRODUCT and
            // button2 sends REQUEST_RETURN, the same code button1 sends in the 待发货 state.
            holder.getView(R.id.button2).setVisibility(View.VISIBLE);
            holder.setText(R.id.button2, "申请退款");
            holder.getView(R.id.button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (button2ClickListener != null)
                        button2ClickListener.onclick(position, REQUEST_RETURN);
                }
            });
            holder.getView(R.id.button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (button1ClickListener != null)
                        button1ClickListener.onclick(position, SURE_GET_PRODUCT);
                }
            });
        } else if (ordersModel.getOrders_status().equals(ordersModel.getORDERS_STATUS_DPJ())) {
            holder.setText(R.id.order_status, "待评价");
            holder.getView(R.id.button_relative_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.button2).setVisibility(View.INVISIBLE);
            holder.setText(R.id.button1, "去评价");
            holder.getView(R.id.button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (button1ClickListener != null)
                        button1ClickListener.onclick(position, GO_COMMENT);
                }
            });
        } else if (ordersModel.getOrders_status().equals(ordersModel.getORDERS_STATUS_FNS())) {
            holder.setText(R.id.order_status, "已完成");
            // With no actions, the whole button area is GONE and takes no space.
            holder.getView(R.id.button_relative_layout).setVisibility(View.GONE);
        } else if (ordersModel.getOrders_status().equals("10")) {
            holder.setText(R.id.order_status, "已取消");
            holder.getView(R.id.button_relative_layout).setVisibility(View.GONE);
        } else if (ordersModel.getOrders_status().equals("11")) {   //显示退款状态为退款状态的订单
            // For status "11" the label comes from getRefund().getStatus(), which must not be null
            // here. Five refund codes each have their own label, and all of them offer the same
            // button1 action, CHECK_RETURN.
            if (ordersModel.getRefund().getStatus().equals("10")) { //退款失败
                holder.setText(R.id.order_status, "退款失败");
            } else if (ordersModel.getRefund().getStatus().equals("01")) {   //已申请退款
                holder.setText(R.id.order_status, "已申请退款");
            } else if (ordersModel.getRefund().getStatus().equals("02")) {   //等待审核
                holder.setText(R.id.order_status, "等待审核");
            } else if (ordersModel.getRefund().getStatus().equals("03")) {   //等待验货
                holder.setText(R.id.order_status, "等待验货");
            } else if (ordersModel.getRefund().getStatus().equals("04")) {   //退款成功
                holder.setText(R.id.order_status, "退款成功");
            }
            holder.getView(R.id.button_relative_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.button2).setVisibility(View.INVISIBLE);
            holder.setText(R.id.button1, "查看退款进度");
            holder.getView(R.id.button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (button1ClickListener != null)
                        button1ClickListener.onclick(position, CHECK_RETURN);
                }
            });
        }

        // These fields are filled for every order whatever its status.
        holder.setText(R.id.product_name, ordersModel.getName());
        holder.setText(R.id.number, "× " + ordersModel.getProducts_num());
        holder.setText(R.id.price, ordersModel.getPrice());
        holder.setText(R.id.total_price, "\u00a5 " + ordersModel.getOrders_total());
        if (ordersModel.getMedia() != null) {   //先判断media是否为null
            Glide
                    .with(mContext)
                    .load("http://www.server.example/BDBAPPServer/" + ordersModel.getMedia().getPath())
                    .thumbnail(0.5f)
                    .into((ImageView) holder.getView(R.id.product_image));
        } else {
            // Without media, a null model still goes through Glide, which replaces any request the
            // recycled image view was holding from an earlier order.
            Glide
                    .with(mContext)
                    .load((String) null)
                    .into((ImageView) holder.getView(R.id.product_image));
        }
    }
}
