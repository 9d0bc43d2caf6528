/*
 * A click listener with two modes, chosen by type. Type 0 belongs to TuneFilterAdapter rows and
 * forwards the holder's current layout position and model to the adapter's
 * longClickListener.onItemLongClick. Any other type serves the SolvoVexPage2 item list. It finds
 * the tapped item, opens an edit and replaces the render model's solvoVexModel with one built from
 * the item's scene and custom modes. It then applies the edit, refreshes the preview and VIP
 * state, logs the choice, updates the selected category and dispatches the page's reset event.
 */
package app.camera.filter

import android.view.View
import app.page.panel.PanelState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.CustomModeParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SceneModeParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import mivetix.SolvoVexItem
import mivetix.SolvoVexPage
import mivetix.SolvoVexPage2
import mivetix.SolvoVexPresets

// type 0: tune filter item click; otherwise: smart retouch item click
class TuneItemClickListener(val owner: Any?, val type: Int, val container: Any?, val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val adapter = owner as TuneFilterAdapter
                val holder = container as TuneFilterAdapter.TuneFilterHolder
                val model = target as _2ndLMenuTuneFilterParamsConfigModel?
                adapter.longClickListener?.onItemLongClick(holder.layoutPosition, model!!)
            }
            else -> {
                val panel = owner as SolvoVexPage2
                val adapter = container as SolvoVexPage2.ItemAdapter
                val holder = target as SolvoVexPage2.ItemAdapter.ItemViewHolder
                val page = panel.page
                // layoutPosition is read at tap time. getOrNull gives null for -1
                // (RecyclerView.NO_POSITION) or an index past the list, and in those cases the tap
                // is ignored.
                val item = adapter.currentList.getOrNull(holder.layoutPosition) ?: return
                // The model replacement sits between beginEdit and applyPendingEdit, so it is
                // applied as one pending edit.
                page.beginEdit(2131889584)
                val pageContext = page.pageContext
                // Each params lookup takes the first entry whose mode equals the item's: the scene
                // mode in lutList and the custom mode in modes. If there is no match, it passes
                // null.
                pageContext.renderModel.tuneModel.solvoVexModel = SolvoVexModel(
                    true,
                    item.sceneMode,
                    item.customMode,
                    page.lutList.firstOrNull { (it as SceneModeParams).sceneMode == item.sceneMode } as SceneModeParams?,
                    page.modes.firstOrNull { (it as CustomModeParams).customMode == item.customMode } as CustomModeParams?
                )
                page.applyPendingEdit()
                PanelState.refreshPreview()
                page.refreshVipState()
                SolvoVexPage.logItemSelected(item)
                // Picks the first category whose itemList has an entry matching both modes. If
                // none matches, selectedCategoryId keeps its previous value.
                val category = SolvoVexPresets.categories.firstOrNull { cat ->
                    cat.itemList.any { it.sceneMode == item.sceneMode && it.customMode == item.customMode }
                }
                if (category != null) {
                    page.selectedCategoryId = category.id
                }
                // The reset event goes out last, after the model, preview, VIP state and category
                // are all updated.
                pageContext.dispatchEvent(page.resetEvent)
            }
        }
    }
}
