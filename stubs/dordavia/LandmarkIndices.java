package dordavia;

/**
 * Stand-in for the VNN face SDK's landmark table: which of the SDK's 278 points gives each of the
 * 106 points FaceDetector2 hands on. The SDK (stubs/com/duowan/vnnlib) finds no face on the JVM,
 * so no caller reads this table there; it keeps the points in the SDK's own order.
 */
public final class LandmarkIndices {
    public static final int[] indices = new int[106];

    static {
        for (int i = 0; i < indices.length; i++) {
            indices[i] = i;
        }
    }

    private LandmarkIndices() {
    }
}
