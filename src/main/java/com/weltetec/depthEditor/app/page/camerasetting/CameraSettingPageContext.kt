/*
 * Adds, to the base camera settings context, a static check that is true when the camera benefit
 * is active or a vip record is valid and the never-vip flag is unset.
 */
package com.weltetec.depthEditor.app.page.camerasetting

import app.base.PageNavigator
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

class CameraSettingPageContext(appContext: PageNavigator) :
    BaseCameraSettingPageContext(appContext) {
    companion object {
        @JvmStatic
        fun isPaidVipUser(): Boolean {
            return ((NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                "vip"
            )) && !VipChecker.hasNeverBeenVip())
        }
    }
}
