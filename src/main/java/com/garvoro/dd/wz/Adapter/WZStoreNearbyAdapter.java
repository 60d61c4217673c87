/*
 * Lists nearby sellers in a RecyclerView, one row each with a name and an image, and reports row
 * taps by position. The seller list comes from the constructor or from updateSellers, which
 * redraws every row. Once attached to a RecyclerView, the adapter also pauses Glide image loading
 * while a fling settles and resumes it in any other scroll state.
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

public class WZStoreNearbyAdapter extends RecyclerView.Adapter<WZStoreNearbyAdapter.StoreHolder> implements RecyclerView.OnItemTouchListener{

    /**
     * Row holder whose three view fields are filled by ButterKnife.bind in the constructor.
     */
    public class StoreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView item_image;

        @BindView(R.id.item_title)
        TextView item_title;

        @BindView(R.id.item_view)
        LinearLayout item_view;

        public StoreHolder(View views)
        {
            super(views);
            ButterKnife.bind(this,views);
        }

    }

    /**
     * Optional; while it is null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private ArrayList<WZSeller> sellers;
    private Context context;
    private LayoutInflater inflater;

    public WZStoreNearbyAdapter(Context context, ArrayList<WZSeller> sellers) {
        this.context = context;
        this.sellers = sellers;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public StoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout attributes on its XML root are not
        // applied, and RecyclerView supplies default layout params instead.
        View view= View.inflate(context, R.layout.fragment_check_price_store_nearby_item, null);
        StoreHolder holder = new StoreHolder(view);
        bindItemClick(parent,holder,viewType);
        return holder;
    }

    private void bindItemClick(ViewGroup parent, final StoreHolder holder, int viewType)
    {
        // Set once per holder; the position is looked up at tap time, so it stays correct after
        // items move.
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

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Requests pause only in SCROLL_STATE_SETTLING and resume in the idle and dragging states,
        // so images for rows flung past quickly are not fetched.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING){
                    Glide.with(context).pauseRequests();
                }else {
                    Glide.with(context).resumeRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    @Override
    public void onBindViewHolder(StoreHolder holder, int position) {

        if(sellers == null)
        {
            sellers = new ArrayList<>();
        }
        String business = sellers.get(position).getName();
        // A null or empty name falls back to the default label 商家.
        if(business==null||business.equals(""))
        {
            holder.item_title.setText("商家");
        }else
        {
            holder.item_title.setText(business);
        }

        // With media, the path is appended to the server base address; the default icon shows
        // while loading and on error, and a half-size thumbnail appears first.
        if(sellers.get(position).getMedia() !=null){
            LogUtil.e("image_url","http://app-server.example/AppServer/"+sellers.get(position).getMedia().getPath());
            Glide.with(context).load("http://app-server.example/AppServer/"+sellers.get(position).getMedia().getPath())
                    .placeholder(R.mipmap.wz_product_default_icon)
                    .error(R.mipmap.wz_product_default_icon)
                    .thumbnail(0.5f)
                    .into(holder.item_image);
        }else
        {
            // Without media, clear cancels any load still running for this reused ImageView, so
            // that load cannot overwrite the default icon set next.
            Glide.clear(holder.item_image);
            holder.item_image.setImageResource(R.mipmap.wz_product_default_icon);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return sellers == null?0:sellers.size();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false means this listener never claims a gesture, so RecyclerView does not
        // route events to its onTouchEvent.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        Toast.makeText(context,"onTouchEvent",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public void updateSellers(ArrayList<WZSeller> sellers)
    {
        // A null list is accepted here and shows as an empty list through getItemCount.
        this.sellers = sellers;
        notifyDataSetChanged();
    }

    public int getPosition(StoreHolder holder){
        // Returns RecyclerView.NO_POSITION (-1) if the holder is not bound to an item when tapped,
        // and the click listener receives that value unchanged.
        return holder.getAdapterPosition();
    }


    public interface OnItemClickListener
    {
        void onItemClick(int position);
    }
}
