/*
 * Checkout screen for a single product. setModel must supply the product before the view is
 * created, because onCreateView reads it at once to fill the title, price, shipping label and
 * image, and starts the quantity at 1. The plus and minus buttons and the amount field all update
 * the shared quantity field and the total, which is the unit price times the quantity. On creation
 * the presenter is asked for the user's default address; the address picker can replace it later.
 * purchase checks the address and quantity, then submitOrder sends the order, and the returned id
 * opens the order detail screen.
 */
package com.garvoro.dd.wz.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.PopupMenu;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.wz.Activity.WZOrderDetailActivity;
import com.garvoro.dd.wz.Contract.WZCheckoutContract;
import com.garvoro.dd.wz.Model.WZAddressModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.Presenter.WZCheckoutPresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * View half of the checkout contract: the presenter reports the default address through
 * getDefaultWZAddress, a new order id through getCreateOrderResult, and errors through onFaild.
 */
public class WZCheckoutFragment extends Fragment implements WZCheckoutContract.WZCheckoutView {
    private WZCheckoutPresenter presenter;
    private View rootView;
    private Context context;
    Unbinder unbinder;
    @BindView(R.id.material_img) ImageView materialImg;
    @BindView(R.id.wz_c_title) TextView titleTxt;
    @BindView(R.id.wz_c_short_desc) TextView shortdescTxt;
    @BindView(R.id.wz_c_price) TextView priceTxt;
    @BindView(R.id.amount) EditText amountText;
    @BindView(R.id.lastPrice) TextView lastPriceText;
    @BindView(R.id.transCharge) TextView transChargeText;
    @BindView(R.id.payment_method) TextView paymentMethod;
    @BindView(R.id.default_name) TextView defaultName;
    @BindView(R.id.default_phone) TextView defaultPhone;
    @BindView(R.id.default_address) TextView defaultAddress;

