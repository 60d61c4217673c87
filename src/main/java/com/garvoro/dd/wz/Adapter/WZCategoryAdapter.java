/*
 * Shows category tiles in a RecyclerView, each with a title and an image that Glide fetches from
 * the app server. The constructor and updateCategory both pass the incoming list through
 * setDefaultCategory. That method pads the list with blank models up to eight entries, so three
 * categories still produce eight tiles. A tap on a tile's item_view reports the holder's current
 * adapter position to the listener from setOnItemClickListener. Once the adapter is attached, a
 * scroll listener pauses Glide during settling and resumes it on any other scroll state.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.garvoro.dd.wz.Model.Media;
import com.garvoro.dd.wz.Model.WZAnnouncementModel;
import com.garvoro.dd.wz.Model.WZCategoryModel;

import java.util.ArrayList;

/**
 * 分类adapter
 */

public class WZCategoryAdapter extends RecyclerView.Adapter<WZCategoryAdapter.ListBarHolder> implements RecyclerView.OnItemTouchListener {
    private ArrayList<WZCategoryModel> categories;
    private Context context;
    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    // 接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // 添加监听的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public WZCategoryAdapter(Context context, ArrayList<WZCategoryModel> categories) {
        // initData's empty list is replaced at once. With a null argument, setDefaultCategory
        // leaves categories null, and getItemCount then reports 0.
        initData();
        this.context = context;
        this.categories = setDefaultCategory(categories);
        this.inflater = LayoutInflater.from(context);
    }

    public void initData() {
        this.categories = new ArrayList<WZCategoryModel>();
    }

    @Override
    public ListBarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = View.inflate(context, R.layout.fragment_check_price_category_item, null);
        ListBarHolder holder = new ListBarHolder(view);
        // The click listener is set once per created holder. The position is looked up only at
        // click time, so a recycled holder reports the row it shows now.
        bindItemClick(parent, holder, viewType);
        return holder;
    }

    private void bindItemClick(ViewGroup parent, final ListBarHolder holder, int viewType) {
        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder's
                    // position is unresolved, and that value is passed to the listener unchanged.
                    int position = getPosition(holder);
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public int getPosition(ListBarHolder holder) {
        return holder.getAdapterPosition();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {//惯性滑动的时候暂停Glide的图片加载
                    Glide.with(context).pauseRequests();
                } else {//其他状态恢复Glide图片加载
                    Glide.with(context).resumeRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    @Override
    public void onBindViewHolder(ListBarHolder holder, int position) {
        if (categories == null) {
            categories = new ArrayList<>();
        }

        String name = categories.get(position).getName();
        // Padding models have no name, so a null or empty name skips setText and leaves the title
        // view's current text.
        if (name != null && !name.equals("")) {
            holder.item_title.setText(name);
        }

        Media media = categories.get(position).getMedia();
        // Without media no Glide request is made, so the image view keeps whatever drawable it
        // already holds.
        if (media != null) {
            // org_path is appended to the server base with no separator added. An org_path of
            // "/a.png" therefore ends the URL in "AppServer/a.png".
            String imageurl = "http://www.appserver.example/AppServer" + media.getOrg_path();
            Log.e("image_url" , imageurl + "");
            // A half-resolution thumbnail is shown first, and the default mipmap is shown both
            // while loading and on failure.
            Glide.with(this.context)
                    .load(imageurl + "")
                    .thumbnail(0.5f)
                    .placeholder(R.mipmap.wz_homgpage_category_default)
                    .error(R.mipmap.wz_homgpage_category_default)
                    .into(holder.item_image);
        }
    }

    /**
     * Pads the given list in place, so the caller's own list grows, with blank WZCategoryModel
     * entries until it holds eight. Lists of eight or more come back as they are. For example,
     * three categories get five blanks appended. It also assigns this.categories itself, so null
     * input sets the field to null and returns null.
     */
    public ArrayList<WZCategoryModel> setDefaultCategory(ArrayList<WZCategoryModel> _categories) {
        this.categories = _categories;

        if (_categories != null){
            int count = _categories.size();

            if (_categories.size() < 8){
                // count is captured before the loop because size() grows with each add. 8 - count
                // iterations bring the size to exactly 8 (count 3 runs 5 times).
                for (int i = 0; i< 8 - count; i++){
                    _categories.add(new WZCategoryModel());
                }
            }else{
                return _categories;
            }
        }else {
            return this.categories;
        }

        return _categories;
    }

    @Override
    public int getItemCount() {
        return this.categories == null ? 0 : this.categories.size();
    }

    /**
     * Returning false means RecyclerView never routes a gesture to onTouchEvent below.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        Toast.makeText(this.context, "onTouchEvent", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * ButterKnife.bind fills these package-visible fields through
     * WZCategoryAdapter$ListBarHolder_ViewBinding, which sits in the same package.
     */
    public class ListBarHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView item_title;

        @BindView(R.id.item_image)
        ImageView item_image;

        @BindView(R.id.item_view)
        LinearLayout item_view;

        public ListBarHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void updateAnnouncement(ArrayList<WZAnnouncementModel> announcements) {

    }

    /**
     * Pads the new list to eight, like the constructor, and then redraws every row.
     */
    public void updateCategory(ArrayList<WZCategoryModel> categories) {
        this.categories = setDefaultCategory(categories);
        notifyDataSetChanged();
    }
}
