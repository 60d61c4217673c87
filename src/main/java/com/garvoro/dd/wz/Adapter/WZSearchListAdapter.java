/*
 * Shows a list of strings as tappable rows in a RecyclerView and reports each tap by row position.
 * The constructor stores the list, and resleshDatas swaps it and redraws every row.
 * onCreateViewHolder attaches one click handler to each new row, and that handler looks up the
 * row's current position when it is tapped.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvoro.dd.R;

import java.util.ArrayList;

public class WZSearchListAdapter extends RecyclerView.Adapter<WZSearchListAdapter.SearchHolder> implements RecyclerView.OnItemTouchListener{

    /**
     * Row holder; ButterKnife.bind fills item_name and item_view from the inflated row, so both
     * fields are usable as soon as the constructor returns.
     */
    public class SearchHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_name)
        TextView item_name;

        @BindView(R.id.item_view)
        LinearLayout item_view;

        public SearchHolder(View views)
        {
            super(views);
            ButterKnife.bind(this,views);
        }
    }

    private ArrayList<String> searchItems;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public WZSearchListAdapter(Context context, ArrayList<String> searchItems) {
        this.context = context;
        this.searchItems = searchItems;
        this.inflater = LayoutInflater.from(context);
    }

    public void resleshDatas(ArrayList<String> dataSet)
    {
        // A null list is ignored, and the current list stays on screen.
        if(dataSet!=null)
        {
            this.searchItems = dataSet;
            notifyDataSetChanged();
        }
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves the attaching to the RecyclerView.
        SearchHolder holder = new SearchHolder(inflater.inflate(R.layout.wz_item_search_list, parent, false));
        bindItemClick(parent,holder,viewType);
        return holder;
    }

    private void bindItemClick(ViewGroup parent,final SearchHolder holder,int viewType)
    {
        // The listener is set once per holder rather than on each bind, so it reads the position
        // at tap time instead of capturing it.
        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null)
                {
                    int position = getPosition(holder);
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public int getPosition(SearchHolder holder){
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is not tied to
        // an item, and callers receive that value unchanged.
        return holder.getAdapterPosition();
    }

    @Override
    public void onBindViewHolder(SearchHolder holder, int position) {
        // Concatenating with "" turns a null entry into the text "null" instead of passing null to
        // setText.
        holder.item_name.setText(""+searchItems.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return searchItems == null?0:searchItems.size();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false means this listener never claims a gesture, so RecyclerView does not
        // route the rest of that gesture to onTouchEvent.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        Toast.makeText(context,"dsadsadsa",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickListener
    {
        void onItemClick(int position);
    }
}
