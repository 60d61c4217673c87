/*
 * Binds one product card: the name and short description passed through getSubString with limits
 * 20 and 30, a price with a ￥ prefix, a server image that falls back to the default icon on
 * failure or missing media, and an optional distance line. The distance line shows only when
 * showDistance is on and the model has a distance.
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
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;
import com.garvoro.dd.wz.Model.WZProductsModel;

import java.util.List;

public class WZProductAdapter extends RecyclerAdapter<WZProductsModel> {
    private int type = 0;   //该标识用于表示界面是哪一个
    private boolean showDistance = true;    //表示是否显示距离

    public WZProductAdapter(Context mContext, int mLayoutId, List<WZProductsModel> mData, @Nullable View mheadView) {
        super(mContext, mLayoutId, mData, mheadView);
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void convert(RecyclerViewHolder holder, WZProductsModel wzProductsModel,final int position) {
        holder.setText(R.id.wz_product_title, CommonUtil.getSubString(wzProductsModel.getName(), 20));
        holder.setText(R.id.wz_product_short_desc, CommonUtil.getSubString(wzProductsModel.getShort_description(), 30));
        holder.setText(R.id.wz_product_price, "￥ " + wzProductsModel.getPrice());
        ImageView iv = holder.getView(R.id.wz_product_image);
        if (wzProductsModel.getMedia() != null) {
            Glide.with(mContext).load("http://www.server.example/BDBAPPServer" + wzProductsModel.getMedia().getPath()).error(R.mipmap.wz_product_default_icon).into(iv);
        } else {
            // Clearing cancels any pending load left on this recycled view by an earlier product
            // before the default icon is set.
            Glide.clear(iv);
            iv.setImageResource(R.mipmap.wz_product_default_icon);
        }

        // A null distance hides the line even when showDistance is on, so FormetDistance is never
        // called with null here.
        if (showDistance && wzProductsModel.getDistance() != null) {
            holder.getView(R.id.wz_product_location).setVisibility(View.VISIBLE);
            holder.setText(R.id.wz_product_location, "距离：" + CommonUtils.FormetDistance(wzProductsModel.getDistance()));
        } else {
            holder.getView(R.id.wz_product_location).setVisibility(View.GONE);
        }
    }
}
