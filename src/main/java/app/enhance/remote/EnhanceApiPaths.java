/*
 * Holds the relative request paths for submitting enhance tasks, fetching their results and
 * cancelling them, plus the notice-board path, all fixed once in a static initialiser.
 */
package app.enhance.remote;

import android.content.Context;

import app.context.AppInfo;

public final class EnhanceApiPaths extends TokenManager {

    public static final String SUBMIT_PATH;
    public static final String RESULT_PATH;
    public static final String CANCEL_PATH;
    public static final String NOTICE_BOARD_PATH;

    static {
        Context context = AppInfo.context;
        SUBMIT_PATH = "/rlpicenhancecn/asubmit";
        RESULT_PATH = "/rlpicenhancecn/result";
        CANCEL_PATH = "/rlpicenhancecn/cancel";
        NOTICE_BOARD_PATH = "/rlpicenhancecn/noticeBoard";
    }

}
