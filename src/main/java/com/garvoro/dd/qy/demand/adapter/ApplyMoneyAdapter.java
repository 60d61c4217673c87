/*
 * Renders payment-application rows. reply_status, reply_result and pay_status decide whether each
 * row shows the action area, the refusal reason, the pay tip and its single button. The button's
 * click dispatches on the button's current text. "确认支付" opens a confirm popup and then calls
 * payCallBack with the application id. "审批" starts DemandCheckMoneyApply for a result. "收款" opens
 * DemandSignContract with tag "pay".
 */
package com.garvoro.dd.qy.demand.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.activity.DemandCheckMoneyApply;
import com.garvoro.dd.qy.demand.activity.DemandSignContract;
import com.garvoro.dd.qy.demand.model.ApplyMoneyModel;

import java.util.List;

//供方查看提交的收款申请、显示需方提交的款项申请记录、审核通过后显示转账情况
public class ApplyMoneyAdapter extends RecyclerAdapter<ApplyMoneyModel> {
    /**
     * Same list that is passed to the base class; the approve click reads the application id from
     * it by position.
     */
    private List<ApplyMoneyModel> applyList;
    private Context context;
    /**
     * Optional; the confirm callback checks it for null before calling.
     */
    private payCallBack payListener;
    private boolean isProvider;

    public interface payCallBack{
        void payCallBack(String id);
    }
    public void setPayListener(payCallBack listener){
        this.payListener=listener;
    }

    public ApplyMoneyAdapter(Context context, int layoutId, List<ApplyMoneyModel> models,boolean isProvider, @Nullable View emptyView) {
        super(context, layoutId, models, emptyView);
        this.applyList=models;
        this.context = context;
        this.isProvider=isProvider;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final ApplyMoneyModel model, final int position) {
        // The button is reset to visible and the refusal block to hidden first, so a recycled row
        // does not keep the previous row's state.
        final Button button = holder.getView(R.id.qy_demand_applyMoney_btn);
        button.setVisibility(View.VISIBLE);
        holder.getView(R.id.qy_demand_refuseLinear).setVisibility(View.GONE);
        //供方按钮有“收款”和付款成功状态
        if (isProvider){
            if(model.getPay_status().equals("1")){
                button.setText("收款");
            }else {
                button.setVisibility(View.GONE);
            }
        }
        // Branches are tested in order and only the first match applies: reply_status "0" shows
        // the action area, then reply_result "0" means refused, then pay_status decides. Example:
        // reply_status "1", reply_result "1" and pay_status "0" show the pay tip and set the
        // payMoney text.
        if (model.getReply_status().equals("0")) {
            holder.getView(R.id.visiable_button).setVisibility(View.VISIBLE);
        } else if (model.getReply_result().equals("0")) {
            //状态"0“:拒绝,显示拒绝原因，隐藏付款按钮
            holder.getView(R.id.visiable_button).setVisibility(View.GONE);
            holder.getView(R.id.qy_demand_refuseLinear).setVisibility(View.VISIBLE);
            holder.setText(R.id.qy_money_refuseReson,model.getRefuse_reason());
        } else if (model.getPay_status().equals("0")) {
            //供方需显示待收款按钮
            holder.getView(R.id.visiable_button).setVisibility(View.VISIBLE);
            holder.getView(R.id.qy_payTip).setVisibility(View.VISIBLE);
            if(isProvider) {
                holder.setText(R.id.qy_payTip,context.getResources().getString(R.string.payTip_provider));
            }else {
                holder.setText(R.id.qy_payTip,context.getResources().getString(R.string.payTip_demand));
            }
            button.setText(context.getResources().getString(R.string.payMoney));
        } else if (model.getPay_status().equals("1")) {
            //供方显示收款按钮，需方已付款隐藏按钮
            if (isProvider) {
                holder.getView(R.id.visiable_button).setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }

        holder.setText(R.id.qy_applyMoney_timeAndwhatsoever, model.getCreatetm());
        holder.setText(R.id.qy_applyMoney_acceptStatus, model.getAcceptyStatus());
        // Amounts are shown as the raw model strings with a yen sign in front, with no number
        // formatting.
        holder.setText(R.id.qy_demand_applyMoney, "￥" + model.getPay());
        holder.setText(R.id.qy_demand_applyAllowMoney, "￥" + model.getPayable());
        holder.setText(R.id.qy_applyMoney_reason, model.getReason());

        holder.getView(R.id.qy_demand_applyMoney_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch depends on the text set above or taken from resources; a label that
                // matches none of the three strings makes the click do nothing.
                if (button.getText().equals("确认支付")){
                    BaseChooseWindow popChose = new BaseChooseWindow(context,"提示","是否已经付款？");
                    popChose.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            if (payListener!=null){
                                payListener.payCallBack(model.getApplyid());
                            }
                        }
                    });
                    popChose.show();
                }else if (button.getText().equals("审批")) {
                    Intent intent = new Intent(MainApp.getContext(), DemandCheckMoneyApply.class);
                    // 3068 is the request code the hosting Activity gets back in onActivityResult;
                    // the cast needs context to be an Activity.
                    intent.putExtra("applyid", applyList.get(position).getApplyid());
                    ((Activity) context).startActivityForResult(intent, 3068);
                }else if (button.getText().equals("收款")){
                    Intent intent=new Intent(MainApp.getContext(),DemandSignContract.class);
                    intent.putExtra("tag","pay");
                    context.startActivity(intent);
                }
            }
        });
    }
}
