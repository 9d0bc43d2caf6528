/*
 * Keeps the self-timer delay, in seconds, for three shooting modes in one shared instance. A
 * caller picks a timer state with switchTimerMode, which maps states 0 to 4 onto 0, 3, 5, 10 or 15
 * seconds and stores the result in the slot for the given mode type. getCountDownTimeSec later
 * reads that slot back. The one-argument overloads work on the normal slot only. The three slots
 * are independent, so a setting in one mode does not change another.
 */
package com.weltetec.ccd.manager;

import util.MessageHelper;

/**
 * 倒计时拍照
 */
public class TimerShootManager {
    private static final String TAG = "TimerShootManager";
    /**
     * Delay for TYPE_NORMAL; it stays 0, meaning no countdown, until switchTimerMode sets it.
     */
    private int currentTimerCountDownTimeSec = 0;

    public static int TYPE_NORMAL = 0;
    public static int TYPE_PORTRAIT = 1;
    public static int TYPE_DSLR = 2;

    /**
     * Holder idiom: the JVM builds INSTANCE when this class is first loaded, which happens on the
     * first getInstance call, so every caller gets the same instance.
     */
    public static final class InstanceHolder {
        public static final TimerShootManager INSTANCE = new TimerShootManager();
    }

    public static TimerShootManager getInstance() {
        return TimerShootManager.InstanceHolder.INSTANCE;
    }

    public int getCountDownTimeSec() {
        return getCountDownTimeSec(TYPE_NORMAL);
    }

    public void switchTimerMode(int timerState) {
        switchTimerMode(timerState, TYPE_NORMAL);
    }

    private int portraitCurrentTimerCountDownTimeSec = 0;
    private int dslrCurrentTimerCountDownTimeSec = 0;

    /**
     * Any type other than TYPE_PORTRAIT or TYPE_DSLR, for example 7, falls through to the normal
     * delay.
     */
    public int getCountDownTimeSec(int type) {
        if (type == TYPE_PORTRAIT) {
            return portraitCurrentTimerCountDownTimeSec;
        } else if (type == TYPE_DSLR) {
            return dslrCurrentTimerCountDownTimeSec;
        } else {
            return currentTimerCountDownTimeSec;
        }
    }

    /**
     * The state is logged first for every call. States outside 0 to 4 match no case and leave the
     * stored delay unchanged. For example, state 2 with TYPE_DSLR sets the DSLR delay to 5 while
     * the normal and portrait delays keep their values. A type that matches none of the three
     * branches changes nothing.
     */
    public void switchTimerMode(int timerState, int type) {
        MessageHelper.logInt("switchTimerMode: ", timerState, TAG);
        if (type == TYPE_NORMAL) {
            switch (timerState) {
                case 0:
                    currentTimerCountDownTimeSec = 0;
                    break;
                case 1:
                    currentTimerCountDownTimeSec = 3;
                    break;
                case 2:
                    currentTimerCountDownTimeSec = 5;
                    break;
                case 3:
                    currentTimerCountDownTimeSec = 10;
                    break;
                case 4:
                    currentTimerCountDownTimeSec = 15;
                    break;
            }
        } else if (type == TYPE_PORTRAIT) {
            switch (timerState) {
                case 0:
                    portraitCurrentTimerCountDownTimeSec = 0;
                    break;
                case 1:
                    portraitCurrentTimerCountDownTimeSec = 3;
                    break;
                case 2:
                    portraitCurrentTimerCountDownTimeSec = 5;
                    break;
                case 3:
                    portraitCurrentTimerCountDownTimeSec = 10;
                    break;
                case 4:
                    portraitCurrentTimerCountDownTimeSec = 15;
                    break;
            }
        } else if (type == TYPE_DSLR) {
            switch (timerState) {
                case 0:
                    dslrCurrentTimerCountDownTimeSec = 0;
                    break;
                case 1:
                    dslrCurrentTimerCountDownTimeSec = 3;
                    break;
                case 2:
                    dslrCurrentTimerCountDownTimeSec = 5;
                    break;
                case 3:
                    dslrCurrentTimerCountDownTimeSec = 10;
                    break;
                case 4:
                    dslrCurrentTimerCountDownTimeSec = 15;
                    break;
            }
        }
    }
}
