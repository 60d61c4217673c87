/*
 * Pages through a list of media items, one full-bleed image per page, loading each image by
 * appending the item's path to a fixed server base URL. Tapping a page swaps a review fragment
 * into the activity's fl_menu container. It passes the whole list and the tapped index so the
 * viewer can start at that image. Each page is a plain ImageView that is also the key object the
 * pager tracks.
 */
package com.garvoro.dd.bdb.Adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.bdb.Fragment.ReviewImageFragment;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    private List<MediaModel> mediaList = new ArrayList<>();
    private FragmentActivity activity;
    public MyPagerAdapter(List<MediaModel> mediaList, FragmentActivity activity){
        this.mediaList = mediaList;
        this.activity = activity;
    }
    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the key, so an identity comparison is
        // enough.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String path = "http://www.app-server.example/BDBAPPServer"+mediaList.get(position).getPath();
        LogUtil.v("aria",path);
        Glides.getInstance().load(MainApp.getContext(),path,imageView);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final so each page opens the viewer at its own image.
                ReviewImageFragment fragment = ReviewImageFragment.getInstance(mediaList,position,4);
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // addToBackStack lets the back button return to the pager rather than leaving the
                // screen.
                transaction.replace(R.id.fl_menu,fragment).addToBackStack(null);
                transaction.commit();
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem created and returned as the key.
        container.removeView((ImageView)object);

    }


}
