/*
 * Tests the AI terms page as a user reaches it from home: a magic-enhance banner click, the
 * intro's try button, then the second link in the privacy dialog's text. What the report button
 * does depends on the union id stored in WxDataManager, so the signed-in test sets one before
 * tapping. The sending test points ApiClient at a local server that refuses every call and records
 * the paths it is asked for. It also sets a cipher IV, then restores both and stops the server in
 * a finally block.
 */
package com.weltetec.depthEditor.app.page.melmemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.home.BaseNewHomeActivity;
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner;
import com.weltetec.depthEditor.app.page.purchase.PurchaseActivityTest;
import com.weltetec.wechat.login.WxDataManager;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import network.ApiClient;
import support.CipherConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The AI terms page, opened from the magic-enhance privacy dialog's AI-terms link: with no WeChat
 * account bound, its report button asks for the WeChat sign-in instead of opening the form; with
 * one bound, the form it opens is filled and sent to the report server.
 */
@RunWith(RobolectricTestRunner.class)
public class MelmeMexActivityTest {

    @After
    public void leave() throws Exception {
        AppStart.stop();
    }

    /** The AI-terms link of the magic-enhance privacy dialog, as a user reaches it from home. */
    private static MelmeMexActivity openTermsPage() throws Exception {
        // The cast relies on a returning start landing on the home activity, whose page context
        // handles banner clicks.
        BaseNewHomeActivity home = (BaseNewHomeActivity) AppStart.returningStart();
        home.pageContext.onBannerClick(new HomeBanner("Magic Enhance", "MAGIC_ENHANCE", null, Map.of(), Map.of(),
                null, null, null, null, null, null, null, null, null));
        android.app.Activity intro = AppStart.open(AppStart.next(App.instance));
        AppStart.find(intro, "tv_try").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView desc = (TextView) AppStart.find(intro, "tv_hd_privacy_desc");
        // The clickable spans come in text order. Index 1 is the link whose target is asserted
        // below to be this page.
        ClickableSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class);

        links[1].onClick(desc);
        Intent terms = AppStart.next(App.instance);
        assertEquals(MelmeMexActivity.class.getName(), terms.getComponent().getClassName());
        return (MelmeMexActivity) AppStart.open(terms);
    }

    @Test
    public void aiTermsLinkOpensThePageWhoseReportAsksForWeChat() throws Exception {
        MelmeMexActivity activity = openTermsPage();
        // The sign-in button must be absent before the tap, so finding it afterwards shows the tap
        // added it.
        assertNull(AppStart.find(activity, "btn_wx_login"));

        AppStart.find(activity, "tv_report").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the WeChat sign-in shows", AppStart.find(activity, "btn_wx_login"));
        // With no account bound, no report is sent, so the pending flag stays false.
        assertEquals(false, activity.pageContext.getReport().getReportPending());
    }

    @Test
    public void aSignedInUserFillsTheReportAndSendsIt() throws Exception {
        List<String> asked = new ArrayList<>();
        String appServer = ApiClient.baseUrl;
        // appServer is read first because refusingServer overwrites ApiClient.baseUrl.
        HttpServer server = PurchaseActivityTest.refusingServer(asked);
        CipherConfig.iv = "01234567";
        try {
            MelmeMexActivity activity = openTermsPage();
            // Set before the report tap, so the button finds an account bound and opens the form
            // instead of the sign-in.
            WxDataManager.getInstance().setUserWeixinUnionId("union-id");
            AppStart.find(activity, "tv_report").performClick();
            shadowOf(Looper.getMainLooper()).idle();

            ((EditText) AppStart.find(activity, "et_contact")).setText("13800000000");
            ((EditText) AppStart.find(activity, "et_violation")).setText("A made-up picture of a real person");
            AppStart.find(activity, "ll_submit").performClick();
            // Submit sets reportSent at once, before the request returns. waitFor then polls until
            // the refused request clears it.
            assertTrue(activity.pageContext.getReport().getReportSent());
            AppStart.waitFor(() -> !activity.pageContext.getReport().getReportSent());
            assertTrue(asked.contains("/mldl/aigc/report/submit"));
            // After the refused send, the form is still on screen.
            assertNotNull("the form stays open", AppStart.find(activity, "et_violation"));
        } finally {
            // Restoring the statics in finally keeps a failed assertion from leaking the test
            // server's URL or the IV into later tests.
            CipherConfig.iv = null;
            ApiClient.baseUrl = appServer;
            server.stop(0);
        }
    }
}
