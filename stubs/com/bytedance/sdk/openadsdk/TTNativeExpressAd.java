// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
// Ads are not rebuilt: no ad is ever loaded, and the load and start callbacks report failure.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/** A loaded express ad. The stand-in never creates one. */
public interface TTNativeExpressAd {

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    void setSlideIntervalTime(int intervalMillis);

    void render();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);
}
