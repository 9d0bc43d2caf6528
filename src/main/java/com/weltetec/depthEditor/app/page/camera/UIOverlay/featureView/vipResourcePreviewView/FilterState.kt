package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView

import android.util.Pair
import app.dslr.render.AbstractRenderModel
import com.weltetec.ccd.model.CameraMediaBean

/**
 * What the VIP resource preview shows: the captured media, its render model and the VIP resources
 * it uses (icon, title), the "use VIP effect" toggle and whether a save waits.
 */
class FilterState {
    @JvmField var media: CameraMediaBean = CameraMediaBean()
    var renderModel: AbstractRenderModel? = null
    var resources: ArrayList<Pair<String, String>>? = ArrayList()
    var useMibeTro = true
    var pendingSave = false
    var freeCount = 0

    /** True when one of the resources has this icon. */
    fun containKey(icon: String): Boolean = resources?.any { it.first == icon } == true
}
