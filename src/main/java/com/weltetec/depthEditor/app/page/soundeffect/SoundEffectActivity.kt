/*
 * Adds ad-banner handling to the shutter-sound screen after the base event handling has run.
 */
package com.weltetec.depthEditor.app.page.soundeffect

import app.ads.SplashLauncher
import android.view.View
import soundeffect2.SoundEffectAdListener
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager
import app.preference.PreferenceStore

class SoundEffectActivity : BaseSoundEffectActivity() {
    override fun onReceiveEvent(event: Event) {
        super.onReceiveEvent(event)
        when (event.type) {
            // On type 1 or 2 events the banner is hidden only for a VIP or benefit user whose
            // feature flag is not unlocked; every other case shows and empties the container, then
            // launches the splash ad with a listener tied to this activity.
            1, 2 -> if ((NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE
                    .isItemValid(
                        "vip"
                    )) && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
            ) {
                if (binding != null) {
                    binding!!.rlAdBanner.setVisibility(View.GONE)
                }
            } else {
                if (binding != null) {
                    binding!!.rlAdBanner.setVisibility(View.VISIBLE)
                    binding!!.rlAdBanner.removeAllViews()
                }
                SplashLauncher.show(this, SoundEffectAdListener(this))
            }
        }
    }
}
