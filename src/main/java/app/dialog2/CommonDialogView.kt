/*
 * Shows or removes a two-button confirmation dialog inside a ConstraintLayout, according to the
 * show flag of a TwoBtnCommonConfirmDialogViewState. updateView is the single entry point. A shown
 * state inflates the layout once and fills its texts, and a hidden state detaches it. The binding
 * field also records whether the dialog is currently on screen.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorClickHandler
import com.weltetec.depthEditor.app.page.camera.mvi.TwoBtnCommonConfirmDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.PageCommonDialogViewBinding

class CommonDialogView {
    var binding: PageCommonDialogViewBinding? = null
    lateinit var state: TwoBtnCommonConfirmDialogViewState
    var eventHandler: CameraViewModel? = null

    fun updateView(parent: ConstraintLayout, state: TwoBtnCommonConfirmDialogViewState) {
        // State is stored before the show check, so it is set even for hidden states. Texts are
        // read from it only during inflation, so a later shown state does not refresh a dialog
        // that is already visible.
        this.state = state
        if (state.show) {
            if (this.binding == null) {
                val inflate = PageCommonDialogViewBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    true
                )
                this.binding = inflate
                if (inflate != null) {
                    inflate.tvTitle.setText(this.state.titleResId)
                    inflate.tvContent.setText(this.state.contentResId)
                    inflate.tvConfirm.setText(this.state.confirmResId)
                    inflate.tvCancel.setText(this.state.cancelResId)

                    for (i in arrayOf<View>(inflate.tvCancel, inflate.tvConfirm).indices) {
                        arrayOf<View>(inflate.tvCancel, inflate.tvConfirm).get(i)?.setOnClickListener(
                            BraviNorClickHandler(2, inflate, this@CommonDialogView)
                        )
                    }
                }
            }
        } else if (this.binding != null) {
            parent.removeView(this.binding!!.getRoot())
            this.binding = null
        }
    }
}
