package scroll

/** The first visible row of an album folder's grid and that row's top offset, for restoring it. */
data class ScrollPosition(val position: Int, val offset: Int) {
    companion object {
        @JvmField val DEFAULT = ScrollPosition(0, 0)
    }
}
