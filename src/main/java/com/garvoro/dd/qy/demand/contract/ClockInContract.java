package com.garvoro.dd.qy.demand.contract;

import com.garvoro.dd.qy.demand.model.ClockInRulerModel;
import com.garvoro.dd.qy.demand.model.ClockInTimeModel;
import com.garvoro.dd.qy.demand.model.MySignListModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.SignModel;

import java.util.List;

import okhttp3.RequestBody;

/**
 * These are the attendance calls. Each presenter method takes a prebuilt RequestBody, and one view
 * receives every result.
 */
public class ClockInContract {

    public interface ClockInView {
        void showMembersList(List<PmModel> models);//团队
        void showDaysList(List<ClockInTimeModel> models);//考勤天数
        void showRulerList(List<ClockInRulerModel> models);//考勤规则
        void showDateList(List<String> models);//签到日期
        void showMySignList(List<MySignListModel> models);//我的签到
        /**
         * Only this list and mySignList carry isLoadMore. The other lists come without it.
         */
        void showCheckSignList(List<SignModel> models,boolean isLoadMore);//待检查的签到
        /**
         * This takes Object because detail results of different kinds share one callback, so the
         * receiver has to cast to the model it expects.
         */
        void showDetail(Object object);

        void showTip(String tip);
    }
    /**
     * Add, update, delete and save calls have no callback of their own, so their outcome can reach
     * the view only through showTip.
     */
    public interface ClockInPresenter {
        void mySignDateList(RequestBody body);//日期考勤
        void mySignList(RequestBody body,boolean isLoadMore);//我的考勤
        void mySignListByDate(RequestBody body);//待检查考勤(自)
        void mySignListByDateOut(RequestBody body);//待检查考勤（他）


        void signBeforeInfo(RequestBody body);//考勤前获取考勤信息
        void sign(RequestBody body);//考勤
        void signMemberList(RequestBody body);//考勤成员
        void signMemberAdd(RequestBody body);//考勤成员添加
        void signMemberDelete(RequestBody body);//考勤成员删除

        void daysList(RequestBody body);//考勤天数
        void daysAdd(RequestBody body);//考勤天数添加
        void daysUpdate(RequestBody body);//考勤天数更新
        void daysDelete(RequestBody body);//考勤天数删除
        void daysDetail(RequestBody body);//考勤天数详情

        void myAvailabelRuler(RequestBody body);//获取可用规则列表

        void rulerList(RequestBody body);//考勤规则列表
        void rulerUpdate(RequestBody body);//考勤规则更新
        void rulerDelete(RequestBody body);//考勤规则删除
        void rulerSaveAll(RequestBody body);//考勤规则保存
        void rulerDetail(RequestBody body);//考勤规则详情

    }
}
