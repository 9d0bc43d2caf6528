/*
 * Each timer tick launches a coroutine in the controller's scope that moves the banner pager one
 * page past the stored purchaseCount, with animation, unless the binding is gone or no next page
 * exists.
 */
package com.weltetec.depthEditor.app.page.camera.view

import kotlinx.coroutines.launch
import java.util.TimerTask

class BannerAutoScrollTask(val  controller: PurchaseBannerController) : TimerTask() {
    override fun run() {
        controller.scope.launch {
            val binding = controller.binding ?: return@launch
            var index = controller.state.purchaseCount
            index++
            if (index < controller.state.purchaseItems!!.size) {
                binding.vpBanner.setCurrentItem(index, true)
            }
        }
    }
}
