/*
 * Wraps one named SharedPreferences file in private mode with typed getters and setters. Each call
 * looks the file up again by name, setters write synchronously with commit and return whether the
 * write succeeded, and the int-key overloads turn a string resource into the key before
 * delegating. Lists are stored as a Gson JSON string under one key and read back the same way.
 */
package com.garvoro.dd.base.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 文件描述: 全局SharedPreferences
 * 用于: 任何需要用到SharedPreferences的地方
 */
public class PreferenceOpenHelper {
    private String prefName;

    private int mode;

    private Context context;

    public PreferenceOpenHelper(Context context, String prefName) {
        this.context = context;
        this.prefName = prefName;
        this.mode = Context.MODE_PRIVATE;
    }

    private SharedPreferences getPrefs() {
        // Looked up on every call rather than cached; prefName and mode fix which file is used.
        return context.getSharedPreferences(prefName, mode);
    }

    public Context getContext() {
        return context;
    }

    public String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValues) {
        return getPrefs().getStringSet(key, defaultValues);
    }

    public int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return getPrefs().getFloat(key, defaultValue);
    }

    public boolean putString(String key, String defaultValue) {
        // The value passed as defaultValue is the one stored; commit blocks until written and
        // reports success.
        return getPrefs().edit().putString(key, defaultValue).commit();
    }

    public boolean putStringSet(String key, Set<String> set) {
        return getPrefs().edit().putStringSet(key, set).commit();
    }

    public boolean putInt(String key, int defaultValue) {
        return getPrefs().edit().putInt(key, defaultValue).commit();
    }

    public boolean putLong(String key, long defaultValue) {
        return getPrefs().edit().putLong(key, defaultValue).commit();
    }

    public boolean putBoolean(String key, boolean defaultValue) {
        return getPrefs().edit().putBoolean(key, defaultValue).commit();
    }

    public boolean putFloat(String key, float defaultValue) {
        return getPrefs().edit().putFloat(key, defaultValue).commit();
    }

    public SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public boolean contains(String key) {
        return getPrefs().contains(key);
    }

    public String getString(int keyResId, String defaultValue) {
        // The resource ID is resolved to its string through the context and used as the actual
        // key.
        return getString(context.getString(keyResId), defaultValue);
    }

    public int getInt(int keyResId, int defaultValue) {
        return getInt(context.getString(keyResId), defaultValue);
    }

    public float getFloat(int keyResId, float defaultValue) {

        return getFloat(context.getString(keyResId), defaultValue);
    }

    public boolean getBoolean(int keyResId, boolean defaultValue) {

        return getBoolean(context.getString(keyResId), defaultValue);
    }

    public long getLong(int keyResId, long defaultValue) {

        return getLong(context.getString(keyResId), defaultValue);
    }

    public boolean putInt(int keyResId, int value) {
        return putInt(context.getString(keyResId), value);
    }

    public boolean putFloat(int keyResId, float value) {
        return putFloat(context.getString(keyResId), value);
    }

    public boolean putBoolean(int keyResId, boolean value) {
        return putBoolean(context.getString(keyResId), value);
    }

    public boolean putString(int keyResId, String value) {
        return putString(context.getString(keyResId), value);
    }

    public boolean putLong(int keyResId, long value) {
        return putLong(context.getString(keyResId), value);
    }

    /**
     * 删除单个key，对应的value也会被删除
     *
     * @param key
     * @return
     */
    public boolean removeKey(String key) {
        return getEditor().remove(key).commit();
    }

    public <T> void setDataList(String key, List<T> dataList) {
        // A null or empty list returns without writing, so any earlier value under the key stays.
        if (null == dataList || dataList.size() <= 0)
            return;
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(dataList);
        getEditor().clear();
        getEditor().putString(key, strJson).commit();
    }

    public <T> List<T> getDataList(String key) {
        List<T> datalist = new ArrayList();
        String strJson = getPrefs().getString(key, null);
        if (null == strJson) {
            // A missing key yields a new empty list rather than null.
            return datalist;
        }
        Gson gson = new Gson();

        return gson.fromJson(strJson, new TypeToken<List<T>>(){}.getType());
    }
}
