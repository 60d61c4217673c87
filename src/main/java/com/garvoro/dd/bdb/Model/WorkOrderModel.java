package com.garvoro.dd.bdb.Model;

/**
 * 工单
 */
public class WorkOrderModel {
}
