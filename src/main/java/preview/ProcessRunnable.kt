package preview

import app.page.panel.PanelState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor.SkinColorEditor

/**
 * The target is a SkinColorEditor, whatever the kind; a mismatched target fails the cast.
 */
class ProcessRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val editor = target as SkinColorEditor
                // The preview is updated before the colour list is told to rebuild.
                PanelState.refreshPreview()
                editor.notifyListUpdate()
            }
        }
    }
}
