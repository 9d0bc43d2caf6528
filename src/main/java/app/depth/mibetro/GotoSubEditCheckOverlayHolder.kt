package app.depth.mibetro

import action.MenuAction
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixViewModel
import com.weltetec.depthEditor.databinding.ActivityCyriLixGotoSubEditCheckOverlayBinding

/**
 * viewModel is lateinit; reading it before assignment throws UninitializedPropertyAccessException.
 */
class GotoSubEditCheckOverlayHolder {
    var gotoSubEditBinding: ActivityCyriLixGotoSubEditCheckOverlayBinding? = null
    lateinit var viewModel: CyriLixViewModel

    /** Go confirms the jump to the edit page; cancel only hides the overlay. */
    fun onButtonClick(go: Boolean) {
        viewModel.handleMenuAction(if (go) MenuAction.ConfirmEditDialog else MenuAction.HideEditDialog)
    }
}
