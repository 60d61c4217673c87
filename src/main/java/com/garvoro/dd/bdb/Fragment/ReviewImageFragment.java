/*
 * Shows a list of MediaModel images as swipeable, zoomable pages. The arguments carry the list,
 * the starting page and a type. The type decides how each page's image address is formed and what
 * a tap does. Each page is a PhotoView built by the adapter and loaded through Glides. A tap
 * either finishes the activity or pops the fragment back stack.
 */
package com.garvoro.dd.bdb.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.widget.HackyViewPager;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ReviewImageFragment extends Fragment {

    @BindView(R.id.view_pager)
    HackyViewPager mViewPager;
    Unbinder unbinder;

    /**
     * Starts out empty, so getCount returns 0 if the fragment is created without arguments.
     */
    List<MediaModel> mediaList = new ArrayList<>();
    private int initialPosition;
    /**
     * The type sets both the rule for the image address and whether a tap finishes the activity (3
     * or 4) or pops the back stack (any other value).
     */
    private int type;

    /**
     * A single field that is overwritten each time a page is created, then logged and loaded for
     * that page.
     */
    private String currentUrl;

    //获取实例
    public static ReviewImageFragment getInstance(List<MediaModel> mediaList, int initialPosition, int type) {
        ReviewImageFragment fragment = new ReviewImageFragment();
        // Within the process the arguments keep the list by reference, so getCount follows
        // whatever the caller's list holds.
        Bundle args = new Bundle();
        // The cast fails for a list class that is not Serializable; ArrayList passes.
        args.putSerializable("mediaList", (Serializable) mediaList);
        args.putInt("initialPosition", initialPosition);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_check_image, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // This is an unchecked cast: the list is assumed to hold MediaModel objects because
            // getInstance stored it.
            mediaList = (List<MediaModel>) getArguments().getSerializable("mediaList");
            initialPosition = getArguments().getInt("initialPosition");
            type = getArguments().getInt("type");
        }
        setupViewPager();
        return view;
    }

    //设置ViewPager
    private void setupViewPager() {
        // The adapter has to be set before setCurrentItem. ViewPager clamps an out-of-range start,
        // so 5 with three images opens the last page, index 2.
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.setCurrentItem(initialPosition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //ViewPager的Adapter
    class ImagePagerAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return createPageView(container, position);
        }

        @Override
        public int getCount() {
            // The size is read live from mediaList, so the page count follows the list the
            // fragment currently holds.
            return mediaList.size();
        }

        //创建界面-PhotoView的配置部分
        @NonNull
        public View createPageView(@NonNull ViewGroup container, int position) {
            PhotoView view = new PhotoView(container.getContext());
            // The address comes from the item at position. For types 0 and 4 the server base is
            // always placed before the path. For types 1 and 3 the base is added only when the
            // item has a mediaid, otherwise the path is used as is. For any other type the path is
            // used unchanged. For example, type 4 first takes the raw path, and the type == 4
            // check then replaces it with the prefixed one.
            for (MediaModel mediaModel :
                    mediaList) {
                //类型1和3时,只有已上传的图片(有mediaid)才加上服务器地址
                if (type != 1&& type != 3) {
                    currentUrl = mediaList.get(position).getPath();
                }else {
                    if(mediaList.get(position).getMediaid()!=null){
                        currentUrl = "http://www.app-server.example/BDBAPPServer" + mediaList.get(position).getPath();
                    }else {
                        currentUrl = mediaList.get(position).getPath();
                    }
                }
                if(type == 4 ){
                    currentUrl = "http://www.app-server.example/BDBAPPServer" + mediaList.get(position).getPath();
                }
                if(type == 0 ){
                    currentUrl = "http://www.app-server.example/BDBAPPServer" + mediaList.get(position).getPath();
                }
            }
            LogUtil.v("imageviewer", currentUrl);
            Glides.getInstance().load(MainApp.getContext(),currentUrl,view);
            // Each page is added to the pager at full width and height.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Types 3 and 4 close the whole activity; other types pop this fragment off
                    // the back stack.
                    if (type==3||type==4)
                        getActivity().finish();
                    else
                    getFragmentManager().popBackStack();
                }

                public void onOutsidePhotoTap() {

                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are removed when they go off screen, and instantiateItem builds a new
            // PhotoView and loads the image again when one returns.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so a reference comparison is enough.
            return view == object;
        }
    }

}
