/*
 * Keeps the ad SDK configuration in static state. The personal ads setting is persisted in shared
 * preferences, read back by init, and folded into the config that buildConfig produces.
 * Preferences are opened lazily from the application held by PageNavigator. setPersonalAdsType
 * stores and caches a value but does not touch the SDK. The new value reaches the SDK only through
 * a later buildConfig, which init performs when initialized is true.
 */
package app.ads;

import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import app.base.PageNavigator;

/** Static holder of the ad SDK configuration. */
public final class AdSdkManager {

    /**
     * Gates whether init pushes a rebuilt config to the SDK; while false, init only refreshes the
     * cached setting.
     */
    public static boolean initialized = false;
    public static SharedPreferences preferences;
    public static String personalAdsType = "1";
    public static String appId;

    /**
     * Loads the stored personal ads setting and updates the SDK config once initialized.
     */
    public static void init() {
        if (preferences == null) {
            boolean debug = PageNavigator.isDebug;
            preferences = PageNavigator.Holder.instance.application.getSharedPreferences("SP_NAME_TT_MANAGER_HOLDER", 0);
        }
        personalAdsType = preferences.getString("SP_KEY_TT_PERSONAL_ADS_TYPE", "1");
        if (initialized) {
            TTAdSdk.updateAdConfig(buildConfig());
        }
    }

    /**
     * Stores the personal ads setting.
     */
    public static void setPersonalAdsType(String value) {
        if (preferences == null) {
            boolean debug = PageNavigator.isDebug;
            preferences = PageNavigator.Holder.instance.application.getSharedPreferences("SP_NAME_TT_MANAGER_HOLDER", 0);
        }
        preferences.edit().putString("SP_KEY_TT_PERSONAL_ADS_TYPE", value).apply();
        personalAdsType = value;
    }

    public static TTAdConfig buildConfig() {
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(appId)
                .appName("ReLens")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType()
                .customController(new AdCustomController())
                .supportMultiProcess(false);

        // Stays empty if building the JSON throws, so the config is still built, just without the
        // personal ads entry. With personalAdsType "0" the data becomes
        // [{"name":"personal_ads_type","value":"0"}].
        String extraData = "";
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject personalAdsObj = new JSONObject();
            personalAdsObj.put("name", "personal_ads_type");
            personalAdsObj.put("value", personalAdsType);
            jsonArray.put(personalAdsObj);
            extraData = jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.data(extraData).build();
    }
}
