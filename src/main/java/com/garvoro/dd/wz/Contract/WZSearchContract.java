/*
 * Declares a search view with no presenter, built on BaseCallBack, that receives hot-word and
 * added-search-word results as Object.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.qy.provider.Contract.common.BaseCallBack;

/**
 * 搜索
 *
 */

public class WZSearchContract {

    public interface SearchView extends BaseCallBack{

        void getHotWordResult(Object result);

        void addSearchWordResult(Object result);
    }

}
