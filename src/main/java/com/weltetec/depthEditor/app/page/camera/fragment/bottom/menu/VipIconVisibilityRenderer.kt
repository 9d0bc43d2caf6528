package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import androidx.core.view.isGone
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hides the VIP icon when a camera benefit or the VIP item is valid.
 */
class VipIconVisibilityRenderer(
    private val fragment: DslrBottomAreaFragment
) : FlowCollector<Long> {
    /**
     * Each tick only triggers a recheck. This path only ever hides the icon, and showing it is
     * left to BottomMenuStateRenderer.
     */
    override suspend fun emit(value: Long) {
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            val binding = fragment.binding
            val mVipIcon = binding.ivVipIcon
            mVipIcon.isGone = true
        }
    }
}
