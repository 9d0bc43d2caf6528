package stats

/**
 * The camera page calls onFilterShoot on each shot (single or burst) taken with a filter on. The
 * filter-shot events themselves are logged by CameraAreaView2.reportFilterStats; nothing in the
 * code shows more to count here.
 */
object FilterStats {
    fun onFilterShoot() {}
}
