/*
 * Shows or hides the ad banner area of the video bitrate panel. When invoked, it checks whether
 * the new-user camera benefit is active or the "vip" item is valid. If so, it clears and collapses
 * the banner container. Otherwise it makes the container visible, empties it and asks
 * SplashLauncher to show an ad on the controller's activity, with a nested callback that adds the
 * delivered view and clears it on close.
 */
package com.weltetec.depthEditor.app.page.camerasetting.videobitrateview

import app.ads.SplashLauncher
import app.ads.ViewActionListener
import android.view.View
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageCameraSettingVideoBitrateViewBinding
import app.entitlement.PayRecordManager

class AdBannerRefresher(
    private val videoBitrateView: VideoBitrateView,
    private val binding: PageCameraSettingVideoBitrateViewBinding,
) : () -> Unit {
    override fun invoke() {
        val isProUnlocked =
            NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        if (isProUnlocked) {
            binding.rlAdBanner.removeAllViews()
            binding.rlAdBanner.visibility = View.GONE
        } else {
            binding.rlAdBanner.visibility = View.VISIBLE
            // Emptying the container before each request keeps repeated refreshes from stacking
            // several banners.
            binding.rlAdBanner.removeAllViews()
            SplashLauncher.show(
                videoBitrateView.controller!!.pageContext.activity,
                AdBannerCallback(binding),
            )
        }
    }

    private class AdBannerCallback(
        private val binding: PageCameraSettingVideoBitrateViewBinding,
    ) : ViewActionListener {
        override fun onAction(view: View?) {
            // A null view adds nothing and leaves the container empty but visible.
            view?.let { binding.rlAdBanner.addView(it) }
        }

        override fun onClose() {
            binding.rlAdBanner.removeAllViews()
        }
    }
}
