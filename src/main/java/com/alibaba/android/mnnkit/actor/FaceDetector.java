/*
 * Wraps a native face detector. A static factory copies two bundled model files into app storage
 * on a worker thread, builds a native handle from them, and hands a new instance to the listener
 * on the main thread. Each instance owns that handle and runs detection either on a Bitmap's ARGB
 * pixels or on a raw byte buffer in a stated format. Both inference paths and release are
 * synchronized on the instance, so the handle and the shared scratch arrays are never used by two
 * calls at once. After release, every inference returns null. Each load attempt, and each
 * detection that finds at least one face, is reported to the monitor with its elapsed
 * milliseconds.
 */
package com.alibaba.android.mnnkit.actor;

import util.MiscHelpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.mnnkit.entity.FaceDetectionReport;
import com.alibaba.android.mnnkit.entity.MNNCVImageFormat;
import com.alibaba.android.mnnkit.entity.MNNFlipType;
import com.alibaba.android.mnnkit.intf.InstanceCreatedListener;
import com.alibaba.android.mnnkit.monitor.MNNMonitor;
import com.alibaba.android.mnnkit.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import loader.NativeLibLoader;

public class FaceDetector extends MNNKitBaseActor {
    private static final String BIZ_NAME = "FaceDetection";
    private static final String PACKAGE_ID = "0";
    private static final String DET_MODEL = "det.mnn";
    private static final String PTS_MODEL = "pts.mnn";
    private static final String MODULE_NAME = "det.mnn,pts.mnn";

    /**
     * Created once in the static block on the main looper. Listener callbacks from the worker
     * thread are posted through it so that callers receive those results on the main thread.
     */
    private static Handler mHandler;

    /**
     * Native detector handle owned by this instance. A value of 0 means it was never created or
     * has already been released, and both inference methods check it before touching native code.
     */
    private long mNativePtr;

    private Context mContext;

    /**
     * Set only if the face detection library loaded without throwing. It is combined with the base
     * class flag before any instance is created.
     */
    private static boolean sFaceLibAvailable = false;

    static {
        mHandler = new Handler(Looper.getMainLooper());
        // A load failure is caught and logged rather than rethrown, so the class still initializes
        // and createInstanceAsync reports the problem through the listener instead.
        try {
            NativeLibLoader.loadLibrary("mnnfacedetection");
            sFaceLibAvailable = true;
        } catch (Throwable t) {
            Log.e("MNNKit", "load libmnnfacedetection.so failed: %s", t);
        }

    }

    public static Handler getMainHandler() {
        return mHandler;
    }

    //MobileDetectMode
    private static final int MOBILE_DETECT_MODE_VIDEO = 2;
    /**
     * Integer codes passed to the native constructor; createInstanceAsync maps the enum to 2 for
     * video and 3 for image.
     */
    private static final int MOBILE_DETECT_MODE_IMAGE = 3;

    public enum FaceDetectMode {
        /**
         * 视频模式
         */
        MOBILE_DETECT_MODE_VIDEO,
        /**
         * 图片模式
         */
        MOBILE_DETECT_MODE_IMAGE,
    }

    /**
     * Returns the raw native handle; createInstanceAsync treats 0 as creation failure.
     */
    public static long createNativeHandle(int mode, String detModel, String ptsModel) {
        return nativeCreateFrom(mode, detModel, ptsModel);
    }

    private static boolean checkNativeLibAvailable() {
        // The base class is initialized before this one, so its core libraries have already been
        // attempted when this runs. Both flags must be true.
        return sFaceLibAvailable && isBaseNativeLibAvailable();
    }

