/*
 * Holds the promotion icon's state. IconTapAction and PromotionIconTimerTask both receive this
 * controller, and the tap reads viewModel, so that lateinit field must be set before the icon can
 * be tapped.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.databinding.Layout2025SpringFestivalPromotionIconBinding
import java.util.Timer

/**
 * Icon controller.
 *
 * binding - 图标binding
 * timer - 计时器
 * viewModel - viewModel
 */
class PromotionIconController {

    var binding: Layout2025SpringFestivalPromotionIconBinding? = null

    var timer: Timer? = null

    var dispatcher: PromotionServiceState? = null

    lateinit var viewModel: CameraViewModel

}
