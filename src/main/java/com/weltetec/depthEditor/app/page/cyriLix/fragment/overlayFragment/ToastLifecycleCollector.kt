/*
 * Feeds the view model's toast state to a ToastStateEmitter only while the fragment is at least
 * STARTED, restarting collection on each start.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.overlayFragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun CyriLixOverlayFragment.collectToastState() {
  lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    viewModel.toastState.collect(
      ToastStateEmitter(this@collectToastState)
    )
  }
}
