package app.depth.mibetro

import com.weltetec.depthEditor.app.page.cyriLix.CyriLixViewModel
import com.weltetec.depthEditor.databinding.ActivityCyriLixCheckBackPressOverlayBinding

/**
 * viewModel is lateinit; reading it before assignment throws UninitializedPropertyAccessException.
 */
class CheckBackPressOverlayHolder {
    var backPressBinding: ActivityCyriLixCheckBackPressOverlayBinding? = null
    lateinit var viewModel: CyriLixViewModel
}
