package app.depth.mibetro

import com.weltetec.depthEditor.app.page.cyriLix.CyriLixViewModel
import com.weltetec.depthEditor.databinding.ActivityCyriLixGotoSubEditCheckOverlayBinding

/**
 * viewModel is lateinit; reading it before assignment throws UninitializedPropertyAccessException.
 */
class GotoSubEditCheckOverlayHolder {
    var gotoSubEditBinding: ActivityCyriLixGotoSubEditCheckOverlayBinding? = null
    lateinit var viewModel: CyriLixViewModel
}
