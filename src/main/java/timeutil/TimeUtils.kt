package timeutil

/** Playback time comparisons. */
class TimeUtils {
    companion object {
        /** True once position is at or past target. */
        fun hasReached(position: Long, target: Long): Boolean = position >= target
    }
}
