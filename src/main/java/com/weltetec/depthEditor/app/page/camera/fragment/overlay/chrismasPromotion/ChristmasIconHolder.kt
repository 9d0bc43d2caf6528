/*
 * A plain mutable holder for the promotion icon's binding, timer, view model and state.
 * IconClickAction and IconTimerTask both take it, and viewModel must be set before the click
 * action runs.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.databinding.Layout2024ChristmasPromotionIconBinding
import java.util.Timer

class ChristmasIconHolder {
    var binding: Layout2024ChristmasPromotionIconBinding? = null
    var timer: Timer? = null
    lateinit var viewModel: CameraViewModel
    var promotionState: PromotionServiceState? = null
}
