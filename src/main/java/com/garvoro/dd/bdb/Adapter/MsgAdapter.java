/*
 * Binds message records to RecyclerView rows with their time, text, a new-message marker and a
 * title chosen by kind. Tapping a row marks its model read, redraws that row, and hands the
 * parameter value, message type and message id to a registered ClickBackListener.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.bdb.Model.MsgModel;

import java.util.List;

public class MsgAdapter extends RecyclerAdapter<MsgModel> {
    private ClickBackListener listener;
    /**
     * Receives the tapped message's parameter value, type and id. The screen decides what to open.
     */
    public interface ClickBackListener{
        void clickBack(String paramval,String type,String pk_key);
    }

    /**
     * 初始化
     *
     * @param context    上下文
     * @param layoutId   layoutId
     * @param data       数据
     * @param header     头部
     */
    public MsgAdapter(Context context, int layoutId, List<MsgModel> data, @Nullable View header) {
        super(context, layoutId, data, header);
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final MsgModel model, int position) {

        holder.setText(R.id.item_msg_time,model.getCreatetm());
        holder.setText(R.id.item_msg_detail,model.getMsgtext());
        // Status "0" shows the new-message marker. Any other status hides it.
        if (model.getStatus().equals("0")){
            holder.getView(R.id.iv_new).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_new).setVisibility(View.GONE);
        }
        // Kind "2" gets the enterprise electricity service notice title. Any other kind, including
        // null, gets the household one.
        if (model.getMessage_kind()!=null&&model.getMessage_kind().equals("2")){
            holder.setText(R.id.item_msg_title,"企业用电服务通知");
        }else{
            holder.setText(R.id.item_msg_title,"生活用电服务通知");
        }

        // Read once at bind time and captured by the click handler below.
        final String messageType=model.getMessage_type();
        holder.getView(R.id.ll_item_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status becomes "1" before notifyItemChanged, so the rebind hides the marker. The
                // change exists only in this in-memory model.
                model.setStatus("1");
                notifyItemChanged(getPosition(holder));

                if (listener!=null){
                    listener.clickBack(model.getParamval(),messageType,model.getMessage_id());
                }
            }
        });
    }

    public void setListener(ClickBackListener listener) {
        this.listener = listener;
    }
}
