package com.weltetec.frame.res;

/**
 * Posted on a resource manager's event bus when a download starts (type 1) or ends (type 2). An
 * end carries its result: 1 when the download succeeded, 2 when it failed.
 */
public final class DownloadEvent {
    public static final int TYPE_START = 1;
    public static final int TYPE_END = 2;
    public static final int RESULT_OK = 1;
    public static final int RESULT_FAILED = 2;

    private final int type;
    private final String resId;
    private final int endResult;

    private DownloadEvent(int type, String resId, int endResult) {
        this.type = type;
        this.resId = resId;
        this.endResult = endResult;
    }

    public static DownloadEvent createStart() {
        return new DownloadEvent(TYPE_START, null, 0);
    }

    public static DownloadEvent createStart(String resId) {
        return new DownloadEvent(TYPE_START, resId, 0);
    }

    public static DownloadEvent createEndOk(String resId) {
        return new DownloadEvent(TYPE_END, resId, RESULT_OK);
    }

    public static DownloadEvent createEndFailed(String resId) {
        return new DownloadEvent(TYPE_END, resId, RESULT_FAILED);
    }

    public int getType() {
        return type;
    }

    public String getResId() {
        return resId;
    }

    public int getEndResult() {
        return endResult;
    }
}
