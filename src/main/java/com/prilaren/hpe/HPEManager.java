/*
 * Wraps one shared native pose estimator behind static methods. init() creates it. rtmPose() loads
 * model data on first use or when the requested model changes, then runs detection on a frame.
 * release() frees the estimator and clears the loaded-model state. init() has to run before
 * rtmPose() and again after each release(), because rtmPose() uses the native object without a
 * null check.
 */
package com.prilaren.hpe;

import android.util.Log;

import com.prilaren.hpe.model.BoxPose;
import com.prilaren.utils.EncryptShaderUtil;

import java.io.File;
import java.nio.ByteBuffer;

import jni.HPENative;

import app.dispatch6.CommonUtils;

public class HPEManager {
    private static final String TAG = "HPEManager";
    public static final int POSE_RTM_S_v0 = 2;
    public static final int POSE_RTM_S_v1 = 3;
    public static final int POSE_RTM_T = 4;
    private static HPENative hpeNative;
    /**
     * Model files are read from this folder under the app's files directory, and the path is fixed
     * when the class first loads.
     */
    private static File SD_RES_DIR = new File(CommonUtils.baseContext.getFilesDir(), "model/bodyModel/");

    public static void init() {
        if (hpeNative == null) {
            hpeNative = new HPENative();
        }
    }
    private static boolean hasInitRTMPose = false;
    private static int curRTMPoseModel;
    public static void initRTMPoseIfNeeded(int rtmPoseModel) {
        // Model data is reloaded when the id differs from the last loaded one or nothing is loaded
        // yet. release() resets both values, so the next call always reloads.
        if (curRTMPoseModel != rtmPoseModel || !hasInitRTMPose) {
            long tt = System.currentTimeMillis();
            // The detector model is always loaded; only POSE_RTM_S_v1 also loads a pose model and initializes.
            String detectorPath = SD_RES_DIR.getPath() + "/5b83d4869250b4f8.dat";
            byte[] det = EncryptShaderUtil.instance.getBinFromFullPath(detectorPath);
            if (rtmPoseModel == POSE_RTM_S_v1) {
                String posePath = SD_RES_DIR.getPath() + "/edb6e7ba9215272f.dat";
                byte[] pose = EncryptShaderUtil.instance.getBinFromFullPath(posePath);
                hpeNative.initRTMPose(rtmPoseModel, det, pose);
            }
            Log.e(TAG, "rtmPoseInit: " + (System.currentTimeMillis() - tt) );

            HPEManager.curRTMPoseModel = rtmPoseModel;
            hasInitRTMPose = true;
        }
    }

    public static void release() {
        if (hpeNative != null) {
            hpeNative.release();
            hpeNative = null;
        }

        // -1 matches none of the model constants.
        curRTMPoseModel = -1;
        hasInitRTMPose = false;
    }

    /**
     * Both overloads pass a BGR frame, its size and its strides unchanged to the native call after
     * the model check.
     */
    public static BoxPose[] rtmPose(int rtmPoseModel, ByteBuffer bgrBuf, int width, int height, int widthStride, int heightStride) {
        initRTMPoseIfNeeded(rtmPoseModel);
        BoxPose[] boxPoses = hpeNative.RTMPose(bgrBuf, width, height, widthStride, heightStride);
        return boxPoses;
    }

    public static BoxPose[] rtmPose(int rtmPoseModel, byte[] bgrBuf, int width, int height, int widthStride, int heightStride) {
        initRTMPoseIfNeeded(rtmPoseModel);
        return hpeNative.RTMPose(bgrBuf, width, height, widthStride, heightStride);
    }


}
