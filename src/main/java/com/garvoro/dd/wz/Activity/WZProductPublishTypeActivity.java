/*
 * Runs a two-level category picker with one list and one presenter. loadCategories posts a
 * category_id as JSON: empty for the main level, or a main category's id to get its
 * sub-categories. The presenter answers through showList, which resets to the main level, or
 * showView, which makes the tapped category mainCategory and titles the screen with its name. Both
 * refill the shared categories list in place. Row taps and the back key branch on whether
 * mainCategory is set.
 */
package com.garvoro.dd.wz.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.wz.Adapter.WZProductPublishTypeAdapter;
import com.garvoro.dd.wz.Contract.WZCategoryListContract;
import com.garvoro.dd.wz.Model.WZCategoryModel;
import com.garvoro.dd.wz.Presenter.WZCategoryListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Picks the category of a new product: a main category, then one of its sub-categories, which
 * opens WZProductPublishActivity with "category", "category_str", "attribute_type_id" (the main
 * category's, as the category screen uses) and "isCreate".
 */
public class WZProductPublishTypeActivity extends BaseActivity implements WZCategoryListContract.WZCategoryListView {

    private TextView titleView;
    private WZProductPublishTypeAdapter adapter;
    private List<WZCategoryModel> categories = new ArrayList<>();
    private WZCategoryListPresenter presenter;
    /**
     * The main category whose sub-categories are shown, or null while the main ones are.
     */
    private WZCategoryModel mainCategory;
    /**
     * The main category tapped last. It is held until showView arrives, so the sub-level takes
     * effect only once its list has loaded.
     */
    private WZCategoryModel tappedCategory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wz_activity_publish_type);
        titleView = (TextView) findViewById(R.id.tv_toolbar_title);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.wz_publish_type_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WZProductPublishTypeAdapter(this, R.layout.wz_item_publish_type, categories, null);
        // A plain RecyclerView: tapped rows report their own index.
        adapter.setXrecycle(false);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                WZCategoryModel category = categories.get(position);
                if (mainCategory == null) {
                    tappedCategory = category;
                    // At the main level a tap only starts a load; the screen switches level when
                    // the reply comes back.
                    loadCategories(category.getCategory_id());
                } else {
                    Intent intent = new Intent(WZProductPublishTypeActivity.this, WZProductPublishActivity.class);
                    intent.putExtra("category", category.getCategory_id());
                    // The label joins the two names with ">": a main category "Tools" with
                    // sub-category "Drills" gives "Tools>Drills".
                    intent.putExtra("category_str", mainCategory.getName() + ">" + category.getName());
                    intent.putExtra("attribute_type_id", mainCategory.getAttribute_type_id());
                    intent.putExtra("isCreate", true);
                    startActivity(intent);
                    // The picker is closed, so going back from the publish screen skips it.
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        presenter = new WZCategoryListPresenter(this, this);
        // An empty id asks for the top-level categories.
        loadCategories("");
    }

    /**
     * Back from the sub-categories returns to the main ones.
     */
    @Override
    public void onBackPressed() {
        if (mainCategory != null) {
            // Cleared at once, before the reply arrives, so a second back press during the reload
            // leaves the screen.
            mainCategory = null;
            loadCategories("");
        } else {
            super.onBackPressed();
        }
    }

    private void loadCategories(String categoryId) {
        Map<String, String> params = new HashMap<>();
        params.put("category_id", categoryId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        presenter.getWZCategoryList(body);
    }

    /**
     * Serves the main level. It clears mainCategory whatever started the load, then swaps the rows
     * and refreshes them through updateAttribute.
     */
    @Override
    public void showList(List<WZCategoryModel> list) {
        mainCategory = null;
        titleView.setText("选择商品分类");
        categories.clear();
        categories.addAll(list);
        adapter.updateAttribute();
    }

    @Override
    public void showView(List<WZCategoryModel> list) {
        // Relies on tappedCategory, which only a main-level tap sets before asking for
        // sub-categories.
        mainCategory = tappedCategory;
        titleView.setText(mainCategory.getName());
        categories.clear();
        categories.addAll(list);
        adapter.updateAttribute();
    }
}
