/*
 * Shows the order list as RecyclerView rows in three layouts, chosen per order by the model's
 * getItemType value (1, 2 or 3). The adapter turns taps into callbacks instead of acting itself.
 * onCreateViewHolder inflates the layout and builds the matching holder; onBindViewHolder fills it
 * from the order at the same index, because the header view adds no row. Row taps and the cancel
 * link go to itemListener.itemOnClick. Operation buttons either build an Intent for a follow-up
 * screen and hand it to itemListener.BtnOnClick, or, in layout 1, confirm hosting and call
 * hostingListener. Both listeners are set through setters after construction.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.activity.DemandAcceptApplyList;
import com.garvoro.dd.qy.demand.activity.DemandApplyMoney;
import com.garvoro.dd.qy.demand.activity.DemandEvaluation;
import com.garvoro.dd.qy.demand.activity.DemandSignContract;
import com.garvoro.dd.qy.demand.activity.DemandWaitTender;
import com.garvoro.dd.qy.demand.activity.DemandWorkLog;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.List;

/**
 * 描述:我的订单列表Adapter
 */
public class MyOrderListAdapter extends RecyclerView.Adapter
{
    /**
     * Stored and returned as is; rows are built from orders alone, so adapter positions index
     * orders directly.
     */
    private View headerView;//头部View
    private final int headerType = 0;
    /**
     * getItemType values that select a layout: 1, 2 and 3 each have their own layout file and
     * holder class.
     */
    private final int itemType1 = 1;
    private final int itemType2 = 2;
    private final int itemType3 = 3;
    private Context context;
    /**
     * The caller's list, kept by reference; a null list is what isDataNull reports, while an empty
     * list is not null.
     */
    private List<OrderDetailsModel> orders = null;
    /**
     * Gets plain row taps, the cancel tap (with "cancel") and prepared intents; it is called
     * without a null check, so it has to be set before rows are tapped.
     */
    private ItemOnclickListener itemListener;
    /**
     * Called only after the hosting dialog is confirmed, and skipped when null.
     */
    private MyOrderListAdapter.HostingListener hostingListener;

    public MyOrderListAdapter(Context context, List<OrderDetailsModel> orders)
    {
        this.context = context;
        this.orders = orders;
    }

    public boolean isDataNull()
    {
        // True only for a null list; an empty list returns false.
        if (orders == null)
        {
            return true;
        }
        return false;
    }

    public interface ItemOnclickListener
    {
        /**
         * str is null for a plain row tap and "cancel" for the cancel link.
         */
        void itemOnClick(int position, @Nullable String str);

        /**
         * Receives an Intent already filled with extras; starting it is left to the listener.
         */
        void BtnOnClick(int position, Intent intent);
    }


    public void setItemOnClickListener(ItemOnclickListener listener)
    {
        this.itemListener = listener;
    }

