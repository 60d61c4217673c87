/*
 * Shows one product's detail page. initView binds the views, configures the description WebView,
 * then asks WZProductDetailPresenter for the product, sending the user id, the product id and
 * coordinates taken from a location callback. The presenter answers through getWZProductDetail,
 * which fills the texts, image, shipping and distance rows, loads the description HTML and, when
 * the product has options, builds an OptionsAdapter. Once every option has a recorded click, the
 * selected values are matched against the product's SKUs to set the price, stock, SKU id and the
 * parent WZProductMsgFragment's buy button. getModel copies that selection state back onto the
 * product model.
 */
package com.garvoro.dd.wz.UI.productdetails;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.qy.demand.activity.DemandPhotoView;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.ToolBarForScrollView;
import com.garvoro.dd.wz.Adapter.OptionsAdapter;
import com.garvoro.dd.wz.Contract.WZProductDetailContract;
import com.garvoro.dd.wz.Model.OptionModel;
import com.garvoro.dd.wz.Model.SkuModel;
import com.garvoro.dd.wz.Model.WZCommentModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.Presenter.WZProductDetailPresenter;
import com.garvoro.dd.wz.UI.WZProductMsgFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Must be hosted inside a WZProductMsgFragment, because several methods cast getParentFragment()
 * to that type to reach its buy button and collection image.
 */
public class WZProductDetailsFragment extends BaseFragment implements WZProductDetailContract.WZProductDetailView {

    @BindView(R.id.product_image)
    ImageView productImage;
    @BindView(R.id.wz_p_price)
    TextView wzPPrice;
    @BindView(R.id.wz_p_title)
    TextView wzPTitle;
    @BindView(R.id.wz_p_short_desc)
    TextView wzPShortDesc;
    @BindView(R.id.wz_detail_category)
    TextView wzDetailCategory;
    private WebView webView;
    Unbinder unbinder;
    @BindView(R.id.optionRecycler)
    RecyclerView optionRecycler;
    @BindView(R.id.wz_productDetails_inventory)
    TextView wzProductDetailsInventory;
    @BindView(R.id.freight_money)
    TextView freightMoney;
    @BindView(R.id.sell_num)
    TextView sellNum;
    @BindView(R.id.left_product_address)
    TextView leftProductAddress;
    @BindView(R.id.scrollview)
    ToolBarForScrollView scrollview;
    Unbinder createViewUnbinder;
    /**
     * Read by loadProductDetail during initView, so setProductId has to be called before the view
     * is created; otherwise the empty default is sent.
     */
    private String productId="";
    private WZProductsModel product;
    private WZProductDetailPresenter presenter;
    public OptionsAdapter optionsAdapter;

    /**
     * Stays null until updateSku matches a SKU, and keeps its last value when a later selection
     * finds no SKU.
     */
    private String skuId;

    /**
     * Base price plus the surcharge of the matched SKU; equals basePrice until a SKU is chosen.
     */
    private double totalPrice;
    private Double basePrice;

    private List<SkuModel> skus;
    /**
     * Taken from the product's num when it has no options, otherwise from the matched SKU's num
     * when that SKU is in stock.
     */
    private int buyNum;
    /**
     * Cleared by loadProductDetail when the latitude reads as 0.0; getWZProductDetail uses it to
     * show or hide the distance row.
     */
    private boolean hasLocation=true;

    @Override
    public int setResId() {
        return R.layout.wz_fragment_product_detail;
    }

    @Override
    public void initView(View view) {
        // Binding comes first so that the fields exist when the presenter's result fills them;
        // init then creates the presenter that loadProductDetail needs.
        unbinder = ButterKnife.bind(this, view);
        init(view);
        initWebview();
        loadProductDetail();
    }

    private void init(View view) {
        webView = (WebView) view.findViewById(R.id.wz_product_webview);
        presenter = new WZProductDetailPresenter(getActivity(), this);

    }

