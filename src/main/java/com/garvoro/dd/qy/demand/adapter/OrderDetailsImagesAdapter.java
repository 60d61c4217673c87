/*
 * Pages through a list of relative image paths in a ViewPager, creating one centre-cropped
 * ImageView per page and loading it with Glide from the server prefix plus the path. Tapping a
 * page opens DemandPhotoView with the page position and the full path list.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.qy.demand.activity.DemandPhotoView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsImagesAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageUrls;

    public OrderDetailsImagesAdapter(Context context, List<String> imageUrls){
        this.context = context;
        this.imageUrls = imageUrls;
    }
    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the ImageView that instantiateItem returns, so identity
        // comparison is enough.
        return view ==(object);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackground(new ColorDrawable(R.color.gray_line));
        // Stored entries are relative and get the prefix only here; the unprefixed list is what
        // the photo viewer receives.
        String imgUrl = "http://www.server.example/BDBAPPServer/" + imageUrls.get(position);
        // thumbnail(0.5f) shows a half-resolution version first while the full image loads.
        Glide.with(MainApp.getContext()).load(imgUrl).thumbnail(0.5f).into(imageView);
        ((ViewPager) container).addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,DemandPhotoView.class);
                intent.putExtra("phototag",2); //点击图片跳入浏览图集
                intent.putExtra("IMAGEPOSITION", position);
                // The cast requires imageUrls to be an ArrayList at runtime, although the
                // constructor accepts any List.
                intent.putStringArrayListExtra("imagelist", (ArrayList<String>) imageUrls);
                context.startActivity(intent);
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ImageView) object);

    }
}
