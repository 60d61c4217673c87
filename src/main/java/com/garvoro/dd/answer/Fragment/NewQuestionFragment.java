/*
 * Lets the user compose and post a question: its text, up to two tags picked in a
 * QuestionTypeWindow, and up to nine images picked from the gallery. The release button checks
 * that the text is not empty and a tag is chosen, shows a loading dialog, URL-encodes the text and
 * passes it to SendPresenter with the category, the optional extraId and the shared media list.
 * The presenter callbacks close that dialog; on success the fragment shows a toast and finishes
 * the activity.
 */
package com.garvoro.dd.answer.Fragment;

import android.app.Dialog;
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
import com.garvoro.dd.answer.Contract.SendContract;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Presenter.SendPresenter;
import com.garvoro.dd.answer.Window.QuestionTypeWindow;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.LoadingDialogUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.GridAdapter;
import com.garvoro.dd.bdb.Fragment.ReviewImageFragment;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.widget.CustomGridView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NewQuestionFragment extends Fragment implements SendContract.ISendView {
    Unbinder binder;

    @BindView(R.id.img_back)
    ImageView mImgBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.btn_release)
    Button mBtn;

    @BindView(R.id.et_new_question)
    EditText mEtNewQuestion;

    @BindView(R.id.grid)
    CustomGridView mGrid;

    @BindView(R.id.ll_type)
    LinearLayout mLlType;

    @BindView(R.id.scrollView1)
    ScrollView mSv;

    @BindView(R.id.tx_type)
    TextView mTxType;

    private PreferenceOpenHelper preferences;

    private String typeId;
    private String typeName;

    private Dialog loadingDialog;

    private SendPresenter presenter;

    private GridAdapter gridAdapter;

    private int maxCount = 9;

    private ArrayList<MediaModel> media = new ArrayList<>();
    private String category = "0";

    private String extraId;

    /**
     * The values are written to the arguments Bundle and also to the fields; onCreateView reads
     * them back from the Bundle, so they survive when the fragment is recreated.
     */
    public static NewQuestionFragment getInstance(String category, @Nullable String extraId) {
        NewQuestionFragment f = new NewQuestionFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        args.putString("extraId", extraId);
        f.setArguments(args);
        f.category = category;
        f.extraId = extraId;
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_new_question, container, false);
        binder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            category = args.getString("category");
            extraId = args.getString("extraId");
        }
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new SendPresenter(this, MainApp.getContext(), getActivity());
        initTitle();
        initGrid();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @OnClick({R.id.img_back, R.id.ll_type, R.id.btn_release})
    public void viewsOnClick(View view) {
        // Each tapped view is matched by identity against the bound fields.
        if (view == mImgBack) {
            CommonUtil.hiddenSoftInput(getActivity());
            getActivity().finish();
        } else if (view == mLlType) {
            // The window title asks for at most 2 tags, and 2 is also passed as the limit. The
            // callback sends back a name and an id as strings; a non-empty typeId is what unlocks
            // release.
            QuestionTypeWindow window = new QuestionTypeWindow(getActivity(), "选择问题标签(最多2个)", 2);
            window.setWorkerTypeBack(new QuestionTypeWindow.TypeBackListener() {
                @Override
                public void callBack(String name, String id) {
                    typeName = name;
                    mTxType.setText(typeName);
                    typeId = id;
                }
            });
            window.show();
        } else if (view == mBtn) {
            CommonUtil.hiddenSoftInput(getActivity());
            // Checks run in order: first the text, then the tag. Each failure shows a toast and
            // sends nothing.
            if (CommonUtil.isInputEmpty(mEtNewQuestion)) {
                CommonUtil.showToast(MainApp.getContext(), "请输入内容");
            } else {
                if (typeId == null || typeId.isEmpty()) {
                    CommonUtil.showToast(MainApp.getContext(), "请选择问题类型");
                } else {
                    loadingDialog = LoadingDialogUtil.getInstance(getActivity(), "申请中......");
                    loadingDialog.show();
                    try {
                        // The text is percent-encoded as UTF-8 before sending; for example "a b?"
                        // becomes "a+b%3F".
                        String content = URLEncoder.encode(mEtNewQuestion.getText().toString(), "UTF-8");
                        if (extraId == null) {
                            presenter.sendQuestion(typeId, content, category, null, media);
                        } else {
                            presenter.sendQuestion(typeId, content, category, extraId, media);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void sendPrivateRes() {
        // This callback and sendPublicRes do the same thing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        CommonUtil.showToast(MainApp.getContext(), "发布成功！");
        // The response can arrive after the fragment has been detached, and then there is no
        // activity left to finish.
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void sendPublicRes() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        CommonUtil.showToast(MainApp.getContext(), "发布成功！");
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void onSuccessful(ExportModel model) {

    }

    @Override
    public void onFaild(String msg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void LoadComplete(boolean isLoad) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void initTitle() {
        mTvTitle.setText("发起问答");
        // Keeps the form scrolled to the top when the view is created.
        mSv.scrollTo(0, 0);
    }

    private void initGrid() {
        // The adapter and the presenter get the same media list, so adds and removes here show up
        // in both.
        gridAdapter = new GridAdapter(MainApp.getContext(), media, R.layout.item_image_add, 9);
        mGrid.setAdapter(gridAdapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap at position media.size() is on the trailing add cell. Example: with 3
                // images, cells 0 to 2 are images and cell 3 adds more, and the gallery then
                // allows 9 - 3 = 6 more picks.
                if (position == media.size()) {
                    if (media.size() >= maxCount) {
                        CommonUtil.showToast(MainApp.getContext(), "你最多只能选择" + maxCount + "张图片");
                    } else {
                        RxGalleryFinal
                                .with(MainApp.getContext())
                                .image()
                                .multiple()
                                .maxSize(maxCount - media.size())
                                .imageLoader(ImageLoaderType.GLIDE)
                                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                                    @Override
                                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                        List<MediaBean> list = imageMultipleResultEvent.getResult();
                                        // Each picked image is appended as a MediaModel that holds
                                        // its original file path, and then the grid is redrawn.
                                        for (int i = 0; i < list.size(); i++) {
                                            MediaModel model = new MediaModel();
                                            model.setPath(list.get(i).getOriginalPath());
                                            media.add(model);
                                        }
                                        gridAdapter.notifyDataSetChanged();
                                    }
                                })
                                .openGallery();
                    }
                } else {
                    // Tapping an existing image opens it full screen in fl_menu, starting at the
                    // tapped index, and adds the change to the back stack.
                    Fragment f = ReviewImageFragment.getInstance(media, position, 2);
                    FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                    t.replace(R.id.fl_menu, f).addToBackStack(null);
                    t.commit();
                }
            }
        });
        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Returning false for the add cell leaves the long press unhandled, so only images
                // can be deleted.
                if (position == media.size()) {
                    return false;
                }
                BaseChooseWindow window = new BaseChooseWindow(getActivity(), "系统提示", "确定要删除此图片？");
                window.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        // position was captured when the long press happened and is used later,
                        // when the user confirms deletion.
                        media.remove(position);
                        gridAdapter.notifyDataSetChanged();
                    }
                });
                window.show();
                // Returning true consumes the long press so the normal item click does not also
                // run.
                return true;
            }
        });
    }
}
