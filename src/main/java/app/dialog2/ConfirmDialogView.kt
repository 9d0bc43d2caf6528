/*
 * Shows or removes a single-confirm dialog for a CommonConfirmDialogViewState inside a
 * ConstraintLayout. Unlike the two-button dialogs, it sets no cancel text; cancel is the ivCancel
 * view, which shares its click wiring with the confirm button. While binding is null, a shown
 * state inflates and fills the layout once, and a hidden state removes the root and clears
 * binding.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CommonConfirmDialogViewState
import com.weltetec.depthEditor.databinding.PageCommonConfirmDialogViewBinding
import app.camera.filter.ClickDispatcher

class ConfirmDialogView {
    var eventHandler: CameraViewModel? = null
    var binding: PageCommonConfirmDialogViewBinding? = null
    lateinit var state: CommonConfirmDialogViewState

    fun updateView(parent: ConstraintLayout, state: CommonConfirmDialogViewState) {
        this.state = state
        if (state.show) {
            if (this.binding == null) {
                val inflate = PageCommonConfirmDialogViewBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    true
                )
                this.binding = inflate
                if (inflate != null) {
                    inflate.tvTitle.setText(this.state.titleResId)
                    inflate.tvContent.setText(this.state.contentResId)
                    inflate.tvConfirm.setText(this.state.confirmResId)

                    for (i in arrayOf<View>(inflate.ivCancel, inflate.tvConfirm).indices) {
                        arrayOf<View>(inflate.ivCancel, inflate.tvConfirm).get(i)?.setOnClickListener(
                            ClickDispatcher(
                                2,
                                inflate,
                                this@ConfirmDialogView
                            )
                        )
                    }
                }
            }
        } else if (this.binding != null) {
            // Clearing binding after removal lets the next shown state inflate a fresh layout.
            // Without it, the null check above would skip inflation and nothing would appear.
            parent.removeView(this.binding!!.root)
            this.binding = null
        }
    }
}
