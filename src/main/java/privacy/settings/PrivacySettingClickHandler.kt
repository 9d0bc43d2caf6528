/*
 * Routes clicks from the personal-info collection view. Back clears the pending-settings flag and
 * dispatches the SCALE preset event, once per pending state. The four permission rows open this
 * app's system details settings page.
 */
package privacy.settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.privacySetting.PrivacySettingActivity
import com.weltetec.depthEditor.databinding.PagePrivacySettingPersonalInfoCollectViewBinding

class PrivacySettingClickHandler {

    lateinit var state: PrivacySettingState
    var binding: PagePrivacySettingPersonalInfoCollectViewBinding? = null

    fun onClick(v: View) {
        // Does nothing until binding is assigned; state must also be set first, or the lateinit
        // access throws.
        val binding = binding ?: return

        when (v) {
            binding.ivPrivacyBack -> {
                if (state.settingsPending) {
                    state.settingsPending = false
                    state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            binding.clCamera, binding.clStorage, binding.clMic, binding.clLocation -> {
                // open system settings
                val localIntent = Intent()
                localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                localIntent.data =
                    Uri.fromParts("package", state.pageContext.pageManager.application.packageName, null)
                // If the page has no activity, the intent is dropped without error.
                state.pageContext.activity
                    ?.startActivity(localIntent)
            }
        }


    }

}
