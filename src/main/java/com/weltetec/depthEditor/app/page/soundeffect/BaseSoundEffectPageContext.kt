/*
 * Page context for the shutter-sound screen: entering the page posts work to the camera setting
 * manager's handler, and confirming a selection either redirects to the purchase page or reloads
 * sounds and closes the page. isNeedsVip is the switch the activity also reads for its VIP badge.
 */
package com.weltetec.depthEditor.app.page.soundeffect

import android.app.Activity
import app.dispatch5.DispatchRunnable2
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager
import tracking.PageInfo

open class BaseSoundEffectPageContext(appContext: PageNavigator) :
    BasePageContext<SoundEffectActivity>(appContext) {
    var isNeedsVip: Boolean = false

    final override fun onEnterPage() {
        super.onEnterPage()
        val manager = CameraSettingManager.INSTANCE
        manager.handler.post(DispatchRunnable2(manager, 16))
    }

    final override fun getActivityClass(): Class<out Activity> {
        return SoundEffectActivity::class.java
    }

    fun confirmSelection() {
        // Opens the purchase page and returns without finishing only when VIP is required and the
        // user has neither a benefit nor a valid vip record; otherwise sounds reload and the page
        // finishes.
        if (this.isNeedsVip) {
            if (!NewUserBenefitManager.isCameraBenefitActive()
                && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            ) {
                val pageInfo = PageInfo("音效_选中返回")
                PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage()
                return
            }
        }
        CameraSettingManager.INSTANCE.loadSoundsAsync()
        finish()
    }
}
