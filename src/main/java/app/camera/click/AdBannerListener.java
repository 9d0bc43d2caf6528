/*
 * Hosts the banner ad view: a delivered view is added to the preview page's banner container, and
 * closing clears that container.
 */
package app.camera.click;

import android.view.View;

import app.ads.ViewActionListener;

public final class AdBannerListener implements ViewActionListener {
    public final AlbumPreviewController controller;

    public AdBannerListener(AlbumPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAction(View view) {
        if (view != null) {
            controller.binding.rlAdBanner.addView(view);
        }
    }

    @Override
    public void onClose() {
        controller.binding.rlAdBanner.removeAllViews();
    }
}
