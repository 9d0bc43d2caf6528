/*
 * Handles the result of a banner ad request. It takes the first ad from a non-empty list, stores
 * it on the shared manager and starts its render. It then attaches the interaction listener, the
 * dislike listener and, for download ads, a download listener, all sharing the same manager and
 * callback. Load errors do nothing.
 */
package ad.banner;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public final class BannerAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final BannerAdManager manager;
    public final BannerAdManager.BannerAdCallback callback;

    public BannerAdLoadListener(BannerAdManager manager, BannerAdManager.BannerAdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty result leaves manager.expressAd unchanged, and the callback is never
        // called.
        if (ads == null || ads.size() == 0) return;
        manager.expressAd = ads.get(0);
        manager.expressAd.setSlideIntervalTime(30 * 1000);
        if (manager.expressAd != null) {
            manager.expressAd.render();
        }
        TTNativeExpressAd expressAd = manager.expressAd;
        expressAd.setExpressInteractionListener(new BannerAdInteractionListener(manager, callback));
        manager.expressAd.setDislikeCallback(manager.activity, new BannerDislikeListener(callback));
        // interaction type 4: the ad downloads an app
        if (expressAd.getInteractionType() == 4) {
            expressAd.setDownloadListener(new BannerDownloadListener(manager));
        }
        // Set last, so the render times that BannerAdInteractionListener logs are measured from
        // this point.
        manager.loadStartTime = System.currentTimeMillis();
    }
}
