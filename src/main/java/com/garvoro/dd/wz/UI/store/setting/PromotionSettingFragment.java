/*
 * Manages a grid of up to nine promotion images for the current user. On view creation it asks the
 * presenter for images already saved, and getHdRes adds them to the same list that holds newly
 * picked ones. Tapping the trailing add cell opens a multi-select picker limited to the free
 * slots, and tapping an image opens a preview. A long press confirms deletion, which is done
 * locally for unsaved images and through the presenter for saved ones. The release button sends
 * the whole list with sendHd, and the presenter ends the flow through onSuccessful, ifNoNewImgs or
 * onFaild.
 */
package com.garvoro.dd.wz.UI.store.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.LoadingDialogUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Adapter.GridAdapter;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.wz.Contract.WzHdContract;
import com.garvoro.dd.wz.Model.WzHdModel;
import com.garvoro.dd.wz.Presenter.WzHd1Presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PromotionSettingFragment extends Fragment implements WzHdContract.WzHdView {

    @BindView(R.id.grid)
    CustomGridView mGrid;
    @BindView(R.id.btn_release) Button mBtnRelease;
    @BindView(R.id.scrollView1) ScrollView mScrollView1;
    Unbinder unbinder;

    private Dialog loadingDialog;
    private PreferenceOpenHelper preferences;
    private WzHd1Presenter presenter;

    private GridAdapter adapter;
    /**
     * Shared with the adapter and the preview intent; saved images carry a media id, and new ones
     * carry only a path, so a null media id marks an image that is not yet on the server.
     */
    private ArrayList<MediaModel> selectedImages = new ArrayList<>();
    /**
     * Caps the grid; the picker's maxSize is this value minus the current count, e.g. 9 - 4 = 5
     * more. The adapter is given the literal 9, so both must change together.
     */
    private int maxImageCount = 9;
    /** Images whose server delete is in flight, keyed by the number passed to onDeleteImg. */
    private HashMap<Integer, MediaModel> pendingDeletes = new HashMap<>();
    /**
     * Incremented for each delete request so that overlapping deletes get distinct keys, even when
     * list positions shift in between.
     */
    private int deleteRequestSeq = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wz_activity_store_setting_promotion,container,false);
        unbinder = ButterKnife.bind(this,view);

        preferences = new PreferenceOpenHelper(MainApp.getContext(),"user");
        presenter = new WzHd1Presenter(MainApp.getContext(),this,getActivity());


        initViews();
        setupGrid();

        return view;
    }

    private void initViews(){
        mScrollView1.smoothScrollTo(0,0);
        loadingDialog = LoadingDialogUtil.getInstance(getActivity());
    }

    private void setupGrid(){
        adapter = new GridAdapter(MainApp.getContext(),selectedImages, R.layout.item_image_add,9);
        mGrid.setAdapter(adapter);

        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell one past the last image is the add cell.
                if(position==selectedImages.size()){
                    if (selectedImages.size() >= maxImageCount) {
                        CommonUtil.showToast(MainApp.getContext(), "你最多只能选择" + maxImageCount + "张图片");
                    } else {
                        // Only as many images as there are free slots can be picked, so one pick
                        // cannot push the total past maxImageCount.
                        RxGalleryFinal
                                .with(MainApp.getContext())
                                .image()
                                .multiple()
                                .maxSize(maxImageCount - selectedImages.size())
                                .imageLoader(ImageLoaderType.GLIDE)
                                .subscribe(new RxBusResultDisposable() {
                                    @Override
                                    protected void onEvent(Object o) throws Exception {
                                        handleResult((ImageMultipleResultEvent)o);
                                    }

                                    // New entries get only their original path and no media id, so
                                    // a later long-press delete removes them locally.
                                    protected void handleResult(ImageMultipleResultEvent event) throws Exception {
                                        List<MediaBean> beanList = event.getResult();
                                        for(int i=0;i<beanList.size();i++){
                                            MediaModel model = new MediaModel();
                                            model.setPath(beanList.get(i).getOriginalPath());
                                            selectedImages.add(model);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                })
                                .openGallery();
                    }
                }else{
                    Intent intent = new Intent(MainApp.getContext(),MenuActivity.class);
                    intent.putExtra("tag","review_image");
                    intent.putExtra("img",selectedImages);
                    intent.putExtra("pos",position);
                    intent.putExtra("key",3);
                    startActivity(intent);
                }
            }
        });


        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // A long press on the add cell returns false and is not consumed.
                if(position!=selectedImages.size()){
                    BaseChooseWindow window = new BaseChooseWindow(getActivity(),"系统提示","确定要删除此图片？");
                    window.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            // 删除图片
                            if(selectedImages.get(position).getMediaid()==null){
                                // An unsaved image is removed at once, since there is nothing to
                                // delete on the server.
                                selectedImages.remove(position);
                                adapter.notifyDataSetChanged();
                            }else{
                                // For a saved image, the model object rather than its index is
                                // remembered under a fresh token, because the list may change
                                // before deleteImgRes answers.
                                MediaModel target = selectedImages.get(position);
                                int token = deleteRequestSeq++;
                                pendingDeletes.put(token, target);
                                presenter.onDeleteImg(target.getMediaid(),token);
                            }
                        }
                    });
                    window.show();
                    return true;
                }else{
                    return false;
                }
            }
        });

        // Loading saved images starts only after the adapter exists, so getHdRes can notify it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id",preferences.getString("userId",""));

        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getHdImgs(body);
    }

    @OnClick({R.id.btn_release})
    public void viewsOnClick(View view){
        if(view==mBtnRelease){
            // With an empty list the screen just closes without sending any request.
            if(selectedImages.size()==0){
                getActivity().finish();
            }else{
                loadingDialog.show();
                // The whole list, saved and new images alike, goes to sendHd, with null as the
                // last argument.
                presenter.sendHd(selectedImages,preferences.getString("userId",""),null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(WzHdModel model) {
        // The dialog is closed first; finishing is skipped if the fragment is already detached.
        loadingDialog.dismiss();
        CommonUtil.showToast(MainApp.getContext(),"发布成功！");
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void onFaild(String error) {
        loadingDialog.dismiss();
        CommonUtil.showToast(MainApp.getContext(),error);
    }

    @Override
    public void LoadComplete(boolean isOk) {

    }

    @Override
    public void getHdRes(List<MediaModel> list) {
        if(list!=null){
            // Server images are appended, so any image picked before this reply stays ahead of
            // them in the grid.
            selectedImages.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void ifNoNewImgs() {
        // The presenter reports that nothing needed uploading; the dialog shown by the release
        // click is closed and the screen ends.
        loadingDialog.dismiss();
        CommonUtil.showToast(MainApp.getContext(),"编辑完成");
        getActivity().finish();
    }

    @Override
    public void deleteImgRes(int position) {
        CommonUtil.showToast(MainApp.getContext(),"删除图片成功");
        // position is the number that was passed to onDeleteImg.
        MediaModel target = pendingDeletes.remove(position);
        // An unknown token finds nothing and leaves the list unchanged; removing by object keeps
        // the right image even if others were removed in the meantime.
        if (target != null) {
            selectedImages.remove(target);
        }
        adapter.notifyDataSetChanged();
    }
}
