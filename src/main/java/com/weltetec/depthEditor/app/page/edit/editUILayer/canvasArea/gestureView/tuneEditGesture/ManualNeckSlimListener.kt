/*
 * Turns drags of the neck slim control into the body model's current neck slim: the control's
 * canvas box is mapped into crop ratios through TuneBodyGesture.mapToCropRatio and stored with
 * zero intensity. A previous neck slim that already carries intensity is first appended as a copy
 * to manualNeckSlims, so each drag starts a fresh, empty edit. onSlimEnd only sets flags and asks
 * for a redraw.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.graphics.RectF
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import com.weltetec.depthEditor.app.page.edit.views.manual.ManualSlimControlView
import com.prilaren.beautycam.entity.ManualSlim
import geometry2.GeometryUtils

class ManualNeckSlimListener(
    val host: TuneBodyGestureViewHolder
) : ManualSlimControlView.ManualSlimListener {
    override fun onSlimDrag(isStart: Boolean, x: Float, y: Float, angle: Float, w: Float, h: Float) {
        val gesture = host.state
        if (isStart) gesture.neckActive = true
        val model = gesture.getBodyModel()
        // Read before the replacement below so its intensity can still be committed.
        val neckSlim = model.currentManualNeckSlim
        // w is half the width, h the full height
        val startPoint = floatArrayOf(x - w, y - h / 2)
        val endPoint = floatArrayOf(x + w, y + h / 2)
        val startRatio = gesture.mapToCropRatio(startPoint[0], startPoint[1])
        val endRatio = gesture.mapToCropRatio(endPoint[0], endPoint[1])

        model.currentManualNeckSlim = ManualSlim().apply {
            // A fixed radian is used and the corners are not rotated, so the angle argument has no
            // effect here.
            radian = 1.5707964f
            slimRect = RectF(startRatio.x, startRatio.y, endRatio.x, endRatio.y)
            intensity = 0f
        }
        // neckSlim has intensity added
        if (neckSlim != null && !GeometryUtils.isNearZero(neckSlim.intensity)) {
            val menuContainer = gesture.pageContext.serviceManager
            gesture.pageContext.layerManager.loadingToggle.show()

            model.manualNeckSlims.add(neckSlim.instanceCopy())

            gesture.pageContext.layerManager.loadingToggle.hide()
        }

        GestureViewService.sendDefaultEvent()
    }

    override fun onSlimEnd() {
        val gesture = host.state
        gesture.needsRefresh = true
        gesture.neckActive = false
        GestureViewService.sendDefaultEvent()
    }
}
