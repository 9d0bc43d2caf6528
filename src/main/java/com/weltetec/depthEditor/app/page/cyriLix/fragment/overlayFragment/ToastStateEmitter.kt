/*
 * Shows or hides the overlay's toast panel to match each emitted ToastViewState, and sets its text
 * when it is shown.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.overlayFragment

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import app.cyrilix.state.ToastViewState

internal class ToastStateEmitter(private val fragment: CyriLixOverlayFragment) : FlowCollector<ToastViewState> {
  override suspend fun emit(value: ToastViewState) {
    // Emissions that arrive after the view binding is gone are dropped.
    val binding = fragment.binding ?: return
    if (value.show) {
      if (binding.clToast.visibility != View.VISIBLE) binding.clToast.visibility = View.VISIBLE
      binding.tvToast.text = value.str
    } else {
      // Visibility is written only when it differs, and hiding uses INVISIBLE, so the panel keeps
      // its layout space.
      if (binding.clToast.run { visibility != View.INVISIBLE }) {
        binding.clToast.visibility = View.INVISIBLE
      }
    }
  }
}
