/*
 * Lets a user release a new enterprise demand or edit an existing order: it fills a form, collects
 * type-specific codes and pictures, validates the input and hands a DemandModel to
 * DemandReleasePresenter. The intent extra "where" chooses the path. "companyFragment" runs
 * setupByType and device location for a blank form, and any other value prefills the form from an
 * OrderDetailsModel under extra "bean". Picker callbacks write codes straight into the shared
 * demandModel, while submitDemand copies the text fields in only at submit time. imagePaths and
 * localImagePaths follow the PictureRecyclerView, and remoteImageCount marks where server images
 * end. The presenter answers through the DemandReleaseView callbacks, which dismiss the loading
 * dialog or finish with a result code.
 */
package com.garvoro.dd.qy.demand.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.InputTipActivity;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.widget.ChooseTypeWindow;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.DemandReleaseContract;
import com.garvoro.dd.qy.demand.model.DemandModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.presenter.DemandReleasePresenter;
import com.garvoro.dd.qy.demand.utils.FeildUtil;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.ChooseWindow;
import com.garvoro.dd.qy.demand.weight.PictureRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 发布或编辑企业需求
 */
public class DemandBudget extends BaseActivity implements DemandReleaseContract.DemandReleaseView {


    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar qyDemandOrderDetailsToolBar;

    @BindView(R.id.qy_demand_common_projectName)
    EditText qyDemandCommonProjectName;  //工程项目名称

    @BindView(R.id.qy_demand_common_money)
    EditText qyDemandCommonMoney;  //预算金额

    @BindView(R.id.qy_demand_common_contact)
    EditText qyDemandCommonContact;   //联系人

    @BindView(R.id.qy_demand_common_contactPhone)
    EditText qyDemandCommonContactPhone;   //联系电话

    @BindView(R.id.qy_demand_common_companyAddress)
    TextView qyDemandCommonCompanyAddress;  //单位地址

    @BindView(R.id.qy_demand_common_companyName)
    EditText qyDemandCommonCompanyName;    //公司名称

    @BindView(R.id.qy_demand_common_projectDemand)
    EditText qyDemandCommonProjectDemand;   //工程需求描述
    @BindView(R.id.qy_demand_common_releaseDemand)
    Button qyDemandCommonReleaseDemand;
    /**
     * Shows the chosen audience label; its text is set in initData, in loadOrderDetail and in the
     * ChooseWindow callback.
     */
    @BindView(R.id.tv_orderType)
    TextView tvOrderType;
    //试验类型
    @BindView(R.id.qy_demand_equipment)
    LinearLayout qyDemandEquipment;
    @BindView(R.id.tv_equipment)
    TextView tvEquipment;

    //运维及新扩接电业务类型
    @BindView(R.id.qy_demand_business_choose)
    LinearLayout qyDemandBusinessChoose;
    @BindView(R.id.tv_business_choose)
    TextView tvBusinessChoose;

