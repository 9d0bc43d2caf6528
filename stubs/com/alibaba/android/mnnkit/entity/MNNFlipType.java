// Stand-in for the Alibaba MNN kit (com.alibaba.android.mnnkit), which no registry here serves:
// the input flips that the detector's native call takes as an int.
package com.alibaba.android.mnnkit.entity;

public enum MNNFlipType {
    FLIP_NONE(0);

    public final int type;

    MNNFlipType(int type) {
        this.type = type;
    }
}
