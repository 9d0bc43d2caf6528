/*
 * Serves a Config read from config.json through ConfigLoader and answers display and watermark
 * questions from it and from an MMKV store. getInstance builds one shared instance under
 * double-checked locking. getConfig prefers the loader's data and falls back to configCache. Both
 * purchase switches count as shown when no config is available at all. The static watermark check
 * combines the new-user camera benefit with pay records. The instance check reads two stored flags
 * instead.
 */
package com.weltetec.depthEditor.app.serviceManager.config;

import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.app.serviceManager.ServiceConfig;
import com.weltetec.depthEditor.app.serviceManager.config.bean.Config;
import com.tencent.mmkv.MMKV;

import app.entitlement.PayRecordManager;

public final class ConfigManager2 extends ConfigLoader<Config> {
    public static ConfigManager2 instance;
    /**
     * MMKV store holding the two camera watermark flags read by isCameraWatermarkShown.
     */
    public final MMKV prefs = MMKV.mmkvWithID("SP_NAME_CONFIG_MANAGER");

    public Config configCache;

    public ConfigManager2() {
        super(Config.class, "config.json");
    }

    public static ConfigManager2 getInstance() {
        if (instance == null) {
            synchronized (ConfigManager2.class) {
                if (instance == null) {
                    instance = new ConfigManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Loaded data wins and configCache is only the fallback; both may be null, and callers below
     * treat null as the switch being on.
     */
    public final Config getConfig() {
        return data == null ? configCache : data;
    }

    public final boolean isPurchasePromotionLabelShown() {
        Config config = getConfig();
        return config == null || config.purchasePromotionLabelSwitch;
    }

    public final boolean isPurchaseOriginalPriceShown() {
        Config config = getConfig();
        return config == null || config.purchaseOriginalPriceSwitch;
    }

    /**
     * Returns true only when the camera benefit is inactive and neither the vip item nor the
     * vip_dewatermark item is valid; either valid item, or an active benefit, means no watermark.
     */
    public static boolean isWatermarkRequired() {
        boolean enabled = ServiceConfig.enabled;
        NewUserBenefitManager instance = NewUserBenefitManager.INSTANCE;
        if (!NewUserBenefitManager.isCameraBenefitActive()) {
            PayRecordManager payRecordManager = PayRecordManager.PayRecordManagerHolder.INSTANCE;
            if (!payRecordManager.isItemValid("vip") && !payRecordManager.isItemValid("vip_dewatermark")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shown only when the stored show flag equals 1 and the old-user non-participation flag is
     * false; a missing show flag reads as 0, so the default is hidden.
     */
    public final boolean isCameraWatermarkShown() {
        int cameraWatermarkShow = prefs.getInt("SP_KEY_SHOW_CAMERA_WATERMARK", 0);
        if (cameraWatermarkShow == 1) {
            boolean enabled = ServiceConfig.enabled;
            if (!prefs.getBoolean("SP_KEY_OLD_USER_AND_NOT_PARTICIPATION_CAMERA_WATERMARK", false)) {
                return true;
            }
        }
        return false;
    }
}
