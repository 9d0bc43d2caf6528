/*
 * Pairs the path a media save produced with whether it succeeded. Both are set only in the
 * constructor and have no setters.
 */
package com.weltetec.ccd.model;

/**
 * save media result model;  保存媒体结果
 */
public class MediaSaveResult {
    private static final String TAG = "MediaSaveResult";

    private String savePath;
    private boolean saveSuccess;

    public MediaSaveResult(String savePath,boolean saveSuccess){
        this.savePath = savePath;
        this.saveSuccess = saveSuccess;
    }

    public String getSavePath() {
        return savePath;
    }

    public boolean isSaveSuccess() {
        return saveSuccess;
    }
}
