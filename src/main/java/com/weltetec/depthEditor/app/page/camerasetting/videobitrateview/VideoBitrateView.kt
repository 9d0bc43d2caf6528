/*
 * Builds and refreshes the bitrate selection panel inside a parent RelativeLayout. updateView does
 * nothing until a controller is set. While the controller's pendingApply is false, it removes any
 * inflated panel. While it is true, it inflates the panel once, labels the five options and wires
 * their click handlers. Then, on every call, it refreshes the ad banner, the checkmark for the
 * mode read from the controller's shared store, and the VIP badge on the highest option.
 */
package com.weltetec.depthEditor.app.page.camerasetting.videobitrateview

import app.melmemex.ViewClickListener
import android.media.MediaCodecList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.camera.click.ViewClickHandler
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingClickListener
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageCameraSettingVideoBitrateViewBinding
import device.DeviceCapability
import app.entitlement.PayRecordManager
import app.watermark.ClickDispatcher

class VideoBitrateView {

    var controller: VideoBitrateController? = null
    var binding: PageCameraSettingVideoBitrateViewBinding? = null

    /**
     * The event argument is never read; only the controller's flag and the stored mode decide the
     * outcome.
     */
    fun updateView(event: Event, parent: RelativeLayout) {
        val ctrl = controller
        if (ctrl == null) return
        if (!ctrl.pendingApply) {
            binding?.let {
                parent.removeView(it.root)
                // Nulling the binding means the next pending call inflates, labels and wires a
                // fresh panel.
                binding = null
            }
            return
        }
        if (binding == null) {
            // With attachToRoot set to true, the panel is added to parent at once, which is what
            // the removeView above undoes.
            val b = PageCameraSettingVideoBitrateViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, true,
            )
            binding = b
            b.tvLowBitrate.text = parent.context.getString(R.string.standard_mode) + "(7Mbps)"
            b.tvStandardBitrate.text =
                parent.context.getString(R.string.beauty_mode) + "(10Mbps)"
            b.tvHighBitrate.text = parent.context.getString(R.string.high_bitrate) + "(14Mbps)"
            val highestLabel = parent.context.getString(R.string.extreme_mode)
            // Highest H.264 bitrate any codec on the device supports, capped at 100 Mbps below
            var maxBitrate = 0
            // ALL_CODECS lists every codec on the device, encoders and decoders alike, so the scan
            // covers both.
            val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            for (ci in codecList.codecInfos) {
                for (type in ci.supportedTypes) {
                    if (type.contains("video/avc")) {
                        val cap = ci.getCapabilitiesForType(type)
                        if (maxBitrate < cap.videoCapabilities.bitrateRange.upper) {
                            maxBitrate = cap.videoCapabilities.bitrateRange.upper
                        }
                    }
                }
            }
            // The result is capped at 100 Mbps, and integer division truncates: an upper bound of
            // 120,000,000 shows 100Mbps, 62,500,000 shows 62Mbps, and with no AVC codec it reads
            // 0Mbps.
            b.tvHighestBitrate.text = highestLabel +
                "(${(if (maxBitrate > 100_000_000) 100_000_000 else maxBitrate) / 1000 / 1000}Mbps)"
            b.rlAutoBitrate.setOnClickListener(ViewClickHandler(ctrl, 29))
            b.rlLowBitrate.setOnClickListener(DepthAnalysisLoadingClickListener(ctrl, 28))
            b.rlStandardBitrate.setOnClickListener(ViewClickListener(ctrl, 28))
            b.rlHighBitrate.setOnClickListener(
                com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ClickDispatcher(ctrl, 6),
            )
            b.rlHighestBitrate.setOnClickListener(ClickDispatcher(ctrl, 3))
            b.ivBack.setOnClickListener(app.clicklistener.ClickDispatcher(ctrl, 8))
            // Since && binds tighter than ||, the model and manufacturer must both match; either
            // that pair or an enabled DeviceCapability hides the highest option.
            if (DeviceCapability.instance.isEnabled() || Build.MODEL.equals("STK-AL00") && Build.MANUFACTURER.equals(
                    "HUAWEI"
                )
            ) {
                b.rlHighestBitrate.visibility = View.GONE
            }
        }
        // This runs on every pending update, not just after inflation, so the banner is cleared
        // and requested again each time.
        binding?.let { AdBannerRefresher(this, it)() }
        binding?.apply {
            // All checkmarks are hidden first so at most one shows; a stored value outside 0 to 4
            // leaves none visible.
            ivAutoBitrateSelected.visibility = View.GONE
            ivLowBitrateSelected.visibility = View.GONE
            ivStandardBitrateSelected.visibility = View.GONE
            ivHighBitrateSelected.visibility = View.GONE
            ivHighestBitrateSelected.visibility = View.GONE
            controller?.let {
                val store = VideoBitrateController.bitrateStore
                when {
                    store.getInt("SP_KEY_BITRATE_MODE", 0) == 0 -> ivAutoBitrateSelected.visibility = View.VISIBLE
                    store.getInt("SP_KEY_BITRATE_MODE", 0) == 1 -> ivLowBitrateSelected.visibility = View.VISIBLE
                    store.getInt("SP_KEY_BITRATE_MODE", 0) == 2 -> ivStandardBitrateSelected.visibility = View.VISIBLE
                    store.getInt("SP_KEY_BITRATE_MODE", 0) == 3 -> ivHighBitrateSelected.visibility = View.VISIBLE
                    store.getInt("SP_KEY_BITRATE_MODE", 0) == 4 -> ivHighestBitrateSelected.visibility = View.VISIBLE
                }
            }
            // Uses the same entitlement check as the ad banner and selectHighestBitrate, so the
            // badge hides exactly when those paths treat the user as unlocked.
            ivHighestVip.visibility =
                if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }
}