    /**
     * Keeps the header view; it adds no row, so the RecyclerView is told its rows changed, not that
     * one was inserted.
     */
    public void setHeaderView(View headerView)
    {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public View getHeaderView()
    {
        return headerView;
    }

    /**
     * Uses the adapter position as a direct index into orders, which holds because the header adds
     * no row.
     */
    public String getOrderStatus(int postion)
    {
        return orders.get(postion).getOrder_status_name();
    }

    /**
     * Always 0; it is passed as the position of the holder built for the null-list case.
     */
    public int getPosition()
    {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType)
    {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // With a null list every holder comes from the header layout, inflated with no parent,
        // whatever viewType was asked for.
        if (isDataNull())
        {
            view = LayoutInflater.from(context).inflate(
                    R.layout.qy_demand_header, null);
            holder = new RecyclerViewHolder(context, view, parent,
                    getPosition());
        } else
        {
            // Row layouts are inflated against the parent without attaching, so their layout
            // params come from the RecyclerView.
            if (viewType == itemType1)
            {
                view = LayoutInflater.from(context).inflate(
                        R.layout.qy_demand_orderlist1_item, parent, false);
                holder = new MyOrderListHolder1(view);
            } else if (viewType == itemType2)
            {
                view = LayoutInflater.from(context).inflate(
                        R.layout.qy_demand_orderlist2_item, parent, false);
                holder = new MyOrderListHolder2(view);
            } else if (viewType == itemType3)
            {
                view = LayoutInflater.from(context).inflate(
                        R.layout.qy_demand_orderlist3_item, parent, false);
                holder = new MyOrderListHolder3(view);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // The three checks are separate ifs, but a holder is an instance of only one of these
        // classes, so exactly one branch binds it.
        if (holder instanceof MyOrderListHolder1)
        {

            // An is_internal value of "1" marks an internal order: its tag is shown and the
            // address row hidden; other orders show the address row again on a recycled row.
            if (orders.get(position).getIs_internal().equals("1"))
            {
                ((MyOrderListHolder1) holder).isInternal.setVisibility(View.VISIBLE);
                ((MyOrderListHolder1) holder).addressLayout.setVisibility(View.GONE);
            } else
            {
                ((MyOrderListHolder1) holder).isInternal.setVisibility(View.GONE);
                ((MyOrderListHolder1) holder).addressLayout.setVisibility(View.VISIBLE);
            }
            ((MyOrderListHolder1) holder).itemView.setTag(position);
            ((MyOrderListHolder1) holder).cancelOrder.setVisibility(View.VISIBLE);
            ((MyOrderListHolder1) holder).cancelOrder.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Layout 1 always shows the cancel link and reports it as
                    // itemOnClick(position, "cancel").
                    itemListener.itemOnClick(position, "cancel");
                }
            });

            // The project name is passed through CommonUtil.getSubString with 15 before display;
            // all three layouts do the same.
            String project_name = orders.get(position).getProject_name();
            ((MyOrderListHolder1) holder).orderName.setText(CommonUtil.getSubString(project_name, 15));
            ((MyOrderListHolder1) holder).orderStatus.setText(orders.get(position)
                    .getOrder_status_name());
            ((MyOrderListHolder1) holder).projectType
                    .setText(orders.get(position).getOrder_type_name());
            ((MyOrderListHolder1) holder).contact
                    .setText(orders.get(position).getUsername());
            ((MyOrderListHolder1) holder).address
                    .setText(orders.get(position).getCom_address());
            ((MyOrderListHolder1) holder).projectMoney
                    .setText("￥" + orders.get(position).getOrders_total());
            // The operation button appears only when the order has a btn_type; its label comes
            // from getOrderOperation.
            if (orders.get(position).getBtn_type() == null)
            {
                ((MyOrderListHolder1) holder).orderOperation.setVisibility(View.GONE);
            } else
            {
                ((MyOrderListHolder1) holder).orderOperation.setVisibility(View.VISIBLE);
                ((MyOrderListHolder1) holder).orderOperation.setText(orders.get(position)
                        .getOrderOperation());
            }
            ((MyOrderListHolder1) holder).itemView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // A tap on the row itself reports a null str, which the listener can tell
                    // apart from the "cancel" tap.
                    itemListener.itemOnClick(position, null);
                }
            });
            ((MyOrderListHolder1) holder).orderOperation
                    .setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // In layout 1 the operation button never builds an Intent; it asks for
                            // confirmation first.
                            BaseChooseWindow window = new BaseChooseWindow(context,
                                    "项目托管", "是否立即托管?");
                            window.setListener(new BaseChooseWindow.SureBackListener()
                            {
                                @Override
                                public void sureBack()
                                {
                                    // The order's id, allow_personal and is_internal values are
                                    // read at confirm time from the position captured when the row
                                    // was bound.
                                    if (hostingListener != null)
                                    {
                                        hostingListener
                                                .hostingCallBack(orders.get(position).getOrdersid(),
                                                        orders.get(position).getAllow_personal(),orders.get(position).getIs_internal());
                                    }
                                }
                            });
                            window.show();
                        }
                    });
        }
        // Layout 2 always shows the bid block; its status text and bid label may be overwritten
        // further down for internal orders.
        if (holder instanceof MyOrderListHolder2)
        {
            ((MyOrderListHolder2) holder).itemView.setTag(position);
            ((MyOrderListHolder2) holder).tendersLayout.setVisibility(View.VISIBLE);
            // Both branches give the same text: a bid_num of 0 becomes "0", and 3 becomes "3".
            if (orders.get(position).getBid_num() != 0)
            {
                ((MyOrderListHolder2) holder).tendersCount
                        .setText(orders.get(position).getBid_num() + "");
            } else
            {
                ((MyOrderListHolder2) holder).tendersCount.setText("0");
            }
            // The same fields as layout 1 are filled, but here the operation button is always
            // GONE, while its text and click handler are still set.
            String project_name = orders.get(position).getProject_name();
            ((MyOrderListHolder2) holder).orderName.setText(CommonUtil.getSubString(project_name, 15));
            ((MyOrderListHolder2) holder).orderStatus.setText(orders.get(position)
                    .getOrder_status_name());
            ((MyOrderListHolder2) holder).projectType
                    .setText(orders.get(position).getOrder_type_name());
            ((MyOrderListHolder2) holder).contact
                    .setText(orders.get(position).getUsername());
            ((MyOrderListHolder2) holder).address
                    .setText(orders.get(position).getCom_address());
            ((MyOrderListHolder2) holder).projectMoney
                    .setText("￥" + orders.get(position).getOrders_total());
            ((MyOrderListHolder2) holder).orderOperation.setVisibility(View.GONE);
            ((MyOrderListHolder2) holder).orderOperation.setText(orders.get(position).getOrderOperation
                    ());
            ((MyOrderListHolder2) holder).itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    itemListener.itemOnClick(position, null);
                }
            });
            ((MyOrderListHolder2) holder).orderOperation.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The follow-up screen is DemandWaitTender; the Intent carries the order id,
                    // project name, allow_personal and is_internal under the keys the screen
                    // reads.
                    Intent intent = new Intent(MainApp.getContext(), DemandWaitTender.class);
                    intent.putExtra("ordersid", orders.get(position).getOrdersid());
                    intent.putExtra("project_name", orders.get(position).getProject_name());
                    intent.putExtra("allow_personal",orders.get(position).getAllow_personal());
                    intent.putExtra("is_internal",orders.get(position).getIs_internal());
                    itemListener.BtnOnClick(position, intent);
                }
            });

            // Must run after the status text is set above: internal orders replace it with "派单中"
            // and change the bid label to "人抢单"; other orders get the label and address row back.
            if (orders.get(position).getIs_internal().equals("1"))
            {
                ((MyOrderListHolder2) holder).isInternal.setVisibility(View.VISIBLE);
                ((MyOrderListHolder2) holder).bidText.setText("人抢单");
                ((MyOrderListHolder2) holder).orderStatus.setText("派单中");
                ((MyOrderListHolder2) holder).addressLayout.setVisibility(View.GONE);
            } else
            {
                ((MyOrderListHolder2) holder).isInternal.setVisibility(View.GONE);
                ((MyOrderListHolder2) holder).bidText.setText("投标数：");
                ((MyOrderListHolder2) holder).addressLayout.setVisibility(View.VISIBLE);
            }
        }
        // In layout 3, is_internal swaps whole blocks: internal orders show internalLayout instead
        // of the address, out and money blocks. Other orders also force item1Layout back to
        // visible.
        if (holder instanceof MyOrderListHolder3)
        {
            if (orders.get(position).getIs_internal().equals("1"))
            {
                ((MyOrderListHolder3) holder).isInternal.setVisibility(View.VISIBLE);
                ((MyOrderListHolder3) holder).addressLayout.setVisibility(View.GONE);
                ((MyOrderListHolder3) holder).outLayout.setVisibility(View.GONE);
                ((MyOrderListHolder3) holder).moneyLayout.setVisibility(View.GONE);
                ((MyOrderListHolder3) holder).internalLayout.setVisibility(View.VISIBLE);
            } else
            {
                ((MyOrderListHolder3) holder).isInternal.setVisibility(View.GONE);
                ((MyOrderListHolder3) holder).addressLayout.setVisibility(View.VISIBLE);
                ((MyOrderListHolder3) holder).item1Layout.setVisibility(View.VISIBLE);
                ((MyOrderListHolder3) holder).outLayout.setVisibility(View.VISIBLE);
                ((MyOrderListHolder3) holder).moneyLayout.setVisibility(View.VISIBLE);
                ((MyOrderListHolder3) holder).internalLayout.setVisibility(View.GONE);
            }
            ((MyOrderListHolder3) holder).itemView.setTag(position);
            ((MyOrderListHolder3) holder).serviceProvider.setText(orders.get(position).getService_name
                    ());
            ((MyOrderListHolder3) holder).serviceManager.setText(orders.get(position).getService_name
                    ());
            // The total is written to both money views, so whichever money block the internal flag
            // left visible shows it.
            String project_name = orders.get(position).getProject_name();
            ((MyOrderListHolder3) holder).orderName.setText(CommonUtil.getSubString(project_name, 15));
            ((MyOrderListHolder3) holder).orderStatus.setText(orders.get(position)
                    .getOrder_status_name());
            ((MyOrderListHolder3) holder).projectType
                    .setText(orders.get(position).getOrder_type_name());
            ((MyOrderListHolder3) holder).contact
                    .setText(orders.get(position).getUsername());
            ((MyOrderListHolder3) holder).address
                    .setText(orders.get(position).getCom_address());
            ((MyOrderListHolder3) holder).projectMoney
                    .setText("￥" + orders.get(position).getOrders_total());
            ((MyOrderListHolder3) holder).internalProjectMoney
                    .setText("￥" + orders.get(position).getOrders_total());
            // The button shows only when there is a btn_type and is_review is not "1"; for
            // example, btn_type "3" with is_review "1" hides it.
            if (orders.get(position).getBtn_type() != null
                    && !orders.get(position).getIs_review().equals("1"))
            {
                ((MyOrderListHolder3) holder).orderOperation.setVisibility(View.VISIBLE);
                ((MyOrderListHolder3) holder).orderOperation.setText(orders.get(position)
                        .getOrderOperation());
            } else
            {
                ((MyOrderListHolder3) holder).orderOperation.setVisibility(View.GONE);
            }
            ((MyOrderListHolder3) holder).itemView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    itemListener.itemOnClick(position, null);
                }
            });
            ((MyOrderListHolder3) holder).orderOperation
                    .setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The check uses the button's current label, not btn_type: the label
                            // "待服务方确认" only shows a toast and builds no Intent.
                            if (((MyOrderListHolder3) holder).orderOperation.getText().toString()
                                    .equals("待服务方确认"))
                            {
                                ToastUtil.tip("正在等待服务方确认");
                            } else
                            {
                                Intent intent = null;
                                    // btn_type picks the screen. "7" goes to evaluation; "2" goes
                                    // to contract signing with the sign, service_type "0" and
                                    // isprovider false extras. "3" goes to the work log with the
                                    // service name, update time and is_internal. "4" and "5" both
                                    // go to apply-money, and "6" goes to the accept list.
                                    switch (orders.get(position).getBtn_type()){
                                        case "7":
                                            intent = new Intent(context, DemandEvaluation.class);
                                            break;
                                        case "2":
                                            intent = new Intent(MainApp.getContext(),
                                                    DemandSignContract.class);
                                            intent.putExtra("tag", "sign");
                                            intent.putExtra("service_type", "0");
                                            intent.putExtra("isprovider", false);
                                            break;
                                        case "3":
                                            intent = new Intent(MainApp.getContext(),
                                                    DemandWorkLog.class);
                                            intent.putExtra("work_service_tender", orders.get
                                                    (position).getService_name());
                                            intent.putExtra("work_sing_date", orders.get(position)
                                                    .getUpdatetm());
                                            intent.putExtra("is_internal",orders.get(position)
                                                    .getIs_internal());
                                            break;
                                        case "4":
                                        case "5":
                                            intent = new Intent(MainApp.getContext(),
                                                    DemandApplyMoney.class);
                                            break;
                                        case "6":
                                            intent = new Intent(MainApp.getContext(), DemandAcceptApplyList.class);
                                            break;
                                    }
                                // These two extras are added to whichever Intent the switch built,
                                // so every screen gets the order id and project name; "4", for
                                // example, gets only these two.
                                intent.putExtra("ordersid", orders.get(position).getOrdersid());
                                intent.putExtra("project_name",
                                        orders.get(position).getProject_name());
                                LogUtil.e("project",orders.get(position).getProject_name());
                                itemListener.BtnOnClick(position, intent);
                            }
                        }
                    });
        }
    }

    /**
     * Holds the views of layout 1; every field is looked up once in the constructor, and the
     * binder only changes their text and visibility.
     */
    public class MyOrderListHolder1 extends RecyclerView.ViewHolder
    {
        private TextView orderName;
        private TextView orderStatus;
        private TextView projectType;
        private TextView projectMoney;
        private TextView contact;
        private TextView address;
        private Button orderOperation;
        private TextView cancelOrder;
        private LinearLayout orderMsgLayout;
        //标记内派
        private TextView isInternal;
        private LinearLayout addressLayout;
        private LinearLayout item1Layout;

        public MyOrderListHolder1(View view)
        {
            super(view);
            // The ids are shared across the three row layouts, so each holder looks up the same
            // names in its own layout file.
            orderMsgLayout = ((LinearLayout) view.findViewById(R.id.orderMsg));
            orderName = (TextView) view.findViewById(R.id.orderName);
            orderStatus = (TextView) view.findViewById(R.id.orderStatus);
            projectType = (TextView) view.findViewById(R.id.projectType);
            projectMoney = (TextView) view
                    .findViewById(R.id.qy_demand_order_projectMoney);
            contact = (TextView) view.findViewById(R.id.contact);
            address = (TextView) view.findViewById(R.id.qy_demand_address);
            orderOperation = (Button) view.findViewById(R.id.orderOperation);
            cancelOrder = (TextView) view.findViewById(R.id.qy_demand_cancelOrder);
            isInternal = (TextView) view.findViewById(R.id.qy_demand_isInternal);
            addressLayout = ((LinearLayout) view.findViewById(R.id.ll_address));
            item1Layout = ((LinearLayout) view.findViewById(R.id.ll_item1));
        }
    }

    /**
     * Holds the views of layout 2, which adds the bid block, its count and label, and a margin
     * field to layout 1's set.
     */
    public class MyOrderListHolder2 extends RecyclerView.ViewHolder
    {
        private TextView orderName;
        private TextView orderStatus;
        private TextView projectType;
        private TextView projectMoney;
        private TextView contact;
        private TextView address;
        private Button orderOperation;
        private LinearLayout tendersLayout;
        private LinearLayout addressLayout;
        private LinearLayout item1Layout;

        // 招投标人数
        private TextView tendersCount;
        // 保证金
        private TextView marginNum;
        private LinearLayout orderMsgLayout;
        //标记内派
        private TextView isInternal;
        private TextView bidText;

        /**
         * bidText is the label beside the bid count, which the binder switches between "人抢单" and
         * "投标数：".
         */
        public MyOrderListHolder2(View view)
        {
            super(view);
            orderMsgLayout = (LinearLayout) view.findViewById(R.id.orderMsg);
            marginNum = (TextView) view.findViewById(R.id.qy_demand_orderlistItem_marginNum);
            tendersCount = (TextView) view.findViewById(R.id.qy_demand_orderlist_Tenders);
            orderName = (TextView) view.findViewById(R.id.orderName);
            orderStatus = (TextView) view.findViewById(R.id.orderStatus);
            projectType = (TextView) view.findViewById(R.id.projectType);
            projectMoney = (TextView) view
                    .findViewById(R.id.qy_demand_order_projectMoney);
            tendersLayout = ((LinearLayout) view.findViewById(R.id.ll_Tenders));
            contact = (TextView) view.findViewById(R.id.contact);
            address = (TextView) view.findViewById(R.id.qy_demand_address);
            orderOperation = (Button) view.findViewById(R.id.orderOperation);
            isInternal = (TextView) view.findViewById(R.id.qy_demand_isInternal);
            bidText = (TextView) view.findViewById(R.id.bidText);
            addressLayout = ((LinearLayout) view.findViewById(R.id.ll_address));
            item1Layout = ((LinearLayout) view.findViewById(R.id.ll_item1));
        }
    }

    /**
     * Holds the views of layout 3, which adds service provider and manager texts and the blocks
     * that is_internal switches between.
     */
    public class MyOrderListHolder3 extends RecyclerView.ViewHolder
    {
        private TextView orderName;
        private TextView orderStatus;
        private TextView projectType;
        private TextView serviceProvider;
        private TextView serviceManager;
        private TextView projectMoney;
        private TextView contact;
        private TextView address;
        private Button orderOperation;
        private LinearLayout orderMsgLayout;
        //标记内派
        private TextView isInternal;
        private LinearLayout addressLayout;
        private LinearLayout outLayout;
        private LinearLayout internalLayout;
        private LinearLayout moneyLayout;
        private LinearLayout item1Layout;
        private TextView internalProjectMoney;

        /**
         * internalProjectMoney sits in internalLayout, while projectMoney sits in the outer money
         * block.
         */
        public MyOrderListHolder3(View view)
        {
            super(view);
            orderMsgLayout = (LinearLayout) view.findViewById(R.id.orderMsg);
            serviceProvider = (TextView) view.findViewById(R.id.servive_provider);
            orderName = (TextView) view.findViewById(R.id.orderName);
            orderStatus = (TextView) view.findViewById(R.id.orderStatus);
            projectType = (TextView) view.findViewById(R.id.projectType);
            projectMoney = (TextView) view
                    .findViewById(R.id.qy_demand_order_projectMoney);
            contact = (TextView) view.findViewById(R.id.contact);
            address = (TextView) view.findViewById(R.id.qy_demand_address);
            orderOperation = (Button) view.findViewById(R.id.orderOperation);
            isInternal = (TextView) view.findViewById(R.id.qy_demand_isInternal);
            addressLayout = ((LinearLayout) view.findViewById(R.id.ll_address));
            outLayout = ((LinearLayout) view.findViewById(R.id.ll_out));
            internalLayout = ((LinearLayout) view.findViewById(R.id.ll_internal));
            moneyLayout = ((LinearLayout) view.findViewById(R.id.ll_money));
            item1Layout = ((LinearLayout) view.findViewById(R.id.ll_item1));
            serviceManager = (TextView) view.findViewById(R.id.servive_manager);
            internalProjectMoney = (TextView) view.findViewById(R.id.qy_demand_order_internal_projectMoney);
        }
    }

    /**
     * Counts the orders only; the header view adds no row.
     */
    @Override
    public int getItemCount()
    {
        return orders.size();
    }

    /**
     * The order's own item type decides the layout; onCreateViewHolder handles the values 1, 2 and
     * 3.
     */
    @Override
    public int getItemViewType(int position)
    {
        return orders.get(position).getItemType();
    }

    /**
     * May be set at any time; the dialog reads the field when it is confirmed, not when the row is
     * bound.
     */
    public void setHostingListener(HostingListener hostingListener)
    {
        this.hostingListener = hostingListener;
    }

    /**
     * Receives the order id plus its allow_personal and is_internal values once hosting is
     * confirmed.
     */
    public interface HostingListener
    {
        void hostingCallBack(String ordersId, String allow_personal,String is_internal);
    }
}
