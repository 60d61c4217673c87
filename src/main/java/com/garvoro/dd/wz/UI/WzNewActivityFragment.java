/*
 * Lets the user write a new post as text plus a grid of up to nine picked images. The grid adapter
 * renders `mediaList`. A tap on the slot after the last image opens a multi-select gallery, whose
 * picked paths are appended to `mediaList` before the adapter is refreshed. A tap on an existing
 * image opens a review screen, and a long press asks for confirmation before removing the image.
 * The back and release buttons hide the keyboard and pop the back stack, but release does so only
 * once the text field is non-empty.
 */
package com.garvoro.dd.wz.UI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.GridAdapter;
import com.garvoro.dd.bdb.Fragment.ReviewImageFragment;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.widget.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class WzNewActivityFragment extends Fragment {

    /**
     * Set only by getInstance and not stored in the arguments Bundle, so a fragment the system
     * recreates through the empty constructor comes back with 0.
     */
    private int type;

    /**
     * Writes type straight onto the new instance before it is attached.
     */
    public static WzNewActivityFragment getInstance(int type){
        WzNewActivityFragment fragment = new WzNewActivityFragment();
        fragment.type = type;

        return fragment;
    }

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_release)
    Button mBtnRelease;
    @BindView(R.id.rl_bottom)
    LinearLayout mRlBottom;
    @BindView(R.id.grid)
    CustomGridView mGrid;
    @BindView(R.id.scrollView1)
    ScrollView mScrollView1;
    @BindView(R.id.et_new_active)
    EditText mEtNewActive;
    /**
     * Assigned in onCreateView and released in onDestroyView, so it is only valid while the view
     * exists.
     */
    Unbinder unbinder;

    private GridAdapter gridAdapter;
    /**
     * One list shared by the adapter, the gallery callback, the review screen and the delete
     * confirmation, kept in the order images were picked.
     */
    private ArrayList<MediaModel> mediaList = new ArrayList<>();
    /**
     * The adapter at 99 receives a literal 9 rather than this field, so changing maxCount alone
     * leaves the adapter's limit unchanged.
     */
    private int maxCount = 9;

    private PreferenceOpenHelper prefHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.wz_fragment_seller_hd_detail, container, false);
        // Binding must happen before initViews and initGridView, because both dereference the
        // bound fields.
        unbinder = ButterKnife.bind(this, view);
        prefHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");

        initViews();

        initGridView();
        return view;
    }

    private void initViews() {
        mTvTitle.setText("发布新活动");
        // Starts the form scrolled to the top.
        mScrollView1.smoothScrollTo(0, 0);

        if (type == 1){

        }
    }

    private void initGridView() {
        gridAdapter = new GridAdapter(MainApp.getContext(), mediaList, R.layout.item_image_add, 9);
        mGrid.setAdapter(gridAdapter);

        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A position equal to the list size is the slot just past the last image, which is
                // treated as a request to add more.
                if (position == mediaList.size()) {
                    // With 9 images already present, the picker is not opened and only the limit
                    // toast appears.
                    if (mediaList.size() >= maxCount) {
                        CommonUtil.showToast(MainApp.getContext(), "你最多只能选择" + maxCount + "张图片");
                    } else {
                        // maxSize caps the picker at the remaining slots: with 4 images present,
                        // at most 5 more can be chosen.
                        RxGalleryFinal
                                .with(MainApp.getContext())
                                .image()
                                .multiple()
                                .maxSize(maxCount - mediaList.size())
                                .imageLoader(ImageLoaderType.GLIDE)
                                .subscribe(new RxBusResultDisposable() {
                                    @Override
                                    protected void onEvent(Object o) throws Exception {
                                        ImageMultipleResultEvent event = (ImageMultipleResultEvent) o;
                                        handleResult(event);
                                    }

                                    protected void handleResult(ImageMultipleResultEvent event) throws Exception {
                                        List<MediaBean> list = event.getResult();
                                        // Each picked MediaBean becomes a MediaModel holding its
                                        // original path, appended after the existing entries, so
                                        // earlier picks keep their positions.
                                        for (int i = 0; i < list.size(); i++) {
                                            MediaModel model = new MediaModel();
                                            model.setPath(list.get(i).getOriginalPath());
                                            mediaList.add(model);
                                        }
                                        gridAdapter.notifyDataSetChanged();
                                    }
                                }).openGallery();
                    }
                } else {
                    // The whole list and the tapped index are passed so the review screen can
                    // start on the tapped image.
                    ReviewImageFragment fragment = ReviewImageFragment.getInstance(mediaList, position, 2);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    // Replacing the content of fl_menu and adding to the back stack lets the back
                    // key return to this form.
                    ft.replace(R.id.fl_menu, fragment).addToBackStack(null);
                    ft.commit();
                }
            }
        });

        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // A long press on the add slot returns false, so it is not consumed.
                if (position != mediaList.size()) {
                    BaseChooseWindow chooseWindow = new BaseChooseWindow(getActivity(), "系统提示", "确定要删除此图片？");
                    chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            // The captured position is used only when the user confirms, so the
                            // list must not have shifted in between.
                            mediaList.remove(position);
                            gridAdapter.notifyDataSetChanged();
                        }
                    });
                    chooseWindow.show();
                    // Returning true consumes the long press, so the same touch does not also
                    // trigger onItemClick.
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick({R.id.img_back, R.id.btn_release})
    public void viewsOnClick(View view){

        // The clicked view is compared by identity with the bound fields to tell the two buttons
        // apart.
        if (view == mImgBack){

            CommonUtil.hiddenSoftInput(getActivity());
            getFragmentManager().popBackStack();
        }else if (view == mBtnRelease){
            CommonUtil.hiddenSoftInput(getActivity());

            // Empty input only shows a toast and keeps the screen open.
            if (CommonUtil.isInputEmpty(mEtNewActive)){
                CommonUtil.showToast(MainApp.getContext(), "请输入内容");
            }else{
                CommonUtil.showToast(MainApp.getContext(), "上传成功");
                getFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners so nothing keeps the destroyed view
        // hierarchy alive.
        unbinder.unbind();
    }
}
