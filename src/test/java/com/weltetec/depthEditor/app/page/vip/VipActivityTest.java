/*
 * Opens the VIP page for an unpaid user the way home does. After a returning start, the test
 * pushes the page's context and builds the activity from the intent that this push started. It
 * then checks, on a fixed 360 by 780 dp screen, that the top banner and the bottom button can be
 * tapped and do not overlap.
 */
package com.weltetec.depthEditor.app.page.vip;

import static org.junit.Assert.assertFalse;

import android.graphics.Rect;

import app.base.PageNavigator;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The VIP page, opened through its page context as home's Member Page entry opens it, for an unpaid user. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @After
    public void leave() throws InterruptedException {
        AppStart.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theBannerAndTheBottomButtonShowApartWithTheirPlanTexts() throws Exception {
        AppStart.returningStart();
        new VipPageContext(PageNavigator.Holder.instance).showThisPage();
        VipActivity vip = (VipActivity) AppStart.open(AppStart.next(App.instance));

        Screen.assertTappable(vip, "clVipTopBanner", "clVipBottomBtn", "ivTopCancel", "clVipTopBannerPurchase",
                "tvVipType", "tvYearlyVipBtn");
        Rect banner = new Rect(), bottom = new Rect();
        AppStart.find(vip, "clVipTopBanner").getGlobalVisibleRect(banner);
        AppStart.find(vip, "clVipBottomBtn").getGlobalVisibleRect(bottom);
        // Rect.intersects counts only a shared area, so a banner that ends exactly where the
        // button starts still passes.
        assertFalse(Rect.intersects(banner, bottom));
    }
}
