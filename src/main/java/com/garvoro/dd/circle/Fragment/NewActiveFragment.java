/*
 * Compose screen for a new post made of text plus up to maxSelect images, shown in a grid. The
 * grid cell at position mediaList.size(), just past the images, acts as the add cell and opens a
 * multi-select gallery limited to the free slots. A tap on an image opens ReviewImageFragment, and
 * a long press offers to delete it. The release button URL-encodes the text and sends it, with
 * user fields from the "user" preferences and the images, through ActivePresenter. onSuccessful or
 * onFaild then closes the loading dialog. mediaList is shared by the grid adapter, the picker
 * callback, the review screen and the send call.
 */
package com.garvoro.dd.circle.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.garvoro.dd.base.Utils.LoadingDialogUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.GridAdapter;
import com.garvoro.dd.bdb.Fragment.ReviewImageFragment;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.circle.Contract.ActiveContract;
import com.garvoro.dd.circle.Model.CircleBarModel;
import com.garvoro.dd.circle.Presenter.ActivePresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NewActiveFragment extends Fragment implements ActiveContract.INewActiveView {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_release)
    Button mBtnRelease;
    @BindView(R.id.et_new_active)
    EditText mEtNewActive;
    @BindView(R.id.rl_bottom)
    LinearLayout mRlBottom;
    @BindView(R.id.grid)
    CustomGridView mGrid;
    @BindView(R.id.scrollView1)
    ScrollView mScrollView1;

    Unbinder unbinder;


    /**
     * The picked images, in grid order. The adapter, the picker callback and the delete dialog all
     * change or read this same list.
     */
    private ArrayList<MediaModel> mediaList = new ArrayList<>();
    private GridAdapter imageAdapter;
    /**
     * The limit is also passed to GridAdapter as the literal 9, so both must change together.
     */
    private int maxSelect = 9;
    private int type;

    private ActivePresenter presenter;


    private String role, kind;

    private PreferenceOpenHelper preferenceHelper;

    private Dialog loadingDialog;

    /**
     * Unlike MyActiveFragment.getInstance, the type is stored in a plain field rather than in the
     * arguments Bundle.
     */
    public static NewActiveFragment getInstance(int type){

        NewActiveFragment f = new NewActiveFragment();
        f.type = type;

        return f;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_new_release, (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);

        unbinder = ButterKnife.bind(this, view);

        presenter = new ActivePresenter(MainApp.getContext(),this,getActivity());

        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(),"user");

        initState();

        initGrid();

        return view;
    }

    private void initState(){

        mTvTitle.setText(MainApp.getContext().getResources().getString(R.string.release_tec_ask));
        mScrollView1.smoothScrollTo(0,0);

        role = preferenceHelper.getString("role", "");

        // Same role-to-kind rule as MyActiveFragment: "0", "1" or "2" gives "1", and anything else
        // gives "2".
        if ("0".equals(role) || "1".equals(role) || "2".equals(role)) {

            kind = "1";
        } else {

            kind = "2";
        }

    }


    private void initGrid() {

        imageAdapter = new GridAdapter(MainApp.getContext(),mediaList,R.layout.item_image_add,9);
        mGrid.setAdapter(imageAdapter);



        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions below mediaList.size() are images. The position equal to it is the add
                // cell.
                if (position == mediaList.size()){

                    // With 9 images already picked, only a toast is shown and the gallery is not
                    // opened.
                    if (mediaList.size() >= maxSelect) {

                        CommonUtil.showToast(MainApp.getContext(), "你最多只能选择" + maxSelect + "张图片");
                    } else {

                        RxGalleryFinal.with(MainApp.getContext())
                                .image()
                                .multiple()
                                .maxSize(maxSelect - mediaList.size())
                                .imageLoader(ImageLoaderType.GLIDE)
                                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                                    @Override
                                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {

                                        handleResult(imageMultipleResultEvent);
                                    }

                                    protected void handleResult(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                        List<MediaBean> list = imageMultipleResultEvent.getResult();

                                        for (int i = 0; i < list.size(); i++) {
                                            MediaModel model = new MediaModel();

                                            // Only the original file path of each picked image is
                                            // kept.
                                            model.setPath(list.get(i).getOriginalPath());

                                            mediaList.add(model);
                                        }

                                        imageAdapter.notifyDataSetChanged();

                                    }
                                }).openGallery();
                    }
                }else{

                    // The review screen gets the same mediaList and the tapped index, and replaces
                    // this fragment on the back stack.
                    ReviewImageFragment f = ReviewImageFragment.getInstance(mediaList, position,2);
                    FragmentManager fm = NewActiveFragment.this.getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.fl_menu, f).addToBackStack(null);
                    ft.commit();
                }
            }
        });
        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // Long press on the add cell returns false and so falls through. On an image it
                // returns true, which consumes the press so no click follows.
                if (position != mediaList.size()){

                    BaseChooseWindow window = new BaseChooseWindow(getActivity(),"系统提示","确定要删除此图片？");

                    window.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            // position was captured when the dialog opened, so this removes that
                            // index when the user confirms.
                            mediaList.remove(position);
                            imageAdapter.notifyDataSetChanged();
                        }
                    });
                    window.show();

                    return true;
                }

                return false;
            }
        });
    }

    @OnClick({R.id.img_back,R.id.btn_release})
    public void viewsOnClick(View v){

        // Views are matched by identity against the bound fields, not by id.
        if (v == mImgBack){

            CommonUtil.hiddenSoftInput(getActivity());
            // Popping returns to the screen that opened this one, e.g. the list in
            // MyActiveFragment.
            getFragmentManager().popBackStack();
        }else if (v == mBtnRelease){

            //发布

            CommonUtil.hiddenSoftInput(getActivity());

            // Empty text shows a toast, and no dialog or request is made.
            if (CommonUtil.isInputEmpty(mEtNewActive)){

                CommonUtil.showToast(MainApp.getContext(),"请输入内容");
            }else{

                // The dialog must exist before the send, because onSuccessful and onFaild both
                // dismiss it.
                loadingDialog = LoadingDialogUtil.getInstance(getActivity(),"申请中......");
                loadingDialog.show();

                String content = null;
                try {
                    // The text is percent-encoded as UTF-8, e.g. "a b" becomes "a+b" and each
                    // Chinese character becomes three %XX bytes.
                    content = URLEncoder.encode(mEtNewActive.getText().toString(),"UTF-8");
                    // The user id and username default to "" and the company id to "0" when
                    // nothing is stored.
                    presenter.sendNewActive(preferenceHelper.getString("userId", ""),preferenceHelper.getString("username", ""),content,mediaList,kind,preferenceHelper.getString("user_company_id", "0"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void onSuccessful(CircleBarModel model) {

        // On success the dialog closes, a toast confirms, and the screen pops back.
        loadingDialog.dismiss();

        CommonUtil.showToast(MainApp.getContext(),"发布成功！");
        getFragmentManager().popBackStack();
    }

    @Override
    public void onFaild(String errorStr) {
        // On failure only the dialog is closed. errorStr is not shown.
        loadingDialog.dismiss();
    }

    @Override
    public void LoadComplete(boolean isComplete) {

    }
}
