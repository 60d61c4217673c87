/*
 * Binds each invite record into a row that shows the invitee's mobile number and whether their
 * first order is done. The checkType fixed at construction decides which of the model's two flags
 * is read: 0 reads getIs_jm_sd and 1 reads getIs_dg_sd. Any other value leaves the completion
 * label as the layout or a recycled row left it.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.bdb.Model.InviteModel;

import java.util.List;

public class MyFriendsAdapter extends RecyclerAdapter<InviteModel> {

    /**
     * Fixed for the adapter's lifetime; selects which first-order flag convert consults for every
     * row.
     */
    private int checkType;
    public MyFriendsAdapter(Context context, int layoutId, List<InviteModel> datas, @Nullable View header, int checkType) {
        super(context, layoutId, datas, header);
        this.checkType = checkType;
    }

    @Override
    public void convert(RecyclerViewHolder holder, InviteModel inviteModel, int position) {
        holder.setText(R.id.tv_phone,inviteModel.getMobile());
        TextView complete = (TextView) holder.getView(R.id.tv_complete);
        if(checkType == 0){
            // A flag of exactly "0" shows the not-completed text; any other value shows the
            // completed text in green.
            if(inviteModel.getIs_jm_sd().equals("0")){
                complete.setText("未完成");
            }
            else{
                complete.setText("已完成首单");
                complete.setTextColor(Color.GREEN);
            }
        }
        else if(checkType == 1){
            if(inviteModel.getIs_dg_sd().equals("0")){
                complete.setText("未完成");
            }
            else{
                complete.setText("已完成首单");
                complete.setTextColor(Color.GREEN);
            }
        }
    }

}
