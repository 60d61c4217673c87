package com.garvoro.dd.wz.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.wz.Activity.WZProductDetailsActivity;
import com.garvoro.dd.wz.Model.WZCollectionModel;

import java.util.List;

/**收藏适配器
 */

public class WZCollectionAdapter extends RecyclerAdapter<WZCollectionModel> {

    private Context context;
    private List<WZCollectionModel> collections;
    private btnListener listener;

    public void setListener(btnListener listener) {
        this.listener = listener;
    }

    public WZCollectionAdapter(Context context, int layoutId, List<WZCollectionModel> data, @Nullable View header) {
        super(context, layoutId, data, header);
        this.context = context;
        this.collections = data;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final WZCollectionModel model, int position) {
        String image_path = null;
        // getProducts() must be non-null here and below. Missing media only skips the image load,
        // leaving the view's earlier drawable.
        if(model.getProducts().getMedia() != null){
            image_path = model.getProducts().getMedia().getPath();
        }
        if (image_path != null) {
            Glide.with(context).load("http://www.appserver.example/AppServer/" + image_path).thumbnail(0.5f).into((ImageView) holder.getView(R.id.wz_collection_product_image));
        }
        holder.setText(R.id.wz_collection_product_name, model.getProducts().getName());
        holder.setText(R.id.wz_collection_price, "\uffe5" + model.getProducts().getPrice());

        holder.getView(R.id.wz_collection_removeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it still matches the row after
                    // earlier rows have been removed.
                    listener.removeBtnOnClick(model.getProducts_id(), holder.getAdapterPosition());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity for startActivityForResult, so this adapter must
                // be built with an Activity context.
                Intent intent = new Intent(context, WZProductDetailsActivity.class);
                intent.putExtra("productid", model.getProducts_id());
                ((Activity) context).startActivityForResult(intent, 3099);
            }
        });
    }

    public interface btnListener {
        void removeBtnOnClick(String productID, int position);
    }
}
