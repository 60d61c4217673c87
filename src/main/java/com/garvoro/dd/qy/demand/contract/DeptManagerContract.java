/*
 * Contract for department management: list, detail, add, update and delete departments, plus
 * employee queries by department, filter or role. Each call takes a RequestBody, and the results
 * come back through the matching view method.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.qy.demand.model.DeptModel;
import com.garvoro.dd.qy.demand.model.PmModel;

import java.util.List;

import okhttp3.RequestBody;

public class DeptManagerContract {

    public interface DeptManagerView {
        void showDeptList(List<DeptModel> list);
        void showMemberList(List<PmModel> models);
        void showDetail(DeptModel model);
        /**
         * The order id arrives as a double, so callers must convert it before any integer use.
         */
        void showOrderid(double orderid);
        void showTip(String info);
    }
    public interface DeptManagerPresenter {
        void deptList(RequestBody body);
        void deptDetail(RequestBody body);
        void employeeListByDeptid(RequestBody body);
        void employeeListByFilter(RequestBody body);
        void employeeListByRole(RequestBody body);

        void deptAdd(RequestBody body);
        void deptUpdate(RequestBody body);
        void deptDelete(RequestBody body);
        void deptNewOrderid(RequestBody body);

    }
}
