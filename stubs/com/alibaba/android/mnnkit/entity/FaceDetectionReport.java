// Stand-in for the Alibaba MNN kit (com.alibaba.android.mnnkit), which no registry here serves:
// one face that the native detector reports.
package com.alibaba.android.mnnkit.entity;

import android.graphics.Rect;

public class FaceDetectionReport {
    /** The face's box, in pixels of the detected image. */
    public Rect rect = new Rect();
    /** x,y pairs in pixels of the detected image. */
    public float[] keyPoints = new float[0];
    /** One visibility a key point. */
    public float[] visibilities = new float[0];
}
