/*
 * Starts the app as a returning user and opens the introduction by handing home's page context a
 * banner with the "MAGIC_ENHANCE" id. It follows the intent that this starts and then drives the
 * activity by view id names through AppStart and Screen. The main looper is idled after each click
 * so that dialogs posted by the click are shown before anything is read. Two of the tests run at a
 * phone screen size and check that views take their own taps.
 */
package com.weltetec.depthEditor.app.page.elvoLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroduceActivity;
import com.weltetec.depthEditor.app.page.home.BaseNewHomeActivity;
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner;
import com.weltetec.depthEditor.app.page.webDetail.WebDetailActivity;
import com.weltetec.depthEditor.app.serviceManager.SpHelper;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The magic-enhance introduction, opened from home's banner: its try button first asks for the
 * privacy agreement, whose text links the terms; agreeing with no WeChat account bound asks the
 * user to sign in with WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class ElvoLiaIntroduceActivityTest {

    /**
     * AppStart.stop runs after every test.
     */
    @After
    public void leave() throws Exception {
        AppStart.stop();
    }

    @Test
    public void tryAsksForPrivacyWithLinkedTermsThenForWeChat() throws Exception {
        BaseNewHomeActivity home = (BaseNewHomeActivity) AppStart.returningStart();
        // Only the title, the id and two empty maps are given. Every other banner field is null.
        home.pageContext.onBannerClick(new HomeBanner("Magic Enhance", "MAGIC_ENHANCE", null, Map.of(), Map.of(),
                null, null, null, null, null, null, null, null, null));
        // AppStart.next yields the intent of the activity the banner click started, and its
        // component names the activity class.
        Intent intro = AppStart.next(App.instance);
        assertEquals(ElvoLiaIntroduceActivity.class.getName(), intro.getComponent().getClassName());
        ElvoLiaIntroduceActivity activity = (ElvoLiaIntroduceActivity) AppStart.open(intro);

        AppStart.find(activity, "tv_try").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView desc = (TextView) AppStart.find(activity, "tv_hd_privacy_desc");
        assertNotNull("the privacy dialog shows", desc);
        // The spans are collected over the whole privacy text, and exactly two must be clickable.
        // The first is taken as the terms link.
        ClickableSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // the terms link opens the terms page
        links[0].onClick(desc);
        assertEquals(WebDetailActivity.class.getName(), AppStart.next(App.instance).getComponent().getClassName());

        // OK must store the agreement flag in SpHelper's preferences, remove the privacy text and
        // show the sign-in button.
        AppStart.find(activity, "btn_ok").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SpHelper.prefs.getBoolean("SP_KEY_HAS_AGREE_PRIVACY_DIALOG_IN_MAGIC_ENHANCE", false));
        // A null result from find means the privacy dialog is gone.
        assertNull(AppStart.find(activity, "tv_hd_privacy_desc"));
        assertNotNull("the WeChat sign-in shows", AppStart.find(activity, "btn_wx_login"));
    }

    /** On a phone's screen the title and the try button read a word and stand apart. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void titleAndTryShowOnAPhone() throws Exception {
        BaseNewHomeActivity home = (BaseNewHomeActivity) AppStart.returningStart();
        home.pageContext.onBannerClick(new HomeBanner("Magic Enhance", "MAGIC_ENHANCE", null, Map.of(), Map.of(),
                null, null, null, null, null, null, null, null, null));
        ElvoLiaIntroduceActivity activity = (ElvoLiaIntroduceActivity) AppStart.open(AppStart.next(App.instance));
        // assertTappable checks, by view id, that each named control takes a tap of its own.
        Screen.assertTappable(activity, "iv_nav_back", "tv_title", "tv_try");
        assertTrue(((TextView) AppStart.find(activity, "tv_title")).length() > 0);
        assertTrue(((TextView) AppStart.find(activity, "tv_try")).length() > 0);
    }

    /**
     * On a phone's screen the privacy dialog covers the page: OK and Cancel read their words, and
     * they and the linked text each take their own tap; a tap where the try button lies reaches the
     * dialog's ground.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void privacyDialogCoversThePageOnAPhone() throws Exception {
        BaseNewHomeActivity home = (BaseNewHomeActivity) AppStart.returningStart();
        home.pageContext.onBannerClick(new HomeBanner("Magic Enhance", "MAGIC_ENHANCE", null, Map.of(), Map.of(),
                null, null, null, null, null, null, null, null, null));
        ElvoLiaIntroduceActivity activity = (ElvoLiaIntroduceActivity) AppStart.open(AppStart.next(App.instance));
        View tryIt = AppStart.find(activity, "tv_try");
        tryIt.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Screen.assertTappable(activity, "btn_ok", "btn_cancel", "tv_hd_privacy_desc");
        assertEquals("OK", ((TextView) AppStart.find(activity, "btn_ok")).getText().toString());
        assertEquals("Cancel", ((TextView) AppStart.find(activity, "btn_cancel")).getText().toString());
        // The try button's centre is turned into window coordinates from its location plus half
        // its width and half its height.
        int[] at = new int[2];
        tryIt.getLocationInWindow(at);
        // tapTarget gives the view that a touch at that point reaches. It must be btn_ok's parent,
        // the dialog's ground, rather than the try button underneath.
        assertSame(AppStart.find(activity, "btn_ok").getParent(), Screen.tapTarget(activity.getWindow().getDecorView(),
                at[0] + tryIt.getWidth() / 2, at[1] + tryIt.getHeight() / 2));
    }
}
