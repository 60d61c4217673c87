/*
 * Popup that lists provinces, a province's cities or a city's districts from the bundled
 * region.json asset, chosen by selectedParent and level, and reports the tapped name.
 * loadRegionData parses the asset into regions, resolveNames builds name lookups from regions and
 * picks one list, and initView turns that list into rows. level is also used in the window title.
 */
package com.garvoro.dd.wz.Util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.qy.demand.model.RegionModel;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseRegionWindow extends BaseWindow {

    /**
     * These labels are compared with level to decide which lookup resolveNames returns.
     */
    private final String cityLabel = "城市";
    private final String districtLabel = "区县";

    /**
     * loadRegionData must run before initView, which walks regions through resolveNames.
     */
    public ChooseRegionWindow(Context context, String selectParent, String level) {
        super(context, R.layout.wz_address_chooseadress_window);
        this.context = context;
        this.selectedParent = selectParent;
        this.level = level;
        // The lookups are created before loadRegionData and initView run, because resolveNames
        // adds to them.
        names = new ArrayList<>();
        cityMap = new HashMap<>();
        areaMap = new HashMap<>();
        loadRegionData();
        initView();
    }

    private List<String> names;
    /**
     * Maps a province name to its city names.
     */
    private HashMap<String, List<String>> cityMap;
    /**
     * Maps a city name to its district names; it is keyed by city name alone, so two cities with
     * the same name share one entry, and the later one overwrites the earlier.
     */
    private HashMap<String, List<String>> areaMap;
    private String selectedParent;
    private String level;

    /**
     * 解析省市区数据
     *
     * @return selectedParent为空时返回省份；level为城市时返回该省的城市，为区县时返回该市的区县
     */
    private List<String> resolveNames() {
        // Rebuilds all three lookups over every province on each call, even though only one list
        // is returned.
        for (final RegionModel model : regions) {
            Map<String, String> typeMap = new HashMap<>();
            typeMap.put("region", model.getName());
            names.add(model.getName());
            List<String> cities = new ArrayList<>();
            for (RegionModel.CityBean bean : model.getCity()) {
                cities.add(bean.getName());
                areaMap.put(bean.getName(), bean.getArea());
            }
            cityMap.put(model.getName(), cities);
        }
        // Example: with selectedParent null, the province names come back whatever level is. With
        // a province and level "城市", that province's cities come back; with a city and "区县", that
        // city's districts. Any other level gives null.
        if (selectedParent == null) {
            return names;
        } else {
            if (cityLabel.equals(level)) {
                return cityMap.get(selectedParent);
            } else if (districtLabel.equals(level)) {
                return areaMap.get(selectedParent);
            }
        }
        return null;
    }

    private Context context;

    private void initView() {
        ListView listView = parent.findViewById(R.id.region_list);
        TextView title = parent.findViewById(R.id.window_title);
        title.setText("请选择" + level);
        List<Map<String, String>> types = new ArrayList<>();
        // Each resolved name becomes a one-key row map under "region", which matches the from
        // array below.
        for (String name : resolveNames()) {
            Map<String, String> typeMap = new HashMap<>();
            typeMap.put("region", name);
            types.add(typeMap);
        }
        String[] from = new String[]{"region"};
        int[] to = new int[]{R.id.type_item};
        SimpleAdapter serverTypeAdapter = new SimpleAdapter(context, types,
                R.layout.qy_casetype_item, from, to);
        listView.setAdapter(serverTypeAdapter);
        // 为ListView组件设置项事件监听器
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.chooseRegion(types.get(position).get("region"));
                }
                dismiss();
            }
        });
    }

    private List<RegionModel> regions;

    /**
     * Reads region.json into a string, and Gson builds the RegionModel list through a TypeToken,
     * since a generic list type cannot be passed as a plain class. On any exception the stack
     * trace is printed and regions is left unset.
     */
    private void loadRegionData() {
        try {
            StringBuffer content = new StringBuffer();
            InputStream is = context.getAssets().open("region.json");
            // The buffer is sized from available(), but the loop appends every chunk it reads, so
            // content still grows if the stream delivers more than that estimate.
            byte[] buffer = new byte[is.available()];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {
                content.append(new String(buffer, 0, byteCount));
            }
            is.close();
            Type type = new TypeToken<List<RegionModel>>() {
            }.getType();
            regions = new Gson().fromJson(content.toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private regionListener listener;

    public void setRegionListener(regionListener listener) {
        this.listener = listener;
    }

    public interface regionListener {
        public void chooseRegion(String region);
    }
}
