/*
 * Full-screen image pager. starAction packs a list of image strings and a starting index into an
 * intent. onCreate removes the title bar and status bar, then inflates the layout and binds the
 * pager. readIntent copies the list and index from the intent, and setupPager attaches the adapter
 * and jumps to that index.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.adapter.PhotoViewPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.weight.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Content:点击ImageView后显示的放大查看大图的Activity
 */

public class DemandPhotoView extends BaseActivity {
    @BindView(R.id.qy_demand_photoViewPager)
    MyViewPager qyDemandPhotoViewPager;

    /**
     * A raw List, filled only with the strings from the "imagelist" extra.
     */
    private List imageList;
    private PhotoViewPagerAdapter adapter;
    private int position;

    //获得图片列表跟点击的图片索引
    public static void starAction(Context context, ArrayList<String> imageList,int position){
        Intent intent = new Intent(context, DemandPhotoView.class);
        intent.putStringArrayListExtra("imagelist", imageList);
        intent.putExtra("IMAGEPOSITION", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.qy_demand_picture_look);
        ButterKnife.bind(this);
        readIntent();
        setupPager();
    }

    private void readIntent() {
        imageList = new ArrayList<>();
        // With no index extra, the viewer opens on the first image.
        position = getIntent().getIntExtra("IMAGEPOSITION", 0);
        imageList.addAll(getIntent().getStringArrayListExtra("imagelist"));
    }

    private void setupPager(){
        adapter = new PhotoViewPagerAdapter(imageList,this);
        qyDemandPhotoViewPager.setAdapter(adapter);
        // Must follow setAdapter, since the pager can only select an item once it has pages.
        qyDemandPhotoViewPager.setCurrentItem(position);
    }
}
