/*
 * Subscription details screen that binds to SubscriptionInfoPageContext and renders its price
 * strings. The first type 1 or 2 event inflates the layout, makes the info text scrollable and
 * attaches four click handlers. Every event, whatever its type, then rebuilds the price line and
 * the watermark section from the context's current fields. The context appends a marker to the
 * lifetime price, and this class finds that marker again to strike it through.
 */
package com.weltetec.depthEditor.app.page.subscriptionInfo;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StrikethroughSpan;
import android.view.View;

import app.base.PageNavigator;
import app.click.BaseEventReceiver;
import com.weltetec.depthEditor.app.page.camera.view.WebDetailClickListener;
import app.context.AppInfo;
import org.greenrobot.eventbus.Subscribe;
import app.purchase.banner.TabClickListener;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.OverlayClickListener;
import com.weltetec.depthEditor.app.page.purchase.ClickHandler;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2;
import com.weltetec.depthEditor.databinding.ActivitySubscriptionInfoBinding;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriptionInfoActivity extends BaseEventReceiver {
    public SubscriptionInfoPageContext pageContext;
    public ActivitySubscriptionInfoBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean initialized = PageNavigator.isDebug;
        SubscriptionInfoPageContext subscriptionInfoPageContext = PageNavigator.Holder.instance.findPage(SubscriptionInfoPageContext.class);
        this.pageContext = subscriptionInfoPageContext;
        // A null lookup means no page is registered for this activity, so it finishes before
        // binding.
        if (subscriptionInfoPageContext == null) {
            this.finish();
            return;
        }
        subscriptionInfoPageContext.bindActivity(this, savedInstanceState);
    }

    @Override
    public final void onBackPressed() {
        this.pageContext.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onReceiveEvent(Event event) {
        switch (event.type) {
            case 1:
            case 2:
                if (binding == null) {
                    binding = ActivitySubscriptionInfoBinding.inflate(this.getLayoutInflater());
                    setContentView(binding.getRoot());
                    // ScrollingMovementMethod lets the TextView scroll its own text without a
                    // surrounding ScrollView.
                    this.binding.tvSubscribeInfoContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                    Context context = AppInfo.appContext;

                    this.binding.ivBack.setOnClickListener(new TabClickListener(this, 2));
                    this.binding.tvTermsOfUse.setOnClickListener(new OverlayClickListener(this, 10));
                    this.binding.tvVipAgreement.setOnClickListener(new WebDetailClickListener());
                    this.binding.tvPrivacyPolicy.setOnClickListener(new ClickHandler(this, 9));
                }
        }

        SpannableStringBuilder price = new SpannableStringBuilder();
        // Locale.US keeps the formatting independent of the device locale. The format resource
        // receives the monthly, yearly and lifetime prices in that order.
        String priceText = String.format(Locale.US, this.getString(2131890142), this.pageContext.monthlyPrice, this.pageContext.yearlyPrice, this.pageContext.lifetimePrice);
        price.append(priceText);
        // strike through the original lifetime price
        int i = priceText.indexOf("\uffe5368");
        // The marker is four chars long, the escaped character plus the digits 368, so a match at
        // index 40 strikes chars 40 to 43. The test i > 0 skips both no match (-1) and a match at
        // the very start.
        if (i > 0) {
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            price.setSpan(strikethroughSpan, i, i + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        this.binding.tvPrice.setText(price);

        if (!ConfigManager2.getInstance().isCameraWatermarkShown()) {
            // When the camera watermark is hidden, every occurrence of one resource string is cut
            // out of the info text, and the separate watermark price line is hidden too.
            String subscribeInfoContent = this.getString(2131890140)
                    .replace(this.getString(2131889943), "");
            this.binding.tvSubscribeInfoContent.setText(subscribeInfoContent);
            this.binding.tvWatermarkPrice.setVisibility(View.GONE);
        } else {
            this.binding.tvWatermarkPrice.setVisibility(View.VISIBLE);
            // Otherwise the watermark price line is shown, filled from dewatermarkPrice.
            this.binding.tvWatermarkPrice.setText(String.format(Locale.US, this.getString(2131890144), this.pageContext.dewatermarkPrice));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.pageContext.onResumePage();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Hiding the page is tied to onStop rather than onPause, so a screen that is only partly
        // covered still counts as shown.
        this.pageContext.onHidePage();
    }
}
