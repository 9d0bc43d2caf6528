/*
 * Runs a native model over a bitmap. The constructor loads the model bytes from an asset and keeps
 * the native handle that init returns. detect scales the image to 256×256 and packs it as
 * interleaved RGB bytes. It then lets native code fill three float arrays, which are wrapped into
 * a DetectResult.
 */
package com.weltetec.depthEditor.app.serviceManager.velvanix;

import android.graphics.Bitmap;

import com.prilaren.utils.EncryptShaderUtil;

import pool.DetectResult;

public class VelvaNixMNNDetector {
    public long nativePtr = 0;

    private native long init(byte[] model);
    private native void detected(long handle, byte[] buffer, float[] theta, float[] ailut_param, float[] pain,boolean useMnn);

    static {
        // Loads libailut once, when the class is first initialised, before any native method can
        // be called.
        System.loadLibrary("ailut");
    }

    public VelvaNixMNNDetector() {
        byte[] model = EncryptShaderUtil.instance.getBinFromAsset("camera_res/velvanix/abcd");
        nativePtr = init(model);
    }

    public final DetectResult detect(Bitmap src) {
        // Filtered scaling; createScaledBitmap can return src itself when it is already 256×256,
        // which is why the recycle below is guarded.
        Bitmap bmp1 = Bitmap.createScaledBitmap(src,256,256, true);
        int width = bmp1.getWidth();
        int height = bmp1.getHeight();
        int[] imgData = new int[width * height];
        bmp1.getPixels(imgData,0, bmp1.getWidth(), 0, 0, bmp1.getWidth(), bmp1.getHeight());
        // Three bytes per pixel with no alpha: 256 * 256 * 3 = 196608 bytes, filled row by row.
        byte[] buffer = new byte[256 * 256 * 3];
        int j = 0;
        for (int i = 0; i < 256; i++) {
            for (int k = 0; k < 256; k++) {
                int item = imgData[i * 256 + k];
                // Alpha is dropped; for example 0xFF336699 gives r = 0x33, g = 0x66, b = 0x99.
                int r = (item >> 16) & 0xFF;
                int g = (item >> 8) & 0xFF;
                int b = item & 0xFF;
                buffer[j++] = (byte) r;
                buffer[j++] = (byte) g;
                buffer[j++] = (byte) b;
            }
        }
        if(bmp1 != src){
            bmp1.recycle();
        }
        // Output arrays are allocated here because detected returns nothing and writes its results
        // into them.
        float[] theta = new float[54];
        float[] ailut_param = new float[13824];
        float[] pain = new float[256];
        detected(nativePtr,buffer, theta, ailut_param, pain,true);

        return new DetectResult(theta, ailut_param, pain);
    }
}
