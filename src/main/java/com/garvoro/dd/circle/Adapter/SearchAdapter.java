/*
 * Lists search-history keywords, each with a tap target on the text and a delete icon. Both taps
 * are forwarded, with the row's keyword, to the one listener set through setOnItemClickListener.
 * With no listener set, taps do nothing.
 */
package com.garvoro.dd.circle.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;

import java.util.List;

public class SearchAdapter extends RecyclerAdapter<String> {


    public interface IOnItemClickListener {
        void onItemClick(String keyword);

        void onItemDeleteClick(String keyword);
    }

    /**
     * This can be set or replaced at any time, because the click handlers read it when tapped, not
     * when bound.
     */
    private IOnItemClickListener itemClickListener;
    public void setOnItemClickListener(IOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SearchAdapter(Context context, int layoutId, List<String> datas, @Nullable View emptyView) {
        super(context, layoutId, datas, emptyView);
        setXrecycle(false);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final String item, int position) {
        TextView content = (TextView) holder.getView(R.id.tv_item_search_history);
        ImageView delete = (ImageView) holder.getView(R.id.iv_item_search_delete);
        content.setText(item);
        // Listeners are replaced on every bind, so a recycled row reports its current keyword.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemDeleteClick(item);
                }
            }
        });
    }
}
