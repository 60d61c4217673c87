/*
 * Editing and creating an address share one view; its HTTP callback is typed to String, and
 * onEditResult also reports a String.
 */
package com.garvoro.dd.bdb.Contract;

import com.garvoro.dd.base.httpClient.OnHttpCallBack;

import okhttp3.RequestBody;

public class EditAddressContract {
    public interface IEAddressPresenter {
        void onEditAddress(RequestBody data);

        void onNewAddress(RequestBody data);
    }

    public interface IEAddressView extends OnHttpCallBack<String> {
        void onEditResult(String data);
    }
}
