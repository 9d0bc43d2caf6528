package tracking2;

/**
 * The latest face tracking result kept for one source id: the key point frames, the packed
 * [face count, rect (4), key points...] floats and when they were written.
 */
public final class TrackingSession {
    public final int kind;
    public FrameSequence frameSequence;
    public float[] data;
    public BufferWindow faceData;
    public long timestamp;

    public TrackingSession(int kind) {
        this.kind = kind;
    }
}
