package com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion

import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.databinding.Layout2024NewYearPromotionIconBinding
import java.util.Timer

/**
 * State holder for the promotion icon. viewModel must be assigned before use; binding, uiState and
 * timer may stay null.
 */
class NewYearPromotionIcon {
  var binding: Layout2024NewYearPromotionIconBinding? = null
  lateinit var viewModel: CameraViewModel
  var uiState: PromotionServiceState? = null
  var timer: Timer? = null

  /** Collected while the camera overlay is started; NewYearPromotionEmitter adds and removes the icon, so nothing more is done here. */
  suspend fun observe(container: ViewGroup) {
  }
}
