/*
 * Places the watermark image near the bottom-right corner of the area a resource fills when fitted
 * into the container, then makes it visible.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView;

import android.view.View;

import util.DensityUtils;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureVipResourcePreviewViewBinding;

public final class WatermarkPositionTask implements Runnable{
    public final VipResourcePreviewOverlay owner;
    public final int heightRatio;
    public final int widthRatio;

    public WatermarkPositionTask(VipResourcePreviewOverlay owner, int heightRatio, int widthRatio) {
        this.owner = owner;
        this.heightRatio = heightRatio;
        this.widthRatio = widthRatio;
    }

    @Override
    public void run() {
        PageCameraOverlayFeatureVipResourcePreviewViewBinding binding = owner.binding;
        if (binding == null) {
            return;
        }
        int width1 = binding.rlContainer.getWidth();
        int height = binding.rlContainer.getHeight();
        // resRatio is height over width of the resource, while layoutRatio is width over height of
        // the container.
        float resRatio = heightRatio * 1.f / widthRatio;
        float layoutRatio = width1 * 1.f / height;
        int fitWidth, fitHeight;
        // Example: container 1000×2000 with heightRatio 4 and widthRatio 3 gives resRatio 1.333 >
        // layoutRatio 0.5, so fitHeight = 1000 / 1.333 = 750 and fitWidth = 1000.
        if (resRatio > layoutRatio) {
            fitHeight = (int) (width1 / resRatio);
            fitWidth = width1;
        } else if (resRatio < layoutRatio) {
            fitHeight = height;
            fitWidth = (int) (height * resRatio);
        } else {
            fitWidth = width1;
            fitHeight = height;
        }
        // (height + fitHeight) / 2 is the bottom edge of the centred fitted area, for example
        // (2000 + 750) / 2 = 1375. The fixed 22 dp and 139 dp offsets pull the watermark up and
        // left from that corner.
        int pdY = (height + fitHeight) / 2 - DensityUtils.dp2px(22.0F);
        int pdX = (width1 + fitWidth) / 2 - DensityUtils.dp2px(139.0F);

        binding.ivWatermark.setTranslationX(pdX);
        binding.ivWatermark.setTranslationY(pdY);
        binding.ivWatermark.setVisibility(View.VISIBLE);
    }
}
