/*
 * Turns a list of product models into RecyclerView rows, each with an image, a two-part title, a
 * description, a price, an optional source marker and an optional distance. onCreateViewHolder
 * inflates the row and wires its click. onBindViewHolder fills the row and splits the title once
 * layout has run. updateProductList swaps the whole list. Clicks reach OnItemClickListener with
 * the adapter position read at click time, and image requests pause while the list flings.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;
import com.garvoro.dd.wz.Model.WZProductsModel;

import java.util.ArrayList;

public class WZListBarAdapter extends RecyclerView.Adapter<WZListBarAdapter.ListBarHolder> implements RecyclerView.OnItemTouchListener {

    private ViewTreeObserver viewTreeObserver;
    private Context context;
    private ArrayList<WZProductsModel> products;
    private boolean showDistance = true;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private OnItemClickListener itemClickListener;
    private LayoutInflater inflater;

    public WZListBarAdapter(Context context, ArrayList<WZProductsModel> products) {
        this.context = context;
        this.products = products;
        inflater = LayoutInflater.from(context);
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }



    @Override
    public ListBarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.fragment_check_price_listbar_item, null);
        ListBarHolder holder = new ListBarHolder(view);
        // The click listener is attached once per holder here, not on every bind. It stays correct
        // for whichever row the holder later shows because it looks up the position only when
        // clicked.
        bindItemClick(parent, holder, viewType);
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a fling (SCROLL_STATE_SETTLING) pauses requests. Idle and dragging both
                // resume them.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {   //滑动时暂停加载图片
                    Glide.with(context).pauseRequests();
                } else {
                    Glide.with(context).resumeRequests();
                }
            }
        });
    }

    private void bindItemClick(ViewGroup parent, final ListBarHolder holder, int position) {
        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getAdapterPosition reflects moves and inserts made since binding. It can be
                    // RecyclerView.NO_POSITION (-1) while the item is being removed, and that
                    // value is passed on unchanged.
                    int position = getPosition(holder);
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(final ListBarHolder holder, int position) {
        // getItemCount reports 0 for a null list, so binding normally runs only when there are
        // items; this guard just keeps products non-null.
        if (products == null) {
            products = new ArrayList<>();
        }

        final WZProductsModel product = products.get(position);

        // Only the flag value "1" shows product_source and any other value hides it; a null flag
        // would throw here. Both branches set visibility, so a recycled row never keeps the
        // previous product's state.
        if (product.getIsdgj().equals("1")) {
            holder.product_source.setVisibility(View.VISIBLE);
        } else {
            holder.product_source.setVisibility(View.GONE);
        }

        holder.title.setText(product.getName());
        // The tag records which name this row was bound with. The layout callback below uses it to
        // tell whether the holder has since been rebound to another product, and then skips the
        // split.
        holder.title.setTag(product.getName());

        //标题第一行放不下的部分显示在title2中
        viewTreeObserver = holder.title.getViewTreeObserver();
        // The field only keeps the observer of the title bound most recently. The listener is
        // added through it, while the removal below fetches the observer from the title again.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (holder.title.getTag().equals(product.getName())) {
                    Layout layout = holder.title.getLayout();
                    int lenght=product.getName().length();
                    // Example: for a 25-character name whose first line ends at 14, title2 gets
                    // the last 11 characters, passed through getSubString(restOfName, 10). If the
                    // whole name fits, the ends match and title2 is hidden.
                    int firstLineEnd = layout.getLineEnd(0);
                    if (lenght==firstLineEnd){
                        holder.title2.setVisibility(View.GONE);
                    }else {
                        holder.title2.setVisibility(View.VISIBLE);
                        String restOfName = product.getName().substring(firstLineEnd);
                        holder.title2.setText(CommonUtil.getSubString(restOfName, 10));
                    }
                    LogUtil.e("lenght",lenght+"  "+firstLineEnd);
                }
                // Removed after its first layout pass, matching or not, so later passes do not
                // split again and a listener left from an earlier binding does not stay behind.
                holder.title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        holder.detail.setText(product.getShort_description());
        holder.price.setText("￥" + product.getPrice());

        if (product.getMedia() != null) {
            LogUtil.e("image_url","http://www.server.example/BDBAPPServer/" + product.getMedia().getPath());
            // The image URL is a fixed server prefix plus the media path. The default icon shows
            // while loading and on failure, and DiskCacheStrategy.SOURCE keeps the downloaded
            // original in Glide's disk cache.
            Glide.with(context).load("http://www.server.example/BDBAPPServer/" + product.getMedia().getPath()).placeholder(R.mipmap.wz_product_default_icon).error(R.mipmap.wz_product_default_icon).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.item_imageView);
        } else {
            // Clearing cancels any pending load on this recycled image view, so an earlier
            // product's image cannot land on top of the default icon set next.
            Glide.clear(holder.item_imageView);
            holder.item_imageView.setImageResource(R.mipmap.wz_product_default_icon);
        }

        if (showDistance) {
            holder.product_distance.setVisibility(View.VISIBLE);
            holder.product_distance.setText("距离：" + CommonUtils.FormetDistance(product.getDistance()));
        } else {
            holder.product_distance.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        Toast.makeText(context, "onTouchEvent", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public void updateProductList(ArrayList<WZProductsModel> list) {
        if (products == null) {
            products = new ArrayList<>();
        }
        // Example: with 5 old items and a new list of 3, rows 0 to 4 are reported removed and rows
        // 0 to 2 inserted. The old list is emptied in place before the reference is swapped, so a
        // caller still holding it, such as the constructor's argument, sees it empty. A null new
        // list leaves 0 items and inserts nothing.
        int oldCount = products.size();
        products.clear();
        notifyItemRangeRemoved(0, oldCount);

        products = list;
        notifyItemRangeInserted(0, getItemCount());
    }


    /**
     * Holds the row views for one product. ButterKnife.bind in the constructor fills every
     * annotated field from the inflated item, so the fields are set before onCreateViewHolder
     * hands the holder back.
     */
    public class ListBarHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.images)
        ImageView item_imageView;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.title2)
        TextView title2;
        @BindView(R.id.detail)
        TextView detail;

        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.product_source)
        TextView product_source;
        @BindView(R.id.product_distance)
        TextView product_distance;
        @BindView(R.id.item_view)
        LinearLayout item_view;

        public ListBarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 获取当前点击item的位置
     */
    public int getPosition(ListBarHolder holder) {
        return holder.getAdapterPosition();
    }

    /**
     * Receives the adapter position of the tapped row's item_view; no call is made while no
     * listener is set.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
