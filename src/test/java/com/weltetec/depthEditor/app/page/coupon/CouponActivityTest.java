/*
 * Reaches the coupon page the way the purchase page does. A returning start shows home, and its
 * purchase button opens the purchase page. CouponPageContext then shows the coupon page on the
 * shared navigator, and the next started intent is opened. The tests check the no-coupon state,
 * the tip page and the layout at phone size.
 */
package com.weltetec.depthEditor.app.page.coupon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.base.PageNavigator;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The coupon page, opened from the purchase page as its coupon dialog's jump row opens it
 * (CouponPageContext's opener), for a user who holds no coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    /**
     * AppStart.stop ends the app state this test started, so each test begins with its own
     * returning start.
     */
    @After
    public void clearStack() throws InterruptedException {
        AppStart.stop();
    }

    @Test
    public void withNoCouponThePageOffersNoPayAndItsHowToUseOpensTheTipPage() throws Exception {
        Activity home = AppStart.returningStart();
        AppStart.find(home, "iv_purchase").performClick();
        AppStart.open(AppStart.next(App.instance));
        new CouponPageContext(PageNavigator.Holder.instance).showThisPage();
        CouponActivity coupons = (CouponActivity) AppStart.open(AppStart.next(App.instance));

        // With no coupon, the empty notice shows and the pay row does not.
        assertTrue(coupons.getBinding().rlNoCoupons.isShown());
        assertFalse(coupons.getBinding().llPayBtn.isShown());

        coupons.getBinding().rlHowToUse.performClick();
        CouponTipActivity tip = (CouponTipActivity) AppStart.open(AppStart.next(App.instance));
        assertTrue(tip.binding.tvContent.isShown());
        // the tip page hides its pay row whatever the purchase state
        assertFalse(tip.binding.llPayBtn.isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void howToUseShowsAtPhoneSize() throws Exception {
        Activity home = AppStart.returningStart();
        AppStart.find(home, "iv_purchase").performClick();
        AppStart.open(AppStart.next(App.instance));
        new CouponPageContext(PageNavigator.Holder.instance).showThisPage();

        // rlHowToUse and ivBack must both take a tap on the phone-size screen.
        Screen.assertTappable(AppStart.open(AppStart.next(App.instance)), "rlHowToUse", "ivBack");
    }
}
