/*
 * Handles taps in the revoke-privacy confirmation view. Cancel clears the shared pending flag and
 * dispatches a SCALE event. Confirm wipes the app's user data and ends the process.
 */
package privacy

import android.app.ActivityManager
import android.content.Context
import android.view.View
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.privacySetting.PrivacySettingActivity
import com.weltetec.depthEditor.databinding.PagePrivacySettingRevokePrivacyAgreementConfirmViewBinding
import kotlin.system.exitProcess

class RevokePrivacyDialog() {

    /**
     * This must be assigned before onClick, since both branches read it.
     */
    lateinit var state: RevokePrivacyState
    /**
     * When this is null, onClick ignores every tap.
     */
    var binding: PagePrivacySettingRevokePrivacyAgreementConfirmViewBinding? = null

    fun onClick(view: View) {
        val localBinding = binding
        if (localBinding != null) {
            // Cancel acts only while state.pending is true, so repeated taps dispatch the event
            // once.
            if (view == localBinding.dialogTvCancel) {
                if (state.pending) {
                    state.pending = false
                    state.context.dispatchEvent(Event.EventPresets.SCALE)
                }
            } else if (view == localBinding.dialogTvConfirm) {
                val am: ActivityManager =
                    state.context.activity?.getSystemService(
                        Context.ACTIVITY_SERVICE
                    ) as ActivityManager
                // User data is cleared before exitProcess(0) ends the process.
                am.clearApplicationUserData()
                exitProcess(0)
            }
        }
    }
}
