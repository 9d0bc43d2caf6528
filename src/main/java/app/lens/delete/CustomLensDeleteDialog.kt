/*
 * Shows a confirm dialog for deleting one custom lens, driven by a DeleteDialogState given through
 * setState. updateView inflates the layout into parent while the state is visible and removes it
 * otherwise; both buttons lead to onButtonClick. Confirming drops the lens with selectedLensId
 * from CustomLensStore, clears the render model's custom lens id and refreshes the menu. Either
 * button hides the state and dispatches SCALE; the view itself is removed only by a later
 * updateView call.
 */
package app.lens.delete

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lens.custom.CustomLensStore
import app.listener2.ViewClickDispatcher
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.CustomLensModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.CancelClickListener
import com.weltetec.depthEditor.databinding.PageEditCustomLensDeleteDialogBinding

class CustomLensDeleteDialog {

    @JvmField
    var binding: PageEditCustomLensDeleteDialogBinding? = null

    @JvmField
    var state: DeleteDialogState? = null

    fun updateView(parent: ViewGroup) {
        // Without a state the view is left unchanged.
        val state = this.state ?: return
        if (!state.visible) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }
        // Inflates only once; repeated calls while visible keep the existing binding.
        if (binding == null) {
            binding = PageEditCustomLensDeleteDialogBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            ).apply {
                btnCancel.setOnClickListener(CancelClickListener(this@CustomLensDeleteDialog, 1))
                btnOk.setOnClickListener(ViewClickDispatcher(this@CustomLensDeleteDialog, 28))
            }
        }
    }

    fun onButtonClick(view: View) {
        val state = this.state ?: return
        // Assumes a click can only arrive while the binding exists.
        val binding = this.binding!!
        val isOk = view == binding.btnOk
        val page = state.pageContext
        if (isOk) {
            val lenses = CustomLensStore.customLenses
            val id = state.selectedLensId
            // Refilling the same store list keeps its identity; every lens with the matching id is
            // dropped.
            val kept = ArrayList<CustomLensModel>()
            for (lens in lenses) {
                if (lens.id != id) {
                    kept.add(lens)
                }
            }
            lenses.clear()
            lenses.addAll(kept)
            page.renderModel.lensModel.lensCustomParamModel.customLensId = -1L
            val editLayer = page.serviceManager
            editLayer.customLensMenu.refresh()
            // Lifts menu suppression once no custom lenses remain.
            if (CustomLensStore.customLenses.size == 0) {
                editLayer.customLensMenu.isSuppressed = false
            }
            // The visible check stops a second click from dispatching the event twice.
            if (state.visible) {
                state.visible = false
                page.dispatchEvent(Event.EventPresets.SCALE)
            }
        } else {
            if (view == binding.btnCancel) {
                if (state.visible) {
                    state.visible = false
                    page.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        }
    }

    fun setState(value: DeleteDialogState?) {
        this.state = value
    }
}
