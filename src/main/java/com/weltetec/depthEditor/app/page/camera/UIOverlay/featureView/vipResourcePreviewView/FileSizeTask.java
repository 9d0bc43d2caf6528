/*
 * Runnable that writes a file size in megabytes into the preview overlay's size label, doing
 * nothing when the overlay has no binding.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView;

import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureVipResourcePreviewViewBinding;

public final class FileSizeTask implements Runnable{
    public final VipResourcePreviewOverlay owner;
    public final double sizeInMb;

    public FileSizeTask(VipResourcePreviewOverlay owner, double sizeInMb) {
        this.owner = owner;
        this.sizeInMb = sizeInMb;
    }

    @Override
    public void run() {
        PageCameraOverlayFeatureVipResourcePreviewViewBinding binding = owner.binding;
        if (binding == null) {
            return;
        }
        // The double is concatenated as it is with no rounding, so 2.5 shows as 2.5MB.
        binding.tvSize.setText(sizeInMb + "MB");
    }
}
