package com.garvoro.dd.base.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base adapter for RecyclerView lists: one row layout, rows bound through convert, and taps
 * reported with the data index. By default the list is taken to sit in an XRecyclerView, whose
 * refresh header holds the first adapter position and whose header view (the one given here, if
 * any) the next; setXrecycle(false) is for a plain RecyclerView, where adapter positions are data
 * indexes.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private View mHeaderView;
    private boolean isXrecycle = true;
    private OnItemClickListener mOnItemClickListener;

    public RecyclerAdapter(Context context, int layoutId, List<T> datas, View headerView) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
        mHeaderView = headerView;
        mInflater = LayoutInflater.from(context);
    }

    public abstract void convert(RecyclerViewHolder holder, T t, int position);

    @Override
    public RecyclerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(mLayoutId, parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(mContext, itemView, parent, -1);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getPosition(holder);
                if (mOnItemClickListener != null && position >= 0 && position < mDatas.size()) {
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = getPosition(holder);
                if (mOnItemClickListener != null && position >= 0 && position < mDatas.size()) {
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * The row's data index: its adapter position, less the XRecyclerView's refresh header and
     * header view when the adapter sits in one.
     */
    public int getPosition(RecyclerViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (isXrecycle) {
            position -= mHeaderView == null ? 1 : 2;
        }
        return position;
    }

    public void setXrecycle(boolean xrecycle) {
        isXrecycle = xrecycle;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, Object data, int position);

        boolean onItemLongClick(ViewGroup parent, View view, Object data, int position);
    }
}
