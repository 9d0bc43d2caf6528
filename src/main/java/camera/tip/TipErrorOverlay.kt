/*
 * Keeps at most one error view attached to the parent: it is inflated when the state asks to show
 * it and removed when the state does not.
 */
package camera.tip

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.camera.click.ViewClickHandler
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.databinding.PageCameraZenteRioErrorViewBinding

/**
 * Error tip overlay. It is shown and hidden from CameraErrorOverlayViewState.show, and its confirm button is routed
 * through ViewClickHandler.
 */
class TipErrorOverlay() {

    /**
     * lateinit: reading it before the first updateTip call throws; each call replaces it.
     */
    lateinit var state: CameraErrorOverlayViewState
    var binding: PageCameraZenteRioErrorViewBinding? = null
    var errorHandler: CameraViewModel? = null

    fun updateTip(parent: ConstraintLayout, state: CameraErrorOverlayViewState) {
        this.state = state

        if (state.show) {
            // The message and click handler are set only on inflation, so a new textResId that
            // arrives while the view is already shown does not change the text.
            if (binding == null) {
                binding = PageCameraZenteRioErrorViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, true
                )

                binding?.apply {
                    tvErrorMessage.setText(this@TipErrorOverlay.state.textResId)
                    tvConfirm.setOnClickListener(ViewClickHandler(this@TipErrorOverlay, 20))
                }
            }
        } else {
            binding?.root?.let {
                parent.removeView(it)
                binding = null
            }
        }
    }
}
