/*
 * Contract for company certification. The presenter loads user info, deletes images, submits,
 * updates and checks certification, and sends bind requests. The view shows user info,
 * image-delete results, tips and a company to bind, and it also receives BaseResultModel HTTP
 * callbacks.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;

import okhttp3.RequestBody;

public class CompanyCertificationContract {
    public interface CompanyCertificationView extends OnHttpCallBack<BaseResultModel> {
        void showUserInfo(UserModel userModel);
        void delImgResult(boolean isSuccess,int position);
        void showTip(String tip);
        void bindCompany(TendersCompanyModel model);
    }
    public interface CompanyCertificationPresenter {
        void getUserInfo(RequestBody body);
        /**
         * The position passed here has a matching parameter on delImgResult in the view, so the
         * result can point back to the image that was removed.
         */
        void delImg(RequestBody body,int position);
        void CompanyCertification(RequestBody body);
        void companyDgCertification(RequestBody body);
        void companyUpdate(RequestBody body);
        void inspectionCompany(RequestBody body);
        void inspectionCompany2(RequestBody body);
        void sendBindRequest(RequestBody body);

    }

}
