/*
 * Describes a source image or video file with its size, rotation, trim range and track info.
 */
package com.weltetec.depthEditor.app.page.renvovo.bean;

import android.text.TextUtils;
import android.util.Size;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class TaskMedia {
    public String file;
    public int width;
    public int height;
    public long startTime;
    public long endTime;
    public int degree;
    /**
     * if video or image(no video track)
     */
    public boolean video = true;
    public boolean hasAudioTrack;

    public int frameRate;

    @JsonIgnore
    public Size getRotatedSize() {
        // Width and height are swapped for quarter turns only.
        if (degree % 180 == 0) {
            return new Size(width, height);
        } else {
            return new Size(height, width);
        }
    }

    @JsonIgnore
    public boolean invalid() {
        // Invalid when the path is null or empty, when either side is 0, or when a video has no
        // positive span. A video with startTime 500 and endTime 500 is invalid, while an image
        // ignores both times.
        return TextUtils.isEmpty(file) || width * height == 0 || (video && (endTime - startTime) <= 0);
    }
}
