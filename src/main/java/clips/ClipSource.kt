package clips

/**
 * A clip's frame source as the seek worker drives it: positions are in microseconds, [startUs] is
 * the clip's start in the source, and [decodeFrame] returns the worker's result codes
 * (1 seek again, 2 end of clip, 3 event done, 4 retry; any other code means a frame was shown).
 */
interface ClipSource {
    val startUs: Long
    val currentPositionUs: Long
    fun prepareSeek(positionUs: Long)
    fun decodeFrame(positionUs: Long, force: Boolean): Int
}
