package com.weltetec.depthEditor.app.page.melmemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.home.BaseNewHomeActivity;
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The AI terms page, opened from the magic-enhance privacy dialog's AI-terms link: with no WeChat
 * account bound, its report button asks for the WeChat sign-in instead of opening the form.
 */
@RunWith(RobolectricTestRunner.class)
public class MelmeMexActivityTest {

    @After
    public void leave() throws Exception {
        AppStart.stop();
    }

    @Test
    public void aiTermsLinkOpensThePageWhoseReportAsksForWeChat() throws Exception {
        BaseNewHomeActivity home = (BaseNewHomeActivity) AppStart.returningStart();
        home.pageContext.onBannerClick(new HomeBanner("Magic Enhance", "MAGIC_ENHANCE", null, Map.of(), Map.of(),
                null, null, null, null, null, null, null, null, null));
        android.app.Activity intro = AppStart.open(AppStart.next(App.instance));
        AppStart.find(intro, "tv_try").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView desc = (TextView) AppStart.find(intro, "tv_hd_privacy_desc");
        ClickableSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class);

        links[1].onClick(desc);
        Intent terms = AppStart.next(App.instance);
        assertEquals(MelmeMexActivity.class.getName(), terms.getComponent().getClassName());
        MelmeMexActivity activity = (MelmeMexActivity) AppStart.open(terms);
        assertNull(AppStart.find(activity, "btn_wx_login"));

        AppStart.find(activity, "tv_report").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the WeChat sign-in shows", AppStart.find(activity, "btn_wx_login"));
        assertEquals(false, activity.pageContext.getReport().getReportPending());
    }
}
