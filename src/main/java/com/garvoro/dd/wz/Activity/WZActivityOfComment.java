/*
 * Screen for writing a product review. It reads product, order, user and seller ids plus a product
 * image from the intent extras, collects four star ratings, a text comment and up to nine picked
 * images, and hands them to WZCommentPresenter. The image grid is backed by mediaList, which the
 * gallery picker appends to and a confirmed long press removes from. commit shows a loading dialog
 * that onSuccessful or onFaild later dismisses, so those callbacks expect commit to have run
 * first.
 */
package com.garvoro.dd.wz.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.bumptech.glide.Glide;
import com.hedgehog.ratingbar.RatingBar;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Adapter.GridAdapter;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;
import com.garvoro.dd.wz.Contract.WZCommentContract;
import com.garvoro.dd.wz.Model.WZCommentModel;
import com.garvoro.dd.wz.Presenter.WZCommentPresenter;

import java.util.ArrayList;
import java.util.List;

public class WZActivityOfComment extends BaseActivity implements WZCommentContract.WZCommentView{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.commit_text)
    TextView mCommitText;
    @BindView(R.id.comment_product_img)
    ImageView mCommentProductImg;
    @BindView(R.id.edit_comment)
    EditText mEditComment;
    @BindView(R.id.grid)
    CustomGridView mGrid;
    @BindView(R.id.review_shipping)
    RatingBar mReviewShipping;
    @BindView(R.id.review_service)
    RatingBar mReviewService;
    @BindView(R.id.review_desc)
    RatingBar mReviewDesc;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    private GridAdapter gridAdapter;
    /**
     * Cap shared by the adapter, the picker's remaining-slot count and the limit toast.
     */
    private int maxImageCount = 9;
    /**
     * Backing list of the grid adapter; the click handler treats the position equal to its size as
     * the add cell.
     */
    private ArrayList<MediaModel> mediaList = new ArrayList<>();
    private String productId,orderId,userId,sellerId,productImg,userName;
    /**
     * Each rating stays 0 until its bar reports a change, so an untouched bar is sent as "0.0".
     */
    private float ratingBarValue;
    private float shippingRating;
    private float serviceRating;
    private float descRating;
    private WZCommentPresenter presenter;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wz_fragment_comment);
        ButterKnife.bind(this);
        CommonUtil.setStatusBar(this);
        // Without extras, all six fields stay null, and the ids reach the presenter as null.
        if(getIntent().getExtras()!=null){
            productId = getIntent().getExtras().getString("pid");
            orderId = getIntent().getExtras().getString("oid");
            userId = getIntent().getExtras().getString("userid");
            userName = getIntent().getExtras().getString("username");
            sellerId = getIntent().getExtras().getString("sellerid");
            productImg = getIntent().getExtras().getString("pimg");
        }
        presenter = new WZCommentPresenter(MainApp.getContext(),this);
        presenter.setActivity(this);
        initViews();

    }

    private void initViews() {
        // productImg is a relative path appended to the image server root; thumbnail(0.5f) shows a
        // half-size preview while the full image loads.
        Glide.with(MainApp.getContext()).load("http://images.example/BDBAPPServer/"+productImg).thumbnail(0.5f).into(mCommentProductImg);

        // These listeners only cache the latest value; nothing is sent until commit.
        mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratingBarValue = RatingCount;
            }
        });
        mReviewDesc.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                descRating = RatingCount;
            }
        });
        mReviewShipping.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                shippingRating = RatingCount;
            }
        });
        mReviewService.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                serviceRating = RatingCount;
            }
        });


        gridAdapter = new GridAdapter(MainApp.getContext(),mediaList,R.layout.wz_item_comment_image_add,maxImageCount);
        mGrid.setAdapter(gridAdapter);

        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add cell sits at index mediaList.size(); any lower index is an existing
                // image.
                if (position == mediaList.size()) { //表示选择图片
                    if (mediaList.size() >= maxImageCount) {
                        com.garvoro.dd.base.Utils.CommonUtil.showToast(MainApp.getContext(), "你最多只能选择" + maxImageCount + "张图片");
                    } else {
                        // maxSize is the remaining capacity. For example, with 3 images already
                        // picked, 9 - 3 = 6 more can be chosen in one pass.
                        RxGalleryFinal
                                .with(MainApp.getContext())
                                .image()
                                .multiple()
                                .maxSize(maxImageCount - mediaList.size())
                                .imageLoader(ImageLoaderType.GLIDE)
                                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                                    @Override
                                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                        onResult(imageMultipleResultEvent);
                                    }

                                    protected void onResult(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                        // Appends in picker order using each bean's original path;
                                        // the refresh comes after the loop, so the grid redraws
                                        // once.
                                        List<MediaBean> list = imageMultipleResultEvent.getResult();
                                        for (int i = 0; i < list.size(); i++) {
                                            MediaModel media = new MediaModel();
                                            media.setPath(list.get(i).getOriginalPath());
                                            mediaList.add(media);
                                        }
                                        gridAdapter.notifyDataSetChanged();
                                    }

                                }).openGallery();
                    }
                } else {
                    // Tapping an existing image opens MenuActivity with the whole list and the
                    // tapped index.
                    Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                    intent.putExtra("tag", "review_image");
                    intent.putExtra("img", mediaList);
                    intent.putExtra("pos", position);
                    intent.putExtra("key", 3);
                    startActivity(intent);
                }
            }

        });


        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // the cell after the last image is the add button, nothing to delete there
                if (position >= mediaList.size()) {
                    return false;
                }

                // Deletion waits for confirmation in BaseChooseWindow; position is final so the
                // confirm callback can use it.
                BaseChooseWindow win = new BaseChooseWindow(WZActivityOfComment.this, "系统提示", "确定要删除此图片？");
                win.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {

                        // Removing by index shifts later images down one slot, and
                        // notifyDataSetChanged redraws the grid to match.
                        mediaList.remove(position);
                        gridAdapter.notifyDataSetChanged();
                    }
                });
                win.show();
                return true;
            }
        });

    }


    @OnClick({R.id.commit_text})
    void commit(){
       // Only the text is required; ratings and images may be empty.
       if(com.garvoro.dd.base.Utils.CommonUtil.isInputEmpty(mEditComment)){
           ToastUtil.tip("评论内容不能为空！");
       }else {
           // A new dialog is made for each submit and kept in loadingDialog so the result
           // callbacks can dismiss it.
           loadingDialog = new LoadingDialog(this,false,"WZ正在提交");
           loadingDialog.show();
           // Argument order is images, text, product, order, user and seller ids, then the
           // overall, description, service and shipping ratings as strings. userName and
           // productImg are not sent.
           presenter.sendCommentImages(mediaList,mEditComment.getText().toString(),
                   productId,orderId,userId,sellerId,String.valueOf(ratingBarValue),String.valueOf(descRating),String.valueOf(serviceRating),String.valueOf(shippingRating));
       }
    }

    @OnClick({R.id.img_back})
    void back(){
        finish();
    }

    @Override
    public void getWZCommentResult(List<WZCommentModel> list, boolean isLoadMore) {

    }

    @Override
    public void onSuccessful(WZCommentModel model) {
        // Relies on the loadingDialog set by commit; shows a success toast and then closes the
        // screen.
        loadingDialog.dismiss();
        com.garvoro.dd.base.Utils.CommonUtil.showToast(MainApp.getContext(),"发布成功！");
        finish();
    }

    @Override
    public void onFaild(String msg) {
        // On failure the screen stays open with the entered content, so the user can submit again.
        loadingDialog.dismiss();
        com.garvoro.dd.base.Utils.CommonUtil.showToast(MainApp.getContext(),msg);
    }

    @Override
    public void LoadComplete(boolean isLoadMore) {

    }
}
