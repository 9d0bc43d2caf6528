package actions

import android.view.View
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PresetDeleteDialog
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorAction

/**
 * Click listener that routes a click by kind: 23 is the face preset delete dialog's OK button,
 * which confirms the deletion (ClickRouter2 kind 24 is its cancel).
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            23 -> (target as PresetDeleteDialog).viewModel!!.handlePresetAction(BraviNorAction.ConfirmDeletePresetAction)
        }
    }
}
