/*
 * Integer constants for four line types, valued 0 to 3.
 */
package com.garvoro.dd.base.Utils;

/**
 * 线条类型常量
 */

public class LineType {
    public static final int NORMAL=0;
    public static final int BEGIN=1;
    public static final int END=2 ;
    public static final int ONLYONE=3 ;
}
