/*
 * Binds each order to a row that shows its product name, an image and one button. The button's
 * label and action code depend on the order status. Status "04" gives the "rate now" label with
 * GO_COMMENT, and any other status gives the "view rating" label with CHECK_COMMENT. A tap passes
 * the row position and that code to the registered listener.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.wz.Model.WZOrdersModel;

import java.util.List;

public class CommentListAdapter extends RecyclerAdapter<WZOrdersModel> {

    /**
     * The two action codes a button click reports; the listener uses them to choose between
     * writing and viewing a rating.
     */
    public static final int GO_COMMENT = 0x66;
    public static final int CHECK_COMMENT = 0x67;
    private Button1ClickListener clickListener;
    /**
     * Scratch value set in each convert call; the click handler reads a copy of it, not the field.
     */
    private int buttonAction;

    public CommentListAdapter(Context context, int itemLayoutResId, List<WZOrdersModel> data, @Nullable View view) {
        super(context, itemLayoutResId, data, view);
    }

    public void setListener(Button1ClickListener listener) {
        this.clickListener = listener;
    }


    @Override
    public void convert(RecyclerViewHolder holder, WZOrdersModel object, int position) {
        holder.setText(R.id.item_product_name, object.getName());
        if (object.getOrders_status().equals("04")) {
            holder.setText(R.id.item_button, "马上评价");
            buttonAction = GO_COMMENT;
        } else {
            holder.setText(R.id.item_button, "查看评价");
            buttonAction = CHECK_COMMENT;
        }

        // The image loads from the order's media path appended to the fixed server prefix; an order
        // without media shows the error image.
        Glides.getInstance().load(MainApp.getContext(), object.getMedia() != null ? "http://www.app-server.example/AppServer" + object.getMedia().getPath() : null, (ImageView) holder.getView(R.id.item_product));
        // keep this item's action, the field is overwritten by later items
        final int action = buttonAction;
        holder.getView(R.id.item_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setListener is called does nothing.
                if (clickListener != null) {
                    // position is the one given at bind time, not re-read when the tap happens.
                    clickListener.onclick(position, action);
                }
            }
        });

    }

    public interface Button1ClickListener {
        void onclick(int itemPosition, int action);
    }
}
