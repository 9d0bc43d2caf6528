package jni;

import com.prilaren.hpe.model.BoxPose;

import java.nio.ByteBuffer;

/**
 * Stands in for the native human-pose engine (HPE), which no registry serves and whose library the
 * JVM can't load: no model loads, and every frame answers no poses (an empty array), so callers
 * take their no-pose branch.
 */
public class HPENative {

    public void initRTMPose(int model, byte[] detector, byte[] pose) {
    }

    public void release() {
    }

    public BoxPose[] RTMPose(ByteBuffer bgr, int width, int height, int widthStride, int heightStride) {
        return new BoxPose[0];
    }

    public BoxPose[] RTMPose(byte[] bgr, int width, int height, int widthStride, int heightStride) {
        return new BoxPose[0];
    }
}