    /**
     * Copies the bitmap's pixels into a packed ARGB int array with row stride equal to width
     * (640x480 gives 307200 ints) and runs native detection on it. Returns null when the handle is
     * 0; otherwise it returns whatever the native call produced. The bitmap and flipType must be
     * non-null because their members are read unconditionally.
     */
    public synchronized FaceDetectionReport[] inference(final Bitmap bitmap,
                                                        final long dataPtr,
                                                        int cameraRotation,
                                                        int maxFaceCount,
                                                        MNNFlipType flipType) {
        if (0L == this.mNativePtr) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        long start = System.currentTimeMillis();
        // dataPtr fills the native timeStamp position and the trailing true is passed as
        // genGlobalCoord. The instance's scratch arrays go in as outputRects and outputExtraThree.
        FaceDetectionReport[] outputCache = nativeInferenceARGB(
                this.mNativePtr,
                pixels,
                width,
                height,
                cameraRotation,
                dataPtr,
                maxFaceCount,
                flipType.type,
                mTempInts,
                mTempFloats,
                null,
                null,
                true,
                null
        );
        // Only a non-null, non-empty result is reported, so runs that find no face add no
        // inference record.
        if (null != outputCache && outputCache.length > 0) {
            long cost = System.currentTimeMillis() - start;
            HashMap<String, String> otherMap = new HashMap<String, String>();
            otherMap.put("facedetection", "0.0.5");
            MNNMonitor.inferenceCommit(
                    mContext,
                    BIZ_NAME,
                    PACKAGE_ID,
                    MODULE_NAME,
                    true,
                    cost,
                    otherMap
            );
        }
        return outputCache;
    }

    /**
     * Same flow as the Bitmap overload, but the caller's buffer goes straight to native code with
     * the format code from imgFormat. data must already be laid out in that format at the given
     * width and height, and imgFormat and flipType must be non-null.
     */
    public synchronized FaceDetectionReport[] inference(final byte[] data, int width, int height,
                                                                  MNNCVImageFormat imgFormat,
                                                                  long dataPtr,
                                                                  int cameraRotation,
                                                                  int maxFaceCount, MNNFlipType flipType) {
        if (0L == this.mNativePtr) {
            return null;
        }
        long start = System.currentTimeMillis();
        // The literal 0 fills the dataSize parameter, and dataPtr again fills timeStamp.
        FaceDetectionReport[] report = nativeInference(
                this.mNativePtr,
                data,
                imgFormat.format,
                width,
                height,
                0,
                cameraRotation,
                dataPtr,
                maxFaceCount,
                flipType.type,
                mTempInts,
                mTempFloats,
                null,
                null,
                true,
                null
        );
        if (null != report && report.length > 0) {
            long cost = System.currentTimeMillis() - start;
            HashMap<String, String> otherMap = new HashMap<String, String>();
            otherMap.put("facedetection", "0.0.5");
            MNNMonitor.inferenceCommit(
                    mContext,
                    BIZ_NAME,
                    PACKAGE_ID,
                    MODULE_NAME,
                    true,
                    cost,
                    otherMap
            );
        }
        return report;
    }

    /**
     * Frees the native handle at most once. Zeroing it makes repeat calls no-ops and makes later
     * inference calls return null instead of reaching a freed handle.
     */
    @Override
    public synchronized void release() {
        if (0L != this.mNativePtr) {
            this.nativeRelease(this.mNativePtr);
            this.mNativePtr = 0L;
        }
    }

    /**
     * Creation options. A null config passed to createInstanceAsync is replaced by this default,
     * which is video mode.
     */
    public static class FaceDetectorCreateConfig {
        public FaceDetectMode mode = FaceDetectMode.MOBILE_DETECT_MODE_VIDEO;
    }

