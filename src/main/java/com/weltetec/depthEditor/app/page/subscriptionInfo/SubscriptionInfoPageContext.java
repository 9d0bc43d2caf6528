/*
 * Page context holding the four price strings the subscription screen shows. The fields start with
 * fixed defaults and are replaced, when the page starts, by the store's text for each product id.
 * Only after that is the SCALE event dispatched, so anything handling it sees the fetched values.
 */
package com.weltetec.depthEditor.app.page.subscriptionInfo;

import app.base.PageNavigator;
import app.entitlement.GoodsInfoManager;

import android.app.Activity;

import com.weltetec.depthEditor.app.page.Event;

public class SubscriptionInfoPageContext extends BaseSubscriptionInfoPageContext<SubscriptionInfoActivity> {

    public String monthlyPrice = "\uffe525";
    public String yearlyPrice = "\uffe545";
    public String lifetimePrice = "\uffe5123";
    public String dewatermarkPrice = "\uffe58";

    public SubscriptionInfoPageContext(PageNavigator pageNavigator) {
        super(pageNavigator);
    }

    @Override
    public final Class<? extends Activity> getActivityClass() {
        return SubscriptionInfoActivity.class;
    }

    @Override
    public final void onStartPage() {
        super.onStartPage();

        GoodsInfoManager iapEntitlement = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE;
        this.monthlyPrice = iapEntitlement.getTotalText("relens_monthly");
        this.yearlyPrice = iapEntitlement.getTotalText("relens_yearly");
        // SubscriptionInfoActivity looks up the marker appended here to strike it through, so both
        // literals must stay identical.
        this.lifetimePrice = iapEntitlement.getTotalText("relens_forever_2").concat("\uffe5368(特价优惠)");
        this.dewatermarkPrice = iapEntitlement.getTotalText("relens_dewatermark");
        this.dispatchEvent(Event.EventPresets.SCALE);
    }
}
