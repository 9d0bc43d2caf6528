package com.weltetec.ccd.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Where a part sits in a frame image, as pixel edges of the frame's own size. */
public class FrameLocationModel {
    @JsonProperty("left")
    private int left;
    @JsonProperty("top")
    private int top;
    @JsonProperty("right")
    private int right;
    @JsonProperty("bottom")
    private int bottom;

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
