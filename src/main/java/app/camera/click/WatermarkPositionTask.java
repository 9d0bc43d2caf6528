/*
 * Positions the watermark image over the preview once layout has run. It fits the source image
 * into the container, as FIT_CENTER does, to find the drawn image's bottom-right corner. The
 * watermark is then offset from that corner and made visible.
 */
package app.camera.click;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.databinding.PageAlbumPreviewViewBinding;

import util.DensityUtils;

public final class WatermarkPositionTask implements Runnable {
    public final AlbumPreviewController controller;
    public final int imageWidth;
    public final int imageHeight;

    public WatermarkPositionTask(AlbumPreviewController controller, int imageWidth, int imageHeight) {
        this.controller = controller;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public void run() {
        AlbumPreviewController controller = this.controller;
        PageAlbumPreviewViewBinding binding = controller.binding;
        // The page may have been torn down after this task was posted, since onCreateView nulls
        // the binding.
        if (binding == null) {
            return;
        }

        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) binding.ivCameraWatermark.getLayoutParams();

        controller.binding.ivCameraWatermark.setImageResource(2131232022);
        layoutParams.height = DensityUtils.dpToPx(23.0f);
        layoutParams.width = DensityUtils.dpToPx(140.0f);

        controller.binding.ivCameraWatermark.setLayoutParams(layoutParams);

        int containerWidth = controller.binding.clContainer.getWidth();
        int containerHeight = controller.binding.clContainer.getHeight();
        int drawWidth;
        int drawHeight;

        float imageAspectRatio = (float) imageWidth / (float) imageHeight;
        float containerAspectRatio = (float) containerWidth / (float) containerHeight;

        // Fit the image into the container to find where its bottom-right corner lands
        if (imageAspectRatio > containerAspectRatio) {
            drawWidth = containerWidth;
            drawHeight = (int) ((float) drawWidth / imageAspectRatio);
        } else if (imageAspectRatio < containerAspectRatio) {
            drawHeight = containerHeight;
            drawWidth = (int) ((float) drawHeight * imageAspectRatio);
        } else {
            drawWidth = containerWidth;
            drawHeight = containerHeight;
        }

        // With that example, the drawn image's bottom edge is at (1920 + 810) / 2 = 1365 and its
        // right edge at (1080 + 1080) / 2 = 1080. Subtracting 22dp and 139dp, slightly less than
        // the 23dp by 140dp watermark size, places the watermark just inside that corner.
        int translationY = (containerHeight + drawHeight) / 2 - DensityUtils.dpToPx(22.0f);
        int translationX = (containerWidth + drawWidth) / 2 - DensityUtils.dpToPx(139.0f);

        controller.binding.ivCameraWatermark.setTranslationX(translationX);
        controller.binding.ivCameraWatermark.setTranslationY(translationY);
        controller.binding.ivCameraWatermark.setVisibility(View.VISIBLE);
    }
}
