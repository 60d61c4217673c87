/*
 * A feedback screen. The user types text and attaches up to maxPhotoCount images, which are shown
 * in a grid, and then submits. mediaList is the shared state: the gallery result appends to it, a
 * confirmed long press removes from it, and the adapter and ReviewImageFragment read the same
 * instance. The grid cell at position mediaList.size() serves as the add button. On submit, a
 * loading dialog appears, the text is URL-encoded, and the text is sent with the stored user id
 * and the image list to FeedBackPresenter. The presenter answers through onSuccessful or onFaild,
 * and both close the dialog.
 */
package com.garvoro.dd.bdb.Fragment;

import android.app.Dialog;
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
import com.garvoro.dd.base.Utils.LoadingDialogUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.GridAdapter;
import com.garvoro.dd.bdb.Contract.FeedBackContract;
import com.garvoro.dd.bdb.Model.FeedBackModel;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Presenter.FeedBackPresenter;
import com.garvoro.dd.bdb.widget.CustomGridView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈Fragment
 */

public class FeedBackFragment extends Fragment implements FeedBackContract.IFeedView {
    @BindView(R.id.btn_release)
    Button btnRelease;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    @BindView(R.id.et_new_feedback)
    EditText etNewFeedback;
    @BindView(R.id.grid)
    CustomGridView grid;
    @BindView(R.id.scrollView1)
    ScrollView sv1;

    private GridAdapter gridAdapter;
    /**
     * Caps the total number of attached images. It is given to the adapter and also used to work
     * out how many more the gallery may return.
     */
    private int maxPhotoCount = 6;
    private ArrayList<MediaModel> mediaList = new ArrayList<>();
    private FeedBackPresenter presenter;
    private PreferenceOpenHelper prefHelper;
    /**
     * Created only when a submit starts. onSuccessful and onFaild dismiss it, so they assume a
     * submit came first.
     */
    private Dialog loadingDialog;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_feedback, container, false);
        // Binding must happen before initTitle and initGrid, because both use the bound views. The
        // unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        prefHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new FeedBackPresenter(MainApp.getContext(), this, getActivity());
        initTitle();
        initGrid();
        return view;
    }

    private void initTitle() {
        tvTitle.setText("意见反馈");
        sv1.smoothScrollTo(0, 0);
    }

    private void initGrid() {
        // The adapter holds this same mediaList instance, so notifyDataSetChanged alone shows any
        // additions or removals.
        gridAdapter = new GridAdapter(MainApp.getContext(), mediaList, R.layout.item_image_add, maxPhotoCount);
        grid.setAdapter(gridAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int size = mediaList.size();
                // The add cell sits one past the last image. With 2 images at positions 0 and 1,
                // tapping position 2 opens the gallery.
                if (position == size) {
                    // With 6 of 6 images attached, tapping the add cell only shows the limit
                    // toast.
                    if (size >= maxPhotoCount) {
                        CommonUtil.showToast(MainApp.getContext(),"你最多只能选择" + maxPhotoCount + "张图片");
                    } else {
                        RxGalleryFinal gallery = RxGalleryFinal
                                .with(MainApp.getContext())
                                .image()
                                .multiple();
                        // The gallery may return only the remaining room: with 4 images attached
                        // and a cap of 6, at most 2 more can be picked.
                        gallery.maxSize(maxPhotoCount - size)
                                .imageLoader(ImageLoaderType.GLIDE)
                                .subscribe(new RxBusResultDisposable() {
                                    @Override
                                    protected void onEvent(Object content) throws Exception {
                                        ImageMultipleResultEvent imageMultipleResultEvent = (ImageMultipleResultEvent) content;
                                        handleResult(imageMultipleResultEvent);
                                    }

                                    protected void handleResult(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                        List<MediaBean> result = imageMultipleResultEvent.getResult();
                                        // Each picked image is appended as a MediaModel holding
                                        // its original path, and the grid is refreshed once after
                                        // the loop.
                                        for (int i = 0; i < result.size(); i++) {
                                            MediaModel mediaModel = new MediaModel();
                                            mediaModel.setPath(result.get(i).getOriginalPath());
                                            mediaList.add(mediaModel);
                                        }
                                        gridAdapter.notifyDataSetChanged();
                                    }
                                }).openGallery();
                    }
                } else {
                    // Tapping an existing image opens a preview on the same list, starting at the
                    // tapped index.
                    ReviewImageFragment fragment = ReviewImageFragment.getInstance(mediaList, position, 2);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Replaces the fl_menu container and adds the change to the back stack, so
                    // going back returns to this screen.
                    transaction.replace(R.id.fl_menu, fragment).addToBackStack(null);
                    transaction.commit();
                }
            }
        });
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final int size = mediaList.size();
                // A long press on the add cell returns false and is not consumed.
                if (position != size) {
                    BaseChooseWindow window = new BaseChooseWindow(getActivity(), "系统提示", "确定要删除此图片？");
                    window.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            // position is final so the confirm callback removes the image that was
                            // long-pressed.
                            mediaList.remove(position);
                            gridAdapter.notifyDataSetChanged();
                        }
                    });
                    window.show();
                    // Returning true consumes the long press, so no item click follows it.
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.img_back, R.id.btn_release})
    public void viewsOnClick(View view) {
        // Compares identity with the bound views; both buttons reach this method through the
        // generated binding.
        if (view == imgBack) {
            CommonUtil.hiddenSoftInput(getActivity());
            getFragmentManager().popBackStack();
        } else if (view == btnRelease) {
            CommonUtil.hiddenSoftInput(getActivity());
            // Empty input shows a toast and sends nothing, and no loading dialog is shown.
            if (CommonUtil.isInputEmpty(etNewFeedback)) {
                CommonUtil.showToast(MainApp.getContext(), "请输入内容");
            } else {
                loadingDialog = LoadingDialogUtil.getInstance(getActivity(), "申请中......");
                loadingDialog.show();
                try {
                    // The text is URL-encoded as UTF-8; for example, "a b" becomes "a+b".
                    String encoderContent = URLEncoder.encode(etNewFeedback.getText().toString(), "UTF-8");
                    // If no userId is stored in the "user" preferences, an empty string is sent.
                    presenter.sendNewFeedBack(
                            prefHelper.getString("userId", ""),
                            encoderContent,
                            mediaList);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        unbinder.unbind();
    }


    @Override
    public void LoadComplete(boolean isShow) {

    }

    @Override
    public void onSuccessful(FeedBackModel model) {
        loadingDialog.dismiss();
        CommonUtil.showToast(MainApp.getContext(), "提交成功！感谢您的宝贵意见");
        // The dialog and toast come first; the back stack is popped only if the fragment is still
        // attached.
        if (getActivity() == null) {
            return;
        }
        getFragmentManager().popBackStack();
    }

    @Override
    public void onFaild(String err) {
        // A failure only closes the loading dialog and keeps the typed text and images.
        loadingDialog.dismiss();
    }

}
