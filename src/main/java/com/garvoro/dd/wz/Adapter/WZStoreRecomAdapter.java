/*
 * Shows nearby sellers as RecyclerView rows, each with a name and a picture. onCreateViewHolder
 * inflates a row, binds it through ButterKnife and sets a click listener that forwards the
 * holder's current position to the registered OnItemClickListener. onBindViewHolder fills the row
 * from the seller list, which updateSellers replaces. A scroll listener added on attach pauses
 * Glide while the list settles after a fling.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Model.WZSeller;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近商家推荐适配器
 */

public class WZStoreRecomAdapter extends RecyclerView.Adapter<WZStoreRecomAdapter.StoreHolder>
        implements RecyclerView.OnItemTouchListener{
    private Context context;
    private List<WZSeller> sellers;
    private LayoutInflater  inflater;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener=listener;
    }

    public WZStoreRecomAdapter(Context context, List<WZSeller> sellers ){
        this.context = context;
        this.sellers=sellers;
        inflater = LayoutInflater.from(context);
    }

    public WZStoreRecomAdapter getAdapter(){
        return this;
    }


    @Override
    public StoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.fragment_check_price_store_nearby_item, null);
        final StoreHolder holder=new  StoreHolder(view);
        setItemClickListener(parent,holder,viewType);
        return holder;
    }

    private void setItemClickListener(ViewGroup parent,final StoreHolder holder,int viewType){
        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    // The position is read at click time because holders are reused;
                    // getAdapterPosition may return -1 while the row is being removed or the data
                    // is waiting for a layout pass.
                    int position=getPosition(holder);
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }



    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView){
        super.onAttachedToRecyclerView(recyclerView);
        // Each attach adds one more listener. Requests pause only in SCROLL_STATE_SETTLING and
        // resume when the list is idle or dragged.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState){
                if(newState== RecyclerView.SCROLL_STATE_SETTLING){
                    Glide.with(context).pauseRequests();
                }else{
                    Glide.with(context).resumeRequests();
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy){

            }
        });
    }

    @Override
    public void onBindViewHolder(final StoreHolder holder, final int position) {
        if (sellers==null){
            sellers=new ArrayList<>();
        }
        String shop_title=sellers.get(position).getName();
        // A null or empty name falls back to the label "商家".
        if (shop_title!=null&&!shop_title.equals("")){
            holder.item_title.setText(shop_title);
        }else {
            holder.item_title.setText("商家");
        }
        // The media path is joined to the server base URL. With a null path no load starts and the
        // ImageView is left as it was. getMedia() must not return null here.
        if (sellers.get(position).getMedia().getPath()!=null){
            LogUtil.e("image_url","http://www.store.example/AppServer/" +sellers.get(position).getMedia().getPath());
            Glide.with(context).load("http://www.store.example/AppServer/" +sellers.get(position).getMedia().getPath())
                    .placeholder(R.mipmap.wz_product_default_icon)
                    .error(R.mipmap.wz_product_default_icon)
                    .thumbnail(0.5f)
                    .into(holder.item_image);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound until updateSellers supplies data.
        return sellers==null ?0 : sellers.size();
    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false keeps this listener from taking over a gesture, so RecyclerView sends it
        // no onTouchEvent calls.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        Toast.makeText(context, "onTouchEvent", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Fields are package-private so StoreHolder_ViewBinding can assign them.
     */
    public class StoreHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_view)
        LinearLayout item_view;
        @BindView(R.id.item_image)
        ImageView item_image;
        @BindView(R.id.item_title)
        TextView   item_title;

        public StoreHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface OnItemClickListener{
        void onItemClick(final int position);
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every row.
     */
    public void updateSellers(final ArrayList<WZSeller> data){
        this.sellers = data;
        notifyDataSetChanged();
    }

    public int getPosition(StoreHolder holder) {
        return holder.getAdapterPosition();
    }

}
