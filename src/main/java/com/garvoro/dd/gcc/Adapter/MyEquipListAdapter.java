/*
 * Binds a user's equipment rows in a RecyclerAdapter list. The displayMode given to the
 * constructor decides who the company line shows. Each bind sets visibility explicitly, so a
 * recycled holder never keeps the layout of a different row.
 */
package com.garvoro.dd.gcc.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.gcc.Model.RentModel;

import java.util.List;

public class MyEquipListAdapter extends RecyclerAdapter<RentModel> {
    /**
     * 0 puts the company name in item_company; any other value puts the contact person there.
     */
    private int displayMode = 0;


    /**
     * @param itemLayoutId    RecyclerAdapter适配渲染的Item
     * @param headerView      列表头部布局
     * @param displayuserRole 0:显示公司名称,其他:显示联系人
     */
    public MyEquipListAdapter(Context mContext, int itemLayoutId, List<RentModel> datas, @Nullable View headerView, int displayuserRole) {
        super(mContext, itemLayoutId, datas, headerView);
        this.displayMode = displayuserRole;
    }

    @Override
    public void convert(RecyclerViewHolder holder, RentModel rentModel, int position) {
        // Info block and company line shown, date line hidden; these are set on every bind because
        // holders are reused between rows.
        holder.getView(R.id.item_info).setVisibility(View.VISIBLE);
        holder.getView(R.id.item_time).setVisibility(View.GONE);
        holder.getView(R.id.item_company).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_name, rentModel.getDevice_type_name());
        // Example: with displayMode 2, item_company shows getContacts(), not getCompany_name().
        if (displayMode == 0) {
            holder.setText(R.id.item_company, rentModel.getCompany_name());
        } else {
            holder.setText(R.id.item_company, rentModel.getContacts());
        }
        holder.getView(R.id.item_tv_pos).setVisibility(View.GONE);
        holder.setText(R.id.tv_status, rentModel.getLease_status_name());// 租赁状态
        holder.setText(R.id.tv_price, String.valueOf(rentModel.getAmount()) + "元/台班");
        // A null purchase year shows "购买年份未知", not a year.
        if(rentModel.getDevice_year()!=null){
            holder.setText(R.id.tv_buy_year, rentModel.getDevice_year() + "年购买");// 购买年份
        }else{
            holder.setText(R.id.tv_buy_year,"购买年份未知");
        }
        holder.setText(R.id.tv_brand, rentModel.getDevice_brand());// 品牌
        holder.setText(R.id.item_tv_pos, rentModel.getCompany_address());// 地址

    }
}
