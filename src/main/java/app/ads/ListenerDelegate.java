/*
 * Adapts a ViewActionListener to the banner ad callback, forwarding the rendered ad view to
 * onAction and the close event to onClose.
 */
package app.ads;

import android.view.View;

import ad.banner.BannerAdManager;

public final class ListenerDelegate implements BannerAdManager.BannerAdCallback {

    public final ViewActionListener listener;

    public ListenerDelegate(ViewActionListener viewActionListener) {
        this.listener = viewActionListener;
    }

    @Override
    public final void onRendered(View adView) {
        listener.onAction(adView);
    }

    @Override
    public final void onClose() {
        listener.onClose();
    }
}
