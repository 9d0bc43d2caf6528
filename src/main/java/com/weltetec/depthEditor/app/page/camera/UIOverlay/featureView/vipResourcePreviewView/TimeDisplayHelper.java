/*
 * Writes a media duration in milliseconds into the overlay's total-time label and sets it as the
 * seek bar's maximum, so one bar unit equals one millisecond. It does nothing when the overlay has
 * no binding.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView;

import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureVipResourcePreviewViewBinding;

public final class TimeDisplayHelper {
    public final VipResourcePreviewOverlay owner;
    public final ViewGroup container;

    public TimeDisplayHelper(VipResourcePreviewOverlay owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    public void updateDuration(long duration) {
        PageCameraOverlayFeatureVipResourcePreviewViewBinding binding = owner.binding;

        if (binding == null) {
            return;
        }

        // total time
        TextView tvTimeWhole = binding.tvTimeWhole;
        owner.state.getClass();
        // Example: 125000 ms becomes 125 seconds before formatting.
        tvTimeWhole.setText("" + DslrColorPanel.formatTime(duration / 1000L));

        // control
        owner.binding.seekBarProgress.setMax((int) duration);
    }
}
