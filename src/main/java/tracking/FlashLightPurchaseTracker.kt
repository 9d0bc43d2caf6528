/*
 * Logs a flash purchase-success event through checkAndConcat and logActionSecondary.
 */
package tracking

import app.log.TipViewHolder
import util.CommonHelpers

class FlashLightPurchaseTracker : TipViewHolder() {

    companion object {
        @JvmField
        val INSTANCE = FlashLightPurchaseTracker()

        /**
         * Same object as INSTANCE, so both names reach one tracker.
         */
        @JvmField
        val instance = INSTANCE
    }

    fun purchaseFlashSuccess(tips: String) {
        logActionSecondary(CommonHelpers.checkAndConcat(tips, "name", "相机_拍照_闪光灯_", tips, "_购买成功"))
    }
}
