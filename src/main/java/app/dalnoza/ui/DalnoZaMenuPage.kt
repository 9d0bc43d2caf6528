/*
 * Builds and drives the flare parameter menu that a DalnoZaPanel shows. createView inflates the
 * menu once and keeps its binding; attachTo removes it from the parent and drops the binding, so
 * the next createView inflates a fresh one. The tab list reads the panel's getTabs and
 * selectedParam on each bind, and every event handed to handleEvent rebinds it. The three buttons
 * share one dispatcher kind and are told apart in onBottomButtonClick.
 */
package app.dalnoza.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicklistener.ClickDispatcher
import app.mode.BaseDrateTecView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumActionClickListener
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuLensMnDalnoZaNormalBinding
import com.weltetec.depthEditor.databinding.RvItemPageEditSecondLevelMenuFrameParamTabBinding

/**
 * The flare parameter menu of DalnoZaPanel: its param tabs (a tap selects the param) and the
 * cancel / reset / done buttons.
 */
class DalnoZaMenuPage : BaseDrateTecView<DalnoZaPanel>() {
    var binding: PageEditSecondLevelMenuLensMnDalnoZaNormalBinding? = null
    val tabAdapter = ParamTabAdapter()

    companion object {
        /** Done commits the edit, reset returns the params to the preset, cancel undoes and closes. */
        @JvmStatic
        fun onBottomButtonClick(page: DalnoZaMenuPage, view: View?) {
            // Both the panel and the binding must be present; a click arriving after attachTo
            // cleared the binding is ignored.
            val panel = page.page ?: return
            val menuBinding = page.binding ?: return
            when (view) {
                menuBinding.ivDone -> panel.finishEdit()
                menuBinding.btnReset -> panel.resetToDefault()
                // Cancel reverts the op stack of the panel's model before hiding it, so the edits
                // made in this menu are undone.
                menuBinding.ivCancel -> {
                    (panel.modelProvider.get().opManager as app.edit.opHistory.OpManager2).revertStack()
                    panel.hide()
                }
            }
        }
    }

    override fun createView(root: FrameLayout): View {
        if (binding == null) {
            val menuBinding = PageEditSecondLevelMenuLensMnDalnoZaNormalBinding.inflate(LayoutInflater.from(root.context), root, true)
            menuBinding.rvTab.adapter = tabAdapter
            // Orientation 0 is horizontal, so the tabs lie in one scrolling row.
            menuBinding.rvTab.layoutManager = LinearLayoutManager(root.context, 0, false)
            menuBinding.ivCancel.setOnClickListener(ClickDispatcher(this, 16))
            menuBinding.ivDone.setOnClickListener(ClickDispatcher(this, 16))
            menuBinding.btnReset.setOnClickListener(ClickDispatcher(this, 16))
            binding = menuBinding
        }
        return binding!!.root
    }

    override fun attachTo(parent: ViewGroup) {
        val menuBinding = binding ?: return
        parent.removeView(menuBinding.root)
        binding = null
    }

    /**
     * Any event, or null, refreshes every tab.
     */
    override fun handleEvent(event: Event?, panel: DalnoZaPanel) {
        tabAdapter.notifyDataSetChanged()
    }

    inner class ParamTabAdapter : RecyclerView.Adapter<ParamTabAdapter.ParamViewHolder>() {
        val menuPage: DalnoZaMenuPage get() = this@DalnoZaMenuPage

        /**
         * No tabs while the page has no panel.
         */
        override fun getItemCount() = page?.getTabs()?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ParamViewHolder(
            RvItemPageEditSecondLevelMenuFrameParamTabBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ParamViewHolder, position: Int) {
            val panel = page ?: return
            val item = panel.getTabs()[position]
            holder.binding.tvName.setText(item.nameResId)
            // Selection is recomputed on each bind, so a rebind after selectedParam changes moves
            // the highlight.
            holder.binding.tvName.isSelected = panel.selectedParam == item.type
            // ParamViewHolder.adapter and ParamTabAdapter.menuPage lead from a holder back to this
            // page and its panel.
            holder.binding.root.setOnClickListener(CameraAlbumActionClickListener(holder, 15))
        }

        inner class ParamViewHolder(val binding: RvItemPageEditSecondLevelMenuFrameParamTabBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val adapter: ParamTabAdapter get() = this@ParamTabAdapter
        }
    }
}
