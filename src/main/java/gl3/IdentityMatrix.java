package gl3;

import gl.util.GlUtil;

/** GlUtil's identity matrix under the names the beauty and makeup renderers pass it by. */
public final class IdentityMatrix {
    public static final float[] MATRIX = GlUtil.IDENTITY_MATRIX;
    public static final float[] values = GlUtil.IDENTITY_MATRIX;
    public static final float[] vertexMatrix = GlUtil.IDENTITY_MATRIX;
    public static final float[] textureMatrix = GlUtil.IDENTITY_MATRIX;
    public static final float[] texMatrix = GlUtil.IDENTITY_MATRIX;

    private IdentityMatrix() {
    }
}
