/*
 * Holds the state of a banner ad load, shared as a static instance with its listeners.
 * loadBannerAd initializes the ad SDK if needed, builds a slot for one ad of width 310 and the
 * given height, and hands the request to BannerAdLoadListener, which stores the loaded ad in
 * expressAd. Each call overwrites activity and adNative, so the dislike callback uses the latest
 * activity.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;

import app.ads.AdInitCallback;
import app.ads.AdSdkManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class BannerAdManager {
    public static final BannerAdManager instance = new BannerAdManager();

    public boolean downloading = false;
    public long loadStartTime = 0L;

    public TTAdNative adNative;
    public Activity activity;
    public TTNativeExpressAd expressAd;

    public void loadBannerAd(Activity activity, String codeId, int height,
                             BannerAdCallback callback) {
        this.activity = activity;
        AdSdkManager.appId = "YOUR_PANGLE_APP_ID";
        // start runs only after a successful init. A failed init leaves initialized false, so the
        // next load tries again.
        if (!AdSdkManager.initialized) {
            AdSdkManager.initialized = TTAdSdk.init(activity, AdSdkManager.buildConfig());
            if (AdSdkManager.initialized) {
                TTAdSdk.start(new AdInitCallback());
            }
        }
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(310, height)
                .build();
        adNative.loadBannerExpressAd(adSlot, new BannerAdLoadListener(this, callback));
    }

    public interface BannerAdCallback {
        void onRendered(View view);

        void onClose();
    }
}
