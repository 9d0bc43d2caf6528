package app.ads;

import android.view.View;

/**
 * Callback for ad view events.
 */
public interface ViewActionListener {

    /** Called with the ad view, or with null when no ad is shown. */
    void onAction(View bannerView);

    /**
     * SplashLauncher does not call this on its no-ad path, which reports only onAction(null).
     */
    void onClose();
}
