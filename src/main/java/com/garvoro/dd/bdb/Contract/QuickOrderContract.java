/*
 * Describes creating and updating quick service orders from separate field strings and media lists
 * instead of a RequestBody. Creation has two paths: onQuickNow takes one start date and time, and
 * onQuickLater adds an end date and time. The view does not extend OnHttpCallBack; it has a
 * success method for each path, a String update result, a String failure and an int for image
 * deletion.
 */
package com.garvoro.dd.bdb.Contract;

import android.support.annotation.Nullable;

import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;

import java.util.List;

public class QuickOrderContract {
    public interface IQuickView<T> {

        void onNowSuccess(ServiceOrderModel data);

        void onLaterSuccess(ServiceOrderModel data);

        void onUpdateResult(String data);

        void onFaild(String data);

        void onDeleteRes(int data);
    }

    public interface IQuickPresenter {
        /**
         * Every field is a String, including the coordinates, budget and worker count; only
         * couponId is marked nullable, so a caller may pass no coupon.
         */
        void onQuickNow(String serviceType,
                        String serviceName,
                        String address,
                        String contactName,
                        String contactMobile,
                        String description,
                        List<MediaModel> mediaModelList,
                        String startDate,
                        String startTime,
                        String addressLatitude,
                        String addressLongitude,
                        String budget,
                        String workerCount, @Nullable String couponId);

        /**
         * Takes the same fields as onQuickNow, with endDate and endTime placed between startTime
         * and the coordinates, so positional callers must keep that order.
         */
        void onQuickLater(String serviceType,
                          String serviceName,
                          String address,
                          String contactName,
                          String contactMobile,
                          String description,
                          List<MediaModel> mediaModelList,
                          String startDate,
                          String startTime,
                          String endDate,
                          String endTime,
                          String addressLatitude,
                          String addressLongitude,
                          String budget,
                          String workerCount,
                          @Nullable String couponId);

        /**
         * Takes an order Id and fewer fields than creation does: no description, coordinates,
         * budget or worker count.
         */
        void onUpdateLater(String Id,
                                    String serviceType,
                                    String serviceName,
                                    String address,
                                    String contactName,
                                    String contactMobile,
                                    List<MediaModel> mediaModelList,
                                    String startDate,
                                    String startTime,
                                    @Nullable String couponId);

        /**
         * Unlike onUpdateLater, mediaModelList comes before the contact fields, and there is no
         * start date or time.
         */
        void onUpdateNow(String Id,
                                   String serviceType,
                                   String serviceName,
                                   String address,
                                   List<MediaModel> mediaModelList,
                                   String contactName,
                                   String contactMobile,
                                   @Nullable String couponId);

        /**
         * Takes a String id and an int; the view's onDeleteRes also reports an int.
         */
        void onDeleteImg(String id, int data);
    }
}
