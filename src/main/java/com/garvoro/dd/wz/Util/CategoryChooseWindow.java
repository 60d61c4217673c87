/*
 * Popup that lists the child categories of a given category id and hands the tapped one back to a
 * listener. The constructor sends a JSON body holding category_id through WZCategoryListPresenter,
 * and the presenter answers through the view contract. showView fills the list, while showList
 * does nothing. Each tap reports the tapped category's fields and then closes the window, even
 * when no listener is set.
 */
package com.garvoro.dd.wz.Util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Contract.WZCategoryListContract;
import com.garvoro.dd.wz.Model.WZCategoryModel;
import com.garvoro.dd.wz.Presenter.WZCategoryListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CategoryChooseWindow extends BaseWindow implements WZCategoryListContract.WZCategoryListView {

    public CategoryChooseWindow(Context context, String categoryId) {
        super(context, R.layout.window_category_choose);
        this.context = context;
        this.categoryId = categoryId;
        loadCategories();
    }

    private WZCategoryListContract.WZCategoryListPresenter presenter;


    private Context context;
    private String categoryId;

    private void loadCategories() {
        // The presenter gets this window as its view, so the response comes back through showView.
        presenter = new WZCategoryListPresenter(context, this);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("category_id", categoryId);
        // Example: categoryId "12" is sent as {"category_id":"12"}.
        String Json = new Gson().toJson(requestMap);
        LogUtil.e("json", Json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Json);
        presenter.getWZCategoryList(body);
    }


    /**
     * categories is final because the click handler reads it later. Row positions match list
     * indices, since each model adds exactly one row map, in order.
     */
    private void showCategories(final List<WZCategoryModel> categories) {
        ListView listView = parent.findViewById(R.id.typeList);
        List<Map<String, String>> types = new ArrayList<>();
        for (WZCategoryModel model : categories) {
            Map<String, String> typeMap = new HashMap<>();
            typeMap.put("category", model.getName());
            types.add(typeMap);
        }
        // SimpleAdapter copies the "category" value of each row map into the type_item TextView of
        // qy_casetype_item.
        String[] from = new String[]{"category"};
        int[] to = new int[]{R.id.type_item};
        SimpleAdapter serverTypeAdapter = new SimpleAdapter(context, types,
                R.layout.qy_casetype_item, from, to);
        listView.setAdapter(serverTypeAdapter);
        // 为ListView组件设置项事件监听器
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.chooseClick(categories.get(position).getAttribute_type_id(),
                            categories.get(position).getName(), categories.get(position).getCategory_id(),
                            categories.get(position).getName());
                }
                dismiss();
            }
        });
    }

    /**
     * No body; this window only renders results delivered to showView.
     */
    @Override
    public void showList(List<WZCategoryModel> list) {

    }

    @Override
    public void showView(List<WZCategoryModel> list) {
        showCategories(list);
    }

    private CategoryClickListener listener;

    public void setListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    public interface CategoryClickListener {
        public void chooseClick(String id, String name, String pcategoryId, String pName);
    }
}
