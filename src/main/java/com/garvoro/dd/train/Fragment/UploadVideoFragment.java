/*
 * Builds a form for publishing videos: a name, a type chosen from ChooseClassTypeWindow, a
 * description and up to maxVideoCount videos shown in a grid. Tapping the grid's add cell opens
 * the RxGalleryFinal picker, whose result callback appends picked paths to mediaList. Tapping a
 * video opens ReviewImageFragment in R.id.fl_menu on the back stack, and long-pressing one removes
 * it after a confirmation. GridVideoAdapter draws mediaList itself, so every change to that list
 * is followed by notifyDataSetChanged.
 */
package com.garvoro.dd.train.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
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

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.GridVideoAdapter;
import com.garvoro.dd.bdb.Fragment.ReviewImageFragment;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.train.window.ChooseClassTypeWindow;

import java.util.ArrayList;
import java.util.List;

public class UploadVideoFragment extends Fragment {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_release)
    Button mBtnRelease;
    @BindView(R.id.et_job_name)
    EditText mName;
    @BindView(R.id.tx_type)
    TextView mType;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.et_new_active)
    EditText mInfo;
    @BindView(R.id.grid)
    CustomGridView mGrid;
    @BindView(R.id.scrollView1)
    ScrollView mSv;


    Unbinder unbinder;
    /**
     * The adapter draws this same list, and position mediaList.size() in the grid is treated as
     * the add cell.
     */
    private ArrayList<MediaModel> mediaList = new ArrayList<>();
    /**
     * Checked when the add cell is tapped and again when the picks are added.
     */
    private int maxVideoCount = 3;
    private GridVideoAdapter adapter;
    /**
     * Null until a type is chosen in the window.
     */
    private String type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_upload_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        mTvTitle.setText("发布视频");
        // Starts the form scrolled to the top.
        mSv.smoothScrollTo(0, 0);
        adapter = new GridVideoAdapter(MainApp.getContext(), mediaList, R.layout.item_image_add, 3);
        mGrid.setAdapter(adapter);
        //gridview item点击事件
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With two videos, positions 0 and 1 are videos and position 2 is the add cell.
                if (position == mediaList.size()) {//如果点击的是最后一个+号就进入相册选择界面
                    // Once three videos are in the list, a toast is shown and the picker is not
                    // opened.
                    if (mediaList.size() >= maxVideoCount) {
                        CommonUtil.showToast(MainApp.getContext(), "你最多只能选择" + maxVideoCount + "个视频");
                    } else {
                        // The picker reports its result later through onEvent, which casts it to
                        // ImageMultipleResultEvent.
                        RxGalleryFinalApi.getInstance(getActivity()).setVDMultipleResultEvent(new RxBusResultDisposable() {
                            @Override
                            protected void onEvent(Object o) throws Exception {
                                handleResult((ImageMultipleResultEvent) o);
                            }

                            protected void handleResult(ImageMultipleResultEvent event) throws Exception {
                                Logger.i("多选视频的回调");
                                List<MediaBean> resultList = event.getResult();
                                // Only each pick's original path is kept. Picks are appended
                                // to mediaList until it holds maxVideoCount.
                                for (int i = 0; i < resultList.size() && mediaList.size() < maxVideoCount; i++) {
                                    // With one video already listed and three picks, two are added
                                    // and the loop stops at three; the last pick is dropped with
                                    // no message.
                                    MediaModel mediaModel = new MediaModel();
                                    //  图片 视频 数据集合保存在mediaList
                                    mediaModel.setPath(resultList.get(i).getOriginalPath());
                                    mediaList.add(mediaModel);
                                }

                                adapter.notifyDataSetChanged();
                            }
                        }).open();
                    }
                } else {
                    //点击的是视频就进入预览界面
                    //初始化视频预览fragment
                    ReviewImageFragment fragment = ReviewImageFragment.getInstance(mediaList, position,2);
                    // The fragment object and its mediaList stay on the back stack while the
                    // preview shows, so when the view is rebuilt the grid shows the same videos.
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_menu, fragment).addToBackStack(null);
                    transaction.commit();
                }
            }
        });
        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The add cell cannot be deleted; only real entries ask for confirmation.
                if (position != mediaList.size()) {
                    BaseChooseWindow window = new BaseChooseWindow(getActivity(), "系统提示", "确定要删除此图片？");
                    window.setListener(new BaseChooseWindow.SureBackListener() {

                        @Override
                        public void sureBack() {
                            // Uses the position captured at the long press, since removal happens
                            // only when the user confirms.
                            mediaList.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    window.show();
                    // true consumes the long press on a video; the add cell returns false.
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.img_back, R.id.btn_release, R.id.ll_type})
    public void viewsOnClick(View v) {
        if (v == mImgBack) {
            // Pops the back stack rather than finishing the activity, since this form is opened
            // through a back-stack transaction.
            getFragmentManager().popBackStack();
        } else if (v == mBtnRelease) {
            //发布


        } else if (v == mLlType) {
            ChooseClassTypeWindow window = new ChooseClassTypeWindow(getActivity());
            window.setBack(new ChooseClassTypeWindow.CallBackListener() {

                @Override
                public void callBack(String chosenType) {
                    // The chosen type is kept in the field and shown in the type row.
                    type = chosenType;
                    mType.setText(type);
                }
            });
            window.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view once the view is destroyed; the fragment's mediaList is
        // untouched.
        unbinder.unbind();
    }
}
