/*
 * Two separate sets of timer constants: selection indexes 0 to 4 and durations in seconds. The two
 * sets have different values; for example, TIMER_3_S_INDEX is 1 while TIME_3_SECOND is 3. Do not
 * pass an index where a duration is expected, or the other way round.
 */
package com.weltetec.ccd.model;

public class TimerMode {

    //倒计时功能关闭index
    public static final int TIMER_OFF_INDEX = 0;
    //3S倒计时index
    public static final int TIMER_3_S_INDEX = 1;
    //5S倒计时index
    public static final int TIMER_5_S_INDEX = 2;
    //10S倒计时index
    public static final int TIMER_10_S_INDEX = 3;
    //15S倒计时index
    public static final int TIMER_15_S_INDEX = 4;

    /**
     * 倒计时的时长，秒
     */
    public static final int TIME_3_SECOND = 3;
    public static final int TIME_5_SECOND = 5;
    public static final int TIME_10_SECOND = 10;
    public static final int TIME_15_SECOND = 15;
    public static final int TIME_0_SECOND = 0;
}
