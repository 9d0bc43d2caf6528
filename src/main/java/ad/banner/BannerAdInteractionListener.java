/*
 * Receives render events for a loaded banner express ad and ignores clicks and shows. A successful
 * render logs the elapsed time and hands the rendered view to the caller's callback; a failed
 * render is only logged.
 */
package ad.banner;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class BannerAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final BannerAdManager manager;
    public final BannerAdManager.BannerAdCallback callback;

    public BannerAdInteractionListener(BannerAdManager manager, BannerAdManager.BannerAdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // The elapsed milliseconds start from manager.loadStartTime, which BannerAdLoadListener
        // stamps after calling render() and attaching this listener.
        Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - manager.loadStartTime));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - manager.loadStartTime));
        callback.onRendered(view);
    }
}
