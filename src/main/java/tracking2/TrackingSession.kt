package tracking2

/**
 * The latest face tracking result kept for one source id: the key point frames, the packed
 * [face count, rect (4), key points...] floats and when they were written.
 */
class TrackingSession(@JvmField val kind: Int) {
    @JvmField var frameSequence: FrameSequence? = null
    @JvmField var data: FloatArray? = null
    @JvmField var faceData: BufferWindow? = null
    @JvmField var timestamp: Long = 0L
}
