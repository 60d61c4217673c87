/*
 * Shows internal analysis metrics as name and value rows, formatting each value by substrings of
 * the item id. Taps are reported by position to an optional ItemClickListener.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.InternalOrderCntModel;

import java.util.List;

/**
 *内勤分析
 */

public class InternalAnalysisAdapter extends RecyclerAdapter<InternalOrderCntModel> {

    private Context context;
    private ItemClickListener listener;

    public InternalAnalysisAdapter(Context context, List<InternalOrderCntModel> mList) {
        super(context, R.layout.internalanalysis_sw_item, mList, null);
        this.context = context;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final InternalOrderCntModel item,final int position) {

        holder.setText(R.id.internalAnalysis_name, item.getName());

        // These checks run in sequence and are not exclusive. "qd" prints the value cast to int
        // plus "天", so 3.7 becomes "3天". "pay" prints the value unformatted, and "sw" overrides
        // with an int plus "单". An id that matches none leaves the value text as the view last had
        // it.
        if (item.getId().contains("qd")){
                holder.setText(R.id.internalAnalysis_value, (int)item.getValue()+"天");
        }
        if (item.getId().contains("pay")){

                holder.setText(R.id.internalAnalysis_value, item.getValue()+"");
        }
        // Because "pay_zs" also contains "pay", such rows get the plain value and also hide the
        // right arrow. INVISIBLE is used so the row keeps the arrow's space.
        if (item.getId().contains("pay_zs")){
            holder.getView(R.id.analysis_rigth_row).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.analysis_rigth_row).setVisibility(View.VISIBLE);
        }
        if (item.getId().contains("sw")){
                    holder.setText(R.id.internalAnalysis_value, (int)item.getValue()+"单");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClick(position);
                }
            }
        });

    }

    public interface ItemClickListener{
        void onClick(int position);
    }
}
