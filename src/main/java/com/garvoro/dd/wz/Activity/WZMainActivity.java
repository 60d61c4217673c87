/*
 * Builds the product-list fragment from the starting intent and puts it into the content frame; an
 * intent with any other "type" leaves the frame empty. Each extra is copied to the fragment only
 * when it is present, so a missing one keeps the fragment's default.
 */
package com.garvoro.dd.wz.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.wz.UI.WZProductListFragment;

/**
 * Hosts mall screens in wz_id_content. "type" "productlist" shows the products of category "id"
 * with attribute type "tag", or those matching "key_word".
 */
public class WZMainActivity extends BaseActivity {

    public FragmentManager mFragMgr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wz_activity_main);
        mFragMgr = getSupportFragmentManager();
        // Skipped on recreation, because the fragment manager restores the fragment it already
        // holds; replacing it would rebuild it and lose its state.
        if (savedInstanceState == null && "productlist".equals(getIntent().getStringExtra("type"))) {
            WZProductListFragment fragment = new WZProductListFragment();
            if (getIntent().hasExtra("id")) {
                fragment.setCategory_id(getIntent().getStringExtra("id"));
            }
            // This line tests the value itself, not hasExtra, so a "tag" extra that is present but
            // null is ignored.
            if (getIntent().getStringExtra("tag") != null) {
                fragment.setType(getIntent().getStringExtra("tag"));
            }
            if (getIntent().hasExtra("key_word")) {
                fragment.setKey_word(getIntent().getStringExtra("key_word"));
            }
            mFragMgr.beginTransaction().replace(R.id.wz_id_content, fragment).commit();
        }
    }
}
