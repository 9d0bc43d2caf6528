package app.task

import app.protect.BgProtectBlendFilter
import app.protect.BgProtectMaskFgFilter

/**
 * The two filters of the background-protect pass, created on first use and released together.
 */
class ProtectConfigs {
    var bgProtectMaskFGFilter: BgProtectMaskFgFilter? = null
    var bgProtectBlendFilter: BgProtectBlendFilter? = null

    fun release() {
        bgProtectMaskFGFilter?.release()
        bgProtectMaskFGFilter = null
        bgProtectBlendFilter?.release()
        bgProtectBlendFilter = null
    }
}
