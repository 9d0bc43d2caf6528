/*
 * Adds or removes the agreement layout in a root view according to the state's visible flag.
 * setState must run before updateAgreementView, because state is lateinit and reading it unset
 * throws. The layout is inflated once per visible stretch, and its agree and disagree buttons get
 * listeners that hold this view and an integer code.
 */
package fenbevo

import android.view.LayoutInflater
import android.view.ViewGroup
import zebra.ZebraClickListener
import com.weltetec.depthEditor.databinding.PageEditDepthModeAgreementBinding
import app.listener2.ViewClickDispatcher

class DepthModeAgreementView {

    lateinit var state: DepthModeAgreementState
        private set

    var agreementBinding: PageEditDepthModeAgreementBinding? = null

    fun updateAgreementView(root: ViewGroup) {
        if (!state.visible) {
            agreementBinding?.let {
                root.removeView(it.root)
            }
            // Clearing the binding makes the next visible update inflate a fresh layout.
            agreementBinding = null
        } else {
            if (agreementBinding == null) {
                agreementBinding = PageEditDepthModeAgreementBinding.inflate(
                    LayoutInflater.from(root.context),
                    root,
                    true
                )
                val binding = agreementBinding!!
                binding.tvAgree.setOnClickListener(ZebraClickListener(this, 29))
                binding.tvDisagree.setOnClickListener(ViewClickDispatcher(this, 26))
            }
        }
    }

    fun setState(state: DepthModeAgreementState) {
        this.state = state
    }

}
