/*
 * Product publishing screen: the user builds a grid of up to maxSelect images picked from the
 * gallery, removes images by long press, and presses submit to get a result window. onCreateView
 * inflates the layout, binds the views, then runs initGrid, which hands mediaList to a
 * GridAdapter. The click and long-click listeners change that same list and then call
 * notifyDataSetChanged so the grid redraws from it. Binding has to come before initGrid, because
 * mGrid stays null until the binding fills it.
 */
package com.garvoro.dd.wz.UI;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.GridAdapter;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.widget.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class WZProductPublishTransfer extends Fragment {

    /**
     * Set by the binding class during ButterKnife.bind and cleared by its unbind.
     */
    @BindView(R.id.grid)
    CustomGridView mGrid;

    /**
     * Shared by the adapter and both grid listeners. Its order is the grid's image order, and each
     * change must be followed by adapter.notifyDataSetChanged().
     */
    List<MediaModel> mediaList = new ArrayList<>();
    GridAdapter adapter;
    /**
     * Upper limit on the total number of images. It is also passed to the adapter and used to size
     * each gallery request.
     */
    int maxSelect = 9;

    /**
     * Shows the result window. The confirm callback is empty, so confirming triggers nothing more
     * from this class.
     */
    @OnClick(R.id.submit)
    void  submit(){
        final BaseChooseWindow window = new BaseChooseWindow(getContext(),"流程测试","商品发布成功");
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {

            }
        });
        window.show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.wz_activity_wzproduct_publish_transformer,container,false);
        ButterKnife.bind(this,view);
        initGrid();
        return view;
    }

    private void initGrid(){
        // The adapter gets the maxSelect limit along with the list it renders.
        adapter = new GridAdapter(MainApp.getContext(),mediaList,R.layout.item_image_add,maxSelect);
        mGrid.setAdapter(adapter);
        //从网格中选择图 再次获取图片的范围
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tile one past the last image, the add tile, reacts to a tap. With 3
                // images, positions 0–2 are images and position 3 opens the gallery; taps on
                // images do nothing.
                if(position==mediaList.size()){
                    if(mediaList.size() >= maxSelect){
                        CommonUtil.showToast(MainApp.getContext(),"你最多只能选择"+maxSelect+"张图片");
                    }else{
                        RxGalleryFinal
                                .with(MainApp.getContext())
                                .image()
                                .multiple()
                                .maxSize(maxSelect-mediaList.size())
                                .imageLoader(ImageLoaderType.GLIDE)
                                .subscribe(new RxBusResultDisposable() {
                                    @Override
                                    protected void onEvent(Object o) throws Exception {
                                        // The cast assumes the gallery was opened in
                                        // multiple-selection mode, as set above.
                                        handleResult((ImageMultipleResultEvent) o);
                                    }
                                    protected void handleResult(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                        List<MediaBean> result = imageMultipleResultEvent.getResult();
                                        // Appends the picked images after the existing ones, in
                                        // the order the gallery returns them, keeping only each
                                        // original file path.
                                        for(int i=0;i<result.size();i++){
                                            MediaModel model = new MediaModel();
                                            model.setPath(result.get(i).getOriginalPath());
                                            mediaList.add(model);
                                        }
                                        // Without this call the grid would not show the newly
                                        // added paths.
                                        adapter.notifyDataSetChanged();
                                    }
                                })
                                .openGallery();
                    }

                }
            }
        });
        //长按图片 可以直接删除上传的图
        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Fires for every position, including the add tile, so the removal below checks
                // the index first.
                final BaseChooseWindow window = new BaseChooseWindow(getContext(),"系统提示","确定要删除此图片？");
                window.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        // the add tile sits after the last image and has nothing to remove
                        if (position < mediaList.size()) {
                            // Removes by index, so the position must still refer to the same list
                            // entry when the window is confirmed.
                            mediaList.remove(position);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                window.show();
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }
        });
    }

}
