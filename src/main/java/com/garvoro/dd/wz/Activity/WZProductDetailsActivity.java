/*
 * Shows a product's details by placing a fragment in a single frame layout and passing it the
 * product id from the "productid" intent extra. The fragment is kept under the tag
 * "productDetails" so that a copy restored by the fragment manager can be found. A restored copy
 * that is not added is left as it is. A restored copy that is added is swapped for a new fragment
 * that carries the id.
 */
package com.garvoro.dd.wz.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.wz.UI.WZProductMsgFragment;

public class WZProductDetailsActivity extends BaseActivity {

    @BindView(R.id.wz_product_details_frameLayout)
    FrameLayout productDeatails;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        setContentView(R.layout.wz_activity_product_details);
        ButterKnife.bind(this);
        // setContentView runs first, so the container id used by the transaction exists.
        addProductFragment();
    }

    private void addProductFragment(){
        String productId = getIntent().getStringExtra("productid");
        WZProductMsgFragment productMsgFragment = new WZProductMsgFragment();
        // A missing or empty extra leaves the fragment without a product id.
        if(productId!=null&&!productId.equals("")){
            productMsgFragment.setProductId(productId);
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment restored = fm.findFragmentByTag("productDetails");
        if (restored != null && !restored.isAdded()) {
            // The checkout page restored over it stays.
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        if (restored != null) {
            // Restored with the activity but without its product id, so the new one replaces it.
            transaction.remove(restored);
        }
        transaction.add(R.id.wz_product_details_frameLayout, productMsgFragment, "productDetails");
        transaction.commit();
    }

}
