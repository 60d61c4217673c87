/*
 * Contract for the accept-apply screen. The presenter sends caller-built okhttp RequestBody
 * objects, and the view receives list results through showList plus the generic OnHttpCallBack
 * callbacks typed to BaseResultModel.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.OnHttpCallBack;
import com.garvoro.dd.qy.demand.model.AcceptApplyModel;

import java.util.List;

import okhttp3.RequestBody;

public class AcceptApplyContract {
    public interface AcceptApplyView extends OnHttpCallBack<BaseResultModel> {
        void showList(List<AcceptApplyModel> models,boolean isRefresh);
    }
    public interface AcceptApplyPresenter {
        void getAcceptList(RequestBody body, boolean isShowDialog);
        void checkAccept(RequestBody body);
        void getCheckReplyList(RequestBody body,boolean isLoadMore);
    }
}