    /**
     * Sent as "addressid" with the order; stays null until the default-address callback or a
     * picker result sets it.
     */
    private String addressId;
    /**
     * Filled either from outside through setAddressModel or from the default address the presenter
     * returns.
     */
    private WZAddressModel addressModel;
    /**
     * Read straight away by bindProductInfo, so it must be set before onCreateView runs.
     */
    private WZProductsModel product;
    PreferenceOpenHelper prefs;
    String orderId;
    /**
     * Item count shared by the text watcher, the plus and minus buttons, the purchase checks and
     * submitOrder.
     */
    int quantity;
    /**
     * Shown by purchase just before submitOrder and dismissed in getCreateOrderResult.
     */
    public LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.wz_fragment_checkout, container, false);
        rootView.getContext().getResources();
        // Binding has to come before bindProductInfo, which writes into the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new WZCheckoutPresenter(rootView.getContext(), this);
        // The activity context is kept for the PreferenceOpenHelper lookups in loadDefaultAddress
        // and submitOrder.
        context = getActivity();
        bindProductInfo();
        setupExtras();
        // Starts an asynchronous request whose answer arrives later in getDefaultWZAddress.
        loadDefaultAddress();
        return rootView;
    }

    private void bindProductInfo() {
        loadingDialog = new LoadingDialog(getActivity(), false, "正在下单...");
        // Every view creation starts again at one item, whatever was chosen before.
        quantity = 1;
        String title;
        // Example: an option string "##color_red##size_L" loses its first "##", giving
        // "color_red##size_L". Then "_" becomes ":" and the remaining "##" becomes ",", giving
        // "color:red,size:L", which is put in brackets after the name.
        if (product.getOptionstr() != null && !"".equals(product.getOptionstr())) {
            String optionString = product.getOptionstr().replaceFirst("##", "");
            optionString = optionString.replace("_", ":").replace("##", ",");

            title = product.getName() + "(已选" + optionString + ")";
        } else {
            title = product.getName();
        }

        titleTxt.setText(CommonUtils.getSubString(title, 30));
        shortdescTxt.setText(product.getShort_description());
        priceTxt.setText(product.getPrice());

        // A shipping value of exactly "0" picks the first label and any other value picks the
        // second; getShipping must not be null.
        transChargeText.setText(product.getShipping().equals("0") ? "包邮" : "运费到付");

        // Without media the view keeps its layout image; with media, the default icon is shown
        // while loading and on error.
        if (product.getMedia() != null) {
            Glide.with(getContext())
                    .load("http://www.shop.example/BDBAPPServer" + product.getMedia().getPath())
                    .placeholder(R.mipmap.wz_product_default_icon)
                    .error(R.mipmap.wz_product_default_icon)
                    .into(materialImg);
        }
        // The price text must parse as a double. The parsed value is captured once for both
        // listeners; for example, a price of "12.5" gives a total of 12.5 here and 37.5 once the
        // quantity becomes 3.
        final double unitPrice = Double.parseDouble(priceTxt.getText().toString());
        lastPriceText.setText("¥" + String.valueOf(quantity * unitPrice));
        // Handles the keyboard's action key. Returning false lets the editor's default action go
        // ahead as well.
        amountText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!v.getText().toString().isEmpty()) {
                    quantity = Integer.valueOf(v.getText().toString());
                    lastPriceText.setText("￥" + String.valueOf(unitPrice * quantity));
                }
                return false;
            }
        });
        // Keeps quantity in step with every edit. setText in the plus and minus handlers also
        // fires this watcher, which just parses back the same value.
        amountText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.e("count", s.toString());
                // When the field is cleared, quantity keeps its last value instead of becoming
                // zero.
                if(!amountText.getText().toString().isEmpty()){
                    quantity = Integer.valueOf(s.toString());
                    lastPriceText.setText("￥" + String.valueOf(unitPrice * quantity));
                }

            }
        });
    }

    private void setupExtras() {

    }

    /**
     * Sends {"user_id": id} as a JSON body, with id read from the "user" preferences and "" if it
     * is absent.
     */
    private void loadDefaultAddress() {
        prefs = new PreferenceOpenHelper(context, "user");
        String userId = prefs.getString("userId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);

        // 调用presenter
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getDefaultWZAddress(body);
    }

    /**
     * The quantity sent is the quantity field, not the raw field text. addressId comes from the
     * default-address callback or the address picker result.
     */
    private void submitOrder() {
        // Builds the order body from the shared fields and the product's id, option ids, option
        // string and sku id; num goes as a string.
        prefs = new PreferenceOpenHelper(context, "user");
        String userId = prefs.getString("userId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("addressid", addressId);
        map.put("productid", product.getProducts_id());
        map.put("num", String.valueOf(quantity));
        map.put("optionids", product.getOptionids());
        map.put("optionstr", product.getOptionstr());
        map.put("skuid", product.getSkuid());
        // 调用presenter
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The new order id comes back through getCreateOrderResult.
        presenter.createOrder(body);
    }

    @OnClick(R.id.amount_reduce)
    void amount_reduce() {
        // The TextWatcher has already set quantity to a typed value, so it is the starting point.
        // The lower bound is 1.
        if (quantity > 1) {
            quantity--;
            // Writing the field fires the text watcher. The total is then worked out again from
            // the price text: at 12.5 each, going from 3 to 2 shows 25.0.
            amountText.setText(String.valueOf(quantity));
            double unitPrice = Double.parseDouble(priceTxt.getText().toString());
            lastPriceText.setText("¥" + String.valueOf(unitPrice * quantity));
        }
    }

    @OnClick(R.id.amount_plus)
    void amount_plus() {
        // The upper bound is getProductBuyNum. With a limit of 5 and quantity already 5, a tap
        // only shows the limit toast.
        if (quantity < product.getProductBuyNum()) {
            quantity++;
            amountText.setText(String.valueOf(quantity));
            double unitPrice = Double.parseDouble(priceTxt.getText().toString());
            lastPriceText.setText("¥" + String.valueOf(unitPrice * quantity));
        } else {
            ToastUtil.tip("库存上限为" + product.getProductBuyNum());
        }

    }

    @OnClick(R.id.select_pay_method)
    void paymentMethod(View v) {
        // The popup is anchored to the tapped view. Its menu1 item is renamed to whichever of the
        // two payment labels is not shown now, so a pick switches between them.
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenuInflater().inflate(R.menu.wz_products_list_popup_menu, popupMenu.getMenu());

        String otherMethod = paymentMethod.getText().toString().equals("在线支付") ? "货到付款" : "在线支付";
        popupMenu.getMenu().findItem(R.id.menu1).setTitle(otherMethod);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                paymentMethod.setText(item.getTitle().toString());
                return true;
            }
        });
    }

    @OnClick(R.id.reciver_bar)
    void add_shopping_cart() {
        // Opens the address picker with tag "wz_address" and type 1. Its answer is accepted in
        // onActivityResult by result code 107.
        Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
        intent.putExtra("tag", "wz_address");
        intent.putExtra("type", 1);
        startActivityForResult(intent,107);
    }

    @OnClick(R.id.img_back)
    void back() {
        // Does nothing on an empty back stack. With one entry it pops that entry; with more, it
        // pops the entry whose id is 1 together with every entry above it.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getActivity().getSupportFragmentManager().popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @OnClick(R.id.purchase)
    void purchase() {
        // Checks run in order: an address must be shown, the quantity must not be zero, and it
        // must not exceed getProductBuyNum. The address check looks for the prompt phrase in the
        // address view, which the callback and the picker overwrite. A typed "0" is what reaches
        // the second check.
        if (defaultAddress.getText().toString().contains("请点击右边的按钮")) {
            ToastUtil.tip("请选择配送地址!");
        } else if (quantity == 0) {
            ToastUtil.tip("请选择一件以上商品!");
        } else if (quantity > product.getProductBuyNum()) {
            ToastUtil.tip("库存上限为" + product.getProductBuyNum());
        } else {
            loadingDialog.show();
            submitOrder();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which the null check in getDefaultWZAddress
        // relies on when the answer arrives after the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(WZAddressModel model) {

    }

    @Override
    public void onFaild(String msg) {
        ToastUtil.tip(msg);
    }

    @Override
    public void LoadComplete(boolean loadMore) {

    }

    /**
     * Returns early once the view has been destroyed. When the fragment has arguments, it shows
     * the model given through setAddressModel and ignores the server's address; otherwise it
     * adopts and shows the server's address.
     */
    @Override
    public void getDefaultWZAddress(WZAddressModel address) {
        if (defaultName == null) {
            return;
        }
        if (getArguments() != null) {
            defaultName.setText(addressModel.getName());
            defaultPhone.setText(addressModel.getPhone());
            defaultAddress.setText(addressModel.getStreet());
        } else {
            addressModel = address;
            defaultName.setText(address.getName());
            defaultPhone.setText(address.getPhone());
            defaultAddress.setText(address.getStreet());
        }
        // The id sent with the order matches the shown address here, and the picker
        // result can overwrite it later.
        addressId = addressModel.getAddress_id();
    }

    @Override
    public void getCreateOrderResult(String newOrderId) {
        // The dialog is dismissed first. The detail screen gets the new id as "oid" under request
        // code 3001, which onActivityResult uses to close this screen.
        loadingDialog.dismiss();
        LogUtil.i("order_id",newOrderId);
        orderId = newOrderId;
        WZOrderDetailActivity oda = new WZOrderDetailActivity();
        Intent intent = new Intent(getActivity(), WZOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oid", newOrderId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3001);
    }

    public WZAddressModel getAddressModel() {
        return addressModel;
    }

    public void setAddressModel(WZAddressModel addressModel) {
        this.addressModel = addressModel;
    }

    public WZProductsModel getModel() {
        return product;
    }

    /**
     * Must be called before the fragment's view is created.
     */
    public void setModel(WZProductsModel product) {
        this.product = product;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 107 with data is taken as a picker result. Its "name", "phone",
        // "ads" and "addressId" extras replace the shown address and the id sent with the order.
        if(resultCode == 107 && data != null){
            defaultName.setText(data.getStringExtra("name"));
            defaultPhone.setText(data.getStringExtra("phone"));
            defaultAddress.setText(data.getStringExtra("ads"));
            addressId = data.getStringExtra("addressId");
        }
        // Whenever the order detail screen returns, whatever its result, this checkout fragment is
        // popped off the back stack.
        if(requestCode == 3001){
            getActivity().getSupportFragmentManager().popBackStack();
        }

    }
}
