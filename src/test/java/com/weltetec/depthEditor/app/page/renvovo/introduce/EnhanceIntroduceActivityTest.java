package com.weltetec.depthEditor.app.page.renvovo.introduce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.renvovo.EnhanceGalnoDex;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.home.BaseNewHomeActivity;
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The enhance introduction, opened as home's enhance banner opens it: its recent-tasks button opens the task page. */
@RunWith(RobolectricTestRunner.class)
public class EnhanceIntroduceActivityTest {

    @After
    public void leave() throws Exception {
        AppStart.stop();
    }

    static HomeBanner enhanceBanner() {
        return new HomeBanner("1", "ENHANCE", null, Map.of(), Map.of(), null, null, null, null, null, null, null, null, null);
    }

    @Test
    public void recentTasksOpensTheTaskPage() throws Exception {
        BaseNewHomeActivity home = (BaseNewHomeActivity) AppStart.returningStart();
        home.pageContext.onBannerClick(enhanceBanner());
        Intent intro = AppStart.next(App.instance);
        assertEquals(EnhanceIntroduceActivity.class.getName(), intro.getComponent().getClassName());
        EnhanceIntroduceActivity activity = (EnhanceIntroduceActivity) AppStart.open(intro);

        activity.findViewById(R.id.rl_recent_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(BelleDorPageActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The use button runs the page's checks in order: the privacy dialog first; once agreed, a user
     * with no WeChat account bound is asked to sign in with WeChat, and the album does not open.
     */
    @Test
    public void useButtonAsksForPrivacyThenForWeChat() throws Exception {
        BaseNewHomeActivity home = (BaseNewHomeActivity) AppStart.returningStart();
        home.pageContext.onBannerClick(enhanceBanner());
        EnhanceIntroduceActivity activity = (EnhanceIntroduceActivity) AppStart.open(AppStart.next(App.instance));
        View use = activity.findViewById(R.id.rl_use_bt);

        use.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View ok = AppStart.find(activity, "btnOk");
        assertNotNull("the privacy dialog shows", ok);
        assertNull(AppStart.find(activity, "btn_wx_login"));
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("agreeing closes the dialog", AppStart.find(activity, "btnOk"));
        assertTrue(EnhanceGalnoDex.kvStore.getBoolean("HSA_AGREE_HD_ENHANCE_PRIVACY", false));

        use.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the WeChat sign-in shows", AppStart.find(activity, "btn_wx_login"));
        assertNull(AppStart.find(activity, "btnOk"));
        assertNull(shadowOf(App.instance).getNextStartedActivity());
    }

    /** On a phone's screen the page's controls stand apart, each taking a tap at its centre. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void controlsStandApartOnAPhone() throws Exception {
        BaseNewHomeActivity home = (BaseNewHomeActivity) AppStart.returningStart();
        home.pageContext.onBannerClick(enhanceBanner());
        EnhanceIntroduceActivity activity = (EnhanceIntroduceActivity) AppStart.open(AppStart.next(App.instance));
        Screen.assertTappable(activity, "iv_back", "rl_recent_task", "ll_portrait_hd", "ll_ultra_hd", "rl_use_bt");
    }

    /**
     * On a phone's screen the privacy dialog, then the WeChat sign-in, cover the page: each of
     * their controls shows its text apart from the others and takes its own tap, and a tap where
     * the page's use button lies reaches the dialog's ground.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void dialogsCoverThePageOnAPhone() throws Exception {
        BaseNewHomeActivity home = (BaseNewHomeActivity) AppStart.returningStart();
        home.pageContext.onBannerClick(enhanceBanner());
        EnhanceIntroduceActivity activity = (EnhanceIntroduceActivity) AppStart.open(AppStart.next(App.instance));
        View use = activity.findViewById(R.id.rl_use_bt);

        use.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] privacy = {"btnOk", "btnCancel", "tvHdPrivacyDesc", "tvHdPrivacyTip"};
        Screen.assertTappable(activity, privacy);
        assertShowText(activity, privacy);
        assertGroundTakes(activity, use, "btnOk");

        AppStart.find(activity, "btnOk").performClick();
        use.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] signIn = {"btn_wx_login", "btn_exit", "iv_select_agree_btn", "tv_wx_policy", "tv_title", "tv_content"};
        Screen.assertTappable(activity, signIn);
        assertShowText(activity, "btn_wx_login", "btn_exit", "tv_wx_policy", "tv_title", "tv_content");
        assertGroundTakes(activity, use, "btn_wx_login");
        assertGroundTakes(activity, activity.findViewById(R.id.iv_back), "btn_wx_login");
    }

    static void assertShowText(EnhanceIntroduceActivity activity, String... idNames) {
        for (String idName : idNames) {
            assertTrue(idName + " has a text", ((TextView) AppStart.find(activity, idName)).length() > 0);
        }
    }

    /** A tap at the centre of the page's view under the dialog reaches the dialog's ground (the parent of its control). */
    static void assertGroundTakes(EnhanceIntroduceActivity activity, View under, String control) {
        int[] at = new int[2];
        under.getLocationInWindow(at);
        View target = Screen.tapTarget(activity.getWindow().getDecorView(),
                at[0] + under.getWidth() / 2, at[1] + under.getHeight() / 2);
        assertSame(AppStart.find(activity, control).getParent(), target);
    }
}
