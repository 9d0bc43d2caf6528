/*
 * Base state for a guide: the current page, whether a tap may advance, and whether the guide is
 * shown. PageItem pairs an image resource with a description resource and compares by both values.
 */
package app.page.guide

abstract class GuideState {
    var currentPage: Int = 0
    /**
     * GuideOverlay.onClick acts only while this is true and then clears it, so the owner must set
     * it again to allow the next tap.
     */
    var canAdvance: Boolean = false
    var show: Boolean = false

    class PageItem(val picResId: Int, val descResId: Int) {

        override fun equals(obj: Any?): Boolean {
            if (this === obj) return true
            if (obj !is PageItem) return false

            val other = obj
            if (this.picResId != other.picResId) return false
            return this.descResId == other.descResId
        }

        override fun hashCode(): Int {
            // Combines both fields with the 31 multiplier, keeping hashCode consistent with equals
            // over the same two values.
            var result = Integer.hashCode(this.picResId)
            result = 31 * result + Integer.hashCode(this.descResId)
            return result
        }

        override fun toString(): String {
            return "PageItem(picResId=" + this.picResId + ", descResId=" + this.descResId + ')'
        }
    }
}
