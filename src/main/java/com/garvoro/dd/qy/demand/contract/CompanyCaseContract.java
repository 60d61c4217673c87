/*
 * Contract for company cases: create, list, view, update and delete through RequestBody calls. The
 * view shows lists, single cases and tips, and it receives image-delete results.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.qy.demand.model.CompanyCaseModel;

import java.util.List;

import okhttp3.RequestBody;

public class CompanyCaseContract {
    public interface CompanyCaseView {
        void showList(List<CompanyCaseModel> models);
        void showView(CompanyCaseModel model);
        void delImg(boolean isSuccess,int position);
        void showTip(String tip);
    }
    public interface CompanyCasePresenter {
        void sendCompanyCase(RequestBody body);
        void getCompanyCaseList(RequestBody body);
        void getCompanyCaseView(RequestBody body);
        void updateCase(RequestBody body);
        void delCase(RequestBody body);
        /**
         * The position passed here has a matching parameter on the view's delImg, which lets a
         * result be tied to the image slot that was clicked.
         */
        void delImg(RequestBody body,int position);
    }
}
