/*
 * Builds a price-checking home screen: a two-column staggered list whose adapter shows products,
 * categories, announcements and banners fetched through WZCheckPricePresenter. onCreateView binds
 * the views, then initViewsAndData creates the presenter and the shared checkPriceAdapter and
 * fires four requests. The presenter answers through the contract callbacks, and each callback
 * passes its data to the same adapter. The toolbar fades in as the scroll view reports scrolling.
 * The toolbar buttons open search, finish the activity, or toggle MainActivity's drawer using user
 * details read from the "user" preferences.
 */
package com.garvoro.dd.wz.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.ToolBarForScrollView;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Activity.WZSearchActivity;
import com.garvoro.dd.wz.Adapter.CheckPriceAdapter;
import com.garvoro.dd.wz.Contract.WZCheckPriceContract;
import com.garvoro.dd.wz.Model.WZCategoryModel;
import com.garvoro.dd.wz.Model.WZParamModel;
import com.garvoro.dd.wz.Presenter.WZCheckPricePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckPriceFragment extends Fragment implements XRecyclerView.LoadingListener, WZCheckPriceContract.CheckPriceView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.scrollview)
    ToolBarForScrollView scrollView;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.search_bar)
    RelativeLayout search_bar;

    private WZCheckPricePresenter presenter;
    private PreferenceOpenHelper preferenceHelper;
    private Context context;
    /**
     * page is reset to 1 when a product response arrives with an empty list.
     */
    private int page=1,pageSize=10;
    public CheckPriceAdapter checkPriceAdapter;
    /**
     * Cleared in initViewsAndData when no location point exists or its latitude is 0, and passed
     * to the adapter with every product list.
     */
    private boolean locationAvailable=true;
    @OnClick(R.id.search_bar)
    void search_bar(){
        // Opens the search screen, tagging the intent with "wz_home".
        Intent intent = new Intent(getContext(), WZSearchActivity.class);
        intent.putExtra("tag","wz_home");
        startActivity(intent);
    }
    @OnClick(R.id.iv_back)
    void iv_back(){
        getActivity().finish();
    }
    private DrawerLayout drawerLayout;
    @OnClick(R.id.iv_nav)
    public void iv_nav(){
        // The drawer and the name, companyName and circle views belong to the host activity, so
        // this only works when the host is a MainActivity whose layout has drawer_layout;
        // otherwise the cast or lookup fails.
        drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        preferenceHelper = new PreferenceOpenHelper(getContext(), "user");
        MainActivity mainActivity = (MainActivity) getActivity();
        String role=preferenceHelper.getString("role","");
        // An open drawer is closed; otherwise the drawer header is filled from the saved user
        // before opening.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            //在左侧菜单显示名称
            mainActivity.name.setText(preferenceHelper.getString("username", ""));
            // role is compared as a string, so the default empty role also shows the company name.
            if(!"7".equals(role)){
                //role不等于7时才显示公司名称
                mainActivity.companyName.setVisibility(View.VISIBLE);
                mainActivity.companyName.setText(preferenceHelper.getString("qy_company_name", ""));
            }
            //在左侧菜单显示头像
            String imgUrl=preferenceHelper.getString("headImage","");
            // An empty headImage falls back to the bundled nopic image.
            if(!imgUrl.isEmpty()){
                Glides.getInstance().load(MainApp.getContext(), imgUrl, mainActivity.circle);
            }else{
                Glides.getInstance().load(MainApp.getContext(), R.mipmap.nopic, mainActivity.circle);
            }

        }
        drawerLayout.openDrawer(Gravity.START);

    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater and id_content as the parent, with attachToRoot
        // false, so the parent only supplies layout params.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_check_price, (ViewGroup) getActivity().findViewById(R.id.id_content), false);
        // Binding must come first because initViewsAndData and initToolbar both use recyclerView,
        // scrollView and toolbar.
        ButterKnife.bind(this, rootView);
        initExtras();
        initViewsAndData();
        initToolbar();

        return rootView;
    }
    private void initExtras() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initViewsAndData() {
        context = getContext();
        presenter = new WZCheckPricePresenter(context, this);
        checkPriceAdapter = new CheckPriceAdapter( context,this);
        recyclerView.setAdapter(checkPriceAdapter);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        // Coordinates go into the product request only when a point exists; otherwise the request
        // carries an empty map.
        Map params = new HashMap();
        if (CommonUtils.getPoint()!=null){
            params.put("latitude",CommonUtils.getPoint().getLatitude());
            params.put("longitude",CommonUtils.getPoint().getLongitude());
        }

        // A point with latitude 0 still sends its coordinates but marks location unavailable.
        if (CommonUtils.getPoint()==null ||CommonUtils.getPoint().getLatitude()==0){
            locationAvailable=false;
        }
        // The banner request always uses lat and lot of 0, whatever the device location.
        Map param=new HashMap();
        param.put("lat",0);
        param.put("lot",0);
        presenter.getProductData(params);
        presenter.getHomeCategory();
        presenter.getAnnouncements();
        presenter.getBannerList(param);
    }

    public void initToolbar() {
        // mutate() keeps the alpha change from reaching other views that share this drawable; the
        // toolbar starts fully transparent.
        toolbar.getBackground().mutate().setAlpha(0);
        scrollView.setListener(new ToolBarForScrollView.TranslucentListener() {
            @Override
            public void onTranslucent(float alpha) {
                //设置透明度
                int a = (int) (alpha * 255);
                if (alpha <= 1) {
                    toolbar.getBackground().mutate().setAlpha(a);
                } else if (alpha > 1) {
                    toolbar.getBackground().mutate().setAlpha(255);
                }
            }
            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void success(Object result) {

    }

    @Override
    public void fail(String reason) {

    }

    @Override
    public void complete(Object message) {

    }

    /**
     * Requests products with an empty map, so no location or page is sent.
     */
    public void getMoreProduct() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        presenter.getProductData(map);
    }


    @Override
    public void getProductResult(Object ret) {
        // The loading animation stops before the null check, so it stops for every response.
        checkPriceAdapter.stopAnimation();
        if (ret != null) {
            ResultModel resultModel= (ResultModel) ret;

            Log.e("ResultModel",resultModel.toString());
            ArrayList productListModels= (ArrayList) resultModel.getResponse();
            // Only a non-null empty list takes the reset branch; every other response, null
            // included, goes to updateProductList together with locationAvailable.
            if(productListModels!=null&&productListModels.size()==0){
                page=1;
            }else{
                checkPriceAdapter.updateProductList(productListModels,locationAvailable);
            }
        }
    }

    @Override
    public void getCategoryResult(Object ret) {
        if (ret != null) {
            ResultModel resultModel= (ResultModel) ret;
            ArrayList<WZCategoryModel> categoryModels= (ArrayList<WZCategoryModel>) resultModel.getResponse();
            //最多显示8个
            ArrayList<WZCategoryModel> rowCategories=new ArrayList<>();
            for (WZCategoryModel categoryModel:rowCategories){
                Log.e("categoryModel:",categoryModel.toString());
            }
            // Example: 12 categories put the first 8 in the row, and 5 categories put all 5; the
            // slide bar always receives the full list.
            if(categoryModels.size()>8){
                for (int i=0;i<8;i++){
                    rowCategories.add(categoryModels.get(i));
                }
            }else if(categoryModels.size()==8){
                rowCategories=categoryModels;
            }else{
                rowCategories=categoryModels;
            }
            checkPriceAdapter.updateSlideBar(categoryModels);
            checkPriceAdapter.updateCategory(rowCategories);
        }
    }

    @Override
    public void getStoreRecomResult(Object ret) {
        if (ret != null) {
            ResultModel resultModel= (ResultModel) ret;
            ArrayList shopModel= (ArrayList) resultModel.getResponse();
        }
    }

    @Override
    public void getStoreNearbyResult(Object ret) {
        if (ret != null) {
            ResultModel resultModel= (ResultModel) ret;
            ArrayList shopModel= (ArrayList) resultModel.getResponse();
        }
    }

    @Override
    public void getAnnouncementResult(Object ret) {
        if (ret != null) {
            ResultModel resultModel= (ResultModel) ret;
            ArrayList shopModel= (ArrayList) resultModel.getResponse();
            // The announcement list is passed to the adapter as received.
            checkPriceAdapter.updateAnnouncement(shopModel);
        }
    }

    @Override
    public void getBannerLisrt(List<WZParamModel> bannerlist) {
        // An empty list shows a toast and leaves the banners unchanged; otherwise each param value
        // is appended to a fixed server base path to form an image URL.
        if(bannerlist.isEmpty()){
            ToastUtil.tip("轮播图为空!");
        }else {
            ArrayList<String> imgs =new ArrayList<>();
            for(WZParamModel bannerModel:bannerlist){
                imgs.add("http://www.app-server.example/BDBAPPServer/"+bannerModel.getParamvalue());
                LogUtil.e("imge","http://www.app-server.example/BDBAPPServer/"+bannerModel.getParamvalue());
            }
            checkPriceAdapter.updateBanners(imgs);
        }
    }
}
