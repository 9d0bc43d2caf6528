/*
 * Reports whether WeChat can be used through the SDK. With no api set it answers false. If the SDK
 * sees the app, a minimum supported API level is also required; otherwise it asks the package
 * manager whether the app's package exists. Holder keeps one shared instance.
 */
package wx.helpers;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WxAppChecker {
    public IWXAPI api;
    public Context context;

    public final boolean isWeChatInstalled() {
        IWXAPI iwxapi = this.api;
        if (iwxapi == null) {
            return false;
        }
        if (iwxapi.isWXAppInstalled()) {
            return this.api.getWXAppSupportAPI() >= 570425345;
        }
        // This fallback needs context to be set, and a package that is not found maps to false.
        try {
            this.context.getPackageManager().getApplicationInfo("com.tencent.mm", 8192);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    public static final class Holder {
        public static final WxAppChecker instance = new WxAppChecker();
    }
}
