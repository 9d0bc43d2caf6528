/*
 * Runnable that, when run, sends an overlay timeout carrying its fixed index to whatever view
 * model the holder has at that moment.
 */
package app.camera.scroll

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraOverlayEvent

class ScrollPreviewRunnable(
    private val holder: ScrollPreviewHolder,
    private val index: Int
) : Runnable {
    override fun run() {
        holder.viewModel.handleEvent(CameraOverlayEvent.CameraOverlayTimeOut(index))
    }
}
