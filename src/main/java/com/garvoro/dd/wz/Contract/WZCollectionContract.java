/*
 * Declares the favourites contract. The presenter lists, adds and removes entries from request
 * bodies. The view shows a WZCollectionModel list with an isRefresh flag and shows string tips.
 */
package com.garvoro.dd.wz.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.wz.Model.WZCollectionModel;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 收藏
 *
 */
public class WZCollectionContract {

    public interface WZCollectionView extends OnHttpCallBack{

        void showList(List<WZCollectionModel> records, boolean isRefresh);

        void showTip(String msg);
    }

    public interface WZCollectionPresenter{

        void getCollectionsList(RequestBody body, boolean isRefresh);

        void addCollection(RequestBody body);

        void removeCollection(RequestBody body);

    }
}
