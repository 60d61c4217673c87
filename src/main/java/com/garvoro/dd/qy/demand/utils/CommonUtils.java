/*
 * Static helpers for screen metrics, styled text, string formatting, file and Uri handling,
 * location distance, stored user data and list merging, plus one lazily created shared instance.
 * The instance, reached through getInstance, carries mutable page and change flags that screens
 * set and read across each other; nothing here resets them. User values are read fresh from the
 * user preference store on every call. Location helpers hand a point to GDLocationUtil, whose
 * listener fills it in when a fix arrives.
 */
package com.garvoro.dd.qy.demand.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.model.AttachmentModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtils {

    //当前所处第几页
    private int item = 0;

    private CommonUtils() {
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    /**
     * The holder class is loaded, and the instance created, only on the first call, which JVM
     * class initialization makes thread-safe without locking.
     */
    public static CommonUtils getInstance() {
        return CommonUtils.SingletonHolder.INSTANCE;
    }

    // 用于判断详情页面是否有所改变，进而决定是否刷新列表
    private boolean change;
    // 用于判断咨询页面是否有所改变，进而决定是否刷新列表
    private boolean zixuChange;

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public boolean isZixuChange() {
        return zixuChange;
    }

    public void setZixuChange(boolean zixuChange) {
        this.zixuChange = zixuChange;
    }

    /**
     * 获取屏幕高度
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * dp 转 px
     * @param context
     * @param dpVal
     * @return
     */
    public static int dp2px(Context context, float dpVal) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpVal * dm.density + 0.5f);
    }

    /**
     * 获取状态栏的高度
     * @param context
     * @return
     */
    public static int getBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        // x holds the resource id read by reflection; sbar is returned unchanged as 38 px if any
        // reflective step or the resource lookup throws.
        int x = 0, sbar = 38;//默认为38
        try {
            // Reads the platform's internal status_bar_height dimension id by reflection; the
            // instance is only an object to read the static field through.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return sbar;
    }

    public static  SpannableStringBuilder setTextColor(String str,
                                                       String key, int color, int bgColor, float textSize, int id) {
        // Only the first occurrence of key is styled, and key must occur in str: indexOf returns
        // -1 when it does not, and setSpan then throws. For str abcde and key cd the span covers
        // indices 2 to 4.
        int start = str.indexOf(key);
        int end = start + key.length();

        SpannableStringBuilder sp = new SpannableStringBuilder(str);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        sp.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Zero in bgColor, textSize or id means skip that span, so a fully transparent background
        // colour cannot be requested.
        if (bgColor != 0) {
            BackgroundColorSpan bcSpan = new BackgroundColorSpan(bgColor);
            sp.setSpan(bcSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (textSize != 0) {
            RelativeSizeSpan rsp = new RelativeSizeSpan(textSize);
            sp.setSpan(rsp, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (id != 0) {
            // The image span draws the drawable in place of the keyed characters.
            ImageSpan imgsp = new ImageSpan(MainApp.getContext(), id);
            sp.setSpan(imgsp, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return sp;
    }

    /*
     * @param target 添加分隔符目标字符串
     * @param span 未使用，固定每4位添加一次分隔符
     * @param string 分隔符
     * @return 添加分隔符之后的字符串
     */
    public static String addSpace(String target, int span,String string) {
        String resultString = "";
        char[] chars = target.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            // A separator goes before every character whose index is a positive multiple of four:
            // 12345678 with - becomes 1234-5678, and no separator is appended at the end.
            if (j % 4 != 0 || j <= 0) {
                resultString += chars[j];
                continue;
            }
            resultString += string;
            resultString += chars[j];
        }

        return resultString;
    }

    /**
     * 根据角色获取服务方id
     * @param context
     * @return
     */
    public static String getServie_id(Context context){

        PreferenceOpenHelper preferenceOpenHelper = new PreferenceOpenHelper(context,"user");
        String service_id;
        // Roles 3 and 2 both map to the user id from CommonUtil in the provider tools package, not
        // to this class's getUserId; any other role, including an absent one, maps to the company
        // id.
        if(preferenceOpenHelper.getString("qy_role","").equals("3")){
            service_id = CommonUtil.getUserId();
        }else if(preferenceOpenHelper.getString("qy_role","").equals("2")){
            service_id = CommonUtil.getUserId();
        }else {
            service_id = CommonUtil.getQy_company_id();
        }

        return service_id;
    }

    //根据路径获取类型，objects[0]为类型，objects[1]为是否属于provider/成员通知
    public static Object[] getType(String path){
        // Returns a two-slot array; a slot stays null when no rule matches, so callers must check
        // both before casting.
        Object[] objects = new Object[2];
        // Branch order decides overlaps: a path containing both demand and provider is treated as
        // demand, and within a branch the first matching keyword wins, so demand/check/payapply
        // yields check.
        if (path.contains("demand")) {//需求
            objects[1] = false;
            if (path.contains("worklog")) {
                objects[0] = "worklog";//工作日志
            } else if (path.contains("check")) {
                objects[0] = "check";//结果验收
            } else if (path.contains("payapply")) {
                objects[0] = "pay";//付款申请
            } else if (path.contains("qht") || path.contains("bid") || path.contains("reject")|| path.contains("accept")) {
                objects[0] = "details";//项目详情
            }
        } else if (path.contains("provider")) {
            objects[1] = true;
            if (path.contains("worklog")) {
                objects[0] = "worklog";//工作日志
            } else if (path.contains("checksp")) {
                objects[0] = "check";//结果验收
            } else if (path.contains("payapplysp")) {
                objects[0] = "pay";//付款申请
            } else if (path.contains("qht") || path.contains("selected")|| path.contains("yq")) {
                objects[0] = "details";//项目详情
            }
        } else if (path.contains("notice_company_member")) {
            objects[1] = true;
            if (path.contains("add")) {
                objects[0] = "member_add";
            } else if (path.contains("remove")) {
                objects[0] = "member_remove";
            }
        }
        else if (path.contains("notice_in_report")) {
            objects[1] = false;
            if (path.contains("add")) {
                objects[0] = "report_add";
            }
        }
        return objects;
    }

    //根据Uri获取文件路径
    public static String getFilePath(Context context, Uri uri) {
        final String scheme = uri.getScheme();
        if ("content".equalsIgnoreCase(scheme)) {
            try {
                // Reads the _data column, which holds a file path for providers that expose one;
                // any failure, or an empty result, falls through to null.
                Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                int index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(index);
                }
            } catch (Exception e){
            }
        } else if ("file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        return null;
    }

    //判断后缀是否为pdf
    public static boolean getSuffix(String url){

        File file = new File(url);
        String name = file.getName();
        // With no dot, lastIndexOf gives -1 and the whole name is compared; only exact pdf or PDF
        // match, so Pdf returns false.
        String type = name.substring(name.lastIndexOf(".") + 1);
        if (type.equals("pdf")||type.equals("PDF")){
            return true;
        }else {
            return  false;
        }
    }
    /**
     * 计算当前位置到指定坐标的直线距离
     * @param context
     * @param latitude 纬度
     * @param longitude 经度
     */
    public static float getDistance(Context context, double latitude, double longitude){
        final DPoint startPoint = new DPoint();
        DPoint endPoint ;
        CoordinateConverter converter = new CoordinateConverter(context);
        // The listener writes the fix into the final startPoint when GDLocationUtil delivers it.
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation amapLocation) {
                startPoint.setLatitude(amapLocation.getLatitude());
                startPoint.setLongitude(amapLocation.getLongitude());


            }
        });
        if (latitude!=0){
            endPoint = new DPoint();
            endPoint.setLatitude(latitude);
        }else {
            endPoint = new DPoint();
            endPoint.setLatitude(0);
        }
        if (longitude!=0){
            endPoint.setLongitude(longitude);
        }else {
            endPoint.setLongitude(0);
        }

        // Straight-line distance in metres between the two points, computed by AMap's
        // CoordinateConverter.
        return converter.calculateLineDistance(startPoint,endPoint);
    }
    public static DPoint getPoint(){
        final DPoint startPoint = new DPoint();
        CoordinateConverter converter = new CoordinateConverter(MainApp.getContext());
        // The returned point is the same object the listener fills, so its coordinates change when
        // a fix arrives.
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                startPoint.setLatitude(aMapLocation.getLatitude());
                startPoint.setLongitude(aMapLocation.getLongitude());
            }
        });
        return startPoint;
    }
    public static String getUserId(){
        // When userId is absent the stored default is a readable placeholder message rather than
        // an empty string, so callers get that text; only a null from the helper becomes empty.
        String user= new PreferenceOpenHelper(MainApp.getContext(),"user").getString("userId","用户值为空，请检查是否登陆");
        return user ==null?"":user;
    }
    public static String getQy_company_id(){
        String user= new PreferenceOpenHelper(MainApp.getContext(),"user").getString("companyid","用户id值为空，请检查是否登陆");
        // A null company id becomes 0, and the value is logged on each call.
        user = user == null ?"0":user;
        LogUtil.e("id",user );
        return user;
    }
    public static String getDeptid(){
        String user= new PreferenceOpenHelper(MainApp.getContext(),"user").getString("deptid","");
        LogUtil.e("id",user );
        return user;
    }

    /**
     * 获取文件大小
     *
     * @return
     * @throws Exception
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        // An existing file's size is taken from available(), the bytes readable without blocking;
        // a missing file is created empty and reported as 0.
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
        } else {
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    public static String FormetDistance(double distance){
        // The #.00 pattern always prints two decimals and drops a leading zero: 1500 gives 1.50km,
        // 12.3 gives 12.30m and 0.5 gives .50m.
        DecimalFormat df = new DecimalFormat("#.00");
        String distance_string = "";
        if (distance >=1000){
            double newdistance = distance / 1000;
            distance_string = df.format(newdistance)+"km";
        }else {
            distance_string = df.format(distance)+"m";
        }
        return distance_string;
    }
    /**
     * 转换文件大小
     *
     * @return
     */
    public static String FormetFileSize(long fileS,String size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero short-circuits to 0B whatever the unit; otherwise size must be B, KB, MB or GB, an
        // unknown unit yields an empty string and a null unit makes the switch throw. 1536 with KB
        // gives 1.50KB.
        if (fileS == 0){
            fileSizeString = "0B";
        }else {
            switch (size){
                case "B":
                    fileSizeString = df.format((double) fileS) + "B";
                    break;
                case "KB":
                    fileSizeString = df.format((double) fileS / 1024) + "KB";
                    break;
                case "MB":
                    fileSizeString = df.format((double) fileS / 1048576) + "MB";
                    break;
                case "GB":
                    fileSizeString = df.format((double) fileS / 1073741824) + "GB";
                    break;
            }
        }


        return fileSizeString;
    }
    /**
     * 截取字符串
     * @param sources
     * @return
     */
    public static String getSubString(String sources,int size){

       String str =  sources;
       // A null source is replaced by a fixed placeholder title before the length check.
       if (str==null){
           str = "无标题";
       }
        if (str.length()>size)
        {
            // Keeps the first size characters and appends an ellipsis: abcdef with size 3 becomes
            // abc...
            str = str.substring(0,size)+"...";
            LogUtil.e("sources",str);
        }else{
            LogUtil.e("sources",str);
        }
        return str ;
    }

    /**
     * 得到时间段内的每一天
     * @param dBegin
     * @param dEnd
     * @return
     */
    public static List<Date>getDatesBetweenTwoDate(Date dBegin, Date dEnd) {
        List<Date> lDate = new ArrayList<Date>();
        // The list starts with dBegin and ends with dEnd, with each whole-day step strictly before
        // dEnd in between, keeping dBegin's time of day. Day 1 to day 3 gives days 1, 2 and 3;
        // equal dates give the same date twice; an end before the start gives just the two inputs.
        lDate.add(dBegin);
        Calendar calBegin = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        calBegin.setTime(dBegin);
        while (true)
        {
            // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
            calBegin.add(Calendar.DAY_OF_MONTH, 1);
            // 测试结束日期是否在此日期之后
            if (!dEnd.after(calBegin.getTime())) {
                break;
            }
            lDate.add(calBegin.getTime());
        }
        lDate.add(dEnd);
        return lDate;
    }


    /**
     * 合并两个列表并按名称去重，同名时后一个列表中的对象优先
     * @param pmModels
     * @param partars
     * @return
     */
    public static List<PmModel> getDiffrentList(List<PmModel> pmModels,List<PmModel> partars){
        Map map = new HashMap();//存放名称和对象；
        List<PmModel> models = new ArrayList<>();//存放最终结果；

        // addAll grows the caller's first list in place, so it holds both inputs after the call.
        // The result comes from a HashMap, so its order is not the input order.
        pmModels.addAll(partars);
        //以名称为key值，对象为value值存入map;
        for (PmModel m: pmModels) {
            map.put(m.getName(),m);
        }
        //遍历map集合中存入的value值，并存入最终列表；
        for (Object listM: map.values()) {
            models.add((PmModel) listM);
        }
        return models;
    }
    /**
     * 合并两个附件列表并按名称去重，同名时后一个列表中的对象优先
     * @param attachments
     * @param partars
     * @return
     */
    public static List<AttachmentModel> getDifAttachList(List<AttachmentModel> attachments,List<AttachmentModel> partars){
        Map map = new HashMap();//存放名称和对象；
        List<AttachmentModel> mAttachments = new ArrayList<>();//存放最终结果；

        // As in getDiffrentList, the first list is extended in place and the result order follows
        // the HashMap, not the inputs.
        attachments.addAll(partars);
        //以名称为key值，对象为value值存入map;
        for (AttachmentModel m: attachments) {
            map.put(m.getName(),m);
        }
        //遍历map集合中存入的value值，并存入最终列表；
        for (Object listM: map.values()) {
            mAttachments.add((AttachmentModel) listM);
        }
        return mAttachments;
    }
    public static String getRole(){
        // Reads role, a different preference key from the qy_role used in getServie_id.
        return new PreferenceOpenHelper(MainApp.getContext(),"user").getString("role","");
    }


    private static class SingletonHolder {
        private static final CommonUtils INSTANCE = new CommonUtils();
    }
}
