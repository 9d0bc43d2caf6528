package touch

/** Decides whether a touch at (x, y), d away, within [minVal, maxVal] is taken. */
fun interface TouchFilter {
    fun matches(x: Int, y: Int, d: Int, minVal: Int, maxVal: Int): Boolean
}
