package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * Stand-in for OpenCV's Android Utils, whose native part doesn't load on the JVM: copies pixels
 * between a Bitmap and a Mat of the JVM OpenCV package. As in OpenCV, a Mat holds RGBA bytes
 * with the colours premultiplied by alpha unless the call asks otherwise.
 */
public final class Utils {

    private Utils() {
    }

    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        bitmapToMat(bmp, mat, false);
    }

    public static void bitmapToMat(Bitmap bmp, Mat mat, boolean unPremultiplyAlpha) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] argb = new int[w * h];
        bmp.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            int a = c >>> 24;
            int r = (c >> 16) & 0xff;
            int g = (c >> 8) & 0xff;
            int b = c & 0xff;
            if (!unPremultiplyAlpha) {
                r = r * a / 255;
                g = g * a / 255;
                b = b * a / 255;
            }
            rgba[i * 4] = (byte) r;
            rgba[i * 4 + 1] = (byte) g;
            rgba[i * 4 + 2] = (byte) b;
            rgba[i * 4 + 3] = (byte) a;
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    public static void matToBitmap(Mat mat, Bitmap bmp) {
        matToBitmap(mat, bmp, false);
    }

    /** The Mat is 8-bit gray, RGB or RGBA, of the bitmap's size. */
    public static void matToBitmap(Mat mat, Bitmap bmp, boolean premultiplyAlpha) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        if (mat.rows() != h || mat.cols() != w || mat.depth() != CvType.CV_8U) {
            throw new IllegalArgumentException("Mat " + mat + " does not fit a " + w + "x" + h + " bitmap");
        }
        int channels = mat.channels();
        byte[] data = new byte[w * h * channels];
        mat.get(0, 0, data);
        int[] argb = new int[w * h];
        for (int i = 0; i < argb.length; i++) {
            int r;
            int g;
            int b;
            int a = 255;
            if (channels == 1) {
                r = g = b = data[i] & 0xff;
            } else {
                r = data[i * channels] & 0xff;
                g = data[i * channels + 1] & 0xff;
                b = data[i * channels + 2] & 0xff;
                if (channels == 4) {
                    a = data[i * channels + 3] & 0xff;
                }
            }
            // Stored colours count as premultiplied unless premultiplyAlpha says they are straight.
            if (!premultiplyAlpha && a != 0 && a != 255) {
                r = Math.min(255, r * 255 / a);
                g = Math.min(255, g * 255 / a);
                b = Math.min(255, b * 255 / a);
            }
            argb[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bmp.setPixels(argb, 0, w, 0, 0, w, h);
    }
}
