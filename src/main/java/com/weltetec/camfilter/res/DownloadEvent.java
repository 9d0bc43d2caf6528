package com.weltetec.camfilter.res;

/**
 * Posted on the filter resource manager's event bus when a filter download starts (type 1) or
 * ends (type 2). An end carries its result: 1 when the download succeeded, 2 when it failed.
 */
public final class DownloadEvent {
    public static final int TYPE_START = 1;
    public static final int TYPE_END = 2;
    public static final int RESULT_OK = 1;
    public static final int RESULT_FAILED = 2;

    private final int type;
    private final int endResult;

    private DownloadEvent(int type, int endResult) {
        this.type = type;
        this.endResult = endResult;
    }

    public static DownloadEvent createStart() {
        return new DownloadEvent(TYPE_START, 0);
    }

    public static DownloadEvent createEndOk() {
        return new DownloadEvent(TYPE_END, RESULT_OK);
    }

    public static DownloadEvent createEndFailed() {
        return new DownloadEvent(TYPE_END, RESULT_FAILED);
    }

    public int getType() {
        return type;
    }

    public int getEndResult() {
        return endResult;
    }
}