    private void loadProductDetail() {
        DPoint point = new DPoint();
        CoordinateConverter converter = new CoordinateConverter(getContext());
        // The listener writes the location into point, and the map below reads point right after
        // this call returns.
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                point.setLatitude(location.getLatitude());
                point.setLongitude(location.getLongitude());
            }
            });
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", CommonUtils.getUserId());
        hashMap.put("products_id", getProductId());
        // The coordinates are sent as strings, like the ids, so the JSON body holds four string
        // values.
        hashMap.put("latitude", String.valueOf(point.getLatitude()));
        hashMap.put("longitude", String.valueOf(point.getLongitude()));
        String json = new Gson().toJson(hashMap);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getProductDetail(body);
        // A latitude of exactly 0.0 counts as no location, which later hides the distance row.
        if(0.0==point.getLatitude()||point==null)
        {
            hasLocation=false;
        }
    }


    public void setProductId(String id) {
        productId = id;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Precondition: getWZProductDetail must already have stored product. Option ids, text and size
     * are copied only when the product had options, because only then does optionsAdapter exist.
     */
    public WZProductsModel getModel() {
        if (optionsAdapter != null) {
                product.setOptionids(optionsAdapter.getSelectorOption());
                product.setOptionstr(optionsAdapter.getSelectValue());
                product.setOptionSize(optionsAdapter.getSize());
                LogUtil.e("ids", optionsAdapter.getSelectorOption() + optionsAdapter.getSelectValue());
        }
        // The price is written with default double formatting, so a total of 12.5 becomes "12.5",
        // not "12.50".
        product.setPrice(totalPrice+"");
        product.setSkuid(skuId);
        product.setProductBuyNum(buyNum);
        return product;
    }

    @OnClick(R.id.product_image)
    public void imageOnClick() {
        // With no media the tap does nothing; otherwise the photo viewer opens at index 0 on a
        // one-image list.
        if (product.getMedia() != null) {
            ArrayList<String> urlList = new ArrayList<>();
            urlList.add("http://www.server.example/BDBAPPServer/" + product.getMedia().getPath());
            DemandPhotoView.starAction(getActivity(), urlList, 0);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Emptying the map means that after a pause the SKU lookup waits again until every option
        // has been clicked anew.
        selectedOptions.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what makes the wzPTitle check in
        // getWZProductDetail drop a result that arrives after the view is gone.
        unbinder.unbind();
    }
    @Override
    public void onSuccessful(WZProductsModel value) {

    }

    @Override
    public void onFaild(String error) {

    }

    @Override
    public void LoadComplete(boolean isShow) {

    }

    @Override
    public void getWZProductDetail(WZProductsModel product) {
        // A null title view means the bindings were cleared, so the result is ignored rather than
        // written into views that no longer exist.
        if (wzPTitle == null) {
            return;
        }
        this.product = product;
        wzPTitle.setText(product.getName());
        LogUtil.e("name", product.getName() + productId);
        wzPShortDesc.setText(product.getShort_description());
        wzPPrice.setText("¥" + product.getPrice());
        sellNum.setText("销量：" + product.getSell_num());
        wzDetailCategory.setText("当前分类: " + product.getCategory_str());
        // The price string must parse as a double; it becomes the base for all SKU price sums.
        basePrice = Double.valueOf(product.getPrice());
        totalPrice = basePrice;
        if ("0".equals(product.getShipping())) {//包邮
            freightMoney.setText("包邮");
        } else {
            freightMoney.setText("运费到付");
        }
        if(hasLocation) {
            leftProductAddress.setVisibility(View.VISIBLE);
            leftProductAddress.setText("距离：" + CommonUtils.FormetDistance(product.getDistance()));
        }
        else {
            leftProductAddress.setVisibility(View.GONE);
        }
        if (product.getMedia() != null) {
            Glide.with(getContext()).load("http://www.server.example/BDBAPPServer" + product.getMedia().getPath()).placeholder(R.mipmap.wz_product_default_icon).error(R.mipmap.wz_product_default_icon).into(productImage);
        }
        LogUtil.e("description", product.getDescription());
        if (webView != null) {
            loadUrl(product.getDescription());
        }
        // Marks the parent's collection image as selected when the user already follows this
        // product.
        if (product.isFollow()) {
            WZProductMsgFragment fragment = (WZProductMsgFragment) getParentFragment();
            fragment.collectionImg.setSelected(true);
        }
        // With options, buyNum waits for a SKU choice; without them it comes straight from the
        // product's num, which must parse as an integer.
        if (this.product.getOptions() != null && this.product.getOptions().size() != 0) {
            optionRecycler.setVisibility(View.VISIBLE);
            initOptions(this.product.getOptions());
        } else {
            buyNum = Integer.valueOf(this.product.getNum());
        }
        skus = product.getSkus();
        // An is_sell of "0" greys out and disables the buy button; updateSku checks the same flag
        // so that a later in-stock SKU does not turn it back on.
        if ("0".equals(product.getIs_sell())) {
            WZProductMsgFragment fragment = (WZProductMsgFragment) getParentFragment();
            fragment.shopBtn.setBackgroundColor(getResources().getColor(R.color.gray));
            fragment.shopBtn.setText("已下架");
            fragment.setCanBuy(false, "该商品已下架");
        }
    }

    /**
     * Filled by option clicks; only its size matters here, compared with the option count to
     * decide when every option has a choice.
     */
    private Map<String, Double> selectedOptions = new HashMap<>();

    /**
     * Builds a vertical list of options and wires each click to the SKU lookup.
     */
    private void initOptions(final List<OptionModel> options) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        optionsAdapter = new OptionsAdapter(
                getActivity(),
                R.layout.wz_option_item,
                options,null);
        optionRecycler.setLayoutManager(layoutManager);
        optionRecycler.setAdapter(optionsAdapter);
        optionsAdapter.setOptionListener(new OptionsAdapter.OptionListener() {
            @Override
            public void click(String s, double price) {
                // A repeated key overwrites its earlier price, so the lookup runs only once the
                // map holds as many distinct keys as there are options, and then again on every
                // later click.
                selectedOptions.put(s, price);
                if (selectedOptions.size() == options.size()) {
                    SkuModel sku = hasSku(skus, optionsAdapter.getSelectValue());
                    updateSku(sku);
                }
            }
        });
    }

    // Returns the SKU whose sorted attribute values equal the selected ones, or null.
    public SkuModel hasSku(List<SkuModel> skuList, String sku) {
        // Both the selection and each SKU's attr_value are split and sorted, so order does not
        // matter: "red##L" and "L##red" both become [L, red] and match. The first match in list
        // order is returned.
        List<String> avList = splitAttrValues(sku);
        for (int i = 0; i < skuList.size(); i++) {
            List<String> attrValueList = splitAttrValues(skuList.get(i).getAttr_value());
            // Lists of different lengths are skipped before any element is compared.
            if (attrValueList != null && avList != null && attrValueList.size() == avList.size()) {
                boolean containSKU = true;
                for (int j = 0; j < attrValueList.size(); j++) {
                    if (!attrValueList.get(j).equals(avList.get(j))) {
                        containSKU = false;
                        break;
                    }
                }
                if (containSKU) {
                    return skuList.get(i);
                }
            }
        }
        return null;
    }

    // Sorting the list view also sorts the backing array in place.
    private List<String> splitAttrValues(String attrValue) {
        // "##" contains no special regex characters, so it splits on the literal text; an empty
        // input yields the one-element list [""].
        String[] split = attrValue.split("##");
        if (split != null) Collections.sort(Arrays.asList(split));
        return Arrays.asList(split);
    }

    /**
     * A null SKU means the selection matches none, and the buy button is disabled with an
     * out-of-stock message; price, skuId and buyNum keep their earlier values.
     */
    private void updateSku(SkuModel sku) {
        if (sku == null) {
            ToastUtil.tip("暂时缺货");
            WZProductMsgFragment fragment = (WZProductMsgFragment) getParentFragment();
            fragment.shopBtn.setBackgroundColor(getResources().getColor(R.color.gray));
            fragment.shopBtn.setText("暂时缺货");
            fragment.setCanBuy(false, "暂时缺货");
            return;
        }
        // The SKU price is an extra amount added to the base: a base of 10.0 and a SKU price of
        // "2.5" show ￥12.50.
        totalPrice = basePrice + Double.valueOf(sku.getPrice());
        wzPPrice.setText("￥" + String.format("%.2f", totalPrice));
        // A stock of "0" still updates the price and skuId, but the buy button is disabled.
        if ("0".equals(sku.getNum())) {
            ToastUtil.tip("暂时缺货");
            WZProductMsgFragment fragment = (WZProductMsgFragment) getParentFragment();
            fragment.shopBtn.setBackgroundColor(getResources().getColor(R.color.gray));
            fragment.shopBtn.setText("暂时缺货");
            fragment.setCanBuy(false, "暂时缺货");
        } else {
            // For an off-shelf product this returns before buyNum and skuId are assigned, so the
            // button stays disabled and both keep their earlier values.
            if("0".equals(product.getIs_sell())){
                return;
            }
            WZProductMsgFragment fragment = (WZProductMsgFragment) getParentFragment();
            fragment.shopBtn.setBackgroundColor(getResources().getColor(R.color.wz_red));
            fragment.shopBtn.setText("立即购买");
            fragment.setCanBuy(true, null);
            buyNum = Integer.valueOf(sku.getNum());
        }
        skuId = sku.getProducts_sku_id();
        LogUtil.e("sku", sku.getAttr_value() + " " + sku.getAttribute());
    }

    @Override
    public void getWZCommentDetail(List<WZCommentModel> list) {

    }

    @Override
    public void getSkuInfo(SkuModel sku) {

    }
    /**
     * Despite its name this takes HTML content, not an address, and renders it with no base URL;
     * null or empty content is ignored.
     */
    public void loadUrl(String url) {
        if (url != null && !url.equals("")) {
            if (webView != null) {
                webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            }
        }
    }

    /**
     * JavaScript is switched on because the image-resizing script and the "android" interface both
     * depend on it; zoom works by gesture with the on-screen controls hidden.
     */
    public void initWebview() {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setDisplayZoomControls(false);

            webView.addJavascriptInterface(this, "android");
            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(webViewClient);
        }
    }

    /**
     * After every page load, defines a script function and then calls it, shrinking each image
     * wider than the document body to the body's width so descriptions fit the screen.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String width = String.valueOf(CommonUtil.getScreenWidth(MainApp.getContext()));
            view.loadUrl("javascript:function ResizeImages() {" +
                    "var myimg,oldwidth;" +
                    "var maxwidth = document.body.clientWidth;" +
                    "for(i=0;i <document.images.length;i++){" +
                    "myimg = document.images[i];" +
                    "if(myimg.width > maxwidth){" +
                    "oldwidth = myimg.width;" +
                    "myimg.width = maxwidth;" +
                    "}" +
                    "}" +
                    "}");
            view.loadUrl("javascript:ResizeImages();");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        // Returning true after loading the link here keeps navigation inside this WebView instead
        // of handing it to another app.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {

        // Shows the page's alert as a native dialog and confirms the result at once, so the page
        // script continues without waiting for the button.
        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {

            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            Log.i("WebPage", "网页标题:" + title);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
        }
    };

    /**
     * Exposed to page scripts as android.getClient(msg) through the interface registered in
     * initWebview; it only logs the message.
     */
    @JavascriptInterface
    public void getClient(String msg) {
        Log.i("WebPage", "html调用客户端:" + msg);
    }

    /**
     * Binds the fields to the view returned by BaseFragment and keeps that Unbinder in
     * createViewUnbinder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        createViewUnbinder = ButterKnife.bind(this, view);
        return view;
    }
}
