/*
 * Feeds a RecyclerView laid out as one header, then one row per product, then one footer, so
 * getItemCount is the product count plus two and a product row sits at its position minus one.
 * Each update method swaps one data source, uses an empty list in place of null, and notifies only
 * what changed. Header parts rebind position 0, a new product page redraws everything, and
 * stopAnimation rebinds the last position. Header and footer get full-span
 * StaggeredGridLayoutManager params so they stretch across the columns. Taps start screens through
 * the fragment.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.wz.Activity.WZMainActivity;
import com.garvoro.dd.wz.Activity.WZProductDetailsActivity;
import com.garvoro.dd.wz.Model.WZAnnouncementModel;
import com.garvoro.dd.wz.Model.WZCategoryModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.UI.CheckPriceFragment;
import com.garvoro.dd.wz.Util.BannerImageLoader;
import com.garvoro.dd.wz.Util.MarqueeTextView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Mall home list: a full-width header (banner, category grid, announcements, category slide bar,
 * the way to the nearby stores map), the product cards in the fragment's two columns, and a full-width loading footer that shows until
 * the first product page arrives.
 */
public class CheckPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: 0 for the header at position 0, 2 for the footer at the last position, and 1 for
     * every product row between them.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PRODUCT = 1;
    private static final int TYPE_FOOTER = 2;

    private Context context;
    private CheckPriceFragment fragment;
    /**
     * The product page shown between header and footer; updateProductList replaces it whole and
     * never appends to it.
     */
    private ArrayList<WZProductsModel> products = new ArrayList<>();
    private ArrayList<WZCategoryModel> categories = new ArrayList<>();
    private ArrayList<WZCategoryModel> slideBar = new ArrayList<>();
    private List<String> announcements = new ArrayList<>();
    private ArrayList<String> banners = new ArrayList<>();
    /**
     * Whether product cards show their distance; it is set with each product page.
     */
    private boolean showDistance = true;
    /**
     * True until stopAnimation is called; the footer shows a spinner while it is true and a status
     * text afterwards.
     */
    private boolean loading = true;

    public CheckPriceAdapter(Context context, CheckPriceFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Replaces the product cards with the given page.
     */
    public void updateProductList(ArrayList list, boolean showDistance) {
        // The list passed in is cast, not copied, so the caller's later changes to it show on the
        // next redraw. A null list becomes an empty page, which leaves only the header and footer.
        this.products = list == null ? new ArrayList<WZProductsModel>() : (ArrayList<WZProductsModel>) list;
        this.showDistance = showDistance;
        notifyDataSetChanged();
    }

    public void updateSlideBar(ArrayList<WZCategoryModel> list) {
        slideBar = list == null ? new ArrayList<WZCategoryModel>() : list;
        // Only position 0 is rebound, and that rebuilds the whole header, including the banner and
        // the grid.
        notifyItemChanged(0);
    }

    public void updateCategory(ArrayList<WZCategoryModel> list) {
        categories = list == null ? new ArrayList<WZCategoryModel>() : list;
        notifyItemChanged(0);
    }

    /**
     * Each announcement shows its paramvalue text.
     */
    public void updateAnnouncement(ArrayList list) {
        announcements = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                // Each item is cast to WZAnnouncementModel, so an element of any other type throws
                // ClassCastException.
                announcements.add(((WZAnnouncementModel) item).getParamvalue());
            }
        }
        notifyItemChanged(0);
    }

    public void updateBanners(ArrayList<String> list) {
        banners = list == null ? new ArrayList<String>() : list;
        notifyItemChanged(0);
    }

    /**
     * Hides the loading footer.
     */
    public void stopAnimation() {
        loading = false;
        // With 5 products the count is 7 and position 6, the footer, is rebound; with no products
        // the footer is position 1.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header even when there are no products. With 3 products, positions 1
        // to 3 are cards and position 4 is the footer.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_PRODUCT;
    }

    @Override
    public int getItemCount() {
        // Two fixed rows surround the products, so the list never has fewer than 2 items.
        return products.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {
            return fullSpan(new HeaderHolder(inflater.inflate(R.layout.wz_check_price_header, parent, false)));
        } else if (viewType == TYPE_FOOTER) {
            return fullSpan(new FooterHolder(inflater.inflate(R.layout.wz_check_price_footer, parent, false)));
        }
        // Product cards keep the inflated params, so each one takes a single column.
        return new ProductHolder(inflater.inflate(R.layout.fragment_check_price_listbar_item, parent, false));
    }

    /**
     * Replaces the inflated params with full-width, wrap-height ones that are flagged to span
     * every column of a staggered grid.
     */
    private RecyclerView.ViewHolder fullSpan(RecyclerView.ViewHolder holder) {
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setFullSpan(true);
        holder.itemView.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is on the holder's class, not the view type. Product rows use position minus
        // one, so position 1 binds products[0].
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind();
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind();
        } else {
            ((ProductHolder) holder).bind(products.get(position - 1));
        }
    }

    /**
     * Opens the product list of a category, as the category screen does.
     */
    private void openCategory(WZCategoryModel category) {
        // Passes the category id as "id" and its attribute type as "tag", the extras
        // WZMainActivity reads for a product list.
        Intent intent = new Intent(context, WZMainActivity.class);
        intent.putExtra("type", "productlist");
        intent.putExtra("id", category.getCategory_id());
        intent.putExtra("tag", category.getAttribute_type_id());
        // Started through the fragment rather than through the context held here.
        fragment.startActivity(intent);
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        Banner banner;
        RecyclerView categoryGrid;
        MarqueeTextView announcementText;
        LinearLayout slideBarView;

        HeaderHolder(View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.wz_home_banner);
            categoryGrid = (RecyclerView) itemView.findViewById(R.id.wz_home_category);
            announcementText = (MarqueeTextView) itemView.findViewById(R.id.wz_home_announcement);
            slideBarView = (LinearLayout) itemView.findViewById(R.id.wz_home_slide_bar);
            // Setup that does not depend on data runs once per holder; bind fills the holder again
            // on each header refresh.
            banner.setImageLoader(new BannerImageLoader());
            // Categories are laid out four to a row.
            categoryGrid.setLayoutManager(new GridLayoutManager(context, 4));
            itemView.findViewById(R.id.wz_home_near_store).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MenuActivity.class);
                    // The menu screen receives "near_store" as its tag.
                    intent.putExtra("tag", "near_store");
                    fragment.startActivity(intent);
                }
            });
        }

        void bind() {
            // The banner gets the current image list and restarts on every header bind.
            banner.setImages(banners);
            banner.start();

            // WZCategoryAdapter pads its list with blank cells, so it gets a copy.
            WZCategoryAdapter categoryAdapter = new WZCategoryAdapter(context, new ArrayList<>(categories));
            categoryAdapter.setOnItemClickListener(new WZCategoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Bounds are checked against the real categories, so a tap on a padding cell
                    // past the end is ignored: with 6 categories, any position from 6 up does
                    // nothing.
                    if (position >= 0 && position < categories.size()) {
                        openCategory(categories.get(position));
                    }
                }
            });
            categoryGrid.setAdapter(categoryAdapter);

            // Restarts the scrolling text with the announcement strings and no click listener.
            announcementText.setTextArraysAndClickListener(announcements, null, R.color.app_main2);

            // The old entries are removed first, because every header bind rebuilds the bar and
            // would otherwise add them again.
            slideBarView.removeAllViews();
            // The loop variable is final so each entry's click listener can capture its own
            // category.
            for (final WZCategoryModel category : slideBar) {
                TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.wz_check_price_slide_item, slideBarView, false);
                item.setText(category.getName());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCategory(category);
                    }
                });
                slideBarView.addView(item);
            }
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

        void bind(final WZProductsModel product) {
            title.setText(product.getName());
            // The second title line is hidden on every card.
            title2.setVisibility(View.GONE);
            detail.setText(product.getShort_description());
            // The price is shown as returned, after a yuan sign, with no formatting.
            price.setText("￥" + product.getPrice());
            // The source label shows only when isdgj is exactly "1"; null or any other value hides
            // it.
            source.setVisibility("1".equals(product.getIsdgj()) ? View.VISIBLE : View.GONE);
            // Distance shows only when the page-level flag is set and the product has a value; if
            // either is missing, the field is hidden.
            if (showDistance && product.getDistance() != null) {
                distance.setVisibility(View.VISIBLE);
                distance.setText("距离：" + CommonUtils.FormetDistance(product.getDistance()));
            } else {
                distance.setVisibility(View.GONE);
            }
            // Without media the default icon is set directly. With media, Glide loads the path
            // under the server base and falls back to the same icon on error.
            if (product.getMedia() != null) {
                Glide.with(context).load("http://www.server.example/BDBAPPServer/" + product.getMedia().getPath())
                        .placeholder(R.mipmap.wz_product_default_icon).error(R.mipmap.wz_product_default_icon).into(image);
            } else {
                image.setImageResource(R.mipmap.wz_product_default_icon);
            }
            // The listener is set again on every bind, so a recycled card opens the product it now
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WZProductDetailsActivity.class);
                    intent.putExtra("productid", product.getProducts_id());
                    fragment.startActivity(intent);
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
            // While loading, the spinner and the loading text show. Afterwards the spinner hides
            // and the text distinguishes an empty page from the end of the list.
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            text.setText(loading ? "加载中..." : products.isEmpty() ? "暂无商品" : "没有更多了");
        }
    }
}
