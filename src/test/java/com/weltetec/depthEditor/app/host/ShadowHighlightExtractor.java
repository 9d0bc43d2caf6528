package com.weltetec.depthEditor.app.host;

import com.prilaren.focus.HighlightExtractor;
import com.prilaren.focus.bean.childParams.ConnectInfo;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's answer for the native highlight detector ("hld"), which no registry serves and the
 * JVM can't load: no detector starts (the handle is -1), so HighlightExtractor takes its own
 * fallbacks (no highlight, the default threshold). robolectric.properties names this shadow.
 */
@Implements(HighlightExtractor.class)
public class ShadowHighlightExtractor {

    @Implementation
    protected long nativeInit() {
        return -1;
    }

    @Implementation
    protected void nativeInitExtractor(long handle, byte[] data, int w, int h) {
    }

    @Implementation
    protected ConnectInfo[] nativeDetectHighlight(long handle, float contrast) {
        return new ConnectInfo[0];
    }

    @Implementation
    protected int nativeGetThreshold(long handle) {
        return 220;
    }

    @Implementation
    protected void nativeDestroy(long handle) {
    }
}
