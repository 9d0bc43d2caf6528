package gpufilter;

/**
 * Texture coordinates for the quad's corners (bottom left, bottom right, top left, top right, the
 * order of GlUtil.VERTEX_COORDS), unturned and turned by 90, 180 and 270 degrees.
 */
public final class RotationCoords {
    public static final float[] NO_ROTATION = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    public static final float[] ROTATED_90 = {1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f};
    public static final float[] ROTATED_180 = {1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f};
    public static final float[] ROTATED_270 = {0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

    private RotationCoords() {
    }
}
