/*
 * Declares an MVP pair for a category list. The presenter fetches categories from a request body,
 * and the view takes the WZCategoryModel list through either showView or showList.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.wz.Model.WZCategoryModel;

import java.util.List;

import okhttp3.RequestBody;

/**
 * WZ界面契约类,用于声明MVP模式中V和P各自的功能，即两者接口
 *
 */

public class WZCategoryListContract {

    /**
     * Extends no callback interface, unlike most views in this package.
     */
    public interface WZCategoryListView {

        void showView(List<WZCategoryModel> list);

        void showList(List<WZCategoryModel> list);
    }

    public interface WZCategoryListPresenter {

        void getWZCategoryList(RequestBody requestBody);
    }
}
