/*
 * Hosts an ad banner in the settings layout's banner container: an action adds the supplied view,
 * ignoring null, and closing removes every child.
 */
package ads

import android.view.View
import app.ads.ViewActionListener
import com.weltetec.depthEditor.databinding.ActivitySettingBinding

class AdBannerHolder(
    val binding: ActivitySettingBinding
) : ViewActionListener {
    override fun onAction(view: View?) {
        view ?: return
        binding.rlAdBanner.addView(view)
    }

    override fun onClose() {
        binding.rlAdBanner.removeAllViews()
    }
}
