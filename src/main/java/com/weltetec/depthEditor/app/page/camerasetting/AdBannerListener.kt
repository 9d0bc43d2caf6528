/*
 * Puts a delivered ad view into the settings screen's banner container, and empties that container
 * when the ad closes.
 */
package com.weltetec.depthEditor.app.page.camerasetting

import android.view.View
import app.ads.ViewActionListener

class AdBannerListener(val activity: CameraSettingActivity) : ViewActionListener {
    override fun onAction(view: View?) {
        if (view != null) activity.getBinding().rlAdBanner.addView(view)
    }

    override fun onClose() {
        activity.getBinding().rlAdBanner.removeAllViews()
    }
}
