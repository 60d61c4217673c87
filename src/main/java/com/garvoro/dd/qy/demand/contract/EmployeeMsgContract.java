/*
 * Contract for loading, updating and deleting a single employee's details, shown as a PmModel,
 * with tips on the view.
 */
package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.qy.demand.model.PmModel;

import okhttp3.RequestBody;

public class EmployeeMsgContract {
    public interface EmployeeMsgView {
        void showMsg(PmModel model);
        void showTip(String tip);
    }
    public interface EmployeeMsgPresenter {
        void getEmployeeMsg(RequestBody body);
        void udpateEmployeeMsg(RequestBody body);
        void employeeDelete(RequestBody body);
    }
}
