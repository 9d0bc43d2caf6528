/*
 * One-shot timer task that sets the first switcher's shared counter to 1. It then launches the
 * setText call in the controller's scope, so the switch animates away from the timer thread.
 */
package com.weltetec.depthEditor.app.page.purchase.coupondialog

import com.weltetec.depthEditor.databinding.PagePurchaseNewCouponDialogViewBinding

import java.util.TimerTask

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

class Switcher1CountdownTask(
    private val counter: Ref.IntRef,
    private val controller: CouponDialogController,
    private val binding: PagePurchaseNewCouponDialogViewBinding
): TimerTask() {
    override fun run() {
        counter.element = 1
        controller.scope.launch {
            binding.tvSwitcher1.setText("${counter.element}")
        }
    }
}
