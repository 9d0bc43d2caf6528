/*
 * Logs taps on the image-enhancement result page through checkAndConcat and logActionPrimary,
 * using one shared instance.
 */
package tracking

import app.log.TipViewHolder
import util.CommonHelpers

class ImageEnhanceResultTracker : TipViewHolder() {
    fun clickResultPage(str: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(str, "name", "画质增强_结果页_", str, "_点击"))
    }

    companion object {
        @JvmField
        val instance: ImageEnhanceResultTracker = ImageEnhanceResultTracker()
    }
}
