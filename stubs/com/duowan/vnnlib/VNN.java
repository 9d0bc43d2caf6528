// Stand-in for the VNN face SDK (com.duowan.vnnlib), a native vision engine that no registry here
// serves and that can't run on the JVM. It holds the data classes the app fills and reads; no model
// loads (create calls answer -1) and no face is ever found.
package com.duowan.vnnlib;

public final class VNN {

    /** The handle create calls answer when the model can't be loaded. */
    public static final int NO_MODEL = -1;

    private VNN() {
    }

    public static final class VNN_Image {
        public int width;
        public int height;
        public byte[] data;
        public long ori_fmt;
        public int pix_fmt;
        public int mode_fmt;
        public float[] rect;
    }

    public static final class VNN_ImageArr {
        public int imgsNum;
        public VNN_Image[] imgsArr;
    }

    public static final class VNN_FaceFrameData {
        public float faceScore;
        public float[] faceRect;
        public int inputWidth;
        public int inputHeight;
        public int faceLandmarksNum;
        public float[] faceLandmarks;
        public float[] faceLandmarkScores;
    }

    public static final class VNN_FaceFrameDataArr {
        public int facesNum;
        public VNN_FaceFrameData[] facesArr;
    }

    public static final class VNN_GestureFrameDataArr {
    }

    public static final class VNN_ObjCountDataArr {
    }

    public static final class VNN_MultiClsTopNAccArr {
    }

    public static final class VNN_BodyFrameDataArr {
    }

    public static int createFace(String[] modelPaths) {
        return NO_MODEL;
    }

    public static int createFaceParser(String[] modelPaths) {
        return NO_MODEL;
    }

    public static int setFacePoints(int handle, int pointCount) {
        return NO_MODEL;
    }

    /** Finds no face: the result keeps facesNum 0. */
    public static int applyFaceCpu(int handle, VNN_Image image, VNN_FaceFrameDataArr result) {
        result.facesNum = 0;
        return NO_MODEL;
    }

    public static int processFaceResultRotate(int handle, VNN_FaceFrameDataArr result, int rotation) {
        return NO_MODEL;
    }

    /** Parses nothing: the output holds no mask images. */
    public static int applyFaceParserCpu(int handle, VNN_Image image, VNN_FaceFrameDataArr faces,
                                         VNN_ImageArr output) {
        output.imgsNum = 0;
        return NO_MODEL;
    }

    public static int destroyFace(int handle) {
        return 0;
    }
}
