/*
 * Shows a list of products as RecyclerView rows with image, name, description, price, source label
 * and distance from the device. onCreateViewHolder inflates a row, binds its views through
 * ButterKnife and attaches click and long-click listeners that look up the holder's current
 * position and forward it to the registered OnItemClickListener. onBindViewHolder fills the row
 * from the product at that position and loads its picture with Glide. A scroll listener added on
 * attach pauses Glide during flings, and updateProductList replaces the shared list and redraws
 * every row.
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.wz.Model.WZProductsModel;

import java.util.ArrayList;

/**
 * 商品列表适配器
 */

public class WZStoreProductsAdapter extends RecyclerView.Adapter<WZStoreProductsAdapter.ListBarHolder>
        implements RecyclerView.OnItemTouchListener{
    private Context context;
    private ArrayList<WZProductsModel> products;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener=listener;
    }

    public WZStoreProductsAdapter(Context context, ArrayList<WZProductsModel> products){
        this.context = context;
        this.products=products;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public ListBarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.fragment_check_price_listbar_item, null);
        final ListBarHolder holder=new  ListBarHolder(view);
        setItemClickListeners(parent,holder,viewType);
        return holder;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView){
        super.onAttachedToRecyclerView(recyclerView);
        // A new listener is added each time the adapter attaches to a RecyclerView. Image requests
        // pause only while the list settles after a fling and resume when it is idle or dragged,
        // so pictures are not fetched for rows that fly past.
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

    private void setItemClickListeners(ViewGroup parent,final ListBarHolder holder,int viewType){
        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    // The position is read at click time rather than captured at creation because
                    // the holder is reused for other rows; getAdapterPosition returns -1 while the
                    // row is being removed or the data is waiting for a layout pass.
                    int position=getPosition(holder);
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        holder.item_view.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener!=null){
                    int position=getPosition(holder);
                    onItemClickListener.onItemLongClick(position);
                }
                // Returning true consumes the long press so no click follows it, whether or not a
                // listener is set.
                return  true;
            }
        });
    }


    @Override
    public void onBindViewHolder(final ListBarHolder holder, final int position) {
        if (products==null){
            products=new ArrayList<>();
        }
        WZProductsModel product=products.get(position);
        holder.title.setText(product.getName());
        holder.detail.setText(product.getShort_description());
        holder.price.setText("￥"+product.getPrice());
        // The value "1" shows the "自营" label and any other value hides it; equals is called on the
        // value, so it must not be null.
        if(product.getIsdgj().equals("1")){
            holder.product_source.setText("自营");
            holder.product_source.setVisibility(View.VISIBLE);
        }else{
            holder.product_source.setText("产品来源：第三方");
            holder.product_source.setVisibility(View.GONE);
        }

        // The media path is appended to the server base URL. Without media the load has a null
        // model, so the row shows the default icon instead of a recycled row's picture.
        Glide.with(context).load(product.getMedia()!=null ? "http://www.store.example/AppServer/"+product.getMedia().getPath() : null)
                .placeholder(R.mipmap.wz_product_default_icon)
                .error(R.mipmap.wz_product_default_icon)
                .into(holder.item_imageView);
        // The distance runs from the device position to the product's stored coordinates.
        // currentPoint gets its values only inside the location listener, and the distance uses
        // whatever it holds when calculateLineDistance runs.
        final DPoint currentPoint = new DPoint();
        final DPoint oldPoint = new DPoint();
        new CoordinateConverter(context);
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(final AMapLocation location) {
                currentPoint.setLatitude(location.getLatitude());
                currentPoint.setLongitude(location.getLongitude());
            }
        });
        if (product.getLatitude()!=null&&!product.getLatitude().equals("")){
            // Double.parseDouble throws NumberFormatException for text that is not a number; a
            // null or empty coordinate becomes 0 instead.
            oldPoint.setLatitude(Double.parseDouble(product.getLatitude()));
        }else{
            oldPoint.setLatitude(0.0f);
        }
        if (product.getLongitude()!=null&&!product.getLongitude().equals("")){
            oldPoint.setLongitude(Double.parseDouble(product.getLongitude()));
        }else{
            oldPoint.setLongitude(0.0f);
        }
        float distance = CoordinateConverter.calculateLineDistance(currentPoint, oldPoint);
        // calculateLineDistance gives metres, so the float division by 1000 shows kilometres: 2500
        // m becomes "距离：2.5公里".
        holder.product_distance.setText("距离："+distance/1000+"公里");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound until updateProductList supplies data.
        return products==null ?0 : products.size();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false keeps this listener from taking over a gesture, and RecyclerView sends
        // onTouchEvent to a listener only after it intercepts.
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
     * Holds one row's views; the fields are package-private so ListBarHolder_ViewBinding can
     * assign them.
     */
    public class ListBarHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        LinearLayout item_view;
        @BindView(R.id.images)
        ImageView item_imageView;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.detail)
        TextView detail;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.product_distance)
        TextView product_distance;
        @BindView(R.id.product_source)
        TextView product_source;

        public ListBarHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Both callbacks receive the row's adapter position, which can be -1 as described for the
     * click listeners.
     */
    public interface OnItemClickListener{
        void onItemClick(final int position);
        void onItemLongClick(final int position);
    }

    /**
     * The adapter keeps the given list itself rather than a copy, so later changes to it appear on
     * the next bind; notifyDataSetChanged redraws all rows.
     */
    public void updateProductList(final ArrayList<WZProductsModel> data){
        this.products = data;
        notifyDataSetChanged();
    }

    public int getPosition(ListBarHolder holder) {
        return holder.getAdapterPosition();
    }

}
