/*
 * Keeps the confirm dialog's view in step with the controller's dialogShown flag, inflating it
 * into the parent when shown and removing it when hidden.
 */
package app.page.jumpconfirm

import android.view.LayoutInflater
import android.view.ViewGroup
import app.makeup.ClickHandler
import app.branonia.ClickDispatcher
import com.weltetec.depthEditor.databinding.PageSubEditJumpToMainConfirmViewBinding

class JumpToMainConfirmView {

    private var binding: PageSubEditJumpToMainConfirmViewBinding? = null

    /**
     * Must be assigned before updateView, which reads it first.
     */
    lateinit var state: JumpToMainConfirmController

    fun updateView(parent: ViewGroup) {
        if (!state.dialogShown) {
            binding?.let { parent.removeView(it.root) }
            binding = null
            return
        }

        // Inflates, attached to the parent, only when no binding exists, so repeated calls while
        // shown add no second copy or listeners.
        if (binding == null) {
            binding = PageSubEditJumpToMainConfirmViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            binding?.apply {
                tvConfirm.setOnClickListener(ClickHandler(this@JumpToMainConfirmView, 11))
                tvCancel.setOnClickListener(ClickDispatcher(this@JumpToMainConfirmView, 3))
            }
        }
    }
}