    //抢修及维修电压等级或故障原因
    @BindView(R.id.qy_demand_voltageOrFault)
    LinearLayout qyDemandVoltageOrFault;
    @BindView(R.id.qy_demand_voltage)
    LinearLayout qyDemandVoltage;
    @BindView(R.id.qy_demand_fault)
    LinearLayout qyDemandFault;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.tv_fault)
    TextView tvFault;

    //居民用电户型及面积
    @BindView(R.id.qy_demand_doorOrArea)
    LinearLayout qyDemandDoorOrArea;
    @BindView(R.id.qy_demand_doorTypes)
    LinearLayout qyDemandDoorTypes;
    @BindView(R.id.tv_door_model)
    TextView tvDoorModel;
    /**
     * Editable area input; its text is copied into demandModel only in submitDemand, and only for
     * the residential electricity type.
     */
    @BindView(R.id.tv_area)
    EditText tvArea;
    @BindView(R.id.qy_demand_area)
    LinearLayout qyDemandArea;


    @BindView(R.id.lv_orderTypeChoose)
    LinearLayout lvOrderTypeChoose;
    /**
     * Picture grid; its listener keeps imagePaths and localImagePaths in step with what the user
     * adds or removes.
     */
    private PictureRecyclerView pictureRecycler;
    private DemandModel demandModel;//发布信息model
    private PreferenceOpenHelper userPreferences;//用户存储工具类
    private PreferenceOpenHelper accountPreferences;//账号存储工具类
    /**
     * Remote entries come first, at indexes 0 to remoteImageCount-1, followed by local paths in
     * the order they were added.
     */
    private List<String> imagePaths;//最终完整的图片列表，包括原先的网络图片
    /**
     * Created only in loadOrderDetail, so it stays null for a new release; every add checks for
     * null, and the edit submission sends this list instead of imagePaths.
     */
    private List<String> localImagePaths;//仅仅包括本地图片
    private DemandReleasePresenter presenter;
    private LoadingDialog loadingDialog;
    private ArrayList<String> cachedImages;
    private OrderDetailsModel orderDetails;//订单明细
    private int activityType;//需求类型序号
    private String requireType;//需求类型
    private String typeCode;//需求编号
    /**
     * Boundary between remote and local entries in imagePaths; delImgResult decrements it so the
     * index mapping in removePictures stays correct.
     */
    private int remoteImageCount;//远程图片个数
    private ChooseWindow chooseWindow;//弹窗
    private boolean isEditMode = false;// 判是否为编辑模式。
    /**
     * Sent as is_internal; "1" is treated as an internal order, as the role "5" branch and
     * loadOrderDetail show.
     */
    private String internalFlag = "0";
    /**
     * Sent as allow_personal; the default "1" together with internalFlag "0" matches orderTypeCode
     * 0.
     */
    private String allowPersonalFlag = "1";
    /**
     * Audience code passed to ChooseWindow: 0 allows personal and company, 1 company only, 2
     * internal, following the mapping in loadOrderDetail.
     */
    private int orderTypeCode = 0;
    private String source;//判断跳转源
    private String city;

    /**
     * Coordinates sent with the demand; whichever ran last sets them: locateCompany, the edited
     * order, or a POI picked in InputTipActivity.
     */
    private double longitude;
    private double latitude;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_common);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // Binding must follow setContentView so the annotated views exist, and initData must
        // follow binding because it writes into those views.
        ButterKnife.bind(this);
        initData();
        // Runs after the form is populated, registering back navigation and the default result
        // code.
        initToolbar();
    }

    private void initData() {
        // accountPreferences and userPreferences both open the "user" store, one with this
        // activity and one with the application context.
        accountPreferences = new PreferenceOpenHelper(this, "user");
        demandModel = new DemandModel();
        imagePaths = new ArrayList<>();
        cachedImages = new ArrayList<>();
        // The grid is looked up by hand, not bound, and must be configured before loadOrderDetail
        // calls setDatas on it.
        pictureRecycler = (PictureRecyclerView) findViewById(R.id.qy_demand_addpictureRecycler);
        initPictures();
        presenter = new DemandReleasePresenter(MainApp.getContext(), this);

        // Decides the mode: "companyFragment" means a fresh release, and any other value loads an
        // order for editing.
        source = getIntent().getStringExtra("where");
        userPreferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        qyDemandCommonCompanyName.setText(userPreferences.getString("qy_company_name", "公司名称"));
        LogUtil.e("company", userPreferences.getString("company", "0"));

        // The company name comes only from preferences, so the field is made non-editable.
        qyDemandCommonCompanyName.setFocusable(false);


        // New release: type from the intent and address from the device location. Edit: fields
        // from the passed order.
        if (source.equals("companyFragment")) {        //判断是否跳转过来的
            setupByType();
            locateCompany();
        } else {
            loadOrderDetail(); // 加载订单详情 包括修改。
        }

        // Runs after both branches, so for role "5" it overrides any flags loaded from an edited
        // order and forces an internal order; chooseOnClick is also disabled for this role.
        if (accountPreferences.getString("role", "").equals("5")) {
            tvOrderType.setText("企业内部");
            internalFlag = "1";
            allowPersonalFlag = "0";
        }
    }

    private void locateCompany() {

        // The location arrives asynchronously; until the callback runs, the address field and
        // coordinates keep their earlier values, which are zero coordinates for a new release.
        GDLocationUtil.init(MainApp.getContext());
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                // The AOI name is shown as the address, and this fix's coordinates become what
                // submitDemand sends unless the address is picked again.
                qyDemandCommonCompanyAddress.setText(location.getAoiName());

                city = location.getCity();
                longitude = location.getLongitude();
                latitude = location.getLatitude();


            }
        });

    }

    /**
     * 初始化图片
     */
    private void initPictures() {
        pictureRecycler.initPicture(this, 9);
        pictureRecycler.addItemDecortion(new String[]{"bottom"}, new int[]{20});
        pictureRecycler.setNestedScrollingEnabled(false);
        // Keeps the path lists in sync with the grid; in new-release mode localImagePaths is null
        // and only imagePaths grows.
        pictureRecycler.setImgsListener(new PictureRecyclerView.imgsOperationLisetener() {

            @Override
            public void addPictures(ImageMultipleResultEvent event) {
                // Each picked image is appended to both lists, so local entries stay after any
                // remote ones.
                for (MediaBean item : event.getResult()) {
                    if (localImagePaths != null) {
                        localImagePaths.add(item.getOriginalPath());
                    }
                    imagePaths.add(item.getOriginalPath());

                }
            }

            @Override
            public void removePictures(int index) {
                // Only the "details" source separates remote from local pictures; in other modes
                // imagePaths holds no remote entries.
                if (source.equals("details")) {
                    // Example: with remoteImageCount 3 and two local pictures, index 4 removes
                    // imagePaths[4] and localImagePaths[1].
                    if (index >= remoteImageCount) {
                        // 删除本地图片
                        imagePaths.remove(index);
                        localImagePaths.remove(index - remoteImageCount);
                    } else {
                        // 删除网络图片
                        HashMap<String, String> map = new HashMap<>();
                        // Remote deletion goes through the server with only the mediaid in a JSON
                        // body; imagePaths changes later, in delImgResult, once the presenter
                        // reports success.
                        map.put("mediaid", orderDetails.getImgs().get(index).getMediaid());
                        String json = new Gson().toJson(map);
                        LogUtil.e("json", json);
                        RequestBody mediaschemaBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        presenter.delImg(mediaschemaBody, index);
                    }
                } else {
                    // 删除本地图片
                    imagePaths.remove(index);
                }
            }

        });

    }

    private void setupByType() {

        // The type number comes from the extra FeildUtil.QY_ACT_TAG; 0 or any value outside 1 to
        // 10 matches no case and leaves the title, requireType and typeCode unset.
        activityType = getIntent().getIntExtra(FeildUtil.QY_ACT_TAG, 0);

        // Each case fixes the title, the requireType text checked in submitDemand and the
        // two-digit typeCode sent to the server, and shows the extra row that type needs.
        switch (activityType) {
            case 1:
                tvToolbarTitle.setText(R.string.design_budget);
                requireType = getResources().getString(R.string.design_budget);
                typeCode = "01";
                break;
            case 2:
                tvToolbarTitle.setText(R.string.pass_test);
                requireType = getResources().getString(R.string.pass_test);
                typeCode = "02";
                qyDemandEquipment.setVisibility(View.VISIBLE);
                // orderDetails is non-null only when called from loadOrderDetail; then both the
                // label and the model code are restored, so a resubmission keeps the code without
                // reopening the picker.
                if (orderDetails != null) {
                    tvEquipment.setText(orderDetails.getDevice_type_name());
                    demandModel.setDevice_type(orderDetails.getDevice_type());
                }
                break;
            case 3:
                tvToolbarTitle.setText(R.string.preventability_test);
                requireType = getResources().getString(R.string.preventability_test);
                typeCode = "03";
                qyDemandEquipment.setVisibility(View.VISIBLE);
                if (orderDetails != null) {
                    tvEquipment.setText(orderDetails.getDevice_type_name());
                    demandModel.setDevice_type(orderDetails.getDevice_type());
                }
                break;
            case 4:
                tvToolbarTitle.setText(R.string.operation);
                requireType = getResources().getString(R.string.operation);
                typeCode = "04";
                qyDemandBusinessChoose.setVisibility(View.VISIBLE);
                if (orderDetails != null) {
                    tvBusinessChoose.setText(orderDetails.getDfyw_type_name());
                    demandModel.setDfyw_type(orderDetails.getDfyw_type());
                }
                break;
            case 5:
                tvToolbarTitle.setText(R.string.repair);
                requireType = getResources().getString(R.string.repair);
                typeCode = "05";
                qyDemandVoltageOrFault.setVisibility(View.VISIBLE);
                if (orderDetails != null) {
                    tvVoltage.setText(orderDetails.getDy_type_name());
                    tvFault.setText(orderDetails.getProblem_type_name());
                    demandModel.setDy_type(orderDetails.getDy_type());
                    demandModel.setProblem_type(orderDetails.getProblem_type());
                }
                break;
            case 6://新扩
                tvToolbarTitle.setText(R.string.new_expand);
                requireType = getResources().getString(R.string.new_expand);
                typeCode = "06";
                qyDemandBusinessChoose.setVisibility(View.VISIBLE);
                if (orderDetails != null) {
                    tvBusinessChoose.setText(orderDetails.getXjyw_type_name());
                    demandModel.setXjyw_type(orderDetails.getXjyw_type());
                }
                break;
            case 7:
                tvToolbarTitle.setText(R.string.rush_repair);
                requireType = getResources().getString(R.string.rush_repair);
                typeCode = "07";
                qyDemandVoltageOrFault.setVisibility(View.VISIBLE);
                if (orderDetails != null) {
                    tvVoltage.setText(orderDetails.getDy_type_name());
                    tvFault.setText(orderDetails.getProblem_type_name());
                    demandModel.setDy_type(orderDetails.getDy_type());
                    demandModel.setProblem_type(orderDetails.getProblem_type());
                }
                break;
            case 8:
                tvToolbarTitle.setText(R.string.charge);
                requireType = getResources().getString(R.string.charge);
                typeCode = "08";
                break;
            case 9:
                tvToolbarTitle.setText(R.string.ele);
                requireType = getResources().getString(R.string.ele);
                typeCode = "09";
                qyDemandDoorOrArea.setVisibility(View.VISIBLE);
                if (orderDetails != null) {
                    tvDoorModel.setText(orderDetails.getHx_type_name());
                    // The area is both shown and copied into demandModel; submitDemand later
                    // replaces the model value with the field's text.
                    tvArea.setText(String.valueOf(orderDetails.getArea()));
                    demandModel.setHx_type(orderDetails.getHx_type());
                    demandModel.setArea(orderDetails.getArea());
                }
                break;
            case 10:
                tvToolbarTitle.setText(R.string.other);
                requireType = getResources().getString(R.string.other);
                // Type 10 maps to code "99", not "10".
                typeCode = "99";
                break;

        }

        // Contact and phone default to the account's stored values; in edit mode loadOrderDetail
        // overwrites them right after with the order's own contact.
        qyDemandCommonContact.setText(accountPreferences.getString("name_qy", ""));   //联系人
        LogUtil.e("contact", qyDemandCommonContact.getText().toString());
        qyDemandCommonContactPhone.setText(accountPreferences.getString("mobile", ""));   //联系方式
    }


    /**
     * 加载订单详情。
     */
    private void loadOrderDetail() {
        // The order arrives serialized under extra "bean"; setupByType must run after this
        // assignment so its prefill branches see a non-null orderDetails.
        orderDetails = (OrderDetailsModel) getIntent().getSerializableExtra("bean");
        setupByType();
        // Creating this list puts the picture callbacks into edit behaviour, since they add to it
        // only when it is non-null.
        localImagePaths = new ArrayList<>();
        isEditMode = true;
        // Replaces the resource string set by setupByType with the order's own type name, which
        // submitDemand then compares with resource strings for its type checks.
        requireType = orderDetails.getOrder_type_name();
        qyDemandCommonProjectName.setText(orderDetails.getProject_name());     //工程名称
        qyDemandCommonProjectName.setClickable(false);
        LogUtil.e("error",orderDetails.getOrders_total()+"");
        // The total is turned into text by string concatenation.
        qyDemandCommonMoney.setText(""+orderDetails.getOrders_total());
        qyDemandCommonContact.setText(orderDetails.getUsername());          //联系人
        // Contact, phone and company name are locked while editing; the address can still be
        // changed through the address picker.
        qyDemandCommonContact.setFocusable(false);
        qyDemandCommonContactPhone.setText(orderDetails.getUser_phone());    //联系人号码
        qyDemandCommonContactPhone.setFocusable(false);
        qyDemandCommonCompanyAddress.setText(orderDetails.getCom_address());   //公司地址
        // Coordinates start from the order, so an unchanged address resubmits its stored position.
        longitude = orderDetails.getLongitude();
        latitude = orderDetails.getLatitude();
        qyDemandCommonCompanyName.setText(userPreferences.getString("qy_company_name", "NULL"));   //公司名称
        qyDemandCommonCompanyName.setFocusable(false);
        qyDemandCommonProjectDemand.setText(orderDetails.getProblem());    //需求描述
        showOrderTypeInfo();
       //订单状态不是01、02、03时，不能修改订单总价
        if (!orderDetails.getOrder_status().equals("01") && !orderDetails.getOrder_status().equals("02") && !orderDetails.getOrder_status().equals("03")){
            qyDemandCommonMoney.setFocusable(false);
        }

        // Internal takes priority: is_internal "1" gives code 2 even when allow_personal is also
        // "1"; otherwise allow_personal decides between 0 and 1.
        internalFlag = orderDetails.getIs_internal();
        allowPersonalFlag = orderDetails.getAllow_personal();
        if (orderDetails.getIs_internal().equals("1")) {
            orderTypeCode = 2;
            tvOrderType.setText(getResources().getString(R.string.internal_project));
        } else if (orderDetails.getAllow_personal().equals("1")) {
            orderTypeCode = 0;
            tvOrderType.setText(getResources().getString(R.string.personal_company_allowed));
        } else {
            orderTypeCode = 1;
            tvOrderType.setText(getResources().getString(R.string.company_allowed));
        }

        // Remote pictures are counted and placed first in imagePaths as full URLs, each built from
        // a fixed server prefix plus its relative path; the grid receives the model list itself.
        if (orderDetails.getImgs() != null) {
            remoteImageCount = orderDetails.getImgs().size();
            for (MediaModel item : orderDetails.getImgs()) {
                imagePaths.add("http://www.server.example/BDBAPPServer/" + item.getPath());
                LogUtil.e("image", item.getPath());
            }
            pictureRecycler.setDatas(orderDetails.getImgs());
        }
    }

    /**
     * 显示订单类型信息
     */
    private void showOrderTypeInfo() {
        // Refills only the labels, keyed by the order's own type code; "01", "08", "99" and
        // unknown codes have no extra labels, and model codes are not set here.
        switch (orderDetails.getOrder_type()) {
            case "02":
                tvEquipment.setText(orderDetails.getDevice_type_name());
                break;
            case "03":
                tvEquipment.setText(orderDetails.getDevice_type_name());
                break;
            case "04":
                tvBusinessChoose.setText(orderDetails.getDfyw_type_name());
                break;
            case "06":
                tvBusinessChoose.setText(orderDetails.getXjyw_type_name());// 新扩
                break;
            case "05":
                tvVoltage.setText(orderDetails.getDy_type_name());  // 电压等级及故障原因
                tvFault.setText(orderDetails.getProblem_type_name());
                break;
            case "07":
                tvVoltage.setText(orderDetails.getDy_type_name());  // 电压等级及故障原因
                tvFault.setText(orderDetails.getProblem_type_name());
                break;
            case "09":
                tvDoorModel.setText(orderDetails.getHx_type_name());
                tvArea.setText("" + orderDetails.getArea());
                break;
        }
    }

    private void initToolbar() {
        // Default result if the activity finishes with no later setResult; back navigation
        // replaces it with 1000, and a submit or a picture deletion with 1001.
        setResult(52);
        qyDemandOrderDetailsToolBar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toolbar back takes the same path as the hardware back key.
                        onBackPressed();
                    }
                }
        );
    }


    @OnClick(R.id.qy_demand_releaseChooseArea)
    public void chooseOnClick() {
        // Role "5" accounts are fixed to internal orders in initData, so the picker is not shown
        // for them.
        if (!accountPreferences.getString("role", "").equals("5")) {
            boolean isCompanyJump = source.equals("companyFragment");
            // The window receives the current orderTypeCode and whether this is a fresh release;
            // its callback stores the chosen flags that submitDemand sends.
            chooseWindow = new ChooseWindow(this, isCompanyJump, orderTypeCode);
            chooseWindow.setListener(new ChooseWindow.OnClickCallBack() {
                @Override
                public void setMsg(String internalFlag, String allowPersonalFlag, int orderType, String orderTypeStr) {
                    DemandBudget.this.internalFlag = internalFlag;
                    DemandBudget.this.allowPersonalFlag = allowPersonalFlag;
                    orderTypeCode = orderType;
                    tvOrderType.setText(orderTypeStr);
                    LogUtil.e("msg", DemandBudget.this.internalFlag + "  " + DemandBudget.this.allowPersonalFlag);
                    chooseWindow.dismiss();
                }
            });
            chooseWindow.show();
        }
    }

    /**
     * 试验设备类型
     */
    @OnClick(R.id.tv_equipment)
    public void equipOnClick() {
        // As with every picker here, the callback writes the display name to the label and the
        // code to demandModel, and submitDemand validates only the label text.
        ChooseTypeWindow chooseTypeWindow = new ChooseTypeWindow(DemandBudget.this, "QY_SBLX");
        chooseTypeWindow.setTypeBack(new ChooseTypeWindow.TypeBackListener() {
            @Override
            public void callBack(String name, String code) {
                tvEquipment.setText(name);
                demandModel.setDevice_type(code);
            }
        });
        chooseTypeWindow.show();
    }

    /**
     * 运维及新扩接电
     */
    @OnClick(R.id.tv_business_choose)
    public void businessChooseOnClick() {
        ChooseTypeWindow chooseTypeWindow;
        // typeCode "04" uses the QY_DF_YW list and sets dfyw_type; any other type uses QY_XJ_YW
        // and sets xjyw_type, and setupByType shows this row only for "04" and "06".
        if (typeCode.equals("04")) {
            chooseTypeWindow = new ChooseTypeWindow(DemandBudget.this, "QY_DF_YW");
        } else {
            chooseTypeWindow = new ChooseTypeWindow(DemandBudget.this, "QY_XJ_YW");
        }
        chooseTypeWindow.setTypeBack(new ChooseTypeWindow.TypeBackListener() {
            @Override
            public void callBack(String name, String code) {
                tvBusinessChoose.setText(name);
                // The same typeCode test picks the model field, matching the list chosen above.
                if ("04".equals(typeCode)) {
                    demandModel.setDfyw_type(code);
                } else {
                    demandModel.setXjyw_type(code);
                }
            }
        });
        chooseTypeWindow.show();
    }

    /**
     * 电压等级
     */
    @OnClick(R.id.tv_voltage)
    public void voltageFaultOnClick() {
        // Voltage is not checked at submit time; only the fault label is required for the repair
        // types.
        ChooseTypeWindow chooseTypeWindow = new ChooseTypeWindow(DemandBudget.this, "QY_DY");
        chooseTypeWindow.setTypeBack(new ChooseTypeWindow.TypeBackListener() {
            @Override
            public void callBack(String name, String code) {
                tvVoltage.setText(name);
                demandModel.setDy_type(code);
            }
        });
        chooseTypeWindow.show();
    }

    /**
     * 故障原因
     */
    @OnClick(R.id.tv_fault)
    public void faultOnClick() {
        ChooseTypeWindow chooseTypeWindow = new ChooseTypeWindow(DemandBudget.this, "QY_GZYY");
        chooseTypeWindow.setTypeBack(new ChooseTypeWindow.TypeBackListener() {
            @Override
            public void callBack(String name, String code) {
                tvFault.setText(name);
                demandModel.setProblem_type(code);
            }
        });
        chooseTypeWindow.show();
    }

    /**
     * 户型类型
     */
    @OnClick(R.id.qy_demand_doorTypes)
    public void doorTypesOnClick() {
        // The chosen house type code is stored now; the area text is read separately at submit.
        ChooseTypeWindow chooseTypeWindow = new ChooseTypeWindow(DemandBudget.this, "QY_HX");
        chooseTypeWindow.setTypeBack(new ChooseTypeWindow.TypeBackListener() {
            @Override
            public void callBack(String name, String code) {
                tvDoorModel.setText(name);
                demandModel.setHx_type(code);
            }
        });
        chooseTypeWindow.show();
    }

    @Override
    public void onBackPressed() {
        // Replaces any earlier result code, including 52 from initToolbar and 1001 from a picture
        // deletion.
        setResult(1000);
        finish();
    }

    /**
     * Finishes only on the positive button; any other button leaves the activity open.
     */
    DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.qy_demand_common_releaseDemand)
    public void OnClick(View v) {
        submitDemand();
    }

    private void submitDemand() {
        // Both ids default to empty strings when the store has no value.
        String userId = userPreferences.getString("userId", "");
        String userCompanyId = userPreferences.getString("user_company_id", "");
        //这里是公共的各个类型订单都有的输入框
        String projectName = qyDemandCommonProjectName.getText().toString();
        String money = qyDemandCommonMoney.getText().toString();
        String contact = qyDemandCommonContact.getText().toString();
        String phone = qyDemandCommonContactPhone.getText().toString();
        String address = qyDemandCommonCompanyAddress.getText().toString();
        String companyName = qyDemandCommonCompanyName.getText().toString();
        String projectDemand = qyDemandCommonProjectDemand.getText().toString();
        // The model is filled before validation; if a check fails nothing is sent, and the next
        // attempt overwrites these values.
        demandModel.setType(typeCode);
        demandModel.setProject_name(projectName);
        demandModel.setRequire_type(requireType);
        demandModel.setUser_id(userId);
        demandModel.setUser_company_id(userCompanyId);
        demandModel.setBudget(money);
        demandModel.setUser_name(contact);
        demandModel.setUser_phone(phone);
        demandModel.setUser_company(companyName);
        demandModel.setUser_address(address);
        demandModel.setProblem(projectDemand);      //需求描述
        demandModel.setIs_internal(internalFlag);    //是否企业内部订单
        demandModel.setAllow_personal(allowPersonalFlag);   //是否允许个人
        demandModel.setLongitude(longitude);
        demandModel.setLatitude(latitude);
        //非空校验
        if (projectName.isEmpty()) {
            ToastUtil.tip("项目名称不能为空");
            return;
        }
        // Checks run in form order and stop at the first empty field with a toast, so each attempt
        // shows at most one message.
        if (money.isEmpty()) {
            ToastUtil.tip("预算金额不能为空");
            return;
        }
        if (contact.isEmpty()) {
            ToastUtil.tip("联系人不能为空");
            return;
        }
        if (phone.isEmpty()) {
            ToastUtil.tip("联系号码不能为空");
            return;
        }
        if (address.isEmpty()) {
            ToastUtil.tip("地址不能为空");
            return;
        }
        if (companyName.isEmpty()) {
            ToastUtil.tip("公司名称不能为空");
            return;
        }
        if (projectDemand.isEmpty()) {
            ToastUtil.tip("需求描述不能为空");
            return;
        }

        //每个订单特殊处理的地方
        if (requireType.equals(getResources().getString(R.string.pass_test)) || requireType.equals(getResources().getString(R.string.preventability_test))) {
            // The type checks compare requireType with resource strings; in edit mode requireType
            // is the order's type name, so a check runs only when that name equals the string.
            if (tvEquipment.getText().toString().isEmpty()) {
                ToastUtil.tip("请选择设备类型");  //如果是试验,需要选择设备类型
                return;
            }
        }
        if (requireType.equals(getResources().getString(R.string.operation)) || requireType.equals(getResources().getString(R.string.new_expand))) {
            if (tvBusinessChoose.getText().toString().isEmpty()) {
                ToastUtil.tip("请选择业务类型");  //如果是运维或新扩,需要选择业务类型
                return;
            }
        }
        // Only the fault label is required here; the voltage label is not checked.
        if (requireType.equals(getResources().getString(R.string.repair)) || requireType.equals(getResources().getString(R.string.rush_repair))) {
            if (tvFault.getText().toString().isEmpty()) {
                ToastUtil.tip("请选择故障类型"); //如果是抢修或者维修,那么需要选择故障原因
                return;
            }
        }
        if (requireType.equals(getResources().getString(R.string.ele))) {
            if (tvDoorModel.getText().toString().isEmpty()) {
                ToastUtil.tip("请选择户型");  //需要选择户型和面积
                return;
            }
        }

        // The area is copied from the field text here, replacing any value setupByType took from
        // the order.
        if (requireType.equals(getResources().getString(R.string.ele))) {
            if (tvArea.getText().toString().isEmpty()) {
                ToastUtil.tip("请填写面积");
                return;
            } else {
                demandModel.setArea(tvArea.getText().toString());
            }
        }
        // Shown before sending; showTip and onFaild dismiss it, and onSuccessful finishes the
        // activity.
        loadingDialog = new LoadingDialog(this, false, "正在发布");
        loadingDialog.show();

        if (orderDetails != null) {
            // 编辑状态，修改订单
            demandModel.setRequireid(orderDetails.getRequire_id());
            // Edit mode sends only the newly added local pictures with the existing require id and
            // false as the last argument; the remote pictures came from the order itself.
            presenter.getDemandModel(demandModel, localImagePaths, false);
        } else {
            //提交
            //添加延时
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A new release sends the full imagePaths list with true, one second after the
                    // click, through a Handler created on the main thread.
                    presenter.getDemandModel(demandModel, imagePaths, true);
                }
            }, 1000);
        }
    }

    @Override
    public void showTip(String tip) {
        ToastUtil.tip(tip);
        // Any tip from the presenter also ends the loading state.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setAddress(String address) {
        // Lets the presenter replace the displayed address text; the coordinates stay as they are.
        qyDemandCommonCompanyAddress.setText(address);
    }

    @Override
    public void delImgResult(boolean isOk, int position) {
        // Example: with 3 remote and 2 local pictures, deleting remote index 1 leaves 2 remote,
        // and the local pictures now start at index 2.
        if (isOk) {
            imagePaths.remove(position);
            remoteImageCount--;
            ToastUtil.tip("删除成功");
            // Records result 1001, the same code onSuccessful uses.
            setResult(1001);
        } else {
            ToastUtil.tip("删除失败");
        }
    }

    @Override
    public void onSuccessful(BaseResultModel data) {
        // A successful release or edit finishes with result 1001; the loading dialog is not
        // dismissed explicitly here.
        setResult(1001);
        finish();
    }

    @Override
    public void onFaild(String error) {
        // On failure the form stays open for another attempt, and the loading dialog is closed if
        // one was created.
        CommonUtil.showToast(MainApp.getContext(), error);
        LogUtil.e("error", error);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void LoadComplete(boolean isComplete) {
        // 此处的订单发布不需要该方法
    }


    /**
     * 地址的选择
     */
    @OnClick(R.id.qy_demand_addressOnClick)
    public void addressOnClick() {
        // Request code 2033 is matched in onActivityResult to read the chosen POI.
        startActivityForResult(new Intent(this, InputTipActivity.class), 2033);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2033 is the request code used in addressOnClick, and result 101 carries a PoiItem under
        // "keyword". Its coordinates replace those from locateCompany or the edited order.
        if (requestCode == 2033 && resultCode == Const.RESULT_CODE_KEYWORDS) {
            PoiItem item = (PoiItem) data.getExtras().get("keyword");
            qyDemandCommonCompanyAddress.setText(item.getTitle());
            latitude = item.getLatLonPoint().getLatitude();
            longitude = item.getLatLonPoint().getLongitude();
        }



        // Request 19001 with RESULT_OK takes the file path held by RxGalleryFinalApi.fileImagePath
        // rather than anything in data.
        if (19001 == requestCode && resultCode == Activity.RESULT_OK) {
            LogUtil.e("data", RxGalleryFinalApi.fileImagePath.getPath());

            String currentImagePath = RxGalleryFinalApi.fileImagePath.getPath();

            // As with gallery picks, edit mode also records the path in localImagePaths, and the
            // grid is told about the new path.
            if (localImagePaths != null) {
                localImagePaths.add(currentImagePath);
            }
            imagePaths.add(currentImagePath);
            pictureRecycler.notifyChanged(currentImagePath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called on every destroy, including edit mode, where locateCompany never ran.
        GDLocationUtil.destroy();   //销毁位置获取功能
    }


}
