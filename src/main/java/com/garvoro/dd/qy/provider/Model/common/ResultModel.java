package com.garvoro.dd.qy.provider.Model.common;

import com.garvoro.dd.base.Model.BaseResultModel;

/**
 * 服务方接口的返回外壳，与 BaseResultModel 相同
 */
public class ResultModel<T> extends BaseResultModel<T> {
}
