package com.weltetec.depthEditor.app.host;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Robolectric's GL names, plus the names handed to glDeleteTextures, which a leak test reads.
 */
@Implements(GLES20.class)
public class ShadowGlTextures extends ShadowGLES20 {
    public static final List<Integer> deleted = new ArrayList<>();

    @Implementation
    protected static void glDeleteTextures(int n, int[] textures, int offset) {
        for (int i = 0; i < n; i++) {
            deleted.add(textures[offset + i]);
        }
    }
}
