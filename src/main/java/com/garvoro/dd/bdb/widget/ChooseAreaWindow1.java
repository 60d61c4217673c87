/*
 * The same province and city picker, whose setWorkerTypeBack takes a TypeBackListener and forwards
 * the chosen city name to it by wrapping it in a CityBackListener. Calling it replaces any
 * listener set earlier through setCityBack.
 */
package com.garvoro.dd.bdb.widget;

import android.app.Activity;

/**
 * 选择服务区域：即 ChooseAreaWindow（省份、城市），回调接口与 ChooseServiceDateWindow、ChooseSkillWindow 相同。
 */
public class ChooseAreaWindow1 extends ChooseAreaWindow {

    public ChooseAreaWindow1(Activity activity) {
        super(activity);
    }

    public void setWorkerTypeBack(final TypeBackListener callback) {
        setCityBack(new CityBackListener() {
            @Override
            public void callBack(String city) {
                callback.callBack(city);
            }
        });
    }

    public interface TypeBackListener {
        void callBack(String text);
    }
}
