/*
 * Forwards any dislike choice to the banner callback's onClose, whatever position or value was
 * picked; cancel and show events do nothing.
 */
package ad.banner;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class BannerDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final BannerAdManager.BannerAdCallback callback;

    public BannerDislikeListener(BannerAdManager.BannerAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        callback.onClose();
    }

    @Override
    public void onShow() {
    }
}
