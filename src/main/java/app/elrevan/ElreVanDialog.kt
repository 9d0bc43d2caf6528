/*
 * Shows a confirm dialog over the camera page for the imported LUT whose id is in
 * ElreVanState.index. updateView inflates the layout into the given container while visible is
 * true, and removes it once visible is false. On OK, handleClick deletes that LUT from the
 * imported list, saves the list, and reselects its tune params if the manager knows the id. Cancel
 * only closes the dialog. Both paths clear visible and then dispatch a page-state update followed
 * by the page's overlay event.
 */
package app.elrevan

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.listener.ClickHandler
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.aboutUs.AboutUsClickDispatcher
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.LutIdMatcher
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsManager
import com.weltetec.depthEditor.databinding.PageCameraImportedElreVanDialogBinding

class ElreVanDialog {

    var state: ElreVanState? = null

    var binding: PageCameraImportedElreVanDialogBinding? = null

    /**
     * Meant to be called on every state change. A null state does nothing, the layout is inflated
     * only once and attached to emptyView, and hiding drops the binding so that the next show
     * inflates a fresh one.
     */
    fun updateView(emptyView: ConstraintLayout) {
        val state = state ?: return
        if (state.visible) {
            if (binding == null) {
                binding = PageCameraImportedElreVanDialogBinding
                    .inflate(LayoutInflater.from(emptyView.context), emptyView, true)
                binding!!.btnCancel.setOnClickListener(
                    AboutUsClickDispatcher(this, 14))
                binding!!.btnOk.setOnClickListener(
                    ClickHandler(
                        this, 14))
            }
        } else {
            if (binding != null) {
                emptyView.removeView(binding!!.root)
                binding = null
            }
        }
    }

    fun handleClick(v: View) {
        val state = this.state ?: return
        val pageState = state.state
        // binding!! requires the dialog to be inflated, so a click handled after removal throws.
        if (v == binding!!.btnOk) {
            val index = state.index
            // Removes every imported entry the matcher accepts for this id, then saves right away,
            // before any params are reselected.
            FilterLutRepository.getImportedLuts().removeAll(
                LutIdMatcher(index)
            )
            FilterLutRepository.saveImportedLutsConfig()
            // containsId is checked first so findById runs only for an id the manager has.
            if (TuneFilterParamsManager.getInstance().containsId(index)) {
                val tuneFilterParams = TuneFilterParamsManager.getInstance().findById(index)
                pageState.lensController.selectFilterParams(tuneFilterParams)
            }
            // The visible check makes closing happen once: a repeated click dispatches no second
            // pair of events.
            if (state.visible) {
                state.visible = false
                pageState.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                pageState.pageContext.dispatchEvent(pageState.overlayEvent)
            }
        } else if (v == binding!!.btnCancel) {
            if (state.visible) {
                state.visible = false
                pageState.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                pageState.pageContext.dispatchEvent(pageState.overlayEvent)
            }
        }
    }
}
