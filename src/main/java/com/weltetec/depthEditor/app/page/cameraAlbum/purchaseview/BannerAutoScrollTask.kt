/*
 * Timer task that, on each tick, switches to the view's main scope and animates the banner one
 * page past the stored position, if that page exists.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

import kotlinx.coroutines.launch
import java.util.TimerTask

class BannerAutoScrollTask(private val purchaseView: PurchaseView) : TimerTask() {
    override fun run() {
        purchaseView.scope.launch {
            purchaseView.binding?.let {
                val nextPos = purchaseView.state.retryCount + 1
                if (nextPos < purchaseView.state.items.size) {
                    it.vpBanner.setCurrentItem(nextPos, true)
                }
            }
        }
    }
}
