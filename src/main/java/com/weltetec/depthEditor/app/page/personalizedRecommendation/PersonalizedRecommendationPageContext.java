/*
 * Page context that opens PersonalizedRecommendationActivity and exposes the stored
 * personalized-ads flag.
 */
package com.weltetec.depthEditor.app.page.personalizedRecommendation;

import app.ads.AdSdkManager;
import app.base.PageNavigator;

import android.app.Activity;
import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.BasePageContext;

public class PersonalizedRecommendationPageContext extends BasePageContext<PersonalizedRecommendationActivity> {

    /**
     * Static, so it can be called without a page instance. The SharedPreferences handle is cached
     * on AdSdkManager and reused.
     */
    public static boolean isPersonalizedAds() {
        // Lazily open the preferences holding the personalized ads setting
        if (AdSdkManager.preferences == null) {
            AdSdkManager.preferences = PageNavigator.Holder.instance.application.getSharedPreferences("SP_NAME_TT_MANAGER_HOLDER", 0);
        }
        // A missing key defaults to "1", so the flag reads true. Any other stored value, such as
        // "0", gives false.
        return TextUtils.equals(AdSdkManager.preferences.getString("SP_KEY_TT_PERSONAL_ADS_TYPE", "1"), "1");
    }

    public PersonalizedRecommendationPageContext(PageNavigator navigator) {
        super(navigator);
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return PersonalizedRecommendationActivity.class;
    }
}
