/*
 * Shows each company in a RecyclerView row with its short name and logo. A logo path on the model
 * is loaded from the app server with Glide, and a missing path gets a placeholder background
 * instead. Tapping the logo opens the company introduction screen, passing the model and a
 * "bottomList" tag. The adapter keeps the caller's list reference, so the item count and the bound
 * data follow whatever that list holds.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.activity.DemandCompanyIntroduce;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;

import java.io.Serializable;
import java.util.List;

public class BottomListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TendersCompanyModel> companies;

    public BottomListAdapter(Context context,List<TendersCompanyModel>companies) {
        this.context = context;
        this.companies=companies;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root means the row layout's own root layout params are not applied against the
        // parent when it is inflated.
        View view = LayoutInflater.from(context).inflate(R.layout.qy_demand_bottom_list_item, null);
        return new BottomListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((BottomListViewHolder)holder).name.setText(companies.get(position).getShort_name());
        if (companies.get(position).getLogo_path()!=null){
            ((BottomListViewHolder)holder).logoImage.setBackgroundColor(context.getResources().getColor(R.color.white));
            // The stored relative path is appended to the server base URL. thumbnail(0.5f) shows a
            // half-size load first.
            Glide.with(context).load("http://www.app.example/AppServer/"+companies.get(position).getLogo_path()).thumbnail(0.5f).into(((BottomListViewHolder) holder).logoImage);
        }else{
            ((BottomListViewHolder)holder).logoImage.setBackgroundColor(context.getResources().getColor(R.color.white));
            ((BottomListViewHolder)holder).logoImage.setBackgroundResource(R.mipmap.qiye_tab_blue);
            // Loading null clears any earlier request on this recycled ImageView, so a logo from a
            // previous binding does not appear over the placeholder.
            Glide.with(context).load((String) null).into(((BottomListViewHolder) holder).logoImage);
        }

        ((BottomListViewHolder)holder).logoImage.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DemandCompanyIntroduce.class);
                // The cast means every model placed in the list must be Serializable for the extra
                // to be attached. The position was captured when the row was bound.
                intent.putExtra("model",((Serializable) companies.get(position)));
                intent.putExtra("tag","bottomList");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }


    /**
     * Caches the two row views once per holder so binding does not look them up again.
     */
    public class BottomListViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        private ImageView logoImage;
        public BottomListViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tender_name);
            logoImage = (ImageView) view.findViewById(R.id.tender_img);

        }
    }
}
