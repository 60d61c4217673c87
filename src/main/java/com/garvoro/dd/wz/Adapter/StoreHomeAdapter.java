/*
 * Shows store product cards with name, description, price and image. For a user whose role is "2"
 * or "9" and who owns the product, each card also gets an operator bar to toggle listing and to
 * edit the product. The role is read once from the "user" preferences in the constructor, while
 * the user id is read again on every bind. Clicks go out through the two listener interfaces, and
 * the caller reports a finished toggle back through setUpDownView, which flips the stored button
 * for that position and rebinds the row.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.wz.Model.WZProductsModel;

import java.util.ArrayList;
import java.util.List;

public class StoreHomeAdapter extends RecyclerAdapter<WZProductsModel> {
    private final Context context;
    private PreferenceOpenHelper preferences;
    private String role;
    private List<TextView> upDownViews;//各项的上架/下架按钮
    private UpOrDownProductListener upOrDownListener;
    private AlterProductListener alterListener;

    public StoreHomeAdapter(final Context context, int item_layoutId, List<WZProductsModel> datas, @Nullable View empty_view) {
        super(context, item_layoutId, datas, empty_view);
        GDLocationUtil.init(context);
        preferences = new PreferenceOpenHelper(context, "user");
        role = preferences.getString("role", "");
        upDownViews = new ArrayList<>();
        this.context = context;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final WZProductsModel data, int position) {
        //角色为2或9且商品属于当前用户时显示操作栏
        if ((role.equals("2") || role.equals("9")) && preferences.getString("userId", "").equals(data.getUser_id())) {
            holder.getView(R.id.ll_operator).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ll_operator).setVisibility(View.GONE);
        }
        holder.setText(R.id.title, data.getName());
        holder.setText(R.id.detail, data.getShort_description());
        holder.setText(R.id.price, "￥" + data.getPrice());
        //is_sell为1时按钮显示下架，否则显示上架
        TextView textView = holder.getView(R.id.standOrDownProduct);
        if ("1".equals(data.getIs_sell())) {
            textView.setText("下架");
            textView.setBackgroundColor(context.getResources().getColor(R.color.wz_red));
        } else {
            textView.setText("上架");
            textView.setBackgroundColor(context.getResources().getColor(R.color.hostingMoneyColor));
        }
        // The button of the latest bind is stored at its position, which setUpDownView uses as
        // the index.
        while (upDownViews.size() <= position) {
            // Pads with nulls so that set() at this position cannot go out of range; e.g. binding
            // position 3 into a list of size 1 adds three nulls, and indices 1 and 2 stay null
            // until those rows are bound.
            upDownViews.add(null);
        }
        upDownViews.set(position, (TextView) holder.getView(R.id.standOrDownProduct));

        // When getIsdgj is "1" the price is shown again in the source line; otherwise the
        // third-party source text is set but the line is hidden.
        if (data.getIsdgj().equals("1")) {
            holder.setText(R.id.product_source, "￥" + data.getPrice());
            holder.getView(R.id.product_source).setVisibility(View.VISIBLE);
        } else {
            holder.setText(R.id.product_source, "产品来源：第三方");
            holder.getView(R.id.product_source).setVisibility(View.GONE);
        }
        // A product without media loads null; because the placeholder and the error image are the
        // same default icon, that icon is what such a row shows.
        Glide.with(mContext)
                .load(data.getMedia() != null ? "http://www.server.example/AppServer" + data.getMedia().getPath() : null)
                .placeholder(R.mipmap.wz_product_default_icon)
                .error(R.mipmap.wz_product_default_icon)
                .into((ImageView) holder.getView(R.id.images));
        holder.getView(R.id.product_distance).setVisibility(View.GONE);
        holder.getView(R.id.standOrDownProduct).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upOrDownListener != null) {
                    // The requested status is the opposite of the current is_sell: "1" asks for
                    // "0", and anything else asks for "1". The layout position is passed so the
                    // caller can later hand it to setUpDownView.
                    upOrDownListener.standUp(data.getProducts_id(), data.getIs_sell().equals("1") ? "0" : "1", holder.getLayoutPosition());
                }
            }
        });
        holder.getView(R.id.alterProduct).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alterListener != null) {
                    alterListener.alter(data);
                }
            }
        });
    }

    /**
     * Flips the label based on the button's current text, not the model. The position must already
     * have been bound, or the slot is null or out of range. notifyItemChanged rebinds the row, and
     * convert sets the text again from is_sell, so the model has to be updated for the flip to
     * last.
     */
    public void setUpDownView(int position) {
        if ("上架".equals(upDownViews.get(position).getText().toString())) {
            upDownViews.get(position).setText("下架");
            upDownViews.get(position).setBackgroundColor(context.getResources().getColor(R.color.wz_red));
        } else {
            upDownViews.get(position).setText("上架");
            upDownViews.get(position).setBackgroundColor(context.getResources().getColor(R.color.hostingMoneyColor));
        }
        notifyItemChanged(position);
    }

    public void setUpOrDownListener(UpOrDownProductListener upOrDownListener) {
        this.upOrDownListener = upOrDownListener;
    }

    public void setAlterListener(AlterProductListener alterListener) {
        this.alterListener = alterListener;
    }

    /**
     * Receives the product id, the requested is_sell status and the row's layout position.
     */
    public interface UpOrDownProductListener {
        void standUp(String id, String status, int position);
    }

    public interface AlterProductListener {
        void alter(WZProductsModel data);
    }
}
