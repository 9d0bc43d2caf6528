/*
 * Refreshes the intro and camera panel lists each time the intro flow emits, but only when the
 * camera benefit is active or the "vip" item is valid. The emitted Long value is not used.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager
import kotlinx.coroutines.flow.FlowCollector

class DslrIntroVipEmitter(
    private val fragment: DslrOverlayAreaFragment
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            val introPanel = fragment.dslrIntroPanel
            // A panel whose binding is null has no views to refresh, so it is skipped.
            if (introPanel.binding != null) {
                introPanel.introAdapter?.notifyDataSetChanged()
            }
            val cameraPanel = fragment.dslrCameraPanelView
            if (cameraPanel.binding != null) {
                cameraPanel.cameraAdapter.submitList(cameraPanel.buildCameraItems())
            }
        }
    }
}
