package app.depth.mibetro

import action.MenuAction
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixViewModel
import com.weltetec.depthEditor.databinding.ActivityCyriLixCheckBackPressOverlayBinding

/**
 * viewModel is lateinit; reading it before assignment throws UninitializedPropertyAccessException.
 */
class CheckBackPressOverlayHolder {
    var backPressBinding: ActivityCyriLixCheckBackPressOverlayBinding? = null
    lateinit var viewModel: CyriLixViewModel

    /** Go leaves the page (MenuAction.Exit); cancel only hides the back-press check. */
    fun onButtonClick(go: Boolean) {
        viewModel.handleMenuAction(if (go) MenuAction.Exit(false) else MenuAction.HideHint)
    }
}
