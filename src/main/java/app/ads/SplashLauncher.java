/*
 * Shows a banner ad through BannerAdManager unless the device is on a block list. Results go to
 * the given listener, wrapped in a ListenerDelegate, so a rendered view or a close reaches the
 * caller the same way as the blocked case.
 */
package app.ads;

import android.app.Activity;
import android.os.Build;

import app.context.AppInfo;
import ad.banner.BannerAdManager;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2;

public final class SplashLauncher {

    public static void show(Activity activity, ViewActionListener listener) {
        String model = Build.MODEL;
        String[] blockedDevices = {"V1901A", "V1945A", "V1934A", "V1930A", "V1816A", "vivo X21A", "V1913A", "V1928A",
                "V1813A", "V1809A", "V1813BT", "vivo X21", "V1945A", "vivo X21UD A", "V1816T", "vivo X21i A", "V1901T",
                "vivo Z1", "V1813T", "V1913T", "V1934A", "vivo Z1i", "V1809T", "V1941A", "vivo X21i", "V1813BA",
                "V1911A", "V1930A", "V1814A", "V1829A", "V1838A", "V1921A", "vivo X21UD"};
        // Listed vivo models on Android 9 or lower get no ad
        for (String blocked : blockedDevices) {
            // All three tests must hold, with model and manufacturer compared case-insensitively;
            // model "V1901A" on API 29 still loads an ad. A match calls onAction(null) and returns
            // before any ad request is made.
            if (Build.VERSION.SDK_INT <= 28
                    && blocked.equalsIgnoreCase(model)
                    && "VIVO".equalsIgnoreCase(Build.MANUFACTURER)) {
                listener.onAction(null);
                return;
            }
        }

        if (ConfigManager2.getInstance().getConfig() != null) {
            AppInfo.getVersionCode();
        }

        BannerAdManager.instance.loadBannerAd(
                activity,
                "YOUR_AD_SLOT_ID",
                50,
                new ListenerDelegate(listener));
    }
}
