/*
 * Holds the start and end times of a video trim, plus a flag that says whether trimming is in
 * effect. copy takes all three values from another instance. No setter checks that the start comes
 * before the end.
 */
package com.weltetec.ccd.model;

/**
 * video trim range;  裁剪视频的起止时间
 */
public class CutTimeOperationModel {

    private long startTime;
    private long endTime;
    private boolean isCut;

    /**
     * Copies all three fields; a null argument throws NullPointerException.
     */
    public void copy(CutTimeOperationModel operationModel) {
        this.startTime = operationModel.startTime;
        this.endTime = operationModel.endTime;
        this.isCut = operationModel.isCut;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
