package com.weltetec.depthEditor.app.host;

import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's answer for the native scene classifier ("scenedetect"), which no registry serves and
 * the JVM can't load (its model is hidden data besides): no classifier starts, and every picture
 * answers scene 0. robolectric.properties names this shadow.
 */
@Implements(SceneDetector.class)
public class ShadowSceneDetector {

    @Implementation
    protected long init(byte[] data) {
        return 0L;
    }

    @Implementation
    protected void destroy(long nativePtr) {
    }

    @Implementation
    protected int detect(long nativePtr, byte[] src) {
        return 0;
    }
}
