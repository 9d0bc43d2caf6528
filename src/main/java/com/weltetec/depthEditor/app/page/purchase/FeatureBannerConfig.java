/*
 * Supplies one shared ConfigLoader for FeatureBannerBeanCN86 entries read from the purchase
 * feature banner JSON path.
 */
package com.weltetec.depthEditor.app.page.purchase;

import com.weltetec.depthEditor.app.page.purchase.mibeTroBanner.FeatureBannerBeanCN86;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

public final class FeatureBannerConfig extends ConfigLoader<FeatureBannerBeanCN86> {

    public static FeatureBannerConfig instance;

    public static FeatureBannerConfig getInstance() {
        // Created on the first call. Later calls get the same instance unless the public field is
        // reassigned.
        if (instance == null) {
            instance = new FeatureBannerConfig(FeatureBannerBeanCN86.class,"purchase/feature_banner_config_cn86.json");
        }
        return instance;
    }

    public FeatureBannerConfig(Class cls, String configPath) {
        super(cls, configPath);
    }
}
