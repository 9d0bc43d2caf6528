/*
 * Wraps native detection from the yolox_detector library. initNet feeds it two model assets, and
 * the other methods forward straight to native calls.
 */
package com.weltetec.moledetect;

import android.graphics.Bitmap;
import android.util.Log;

import com.prilaren.utils.EncryptShaderUtil;

public class YOLOXDetector {
    static {
        System.loadLibrary("yolox_detector");
    }

    public static DetectedObj[] detectMole(Bitmap bitmap) {
        return Detect(bitmap);
    }

    public static boolean initNet() {
        byte[] paramBin = EncryptShaderUtil.instance.getBinFromAsset("detect/model/model.param.bin");
        byte[] binBin = EncryptShaderUtil.instance.getBinFromAsset("detect/model/model.bin");
        // Native Init runs only when both assets were read; otherwise the method logs the two
        // paths and returns false.
        if (paramBin != null && binBin != null) {
            return Init(paramBin, binBin);
        }
        Log.e("YOLOXDetector", " asset path: detect/model/model.param.bin or detect/model/model.bin");
        return false;
    }

    public static void releaseNet() {
        Release();
    }

    private static native DetectedObj[] Detect(Bitmap bitmap);

    private static native boolean Init(byte[] paramBin, byte[] binBin);

    private static native void Release();
}
