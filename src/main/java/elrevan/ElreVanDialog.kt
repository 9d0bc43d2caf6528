/*
 * Shows or hides the imported-LUT delete dialog based on ElreVanState.pending, and carries out the
 * user's choice. setState must come before refreshView. refreshView adds the inflated layout to
 * the parent while pending is true, and removes it once pending is false. OK deletes the target
 * LUT, saves the list, updates the filter page flags and un-collects the filter. Both buttons set
 * pending to false and dispatch SCALE, but the view stays in place until refreshView runs again.
 */
package elrevan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.FilterCollectManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.ImportedLutManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.LutIdMatcher
import com.weltetec.depthEditor.databinding.PageEditImportedElreVanDialogBinding

import db.ClickDispatcher

import app.editor.devicename.ClickListener

/**
 * Owns the binding for the imported LUT delete dialog, which is kept in the view tree, and
 * deletes the LUT when the user taps OK.
 */
class ElreVanDialog {
    @JvmField
    var binding: PageEditImportedElreVanDialogBinding? = null
    @JvmField
    var state: ElreVanState? = null

    fun setState(newState: ElreVanState?) { state = newState }

    /**
     * With no state nothing happens; inflating with attachToRoot true adds the layout to parent,
     * and the null check stops repeated refreshes from inflating it twice.
     */
    fun refreshView(parent: ViewGroup) {
        val s = state ?: return
        if (!s.pending) {
            binding?.let { parent.removeView(it.root) }
            binding = null
            return
        }
        if (binding == null) {
            binding = PageEditImportedElreVanDialogBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            binding!!.btnCancel.setOnClickListener(ClickDispatcher(this, 5))
            binding!!.btnOk.setOnClickListener(ClickListener(this, 2))
        }
    }

    /**
     * binding is dereferenced with !!, so a click must arrive while the dialog is still inflated.
     */
    fun onClick(v: View?) {
        val s = state ?: return
        when (v) {
            binding!!.btnOk -> {
                val pageContext = s.pageContext
                // Removes every entry that the matcher built from targetFilterId accepts, then
                // saves the list; hasImportedLut is cleared only when no imported LUTs remain.
                ImportedLutManager.getImportedLuts().removeAll(LutIdMatcher(s.targetFilterId))
                ImportedLutManager.saveImportedLutsConfig()
                if (ImportedLutManager.getImportedLuts().isEmpty()) {
                    pageContext.serviceManager.tuneFilterPage.hasImportedLut = false
                }

                // Stops at the first collected entry with the id, so onCollectClick runs at most
                // once.
                for (collected in FilterCollectManager.getInstance().collectList) {
                    if (collected.filterId == s.targetFilterId) {
                        val removed = FilterCollectManager.getInstance().findById(s.targetFilterId)
                        // The filter is collected, so the collect toggle takes it out of the list.
                        pageContext.serviceManager.tuneFilterPage.onCollectClick(removed)
                        break
                    }
                }

                // SCALE is sent only while pending is still true, so a repeated tap does not send
                // it twice.
                if (s.pending) {
                    s.pending = false
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            binding!!.btnCancel -> {
                if (s.pending) {
                    s.pending = false
                    s.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        }
    }
}
