/*
 * Shows one product as three swipeable tabs (product, specs, reviews), each built from the product
 * id set on this fragment. It also handles the bottom-bar actions: buy now, add to cart, call the
 * seller, open the store, open the cart and toggle the favorite. Every action that needs product
 * data reads it from the details tab through getDetailsFragment, so those actions work only once
 * that tab holds a model. Buying puts a checkout fragment on the back stack, which the toolbar's
 * back button pops before it would close the activity. The fragment is also the view for a
 * collection presenter; of its callbacks only showTip does anything.
 */
package com.garvoro.dd.wz.UI;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.adapter.MyFragmentPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;
import com.garvoro.dd.wz.Activity.WZShoppingCartActivity;
import com.garvoro.dd.wz.Activity.WZStoreActivity;
import com.garvoro.dd.wz.Contract.WZCollectionContract;
import com.garvoro.dd.wz.Model.WZCollectionModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.Presenter.WZCollectionPresenter;
import com.garvoro.dd.wz.UI.productdetails.WZProductDetailsFragment;
import com.garvoro.dd.wz.UI.productdetails.WZProductSizeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZProductMsgFragment extends BaseFragment implements WZCollectionContract.WZCollectionView {

    // 商家联系电话
    private String phoneNumber;

    // 不能购买时的提示
    private String cannotBuyMessage;

    //物品id
    private String productId = "";

    // 绑定
    Unbinder unbinder;

    // 视图
    ViewPager viewPager;

    @BindView(R.id.wz_product_title_tab)
    SlidingTabLayout tabLayout; // 顶部的三个：商品、规格、评价

    @BindView(R.id.header)
    Toolbar toolbar; // 标题栏，有返回按钮

    @BindView(R.id.wz_add_collection)
    LinearLayout ll_collection; // 收藏

    @BindView(R.id.wz_add_collection_img)
    public ImageView collectionImg;


    @BindView(R.id.purchase_now)
    public TextView shopBtn;

    /**
     * Starts as true, so buying is allowed until setCanBuy says otherwise; cannotBuyMessage is
     * read only when this is false.
     */
    private boolean canBuy = true;

    // 收藏
    private  WZCollectionPresenter collectionPresenter;


    public String getProductId() {
        return productId;
    }

    /**
     * Must be set before the view is created. initViewPager copies the id into each tab fragment
     * once, so a later call does not reach the tabs.
     */
    public void setProductId(String id) {
        this.productId = id;
    }


    @Override
    public int setResId() {
        return R.layout.wz_fragment_product_msg;
    }

    /**
     * Order matters. Binding runs first so toolbar and tabLayout are filled, then init finds the
     * ViewPager and creates the presenter, and only then can initViewPager attach the adapter and
     * tabs.
     */
    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        init(view);
        initToolbar();
        initViewPager();
    }


    /**
     * Asks the adapter for position 0 instead of keeping a reference. This relies on the details
     * fragment being first in the list built by initViewPager, and the cast fails if that order
     * changes.
     */
    private WZProductDetailsFragment getDetailsFragment() {
        return (WZProductDetailsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
    }

    // 设置标题栏，主要给它设置一个返回键
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops one back-stack entry, such as the checkout page added by purchase_now, when
                // any exist; otherwise it closes the host activity.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    getActivity().finish();
                }
            }
        });
    }


    // 收藏和视图的初始化
    private void init(View view) {
        // Passes this fragment as the presenter's view, so the presenter's results come back
        // through the interface methods below.
        collectionPresenter = new WZCollectionPresenter(getActivity(),this);

        // 视图
        viewPager = (ViewPager) view.findViewById(R.id.wz_productDetails_viewpager);
    }


    //  填充内容
    private void initViewPager() {
        WZProductDetailsFragment productDetailsFragment = new WZProductDetailsFragment();
        productDetailsFragment.setProductId(getProductId());

        WZProductSizeFragment productSizeFragment = new WZProductSizeFragment(); //规格参数
        productSizeFragment.setProductId(getProductId());

        com.garvoro.dd.wz.UI.productdetails.WZProductCommentFragment productCommentFragment
                = new com.garvoro.dd.wz.UI.productdetails.WZProductCommentFragment();
        productCommentFragment.setProductId(getProductId());

        // Fragments and titles are paired by index, so both lists must keep the same order;
        // getDetailsFragment depends on details being at index 0.
        List fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragmentList.add(productDetailsFragment);
        fragmentList.add(productSizeFragment);
        fragmentList.add(productCommentFragment);
        titles.add("商品");
        titles.add("规格");
        titles.add("评价");

        // The child fragment manager is used because the tab pages are nested inside this
        // fragment.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        // With three pages a limit of 2 keeps every page alive from any tab. For example, from tab
        // 0 both tabs 1 and 2 stay loaded, so switching never recreates a page.
        viewPager.setOffscreenPageLimit(2); // 缓存两个
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter so the tab layout can take its titles from the adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onSuccessful(Object object) {
    }

    @Override
    public void onFaild(String info) {

    }

    @Override
    public void LoadComplete(boolean listEmpty) {

    }

    @Override
    public void showTip(String tip) {
        // The only presenter callback that reaches the user, so collection results appear as a
        // toast.
        ToastUtil.tip(tip);
    }

    @Override
    public void showList(List<WZCollectionModel> list, boolean isRefresh) {

    }


    // 打电话
    private void callPhoneWithPermission(String phone) {
        // From API 23 on, CALL_PHONE is a runtime permission. If it is not yet granted, the
        // request is made with code 233 and dialing continues in onRequestPermissionsResult, which
        // uses the phoneNumber field rather than this parameter.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(MainApp.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 233);
            } else {
                callPhone(phone);
            }
        } else {
            callPhone(phone);
        }
    }

    // 打电话
    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in from the tel: URI.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    // 设置是否可以买
    public  void setCanBuy(boolean canBuy,String text){
       // Stores the flag and message that purchase_now reads; with canBuy false, purchase_now
       // shows text and stops.
       this.canBuy = canBuy;
       this.cannotBuyMessage = text;
    }


    // 权限请求的响应
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks only the first grant result, for the single permission requested. On success it
        // dials the phoneNumber that chat stored; otherwise it shows the cannot-call tip.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone(phoneNumber);
        } else {
            ToastUtil.tip(getActivity().getResources().getString(R.string.wz_tip_cannot_call));
        }
    }


	//  检测到各个按钮事件
    @OnClick(R.id.purchase_now)
    void purchase_now() {

        // The checks run in order and stop at the first failure: buying allowed, then model
        // loaded, then specs chosen.
        if(!canBuy){
            ToastUtil.tip(cannotBuyMessage);
            return;
        }

        WZProductsModel model =  getDetailsFragment().getModel();
        if(model == null ){
            Toast.makeText(getContext(),"找不到产品数据",Toast.LENGTH_SHORT).show();
            return;
        }


        // Spec checks apply only when the product has options. For example, with 2 option groups
        // an empty or null option id string stops with the choose-spec tip, and an optionSize of 1
        // against 2 options stops with the not-finished tip.
        if(model.getOptions() != null && model.getOptions().size() > 0 ){
            if("".equals(model.getOptionids()) || model.getOptionids() == null){//产品规格
                ToastUtil.tip("请选择规格!");
                return;
            }

            if(model.getOptionSize() != model.getOptions().size()){
                ToastUtil.tip("规格尚未选择完毕！");
                return;
            }
        }


        // 立即购买
        WZCheckoutFragment checkoutFragment = new WZCheckoutFragment();
        // Checkout receives the details tab's model as read at this moment.
        checkoutFragment.setModel(getDetailsFragment().getModel());

        // replace puts checkout in the host container, and addToBackStack lets the toolbar back
        // button pop back to this page.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.wz_product_details_frameLayout, checkoutFragment);
        transaction.addToBackStack(null);
        transaction.commit();


    }


    @OnClick(R.id.add_shopping_cart)
    void add_shopping_cart() {
        // Opens the same checkout page as purchase_now, after the same canBuy, data and spec checks.
        purchase_now();
    }

    // 联系卖家
    @OnClick(R.id.start_chat)
    void chat() {

        // Dialing starts only after the user confirms in this dialog.
        final BaseChooseWindow chooseWindow = new BaseChooseWindow(getContext(), "系统提示", "是否拨打客服电话？");
        chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                WZProductsModel model = getDetailsFragment().getModel();
                if (model == null) {
                    Toast.makeText(getContext(),"没有产品数据",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Saved to the field because onRequestPermissionsResult dials this number after a
                // permission prompt; a null mobile shows a toast instead of dialing.
                phoneNumber = model.getUserModel().getMobile();
                if (phoneNumber != null)
                    callPhoneWithPermission(phoneNumber);
                else
                    Toast.makeText(getContext(),"该商家还没有登记电话！",Toast.LENGTH_SHORT).show();
            }
        });
        chooseWindow.show();
    }


    // 进入购物车
    @OnClick(R.id.shopping_cart)
    void shopping_cart() {
        Intent goAppraise = new Intent(getContext(), WZShoppingCartActivity.class);
        startActivity(goAppraise);
    }


    // 进入店铺
    @OnClick(R.id.call_store)
    void call_store() {
        // The store page needs the seller's user_id from the loaded model, passed as the user_id
        // extra.
        if(getDetailsFragment().getModel() == null){
            Toast.makeText(getContext(),"没有产品数据",Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent(getContext(),WZStoreActivity.class);
            intent.putExtra("user_id", getDetailsFragment().getModel().getUser_id());
            startActivity(intent);
        }
    }


    // 收藏
    @OnClick(R.id.wz_add_collection)
    public void collectionOnClick() {

        WZProductsModel model = getDetailsFragment().getModel();
        if (model == null) {
            Toast.makeText(getContext(),"没有产品数据",Toast.LENGTH_SHORT).show();
            return;
        }

        // Gson turns this map into a JSON object with the keys user_id and products_id, sent as an
        // application/json body.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", CommonUtil.getUserId());
        params.put("products_id", model.getProducts_id());
        String json = new Gson().toJson(params);


        LogUtil.e("json", json);

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        json);

        // The icon's selected state stands for the favorite state. It is flipped before the
        // request so the icon changes at once, and a selected icon means this click removes the
        // favorite.
        if (collectionImg.isSelected()) {
            collectionImg.setSelected(false);
            collectionPresenter.removeCollection(requestBody);
        } else {
            collectionImg.setSelected(true);
            collectionPresenter.addCollection(requestBody);
        }

        // Sets result code 1001 on the host activity on every toggle, whether the favorite was
        // added or removed.
        getActivity().setResult(1001);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound fields once the view is gone; the binding throws if unbind
        // runs twice.
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
