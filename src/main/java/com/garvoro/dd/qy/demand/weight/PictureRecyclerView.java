/*
 * Shows a grid of picture thumbnails and lets the user add pictures from the camera or the
 * gallery, view them, and delete them with a long press. Two parallel lists hold the data.
 * pictureUrls feeds the adapter for display, and originalPaths is what the full-screen viewer
 * receives, so additions and deletions change both at the same index. initPicture creates the
 * adapter and must run before setDatas, either notifyChanged or any tap, because those call the
 * adapter directly. The adapter reports taps back through OnImageClick and OnImgetLongClick, and
 * changes are passed on to an optional imgsOperationLisetener.
 */
package com.garvoro.dd.qy.demand.weight;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.utils.PermissionCheckUtils;

import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.activity.DemandPhotoView;
import com.garvoro.dd.qy.demand.adapter.PictureAdapter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.RecyclerViewSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PictureRecyclerView extends RecyclerView implements PictureAdapter.OnItemClickListener {

    private Context context;
    final public static String LEFT = "left";
    final public static String RIGHT = "right";
    final public static String TOP = "top";
    final public static String BOTTOM = "bottom";
    /**
     * Display list handed to the adapter in initPicture; its size also marks the position of the
     * add slot in OnImageClick.
     */
    private List<String> pictureUrls = new ArrayList<>();
    /**
     * Paths given to the photo viewer. setOrgDatas replaces the whole list, while gallery picks,
     * single adds and deletions keep it at the same indices as pictureUrls.
     */
    private ArrayList<String> originalPaths = new ArrayList<>();
    private PictureAdapter adapter;
    private boolean canAdd = true;  //控制是否可以进行图片的添加
    /**
     * Spacing per side, keyed top_decoration, bottom_decoration, left_decoration or
     * right_decoration; each addItemDecortion call merges new sizes into this same map.
     */
    private HashMap<String, Integer> decorationSizes = new HashMap<>();
    private imgsOperationLisetener listener;
    /**
     * Grid column count, read only in initPicture, so setLineSize has to be called before
     * initPicture to take effect.
     */
    private int lineSize = 4;

    public void setDatas(List datas) {
        addUrls(datas);
    }

    /**
     * Stores the caller's list itself, so later adds and deletions made by this view modify that
     * list.
     */
    public void setOrgDatas(ArrayList<String> pictureUrls) {
        this.originalPaths = pictureUrls;
    }


    //初始化控件
    public void initPicture(Context context, int imgSize) {
        this.context = context;
        adapter = new PictureAdapter(context, pictureUrls, imgSize);
        GridLayoutManager manager = new GridLayoutManager(context, lineSize);
        setLayoutManager(manager);
        setAdapter(adapter);
        if (decorationSizes == null) {
            addItemDecortion(new String[]{BOTTOM}, new int[]{20});
        }
        adapter.setListener(this);
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
    }

    @Override
    public void OnImageClick(int pos) {
        // A position equal to the list size is the tile after the last picture and acts as the add
        // slot; for example, with three pictures a tap at position 3 opens the camera or gallery
        // chooser, but only while canAdd is true.
        if (pos == pictureUrls.size()) {
            if (canAdd) {
                ChooseTakePhotoWayWindow window = new
                        ChooseTakePhotoWayWindow(context);
                window.setListener(new
                                           ChooseTakePhotoWayWindow.ItemClickListener() {
                                               @Override
                                               public void cameraOnClick() {
                                                   if (PermissionCheckUtils.checkCameraPermission((Activity) context, "", 103)) {
                                                       RxGalleryFinalApi.openZKCamera((Activity) context);
                                                   }
                                               }

                                               @Override
                                               public void photosOnClick() {
                                                   openGallery();
                                               }
                                           });
                window.show();
            }
        } else {
            // Any other position is a picture: the viewer gets the whole originalPaths list plus
            // the tapped index.
            DemandPhotoView.starAction(context,
                    originalPaths, pos);
        }

    }

    @Override
    public void OnImgetLongClick(final int pos) {
        BaseChooseWindow window = new
                BaseChooseWindow(context, "系统提示", "确定要删除吗？");
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // Removes the same index from both lists so they stay aligned, refreshes the grid
                // from that position onward, then tells the listener which index was deleted.
                pictureUrls.remove(pos);
                originalPaths.remove(pos);
                notifyItemRemoved(pos);
                if (listener != null) {
                    listener.removePictures(pos);
                }
            }
        });
        window.show();
    }


    private void openGallery() {
        // Allows a multiple pick of up to 10 minus the adapter's current item count; for example,
        // 4 items leave room for 6 more.
        RxGalleryFinal
                .with(context)
                .image()
                .hideCamera()
                .multiple()
                .maxSize(10 - adapter.getItemCount())
                .crop()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable() {
                    @Override
                    protected void onEvent(Object o) throws Exception {
                        ImageMultipleResultEvent imageMultipleResultEvent = (ImageMultipleResultEvent) o;
                        handleResult(imageMultipleResultEvent);
                    }

                    protected void handleResult(ImageMultipleResultEvent event) throws Exception {
                        List<MediaBean> mediaBeanList = event.getResult();
                        for (MediaBean bean : mediaBeanList) {
                            // Each chosen image's original local path goes into both lists, so
                            // gallery picks are shown and opened in the viewer by the same path.
                            pictureUrls.add(bean.getOriginalPath());
                            originalPaths.add(bean.getOriginalPath());
                        }
                        adapter.notifyDataSetChanged();
                        if (listener != null) {
                            listener.addPictures(event);
                        }
                    }
                }).openGallery();
    }


    public PictureRecyclerView(Context context) {
        super(context);
    }

    public PictureRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否可以添加图片
     *
     * @param flag
     */
    public void setCanAdd(boolean flag) {
        this.canAdd = flag;
    }


    public void setImgsListener(imgsOperationLisetener listetener) {
        this.listener = listetener;
    }

    public void notifyChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends one path to both lists and redraws the whole grid.
     */
    public void notifyChanged(String url) {
        pictureUrls.add(url);
        originalPaths.add(url);
        adapter.notifyDataSetChanged();
    }

    /**
     * The range-changed call rebinds the items from position onward, because each of their indices
     * has shifted down by one.
     */
    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.getItemCount());
    }

    /**
     * 添加分割线
     */
    public void addItemDecortion(String pos[], int size[]) {
        // Unknown side names are skipped, and size needs at least as many entries as pos. A side
        // named again overwrites its earlier size. Each call adds one more decoration built from
        // the shared map.
        for (int i = 0; i < pos.length; i++) {
            switch (pos[i]) {
                case TOP:
                    decorationSizes.put("top_decoration", size[i]);
                    break;
                case BOTTOM:
                    decorationSizes.put("bottom_decoration", size[i]);
                    break;
                case LEFT:
                    decorationSizes.put("left_decoration", size[i]);
                    break;
                case RIGHT:
                    decorationSizes.put("right_decoration", size[i]);
                    break;
            }
        }
        RecyclerViewSpacesItemDecoration itemDecoration = new
                RecyclerViewSpacesItemDecoration(decorationSizes);
        addItemDecoration(itemDecoration);

        // Redraws only if initPicture has already run, so this method may also be called before
        // initPicture.
        if (adapter != null)
            notifyChanged();
    }


    /**
     * Builds each display URL by putting a fixed server base in front of the item's path. A
     * MediaBean entry adds only to the display list. A MediaModel entry adds its path for display
     * and its org_path to originalPaths. Objects of any other type are skipped.
     */
    private void addUrls(List picture) {
        List<String> urls = new ArrayList<>();
        for (Object object : picture) {
            if (object instanceof MediaBean) {
                urls.add("http://app.example/AppServer" + ((MediaBean) object).getOriginalPath());
            } else if (object instanceof MediaModel) {
                urls.add("http://app.example/AppServer" + ((MediaModel) object).getPath());
                originalPaths.add("http://app.example/AppServer" + ((MediaModel) object).getOrg_path());
            }

        }
        this.pictureUrls.addAll(urls);
        for(String url:pictureUrls){
            LogUtil.e("url",url);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Callback for changes made through this view: removePictures receives the deleted index and
     * addPictures receives the gallery result event.
     */
    public interface imgsOperationLisetener {
        void removePictures(int poition);

        void addPictures(ImageMultipleResultEvent event);
    }

}
