// Stand-in for the Alibaba MNN kit (com.alibaba.android.mnnkit), which no registry here serves:
// the pixel formats that the detector's native call takes as an int.
package com.alibaba.android.mnnkit.entity;

public enum MNNCVImageFormat {
    RGBA(0);

    public final int format;

    MNNCVImageFormat(int format) {
        this.format = format;
    }
}
