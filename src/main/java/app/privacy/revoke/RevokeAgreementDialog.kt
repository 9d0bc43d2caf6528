/*
 * Handles the two buttons of the revoke-agreement prompt. Cancel closes it by clearing
 * state.pending. Confirm closes it the same way and then raises the follow-up confirmation through
 * revokeConfirmState. state is lateinit, so it must be assigned before any click arrives.
 */
package app.privacy.revoke

import android.view.View
import com.weltetec.depthEditor.app.page.Event.EventPresets
import com.weltetec.depthEditor.databinding.PagePrivacySettingRevokePrivacyAgreementViewBinding

class RevokeAgreementDialog {
    var binding: PagePrivacySettingRevokePrivacyAgreementViewBinding? = null
    lateinit var state: RevokeDialogState

    fun onClick(view: View) {
        val binding = binding ?: return
        when (view) {
            binding.dialogTvCancel -> {
                // An event is dispatched only when pending flips, so a second tap sends nothing.
                if (state.pending) {
                    state.pending = false
                    state.pageContext.dispatchEvent(EventPresets.SCALE)
                }
            }

            binding.dialogTvConfirm -> {
                if (state.pending) {
                    state.pending = false
                    state.pageContext.dispatchEvent(EventPresets.SCALE)
                }
                val confirm = state.pageContext.revokeConfirmState
                // The second dialog is opened only if it is not already pending, and its event
                // goes to its own context.
                if (!confirm.pending) {
                    confirm.pending = true
                    confirm.context.dispatchEvent(EventPresets.SCALE)
                }
            }
        }
    }
}
