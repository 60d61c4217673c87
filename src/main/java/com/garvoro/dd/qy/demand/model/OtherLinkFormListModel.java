/*
 * Pairs a title with two independent lists, field descriptors from OtherApplyViewModel and entries
 * from OtherDataModel, with plain accessors; nothing checks that the lists match in length or
 * order.
 */
package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;
import java.util.List;

public class OtherLinkFormListModel implements Serializable {

    private List<OtherApplyViewModel.AttrsBean> list;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<OtherDataModel.OtherBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<OtherDataModel.OtherBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Declared below its accessors; where it sits has no effect on how it is used.
     */
    private List<OtherDataModel.OtherBean> dataList;

    public List<OtherApplyViewModel.AttrsBean> getList() {
        return list;
    }

    public void setList(List<OtherApplyViewModel.AttrsBean> list) {
        this.list = list;
    }
}
