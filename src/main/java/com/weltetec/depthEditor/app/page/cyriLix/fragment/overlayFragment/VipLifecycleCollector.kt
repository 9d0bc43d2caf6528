/*
 * Feeds the view model's VIP dialog state to a VipStateEmitter only while the fragment is at least
 * STARTED, restarting collection on each start.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.overlayFragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun CyriLixOverlayFragment.collectVipState() {
  lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    viewModel.vipDialogState.collect(
      VipStateEmitter(this@collectVipState)
    )
  }
}
