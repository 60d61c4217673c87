/*
 * Two-column city picker: provinces on the left, and the chosen province's cities on the right,
 * both read from CityJsonParse when the window is built. Tapping a province marks it in its
 * adapter and refills the shared cities list from cityMap, looked up by the province id. Tapping a
 * city passes its name to cityBack, if set, and closes the window.
 */
package com.garvoro.dd.bdb.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CityJsonParse;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Adapter.ChooseCityAdapter;
import com.garvoro.dd.bdb.Model.CityInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择城市：左边省份，右边该省的城市（assets/area.json），点城市后回调城市名
 */
public class ChooseAreaWindow extends BaseWindow {
    private List<CityInfoModel> provinces;
    /**
     * Maps a province id to that province's cities; a province with no entry gets an empty city
     * column.
     */
    private HashMap<String, List<CityInfoModel>> cityMap;
    /**
     * Starts empty, so the city column stays blank until a province is tapped. Both the city
     * adapter and the city click handler index into this list, which is refilled in place.
     */
    private List<CityInfoModel> cities = new ArrayList<>();
    private ChooseCityAdapter provinceAdapter;
    private ChooseCityAdapter cityAdapter;
    private CityBackListener cityBack;

    public ChooseAreaWindow(Activity activity) {
        super(activity, R.layout.window_choose_area);
        initAreaViews();
    }

    private void initAreaViews() {
        ListView provinceList = (ListView) parent.findViewById(R.id.list_province);
        ListView cityList = (ListView) parent.findViewById(R.id.list_city);
        TextView tvCancel = (TextView) parent.findViewById(R.id.tv_cancel);

        CityJsonParse parse = CityJsonParse.getInstance(MainApp.getContext());
        provinces = parse.getProvinceList();
        cityMap = parse.getCityInfoList();

        provinceAdapter = new ChooseCityAdapter(mContext, R.layout.item_choose_type, provinces, true);
        cityAdapter = new ChooseCityAdapter(mContext, R.layout.item_choose_type, cities, true);
        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                provinceAdapter.setPressPostion(position);
                provinceAdapter.notifyDataSetChanged();
                // Cleared first, so a province with no cities empties the column instead of still
                // showing the previous province's cities.
                cities.clear();
                if (cityMap.get(provinces.get(position).getId()) != null) {
                    cities.addAll(cityMap.get(provinces.get(position).getId()));
                }
                cityAdapter.notifyDataSetChanged();
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (cityBack != null) {
                    // Only the city name is returned; the province is not.
                    cityBack.callBack(cities.get(position).getCity_name());
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setCityBack(CityBackListener cityBack) {
        this.cityBack = cityBack;
    }

    public interface CityBackListener {
        void callBack(String city);
    }
}
