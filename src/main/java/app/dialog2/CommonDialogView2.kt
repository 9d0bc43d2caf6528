/*
 * Follows the same show and hide flow as the other two-button dialog, but uses a second layout.
 * While binding is null, a shown state inflates and fills the dialog once. A hidden state removes
 * the root from the parent and clears binding, so the next shown state inflates it again.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.ParamsClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.EmptyClickListener
import com.weltetec.depthEditor.app.page.camera.mvi.TwoBtnCommonConfirmDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.PageCommonDialogView2Binding

class CommonDialogView2 {
    lateinit var state: TwoBtnCommonConfirmDialogViewState
    var binding: PageCommonDialogView2Binding? = null
    var eventHandler: CameraViewModel? = null

    fun updateView(parent: ConstraintLayout, state: TwoBtnCommonConfirmDialogViewState) {
        this.state = state
        if (state.show) {
            if (this.binding == null) {
                val inflate = PageCommonDialogView2Binding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    true
                )
                this.binding = inflate
                if (inflate != null) {
                    // Setting a click listener makes the root clickable, so taps on the dialog
                    // area outside its buttons are taken by the root instead of reaching views
                    // beneath it in the parent.
                    inflate.getRoot().setOnClickListener(EmptyClickListener())
                    inflate.tvTitle.setText(this.state.titleResId)
                    inflate.tvContent.setText(this.state.contentResId)
                    inflate.tvConfirm.setText(this.state.confirmResId)
                    inflate.tvCancel.setText(this.state.cancelResId)

                    // Each of the two buttons gets its own ParamsClickListener instance, built
                    // with the same code, binding and dialog.
                    for (i in arrayOf<View>(inflate.tvCancel, inflate.tvConfirm).indices) {
                        arrayOf<View>(inflate.tvCancel, inflate.tvConfirm).get(i)?.setOnClickListener(
                            ParamsClickListener(1, inflate, this@CommonDialogView2)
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
