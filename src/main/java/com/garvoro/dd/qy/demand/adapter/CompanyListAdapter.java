/*
 * Binds company rows into a list, each showing a type label, company name and count. Each row
 * switches between a company layout and a total layout, depending on whether it carries a company
 * id. Row taps go to an optional ItemListener set through setListener, which receives the id and
 * name.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.CompanyModel;

import java.util.List;

public class CompanyListAdapter extends RecyclerAdapter<CompanyModel> {

    private Context context;
    private ItemListener listener;

    public CompanyListAdapter(Context context, List<CompanyModel> list) {
        super(context, R.layout.item_companylist, list, null);
        this.context = context;
    }


    @Override
    public void convert(RecyclerViewHolder holder, final CompanyModel model, int position) {

        holder.setText(R.id.qyxj, model.getQyxz());
        holder.setText(R.id.qyname, model.getCompany());
        holder.setText(R.id.qyzs, model.getZs());
        holder.setText(R.id.heji_zs, model.getZs());
        holder.setText(R.id.heji, model.getCompany());

        // A null company id marks a total row. Both layouts get the same text, and only the total
        // layout is shown.
        if (model.getCompanyid() != null) {
            holder.getView(R.id.ll_company).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_heji).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_company).setVisibility(View.GONE);
            holder.getView(R.id.ll_heji).setVisibility(View.VISIBLE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on total rows, or taps made before a listener is set, do nothing.
                if (model.getCompanyid() != null && listener != null) {
                    listener.onClick(model.getCompanyid(), model.getCompany());
                }
            }
        });
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    //接口回调
    public interface ItemListener {
        void onClick(String id, String name);
    }

}
