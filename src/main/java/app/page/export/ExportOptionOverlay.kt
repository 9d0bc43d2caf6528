package app.page.export

import android.view.LayoutInflater
import android.view.ViewGroup
import app.dispatch6.MultiTaskRunnable
import app.ixvatec.ClickDispatcher
import app.task.dispatch.DispatchRunnable
import com.weltetec.depthEditor.databinding.PageEditOverlayExportOptionViewBinding

/**
 * The edit page's export option overlay (page_edit_overlay_export_option_view). Its rows' click
 * listeners read the export prompt state it shows: the overlay is up while the top menu's export
 * button has the prompt shown.
 */
class ExportOptionOverlay(@JvmField val state: ExportUsageTracker) {

    @JvmField
    var binding: PageEditOverlayExportOptionViewBinding? = null

    /** Adds the options to the layer while the prompt is shown and takes them away once it closes. */
    fun updateView(parent: ViewGroup) {
        if (!state.shown) {
            binding?.let { parent.removeView(it.root) }
            binding = null
            return
        }
        if (binding != null) return
        val created = PageEditOverlayExportOptionViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding = created
        // Saving as a new image closes the prompt; the queued step opens the result page
        // (DispatchRunnable 9) and then redraws the page (MultiTaskRunnable 14).
        created.rlSaveNewImage.setOnClickListener {
            state.dismiss()
            parent.post(MultiTaskRunnable(14, DispatchRunnable(state, 9), state))
        }
        // A tap beside the options closes the prompt.
        created.root.setOnClickListener(ClickDispatcher(this, 6))
    }
}
