/*
 * Shows a debug label with the width and height of the crop-result preview node's source texture
 * on each refresh.
 */
package app.page.debug

import android.view.ViewGroup
import app.base.PageNavigator
import util.FormatConsumer
import app.preview2.CropResultPreviewNode
import util.MainThread
import app.viewholder.PageViewHolder
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditDebugPreviewSizeOverlayBinding

class DebugSizeOverlay : PageViewHolder<PageEditDebugPreviewSizeOverlayBinding, Any>(PageEditDebugPreviewSizeOverlayBinding::class.java) {

    /**
     * Resolved on first use and then cached, so later refreshes keep this node even if the panel
     * holds another; the !! throws if no navigator exists then.
     */
    private val sizeModel: CropResultPreviewNode by lazy {
        val navigator = PageNavigator.Holder.instance!!
        MainThread.check()
        navigator.settingsPanel.cropResultPreviewNode
    }

    override fun bindView(event: Event, parent: ViewGroup) {}

    /**
     * The null checks run before sizeModel is first read, so the lazy lookup happens only once
     * navigator, panel and node exist.
     */
    override fun refreshView(event: Event, parent: ViewGroup) {
        val navigator = PageNavigator.Holder.instance ?: return
        MainThread.check()
        val panel = navigator.settingsPanel ?: return
        MainThread.check()
        if (panel.cropResultPreviewNode == null) return

        // A missing texture shows as "0 * 0".
        val width = sizeModel.sourceTexture?.width ?: 0
        val height = sizeModel.sourceTexture?.height ?: 0
        binding?.tvDebug?.text =
            FormatConsumer.buildMessage("图片尺寸:", width, " * ", height, " ~~")
    }
}
