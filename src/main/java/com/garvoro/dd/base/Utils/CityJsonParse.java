/*
 * Turns the bundled area.json asset into CityInfoModel lists. The asset text is read once, when
 * the lazily created shared instance is built with the first caller's context, and every getter
 * then re-parses that whole string with Gson. area0 is read as a flat object of id-to-name pairs,
 * while area1 and area2 are read as objects whose keys each map to an array of [name, id] pairs,
 * giving lists grouped by key.
 */
package com.garvoro.dd.base.Utils;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garvoro.dd.bdb.Model.CityInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CityJsonParse {
    String areaJson;
    static CityJsonParse instance;

    /**
     * Later calls ignore their context argument and return the instance built on the first call.
     */
    public static CityJsonParse getInstance(Context context){
        if (instance==null)
            instance=new CityJsonParse(context);
        return instance;
    }

    public CityJsonParse(Context context) {
        areaJson= CommonUtil.readAssets(context,"area.json");
    }

    public List<CityInfoModel> getProvinceList(){
        List<CityInfoModel> gradelist=new ArrayList<>();
        gradelist=parseCities(areaJson,"area0");
        return gradelist;
    }
    public HashMap<String,List<CityInfoModel>> getCityInfoList(){
        return parseCityGroups(areaJson,"area1");
    }
    public HashMap<String,List<CityInfoModel>> getCounyMapList(){
        return parseCityGroups(areaJson,"area2");
    }
    /**
     * Each member of the named object becomes one model, with the key as id and the value as name;
     * for example {"a1":"North"} gives one model with id a1 and name North. Gson keeps member
     * order, so the list follows the file. The named object must exist, otherwise entrySet is
     * called on null and throws.
     */
    private List<CityInfoModel>parseCities(String jsonStr, String targetObj){
        List<CityInfoModel> cityInfoList = new ArrayList<CityInfoModel>();
        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(jsonStr).getAsJsonObject();
        JsonObject grunpObj = jsonObj.getAsJsonObject(targetObj);
        Set<Map.Entry<String, JsonElement>> entrySet = grunpObj.entrySet();
        for (Iterator<Map.Entry<String, JsonElement>> iterator = entrySet.iterator(); iterator.hasNext();) {
            CityInfoModel city = new CityInfoModel();
            Map.Entry<String, JsonElement> entry = iterator.next();
            city.setCity_name(entry.getValue().getAsString());
            city.setId(entry.getKey());
            cityInfoList.add(city);
        }
        return cityInfoList;
    }
    /**
     * Each member's value must be an array of arrays whose first element is the name and second
     * the id; for example "k":[["East","e1"],["West","w1"]] maps k to two models, East/e1 and
     * West/w1. The result is a HashMap, so the file's key order is lost.
     */
    private HashMap<String, List<CityInfoModel>>parseCityGroups(String json,String targetObje){
        HashMap<String, List<CityInfoModel>> hashMap = new HashMap<String, List<CityInfoModel>>();
        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(json).getAsJsonObject();
        JsonObject countyObj = jsonObj.getAsJsonObject(targetObje);
        Set<Map.Entry<String, JsonElement>> entrySet = countyObj.entrySet();
        for (Iterator<Map.Entry<String, JsonElement>> iterator = entrySet.iterator(); iterator.hasNext();) {
            Map.Entry<String, JsonElement> entry = iterator.next();
            List<CityInfoModel> cityInfoList = new ArrayList<CityInfoModel>();
            JsonArray jsonArray = entry.getValue().getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                CityInfoModel city = new CityInfoModel();
                city.setCity_name(jsonArray.get(i).getAsJsonArray().get(0).getAsString());
                city.setId(jsonArray.get(i).getAsJsonArray().get(1).getAsString());
                cityInfoList.add(city);
            }
            hashMap.put(entry.getKey(), cityInfoList);
        }
        return hashMap;
    }
}
