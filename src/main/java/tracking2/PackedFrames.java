package tracking2;

/**
 * Layout is data[0] = frame count, then frames of FRAME_STRIDE floats each.
 */
public final class PackedFrames {
    public final float[] data;
    public final int frameCount;

    public PackedFrames(float[] arr) {
        float x = arr[0];
        this.data = arr;
        // The count is stored as a float in data[0] and truncated to int here.
        this.frameCount = (int) x;
    }

    /**
     * copies one frame into the provided buffer, returns false if index
     * is out of range
     */
    public final boolean copyFrame(int index, float[] dest) {
        if (index >= 0 && index < this.frameCount) {
            // Frame n starts after the count slot, e.g. frame 2 at 2 * 80 + 1 = 161; dest needs
            // room for 80 floats.
            System.arraycopy(this.data, index * PackedFrames.FRAME_STRIDE + 1, dest, 0, PackedFrames.FRAME_STRIDE);
            return true;
        }
        return false;
    }

    private static final int FRAME_STRIDE = 80;
}
