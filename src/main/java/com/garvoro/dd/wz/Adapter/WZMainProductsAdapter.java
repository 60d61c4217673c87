/*
 * Feeds a RecyclerView grid laid out as one banner row, then the products, then one footer row, so
 * adapter positions are one ahead of product indexes. getItemCount, getItemViewType and the span
 * lookup all follow from products.size(). onBindViewHolder hands each holder type its own bind,
 * which reads the shared banners, products and state fields at that moment. changeState redraws
 * only the footer, so whoever edits the two lists must notify the adapter of those changes itself.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.Util.BannerImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Store home grid: the store's promotion banner across the top, products two to a row, and a
 * footer whose state is 4 while the next page loads and 5 when loading is done. Both lists are the
 * caller's own, read on every bind.
 */
public class WZMainProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_PRODUCT = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Footer states passed to changeState; any value other than STATE_LOADING is drawn as
     * finished.
     */
    public static final int STATE_LOADING = 4;
    public static final int STATE_DONE = 5;

    private Context context;
    private List<MediaModel> banners;
    private List<WZProductsModel> products;
    /**
     * Starts finished, so a fresh adapter shows the empty or end-of-list text rather than a
     * spinner.
     */
    private int state = STATE_DONE;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * position is the index in the product list.
         */
        void onItemClick(int position);
    }

    public WZMainProductsAdapter(Context context, List<MediaModel> banners, List<WZProductsModel> products) {
        this.context = context;
        this.banners = banners;
        this.products = products;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Only the footer position is redrawn: with 3 products the count is 5 and position 4 is
     * notified.
     */
    public void changeState(int state) {
        this.state = state;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * The banner and the footer take the whole row; a product takes half of it.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast needs a GridLayoutManager set on the view before this adapter is attached; any
        // other manager throws ClassCastException here.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Integer division: with a span count of 2 a product gets 1 span, so two share a
                // row, while banner and footer take both spans.
                return getItemViewType(position) == TYPE_PRODUCT ? manager.getSpanCount() / 2 : manager.getSpanCount();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so with an empty product list the count is 2, position 0 is
        // the banner and position 1 the footer.
        if (position == 0) {
            return TYPE_BANNER;
        }
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_PRODUCT;
    }

    @Override
    public int getItemCount() {
        // One extra row for the banner and one for the footer; the banner row is there even when
        // banners is empty, only hidden.
        return products.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_BANNER) {
            return new BannerHolder(inflater.inflate(R.layout.wz_store_home_banner, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.wz_check_price_footer, parent, false));
        }
        return new ProductHolder(inflater.inflate(R.layout.fragment_check_price_listbar_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch by holder class; product rows pass position minus one, so position 1 binds
        // products.get(0).
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).bind();
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind();
        } else {
            ((ProductHolder) holder).bind(position - 1);
        }
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        Banner banner;

        BannerHolder(View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.wz_store_banner);
            banner.setImageLoader(new BannerImageLoader());
        }

        void bind() {
            // An empty list collapses the banner with GONE; the image list is still rebuilt and
            // the banner started.
            banner.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
            List<String> images = new ArrayList<>();
            for (MediaModel media : banners) {
                // Each media path is appended to the fixed server address to form the image URL.
                images.add("http://www.appserver.example/AppServer/" + media.getPath());
            }
            banner.setImages(images);
            banner.start();
        }
    }

    class ProductHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView title2;
        TextView detail;
        TextView price;
        TextView source;
        TextView distance;

        ProductHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.images);
            title = (TextView) itemView.findViewById(R.id.title);
            title2 = (TextView) itemView.findViewById(R.id.title2);
            detail = (TextView) itemView.findViewById(R.id.detail);
            price = (TextView) itemView.findViewById(R.id.price);
            source = (TextView) itemView.findViewById(R.id.product_source);
            distance = (TextView) itemView.findViewById(R.id.product_distance);
        }

        void bind(final int index) {
            // index is the product list index, the same value the click listener later reports.
            WZProductsModel product = products.get(index);
            title.setText(product.getName());
            title2.setVisibility(View.GONE);
            detail.setText(product.getShort_description());
            price.setText("￥" + product.getPrice());
            // The source label shows only when getIsdgj is exactly "1"; null or any other value
            // hides it.
            source.setVisibility("1".equals(product.getIsdgj()) ? View.VISIBLE : View.GONE);
            distance.setVisibility(View.GONE);
            // With no media record the default icon is set directly; with one, Glide shows that
            // same icon while loading and if the load fails.
            if (product.getMedia() != null) {
                Glide.with(context).load("http://www.appserver.example/AppServer/" + product.getMedia().getPath())
                        .placeholder(R.mipmap.wz_product_default_icon).error(R.mipmap.wz_product_default_icon).into(image);
            } else {
                image.setImageResource(R.mipmap.wz_product_default_icon);
            }
            // A new listener is set on every bind so a recycled row reports the product it now
            // shows; onItemClickListener is read at click time, so a listener set after binding
            // still gets the click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index);
                    }
                }
            });
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        ProgressBar progress;
        TextView text;

        FooterHolder(View itemView) {
            super(itemView);
            progress = (ProgressBar) itemView.findViewById(R.id.wz_home_loading);
            text = (TextView) itemView.findViewById(R.id.wz_home_loading_text);
        }

        void bind() {
            // Spinner only while loading; otherwise the text says there are no products when the
            // list is empty, and no more products when it is not.
            progress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
            text.setText(state == STATE_LOADING ? "加载中..." : products.isEmpty() ? "暂无商品" : "没有更多了");
        }
    }
}
