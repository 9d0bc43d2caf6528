/*
 * Runnable that computes the letterboxed rectangle of the media inside rlContainer and offsets the
 * watermark view from that rectangle's bottom-right corner. It also shows the watermark when the
 * page state allows it. It reads the container size when it runs, so it only gives useful numbers
 * once layout has sized that view.
 */
package app.camera.watermark;

import android.view.View;

import util.DensityUtils;

import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureWatermarkPreviewViewBinding;

/** Places the watermark near the bottom-right corner of the fitted video frame. */
public final class WatermarkPositionTask implements Runnable {
    public final WatermarkPreviewPresenter owner;
    public final int imageWidth;
    public final int imageHeight;

    public WatermarkPositionTask(WatermarkPreviewPresenter owner, int imageWidth, int imageHeight) {
        this.owner = owner;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public void run() {
        PageCameraOverlayFeatureWatermarkPreviewViewBinding binding = owner.binding;
        if (binding == null) return;

        int viewWidth = binding.rlContainer.getWidth();
        int viewHeight = binding.rlContainer.getHeight();
        float mediaAspect = imageWidth / (float) imageHeight;
        float viewAspect = viewWidth / (float) viewHeight;
        int drawW = viewWidth;
        int drawH = viewHeight;
        // The frame is fit inside the view. Wider media keeps the full width and shrinks the
        // height. Taller media keeps the full height and shrinks the width. Equal aspects keep
        // both.
        if (mediaAspect > viewAspect) {
            drawH = (int) (drawW / mediaAspect);
        } else if (mediaAspect < viewAspect) {
            drawW = (int) (drawH * mediaAspect);
        }

        // (viewHeight + drawH) / 2 is the bottom edge of the vertically centred frame. For
        // 1920x1080 media in a 1080x1920 view, drawH = 607, so top = 1263 minus 22 dp.
        int top = (drawH + viewHeight) / 2 - DensityUtils.dpToPx(22.0f);
        // In the same example drawW = 1080, so left = 1080 minus 139 dp. That puts the watermark
        // 139 dp in from the frame's right edge.
        int left = (drawW + viewWidth) / 2 - DensityUtils.dpToPx(139.0f);

        owner.binding.ivCameraWatermark.setTranslationX((float) left);
        owner.binding.ivCameraWatermark.setTranslationY((float) top);
        // The view is only ever made visible here, never hidden.
        if (owner.pageState.getShowWatermark()) {
            owner.binding.ivCameraWatermark.setVisibility(View.VISIBLE);
        }
    }
}
