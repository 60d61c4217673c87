/*
 * Builds a one-item sample order list from fixed strings and launcher icons, and shortens long
 * display text for list rows.
 */
package com.garvoro.dd.qy.provider.Service.provider;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.provider.Model.provider.MineOrderModel;

import java.util.ArrayList;

public class MineOrderService {
    /**
     * 生成数据
     */
    public static ArrayList<MineOrderModel> getDatas(){
        // Each call returns a new list holding a single model.
        ArrayList<MineOrderModel> orderModelArrayList = new ArrayList<>();
        MineOrderModel orderModel= new MineOrderModel("示例路充电桩设计项目",
                "￥ 9000","1999/08/01 12:30:33",
                "已参加投标",R.mipmap.ic_launcher,"设计预算",
                R.mipmap.ic_launcher,"示例企业",
                R.mipmap.ic_launcher,"示例市示例区示例路");
        orderModelArrayList.add(orderModel);
        return orderModelArrayList;
    }

    /**
     * 字符串截取
     * @param str
     * @return
     */
    public static String subString(String str){
        // A string longer than 15 chars keeps its first 15 and gains "...", so a 20-char title
        // becomes 18 chars; a string of exactly 15 comes back unchanged. Length counts UTF-16
        // units, so each Chinese character counts as one.
        String sst1 = str;
        System.out.println("First String:" + sst1);
        //字符串截取
        if (sst1.length()>15) {
            return sst1.substring(0,15)+"...";
        }else {
            return str;
        }
    }
}
