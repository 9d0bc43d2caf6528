/*
 * Shows the personalized-ads toggle page. Creation looks up its page context. Event handling
 * inflates the layout once and sets the two option rows' visibility from the stored setting.
 * handleClick hands the new choice to AdSdkManager and swaps which row is shown.
 */
package com.weltetec.depthEditor.app.page.personalizedRecommendation;

import android.os.Bundle;
import android.view.View;

import app.ads.AdSdkManager;
import app.base.PageNavigator;
import app.clicks.ClickDispatcher2;
import com.weltetec.depthEditor.R;
import app.fensatec.ClickDispatcher;
import app.navbar.BasePageActivity;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.OverlayClickListener;
import com.weltetec.depthEditor.databinding.ActivityPersonalizedRecommendationBinding;

import java.util.Locale;

public class PersonalizedRecommendationActivity extends BasePageActivity {

    public ActivityPersonalizedRecommendationBinding binding; 
    public PersonalizedRecommendationPageContext pageContext;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a registered page context the activity finishes at once, so later callbacks
        // depend on pageContext having been found here.
        pageContext = PageNavigator.Holder.instance.findPage(PersonalizedRecommendationPageContext.class);
        if (pageContext == null) {
            finish();
            return;
        }
        pageContext.bindActivity(this, savedInstanceState);
    }

    @Override
    public final void onBackPressed() {
        // Back goes through the page context rather than the default handler.
        pageContext.finish();
    }

    @Override
    public final void onReceiveEvent(Event event) {
        if (event.type == 1 || event.type == 2) {
            // Inflating only when binding is null stops repeated type 1 or 2 events from replacing
            // the content view.
            if (binding == null) {
                binding = ActivityPersonalizedRecommendationBinding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());
            }

            String content = String.format(Locale.US,getString(R.string.TT_PERSONALIZED_RECOMMENDATIONS_DETAILS),getString(R.string.app_name));

            binding.tvContent1.setText(content);
            binding.ivBack.setOnClickListener(new ClickDispatcher(this, 23));
            binding.rlPersonalizedNor.setOnClickListener(new OverlayClickListener(this, 2));
            binding.rlPersonalizedSel.setOnClickListener(new ClickDispatcher2(this, 23));
        }
        // Runs for every event type. rlPersonalizedSel is the row shown when ads are personalized,
        // and the other row is hidden.
        binding.rlPersonalizedNor.setVisibility(pageContext.isPersonalizedAds() ? View.GONE : View.VISIBLE);
        binding.rlPersonalizedSel.setVisibility(pageContext.isPersonalizedAds() ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks the branch by comparing the clicked view's identity with binding fields; any other
     * view does nothing.
     */
    public static void handleClick(PersonalizedRecommendationActivity activity, View view) {
        if (view == activity.binding.ivBack) {
            // Handle back button click
            activity.pageContext.finish();
        } else if (view == activity.binding.rlPersonalizedNor) {

            // "1" is the value isPersonalizedAds treats as on. The rows are flipped directly here
            // rather than re-read from preferences.
            AdSdkManager.setPersonalAdsType("1");
            AdSdkManager.init();

            activity.binding.rlPersonalizedSel.setVisibility(View.VISIBLE);
            activity.binding.rlPersonalizedNor.setVisibility(View.GONE);

        } else if (view == activity.binding.rlPersonalizedSel) {
            AdSdkManager.setPersonalAdsType("0");
            AdSdkManager.init();

            activity.binding.rlPersonalizedSel.setVisibility(View.GONE);
            activity.binding.rlPersonalizedNor.setVisibility(View.VISIBLE);
        }
    }
}
