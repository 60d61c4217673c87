/*
 * Contract for order schedule nodes and their reports. Both lists, along with save, delete, update
 * and detail for nodes and for reports, go through RequestBody calls. The view shows both lists,
 * an untyped detail object and tips.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.qy.demand.model.NodeModel;
import com.garvoro.dd.qy.demand.model.NodeReportModel;

import java.util.List;

import okhttp3.RequestBody;

public class NodeContract {
    public interface NodeView {
        void showNodeList(List<NodeModel> models,boolean isRefresh);
        void showNodeRpList(List<NodeReportModel> models,boolean isLoadMore);
        /**
         * The detail is a plain Object, so the view must cast it according to which detail call
         * produced it.
         */
        void showDetail(Object object);
        void showTip(String tip);
    }
    public interface NodePresenter {
        /**
         * Node lists carry isRefresh while report lists carry isLoadMore, and each flag has a
         * matching parameter on the view's show method.
         */
        void orderScheduleList(RequestBody body,boolean isRefresh);
        void orderScheduleRpList(RequestBody body,boolean isLoadMore);
        void orderScheduleGetOrders(RequestBody body);
        void orderScheduleSetTotalDuration(RequestBody body);

        void orderScheduleSave(RequestBody body);
        void orderScheduleDelete(RequestBody body);
        void orderScheduleUpdate(RequestBody body);
        void orderScheduleDetail(RequestBody body);

        void orderScheduleRpSave(RequestBody body);
        void orderScheduleRpDelete(RequestBody body);
        void orderScheduleRpDetail(RequestBody body);

    }
}
