/*
 * Measures and clears an Android app's internal cache directory and, when external storage is
 * mounted, its external cache directory. getTotalCacheSize sums both trees with getFolderSize and
 * formats the byte count with getFormatSize, while clearAllCache deletes the same trees with
 * deleteRecursive.
 */
package com.garvoro.dd.base.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception{
        long cacheSize = getFolderSize(context.getCacheDir());

        // External cache is counted only when the storage state is MEDIA_MOUNTED, the same check
        // clearAllCache uses before deleting it.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context){
        deleteRecursive(context.getCacheDir());
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            deleteRecursive(context.getExternalCacheDir());
        }

    }

    /**
     * Deletes children depth-first so each directory is empty before its own delete. It returns
     * false at the first child that cannot be removed, leaving later siblings in place, and it
     * removes the passed directory itself too.
     */
    private static boolean deleteRecursive(File dir){
        if(dir != null && dir.isDirectory()){
            String[] children = dir.list();
            for(int i = 0; i < children.length; i++){
                boolean success = deleteRecursive(new File(dir, children[i]));
                if(!success){
                    return false;
                }
            }
        }

        return dir.delete();

    }

    /**
     * Any exception, such as a null listFiles result for an unreadable folder, is caught here, so
     * the bytes counted so far come back as a partial total instead of an error.
     */
    public static long getFolderSize(File file) throws Exception{
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0 ; i < fileList.length ; i++)
            {
                if (fileList[i].isDirectory())
                {
                    size = size + getFolderSize(fileList[i]);

                }else{
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 at each step and stops at the first unit whose value is under 1024, rounded
     * half-up to two decimals; 1536 bytes gives 1.5, shown as "1.50KB". Under 1024 bytes it
     * reports "0K".
     */
    public static String getFormatSize(double size){
        double kiloByte = size/1024;
        if(kiloByte < 1){
            return "0K";
        }

        double megaByte = kiloByte/1024;
        if(megaByte <1){
            // Double.toString gives BigDecimal the short decimal form of the double rather than
            // its full binary expansion before rounding.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    +"KB";
        }

        double gigaByte = megaByte/1024;
        if(gigaByte <1){
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    +"MB";
        }
        double teraByte = gigaByte/1024;
        if(teraByte <1){
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    +"GB";
        }
        BigDecimal result4 = new BigDecimal(teraByte);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"TB";

    }

}