    /**
     * Requires both native library flags. If either is false, onFailed(1, ...) runs synchronously
     * on the calling thread, while every later outcome arrives through the main handler. Error
     * code 2 covers both a model copy failure and a 0 handle.
     */
    public static void createInstanceAsync(final Context context,
                                           final FaceDetectorCreateConfig createConfig, final InstanceCreatedListener listener) {
        if (!checkNativeLibAvailable()) {
            listener.onFailed(1, new Error("native lib not available!"));
            return;
        }
        final FaceDetectorCreateConfig tmpconfig = (createConfig == null) ?
                new FaceDetectorCreateConfig() : createConfig;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both models go into the same per-business cache directory and are copied from
                // assets before the native constructor reads them by absolute path.
                File detModelFile = new File(getModelCacheDir(context, BIZ_NAME), DET_MODEL);
                File ptsModelFile = new File(getModelCacheDir(context, BIZ_NAME), PTS_MODEL);
                try {
                    FileUtils.copyAssetResource2File(context, DET_MODEL, detModelFile);
                    FileUtils.copyAssetResource2File(context, PTS_MODEL, ptsModelFile);
                } catch (final IOException e) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(2, new Error("copy model files failed", e));
                        }
                    });
                    // Stops the worker here so no handle is built from missing or partial model
                    // files.
                    return;
                }
                // Any mode other than IMAGE, including a null field, ends up as video mode.
                FaceDetectMode faceDetMode = FaceDetectMode.MOBILE_DETECT_MODE_VIDEO;
                if (FaceDetectMode.MOBILE_DETECT_MODE_VIDEO == tmpconfig.mode) {
                    faceDetMode = FaceDetectMode.MOBILE_DETECT_MODE_VIDEO;
                } else if (FaceDetectMode.MOBILE_DETECT_MODE_IMAGE == tmpconfig.mode) {
                    faceDetMode = FaceDetectMode.MOBILE_DETECT_MODE_IMAGE;
                }

                long beginTs = System.currentTimeMillis();
                final long facePtr = createNativeHandle(faceDetMode == FaceDetectMode.MOBILE_DETECT_MODE_VIDEO ? MOBILE_DETECT_MODE_VIDEO: MOBILE_DETECT_MODE_IMAGE, detModelFile.getAbsolutePath(), ptsModelFile.getAbsolutePath());
                long cost = System.currentTimeMillis() - beginTs;
                HashMap<String, String> otherMap = MiscHelpers.newStringMap("facedetection", "0.0.5");
                // The load attempt is recorded whether or not it succeeded; success means a
                // nonzero handle.
                MNNMonitor.loadCommit(
                        context,
                        BIZ_NAME,
                        PACKAGE_ID,
                        MODULE_NAME,
                        0L != facePtr,
                        cost,
                        otherMap);
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (0L == facePtr) {
                            listener.onFailed(2,
                                    new Error("create face detector return null ptr"));
                        } else {
                            // The new instance takes ownership of facePtr. Nothing here releases
                            // the handle afterwards, so it lives until release is called on this
                            // instance.
                            FaceDetector dt = new FaceDetector(context, facePtr);
                            listener.onSucceeded(dt);
                        }
                    }
                });
            }
        }).start();
    }



    /**
     * Private, so instances come only from createInstanceAsync with a nonzero handle.
     */
    private FaceDetector(Context context,long nativePtr) {
        this.mNativePtr = nativePtr;
        this.mContext = context;
        this.mTempInts = new int[5];
        this.mTempFloats = new float[322];
    }

    /**
     * Scratch output buffers allocated once per instance and passed to both inference paths. The
     * synchronized inference methods keep them from concurrent use.
     */
    private final int[] mTempInts;
    private final float[] mTempFloats;

    private static native long nativeCreateFrom(int mode, String detModelPath, String ptsModelPath);

    private static native FaceDetectionReport[] nativeInference(long nativePtr, byte[] dataPtr, int imgFormat, int imgWidth,
                                             int imgHeight, int dataSize,
                                             int cameraRotation, long timeStamp, int selectorMaxFaceCount,
                                             int inputFlipType, final int[] outputRects, final float[] outputExtraThree,
                                             final float[] outputFacePts,
                                             final float[] outputEulers, boolean generateFacePtsInGlobal, final long[] costTime);

    private static native FaceDetectionReport[] nativeInference(long nativePtr, int[] dataPtr, int imgFormat, int imgWidth,
                                             int imgHeight, long timeStamp, int cameraRotation,
                                             int selectorMaxFaceCount, boolean generateFacePtsInGlobal, final long[] costTime);

    private static native FaceDetectionReport[] nativeInferenceARGB(long nativePtr, int[] dataPtr, int imgWidth,
                                             int imgHeight, int cameraRotation, long timeStamp, int selectorMaxFaceCount,
                                             int inputFlipType, final int[] outputRects, final float[] outputExtraThree,
                                             final float[] outputFacePts, final float[] outputEulers,
                                             boolean genGlobalCoord, final long[] costTime);

    private static native void nativeRelease(long nativePtr);
}
