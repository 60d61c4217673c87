/*
 * Lets a user create or edit a product on two swipeable pages: a base page with text fields, cover
 * image, detail images, shipping and sale state, and an addition page listing attribute inputs.
 * onCreate wires both pages in initView, then initData reads the intent. With a product model it
 * fills the form and requests the product detail, whose callback then requests the attribute list;
 * without one it requests the attribute list at once. Presenter results return through the
 * PublishView callbacks, which fill images, options, skus and the attribute adapter. submit
 * validates the form, copies it into publishModel, and either hands new images to the presenter
 * for compression or posts the product directly; addProductReult handles the outcome.
 */
package com.garvoro.dd.wz.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.GridAdapter;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.utils.UpLoadUtils;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;
import com.garvoro.dd.wz.Adapter.ProductAttributeAdapter;
import com.garvoro.dd.wz.Contract.WZProductPublishContract;
import com.garvoro.dd.wz.Model.AttributeModel;
import com.garvoro.dd.wz.Model.OptionModel;
import com.garvoro.dd.wz.Model.SkuModel;
import com.garvoro.dd.wz.Model.WZCategoryModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.Presenter.WZProductPublishPresenter;
import com.garvoro.dd.wz.Util.ChooseDistributionWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZProductPublishActivity extends BaseActivity implements WZProductPublishContract.PublishView {
    //商品详细信息----------------------------------------------------
    @BindView(R.id.base_btn)
    TextView base_btn;
    @BindView(R.id.addition_btn)
    TextView addition_btn;
    @BindView(R.id.viewpager)
    ViewPager vpager;
    EditText nameInput;
    EditText brandInput;
    EditText numInput;
    EditText descriptionInput;
    EditText shortDescriptionInput;
    TextView priceText;
    TextView categoryText;
    TextView distributionText;
    TextView optionText;
    @BindView(R.id.submit)
    Button sureBtn;

    ImageView productImage;
    LinearLayout imageContainer;
    CustomGridView imageGrid;
    TextView stateText;

    /**
     * Created in initData; every network request goes through it, and its results come back
     * through the PublishView callbacks further down.
     */
    private WZProductPublishPresenter presenter;
    /**
     * Taken from the intent extra "category"; when that is absent, getProductDetail fills it from
     * the loaded product. Sent with the model on submit.
     */
    private String category;
    //店铺类型
    private String attributeTypeId;
    /**
     * Set by fillForm, and by the option button when options already exist; addProductReult opens
     * the store screen only while this is false.
     */
    private boolean isEdit;
    @Override
    public void complete(Object msg) {

    }

    @Override
    public void getAttributeResult(List<WZCategoryModel> data) {

    }

    /**
     * These labels are compared with the text the choice windows return to derive the codes, so
     * they must match the arrays passed to those windows.
     */
    private final String freeShippingLabel="包邮";
    private final String onSaleLabel = "上架";

    private ProductAttributeAdapter attributeAdapter;

    /**
     * Model passed in the intent under "model"; non-null means the screen edits an existing
     * product, and its products_id is copied onto publishModel at submit.
     */
    private WZProductsModel product;
    /**
     * Replaced by the detail's attribute list, handed to the attribute adapter as prefilled
     * values, and at submit replaced again by the adapter's current values.
     */
    private ArrayList<WZProductsModel.Attribute> attributes = null;

    //添加商品
    private boolean isCreate = true;
    /**
     * Built up over the screen's life: the cover upload sets its media, deleting the cover clears
     * it, and submit fills every other field.
     */
    private WZProductsModel publishModel = new WZProductsModel();
    private String productsId = "";
    /**
     * Both stay null until the user chooses or fillForm copies them, and submit refuses while
     * either is null. shipping is "0" for free shipping, otherwise "1"; isSell is "1" on sale, "0"
     * off sale.
     */
    private String shipping = null;
    private String isSell = null;

    @OnClick(R.id.img_back)
    void img_back() {
        this.finish();
    }
    @OnClick(R.id.base_btn)
    void setBase_btn() {
        if (vpager!=null) {
            vpager.setCurrentItem(0);
        }
    }
    @OnClick(R.id.addition_btn)
    void setAddition_btn() {
        vpager.setCurrentItem(1);
    }

    /**
     * Detail images that already exist on the server. getProductDetail adds them before any pick,
     * so they sit at the front of images at the same indices, and existingImageCount mirrors their
     * number.
     */
    private List<MediaModel> existingImages = new ArrayList<MediaModel>();
    /**
     * Everything shown in the detail image grid: server images first, then locally picked ones
     * that carry only a file path.
     */
    List<MediaModel> images = new ArrayList<MediaModel>();
    /**
     * Holds at most one entry; submit requires it to be non-empty.
     */
    List<MediaModel> coverImages = new ArrayList<MediaModel>();
    List<MediaModel> extraMedia = new ArrayList<MediaModel>();
    List<OptionModel> options = new ArrayList<>();
    List<SkuModel> skus = new ArrayList<>();
    GridAdapter imageAdapter;
    GridAdapter coverAdapter;
   /**
    * Cap on grid images; each gallery pick is limited to the room left under it.
    */
   int maxImageCount= 9;
    
    @OnClick(R.id.submit)
    void submit() {
        publishModel.setUser_id(CommonUtil.getUserId());
        // Checks run in order and the first empty field or unset choice shows the same prompt and
        // stops, so nothing is sent until all pass.
        if (brandInput.getText().toString().isEmpty()) {
            ToastUtil.tip("请完善商品信息！");
        } else if (nameInput.getText().toString().isEmpty()) {
            ToastUtil.tip("请完善商品信息！");
        } else if (numInput.getText().toString().isEmpty()) {
            ToastUtil.tip("请完善商品信息！");
        } else if (shortDescriptionInput.getText().toString().isEmpty()) {
            ToastUtil.tip("请完善商品信息！");
        } else if (priceText.getText().toString().isEmpty()) {
            ToastUtil.tip("请完善商品信息！");
        } else if (descriptionInput.getText().toString().isEmpty()) {
            ToastUtil.tip("请完善商品信息！");
        } else if (distributionText.getText().toString().isEmpty()) {
            ToastUtil.tip("请完善商品信息!");
        } else if (shipping == null) {
            ToastUtil.tip("请完善商品信息！");
        } else if (isSell == null) {
            ToastUtil.tip("请完善商品信息！");
        } else if (coverImages.size() == 0) {
            ToastUtil.tip("请完善商品信息！");
        } else {
            // Dropping server images leaves only newly picked local files for upload. Example: 3
            // existing plus 2 new gives 2 files to compress.
            if(existingImageCount>0){
                images.removeAll(existingImages);
            }
            publishModel.setBrand(brandInput.getText().toString());
            publishModel.setName(nameInput.getText().toString());
            publishModel.setNum(numInput.getText().toString());
            publishModel.setShort_description(shortDescriptionInput.getText().toString());
            publishModel.setPrice(priceText.getText().toString());
            publishModel.setDescription(descriptionInput.getText().toString());
            publishModel.setCategory(category);
            publishModel.setShipping(shipping);
            publishModel.setOptions(options);
            publishModel.setIs_sell(isSell);
            publishModel.setSkus(skus);
            // attributeAdapter exists only after initForm has run, so it is read only once the
            // attribute list has arrived.
            if (attributeAdapter != null) {
                attributes = (ArrayList<WZProductsModel.Attribute>) attributeAdapter.getAttribute();
            }
            if (attributes != null) {
                publishModel.setAttribute(attributes);
            }
            publishModel.setType(attributeTypeId);
            if(product!=null){
                publishModel.setProducts_id(product.getProducts_id());
            }
            // Each new file is compressed by the presenter, with the same publishModel and the
            // total file count passed on every call.
            if (images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    File file = new File(images.get(i).getPath());
                    presenter.compressImage(file, this, publishModel, images.size());
                }
            } else {
                // With no new images, a new product is stopped by a dialog and returns before the
                // loading dialog shows; an edit posts at once.
                if(product==null) {
                    CommonUtil.showDialog(context, "请选择产品图片");
                    return;
                }
                presenter.addProduct(publishModel);
            }
            // Dismissed again in addProductReult.
            loadingDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setStatusBar(this);
        setContentView(R.layout.wz_activity_wzproduct_publish);
        // Binding must come first, because initView and setNavigationView use the bound tabs and
        // pager.
        unbinder= ButterKnife.bind(this);
        // initView runs before initData because fillForm writes into the page views that initView
        // looks up.
        initView();
        initData();
    }

    private Unbinder unbinder;
    public void initData() {
        context=this;
        // Defaults to true; it is used only when no model was passed, to choose which request
        // loadProductData makes.
        isCreate = getIntent().getBooleanExtra("isCreate", true);
        presenter = new WZProductPublishPresenter(this, this);
        attributes = new ArrayList<>();
        product =(WZProductsModel)getIntent().getSerializableExtra("model");
        category=getIntent().getStringExtra("category");
        if (product!= null) {
            fillForm(product);
        } else {
            loadProductData(isCreate);
        }
    }

    private void fillForm(WZProductsModel mProduct) {
        isEdit=true;
        // The submit button is relabelled for the edit flow.
        sureBtn.setText("确认修改");

        brandInput.setText(""+mProduct.getBrand());
        nameInput.setText(mProduct.getName());
        numInput.setText(mProduct.getNum());
        shortDescriptionInput.setText(mProduct.getShort_description());
        priceText.setText(mProduct.getPrice());
        descriptionInput.setText(mProduct.getDescription());
        // The current-image area is shown only when editing, to display the stored product image.
        imageContainer.setVisibility(View.VISIBLE);
        categoryText.setText("当前分类: " + mProduct.getCategory_str());

        // The stored image is loaded from the server base path joined with the media path.
        Glide.with(this).load("http://www.shop.example/AppServer/" + mProduct.getMedia().getPath()).into(productImage);
        // Requests the product detail; getProductDetail then asks for the attribute list.
        loadProductData(false);
        // Maps the stored codes back to the same labels the choice windows use.
        if ("0".equals(mProduct.getShipping())) {
            distributionText.setText("包邮");
        } else {
            distributionText.setText("运费到付");
        }

        if ("1".equals(mProduct.getIs_sell())) {
            stateText.setText("上架");
        } else {
            stateText.setText("下架");
        }
        shipping = mProduct.getShipping();
        isSell = mProduct.getIs_sell();

        // The stored media becomes the cover, so submit's cover check passes without a new pick.
        coverImages.add(mProduct.getMedia());
    }
    public LoadingDialog loadingDialog;
    /**
     * true sends a JSON body with the attribute type; false sends a map with the product id and
     * coordinates.
     */
    private void loadProductData(final boolean isEditWZProduct) {//true: load the attribute list, false: load the product detail
        if (isEditWZProduct) {
            attributeTypeId=getIntent().getStringExtra("attribute_type_id");
            Map<String, String> jsonParams = new HashMap<>();
            jsonParams.put("type",attributeTypeId);
            String json = new Gson().toJson(jsonParams);
            LogUtil.e("json",json);
            // The map is serialized with Gson and sent as a UTF-8 JSON request body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.getAttriButeList(body);
        } else {
            DPoint dPoint = new DPoint();
            CoordinateConverter converter = new CoordinateConverter(context);
            // The listener copies the latitude and longitude it receives into dPoint; the request
            // puts whatever dPoint holds at the time of the put, as strings.
            GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
                @Override
                public void result(AMapLocation location) {
                    dPoint.setLatitude(location.getLatitude());
                    dPoint.setLongitude(location.getLongitude());
                }
            });
            // Needs product to be set; this path is reached from fillForm.
            productsId = product.getProducts_id();
            Map<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("products_id", productsId);
            jsonParams.put("latitude", dPoint.getLatitude() + "");
            jsonParams.put("longitude", dPoint.getLongitude() + "");
            presenter.getProductDetail(jsonParams);
        }
    }


    private ArrayList<View> pageViews;
    private View basePage,additionPage;
    private MyPagerAdapter pagerAdapter;
    private Resources resources;
    private Context context;
    public void initView(){
        resources=getResources();
        loadingDialog = new LoadingDialog(this, false, "正在发布...");
        LayoutInflater inflater = getLayoutInflater();
        // Pages are inflated without a parent; MyPagerAdapter attaches them to the pager.
        basePage = inflater.inflate(R.layout.wz_activity_wzproduct_publish_base, null, false);
        additionPage = inflater.inflate(R.layout.wz_activity_wzproduct_publish_addition, null, false);
        pageViews = new ArrayList<View>();
        pageViews.add(basePage);
        pageViews.add(additionPage);
        pagerAdapter = new MyPagerAdapter(pageViews);
        // These views live inside the inflated pages, which ButterKnife did not bind, so they are
        // looked up from basePage by hand.
        imageGrid = (CustomGridView) basePage.findViewById(R.id.grid);
        productImage = (ImageView) basePage.findViewById(R.id.product_img);
        imageContainer = (LinearLayout) basePage.findViewById(R.id.ll_now_product_img);
        categoryText = (TextView) basePage.findViewById(R.id.product_category);
        numInput = (EditText) basePage.findViewById(R.id.product_num);
        nameInput = (EditText) basePage.findViewById(R.id.product_name);
        priceText = (TextView) basePage.findViewById(R.id.product_price);
        brandInput = (EditText) basePage.findViewById(R.id.product_brand);
        descriptionInput = (EditText) basePage.findViewById(R.id.product_description);
        shortDescriptionInput = (EditText) basePage.findViewById(R.id.product_short_description);
        distributionText = (TextView) basePage.findViewById(R.id.product_distribution);
        coverImage = (ImageView) basePage.findViewById(R.id.cover);
        optionText = (TextView) basePage.findViewById(R.id.product_custom);
        stateText = (TextView) basePage.findViewById(R.id.product_state);
        ImageView addImg=(ImageView)basePage.findViewById(R.id.add_price_set);
        distributionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseDistributionWindow.itemClickListener listener = new ChooseDistributionWindow.itemClickListener() {
                    @Override
                    public void onClick(int position, String txt) {
                        // Any choice other than the free-shipping label maps to "1".
                        if (freeShippingLabel.equals(txt)) {
                            shipping = "0";
                        } else {
                            shipping = "1";
                        }
                        distributionText.setText(txt);
                    }
                };
                ChooseDistributionWindow window = new ChooseDistributionWindow(WZProductPublishActivity.this, "请选择配送方式",
                        new String[]{freeShippingLabel, "运费到付"});
                window.setListener(listener);
                window.show();
            }
        });
        stateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseDistributionWindow.itemClickListener listener = new ChooseDistributionWindow.itemClickListener() {
                    @Override
                    public void onClick(int position, String txt) {
                        // Any choice other than the on-sale label maps to "0".
                        if (onSaleLabel.equals(txt)) {
                            isSell = "1";
                        } else {
                            isSell = "0";
                        }
                        stateText.setText(txt);

                    }
                };
                ChooseDistributionWindow window = new ChooseDistributionWindow(WZProductPublishActivity.this, "请选择商品状态", new String[]{onSaleLabel, "下架"});
                window.setListener(listener);
                window.show();
            }
        });

        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A price is required first because the price screen receives it along with the
                // current skus.
                if(priceText.getText().toString().isEmpty()){
                    ToastUtil.tip("请输入产品价格!");
                }else{
                    WZProductPriceSetActivity.priceSetStart(WZProductPublishActivity.this,skus,priceText.getText().toString());
                }
            }
        });
        optionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting isEdit here also means a later successful publish will not open the
                // store screen.
                if(options!=null&&options.size()>=1){
                    isEdit=true;
                }
                WZOptionCustomActivity.customStart(WZProductPublishActivity.this,options,isEdit);
            }
        });
        // The category label from the intent shows when present; fillForm may overwrite it from
        // the model.
        if(getIntent().hasExtra("category_str")){
            String cate = getIntent().getStringExtra("category_str");
            categoryText.setText("当前分类: " + cate);
        }
        vpager.setAdapter(pagerAdapter);
        vpager.addOnPageChangeListener(new MyOnPageChangeListener());
        // The first tab starts highlighted to match the pager's first page.
        setNavigationView(0);

        setupCoverImage();
        setupImageGrid();
    }

    //设置页标头样式
    public void setNavigationView(int index){
        // Both tabs are reset to unselected colours and then one is highlighted; an index other
        // than 0 or 1 leaves both reset.
        base_btn.setBackgroundColor(resources.getColor(R.color.wz_product_btn_selected));
        base_btn.setTextColor(resources.getColor(R.color.wz_product_btn_default));
        addition_btn.setBackgroundColor(resources.getColor(R.color.wz_product_btn_selected));
        addition_btn.setTextColor(resources.getColor(R.color.wz_product_btn_default));
        switch (index){
            case 0:
                base_btn.setBackgroundColor(resources.getColor(R.color.transparent));
                base_btn.setTextColor(resources.getColor(R.color.app_main2));
                break;
            case 1:
                addition_btn.setBackgroundColor(resources.getColor(R.color.transparent));
                addition_btn.setTextColor(resources.getColor(R.color.app_main2));
                break;
        }
    }

    /**
     * Builds the attribute list on the addition page from the server's definitions, with the
     * attributes field as prefilled values; called from getAttributeList.
     */
    public void initForm(List<AttributeModel> productAttributeList){
        RecyclerView attributeRecycler = (RecyclerView)additionPage.findViewById(R.id.wz_attribute_recycler);
        attributeAdapter = new ProductAttributeAdapter(this, R.layout.wz_item_attribute_list, productAttributeList, attributes, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attributeRecycler.setLayoutManager(layoutManager);
        attributeRecycler.setAdapter(attributeAdapter);
    }

    private int existingImageCount;//已有图片数量
    private void setupImageGrid() {
        // The adapter shares the images list, so every change below is followed by
        // notifyDataSetChanged.
        imageAdapter = new GridAdapter(MainApp.getContext(), images, R.layout.item_image_add,maxImageCount);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the slot at index images.size(), one past the last image, opens the
                // gallery; taps on images do nothing.
                if (position == images.size()) {
                    if (images.size() >= maxImageCount) {
                        ToastUtil.tip("你最多只能选择" + maxImageCount + "张图片");
                    } else {
                        // The pick is limited to the room left. Example: 4 images already gives at
                        // most 5 more.
                        RxGalleryFinal.with(MainApp.getContext())
                                .image()
                                .multiple()
                                .maxSize(maxImageCount-images.size())
                                .imageLoader(ImageLoaderType.GLIDE)
                                .subscribe(new RxBusResultDisposable() {
                                    @Override
                                    protected void onEvent(Object event) throws Exception {
                                        handleResult((ImageMultipleResultEvent) event);
                                    }

                                    protected void handleResult(ImageMultipleResultEvent event) throws Exception {
                                        // Each pick is appended with only its local path, which is
                                        // how submit treats it as a new file.
                                        List<MediaBean> list = event.getResult();
                                        for (int i = 0; i < list.size(); i++) {
                                            MediaModel image = new MediaModel();
                                            image.setPath(list.get(i).getOriginalPath());
                                            images.add(image);

                                        }
                                        imageAdapter.notifyDataSetChanged();
                                    }
                                })
                                .openGallery();
                    }
                }
            }
        });

        imageGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                BaseChooseWindow.SureBackListener listener = new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        // Tests whether the position falls in the server-image prefix. Example: 3
                        // existing and 2 new; position 1 gives 2 <= 3 and deletes on the server,
                        // while position 3 gives 4 > 3 and only removes locally.
                        if ((position+1) <= existingImageCount) {
                            existingImages.remove(position);
                            // The media id is read from images before the local removal below
                            // shifts the indices.
                            deleteImage(images.get(position).getMediaid());//删除图片
                            // Keeps the count equal to the list after removal, so later positions
                            // are tested against the shrunk prefix.
                            existingImageCount=existingImages.size();
                        }
                        // Removed from the grid in both cases.
                        images.remove(position);
                        imageAdapter.notifyDataSetChanged();
                    }
                };
                BaseChooseWindow w = new BaseChooseWindow(context,"系统提示","确定要删除此图片？");
                w.setListener(listener);
                w.show();
                return true;
            }
        });
    }

    /**
     * Posts {"mediaid": id} as JSON; the outcome arrives in delImgResult.
     */
    private void deleteImage(String imageId) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("mediaid", imageId);
        String json = new Gson().toJson(jsonParams);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.delImg(body);
    }

    ImageView coverImage;
    private void setupCoverImage() {
        // Adapter over coverImages with a capacity of one.
        coverAdapter = new GridAdapter(MainApp.getContext(), coverImages, R.layout.item_image_add, 1);
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxGalleryFinal.with(MainApp.getContext())
                        .image()
                        .imageLoader(ImageLoaderType.GLIDE)
                        .subscribe(new RxBusResultDisposable() {
                            @Override
                            protected void onEvent(Object event) throws Exception {
                                handleResult((ImageMultipleResultEvent) event);
                            }

                            protected void handleResult(ImageMultipleResultEvent event) throws Exception {
                                List<MediaBean> list = event.getResult();
                                List<String> items = new ArrayList<>();
                                // Only the first picked image is used.
                                items.add(list.get(0).getOriginalPath());
                                final MediaModel cover = new MediaModel();
                                cover.setPath(list.get(0).getOriginalPath());
                                // The preview shows before the upload finishes.
                                Glide.with(WZProductPublishActivity.this).load(list.get(0).getOriginalPath()).centerCrop().into(coverImage);
                                new UpLoadUtils(WZProductPublishActivity.this).upLoadImages(items, new UpLoadUtils.ImagesCallBack() {
                                    @Override
                                    public void getMediaId(@Nullable List<String> strings) {
                                        MediaModel mediaModel=new MediaModel();
                                        // The first returned id becomes the cover's media id, and
                                        // coverImages is replaced only here, so a failed upload
                                        // leaves submit's cover check as it was.
                                        mediaModel.setMediaid(strings.get(0));
                                        publishModel.setMedia(mediaModel);
                                        coverImages.clear();
                                        coverImages.add(cover);
                                    }

                                    @Override
                                    public void onFail(String e) {
                                        ToastUtil.tip("上传图片失败");
                                    }
                                });
                            }
                        })
                        .openGallery();
            }
        });
        coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                BaseChooseWindow.SureBackListener listener = new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        // Guards an already empty list; clearing the media stops a deleted cover's
                        // id from being sent.
                        if (!coverImages.isEmpty()) {
                            coverImages.remove(0);
                        }
                        publishModel.setMedia(null);
                    }
                };
                BaseChooseWindow w = new BaseChooseWindow(context,"系统提示","确定要删除此图片？");
                w.setListener(listener);
                w.show();
                return true;
            }
        });
    }



    //页切换事件
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageSelected(int position) {
            // Keeps the tab highlight in step with swipes as well as tab taps.
            setNavigationView(position);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    @Override
    public void success(Object msg) {

    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public void getProductAttribute(Object msg) {

    }

    @Override
    public void addProductReult(Object msg) {
        // The dialog closes whatever the outcome.
        loadingDialog.dismiss();
        ResultModel result = (ResultModel) msg;
        // Success needs a code other than "100" together with a true response; the caller then
        // receives result code 1006.
        if (!"100".equals(result.getCode()) && (Boolean) result.getResponse()) {
            ToastUtil.tip("发布成功!");
            setResult(1006);
            if (!isEdit) {
                // A new product opens the store screen at page 1 for the current user before this
                // screen finishes.
                Intent intent = new Intent(WZProductPublishActivity.this, WZStoreActivity.class);
                intent.putExtra("user_id", CommonUtils.getUserId());
                intent.putExtra("page", 1);
                startActivity(intent);
            }
            finish();
        } else {
            ToastUtil.tip("操作失败");
        }
    }

    @Override
    public void getProductDetail(Object msg) {
        if (msg != null) {
            WZProductsModel mProduct = (WZProductsModel) msg;
            // Attributes, options and skus are set before the attribute request below, so when its
            // result reaches initForm the adapter gets these loaded values.
            attributes =  mProduct.getAttribute();
            LogUtil.e("wzAttribute",attributes.size()+"");
            // A category from the intent takes priority over the loaded one.
            if(category==null){
                category=mProduct.getCategory();
            }
            options = mProduct.getOptions();
            skus = mProduct.getSkus();
            loadProductData(true);
            // Loaded detail images are appended and recorded as the existing prefix that submit
            // and the delete handler rely on.
            if (mProduct.getDetail_imgs() != null && mProduct.getDetail_imgs().size() > 0) {
                images.addAll(mProduct.getDetail_imgs());
                imageAdapter.notifyDataSetChanged();

                existingImages.addAll(images);
                existingImageCount=existingImages.size();
            }
        }
    }

    @Override
    public void getAttributeList(List<AttributeModel> value) {
        initForm(value);
    }

    @Override
    public void delImgResult(boolean value) {
        if (value) {
            ToastUtil.tip("删除成功!");
        } else {
            ToastUtil.tip("删除失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 carries the edited options under "model"; they replace the current list
        // and the button text changes.
        if (requestCode == WZOptionCustomActivity.REQUEST_CODE) {//选择规格属性
            if (resultCode == 1001) {
                options = (List<OptionModel>) data.getSerializableExtra("model");
                optionText.setText("添加选项(已选)");
                LogUtil.e("option",new Gson().toJson(options));
            }
        }
        // Result code 1001 here carries the skus from the price screen under "model", replacing
        // the current list.
        if(requestCode==WZProductPriceSetActivity.REQUEST_CODE){
            if (resultCode == 1001) {
                skus=(List<SkuModel>)data.getSerializableExtra("model");
            }
        }
    }

    /**
     * Serves a fixed list of prebuilt page views: each view is added to the container when
     * instantiated and removed when destroyed, and identity comparison matches a page to its view.
     */
    public class MyPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public MyPagerAdapter() {

        }

        public MyPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));

            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(views.get(position));
        }

    }
}
