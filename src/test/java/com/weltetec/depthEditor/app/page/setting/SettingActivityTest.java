/*
 * Robolectric tests of the settings page and of the pages its rows open. Every test starts from
 * settings(), which makes a returning start to home, taps iv_setting, checks that the started
 * intent names SettingActivity and opens it. tap() finds a view by its id name, fails with that
 * name if the view is absent, clicks it and drains the main looper. opened() reads the class of
 * the next started activity. The tests pinned to the w360dp-h780dp-xhdpi qualifiers check layout
 * through Screen.assertTappable, measured sizes and Rect.intersects on global visible rects.
 */
package com.weltetec.depthEditor.app.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.camera.guide.CameraGuideController;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.defaultdepthmode.DefaultDepthModeActivity;
import com.weltetec.depthEditor.app.page.privacySetting.PrivacySettingActivity;
import com.weltetec.depthEditor.app.page.soundeffect.SoundEffectActivity;
import com.weltetec.depthEditor.app.page.webDetail.WebDetailActivity;
import com.weltetec.depthEditor.app.serviceManager.DepthModeSettings;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settings page, opened from home's settings icon: its rows open or change what they name. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Runs after every test so the next test's start begins afresh.
     */
    @After
    public void leave() throws InterruptedException {
        AppStart.stop();
    }

    /** Home, then its settings icon: the settings page, resumed. */
    private static Activity settings() throws Exception {
        // Opening home as a returning user gives a page on which iv_setting is shown.
        Activity home = AppStart.returningStart();
        tap(home, "iv_setting");
        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return AppStart.open(next);
    }

    /**
     * The null check gives a missing view its id in the failure message instead of a
     * NullPointerException. The idle lets posted work finish before the caller asserts.
     */
    private static void tap(Activity activity, String id) {
        View view = AppStart.find(activity, id);
        assertNotNull(id + " shows", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns from Robolectric's queue, so each call
     * reads the next start. If nothing has started, the result is null and the chained call
     * throws.
     */
    private static String opened() {
        return shadowOf(App.instance).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void privacySettingRowOpensPrivacySettings() throws Exception {
        tap(settings(), "rl_privacy_setting");
        assertEquals(PrivacySettingActivity.class.getName(), opened());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void soundEffectRowOpensSoundEffectsAndItsSwitchesFlipApart() throws Exception {
        Activity settings = settings();
        // the list scrolled as a user would, its switch group at the top
        AppStart.find(settings, "scroll_view").scrollTo(0, AppStart.find(settings, "v_group_switch").getTop());
        shadowOf(Looper.getMainLooper()).idle();
        // assertTappable runs after the scroll, while the three rows stand where a user would tap
        // them.
        Screen.assertTappable(settings, "rl_sound_effect", "rl_sound_effect_aperture", "rl_sound_effect_focus");
        ViewGroup row = (ViewGroup) AppStart.find(settings, "rl_sound_effect");
        assertEquals("Shutter sound", ((TextView) row.getChildAt(0)).getText().toString());
        // The shutter row is exactly as tall as the aperture row below it.
        assertEquals(AppStart.find(settings, "rl_sound_effect_aperture").getHeight(), row.getHeight());

        // Reading both marks before the tap lets the test hold whichever state was stored. For
        // example, if the aperture mark was there and the focus mark was not, then after the tap
        // neither is.
        boolean aperture = AppStart.find(settings, "rl_effect_aperture_sel") != null;
        boolean focus = AppStart.find(settings, "rl_effect_focus_sel") != null;
        tap(settings, "rl_sound_effect_aperture");
        // Tapping the aperture switch starts no page. It changes only its own mark, and the focus
        // mark stays as it was.
        assertNull(shadowOf(App.instance).getNextStartedActivity());
        assertEquals(!aperture, AppStart.find(settings, "rl_effect_aperture_sel") != null);
        assertEquals(focus, AppStart.find(settings, "rl_effect_focus_sel") != null);
        // The shutter row itself opens the sound effect page.
        tap(settings, "rl_sound_effect");
        assertEquals(SoundEffectActivity.class.getName(), opened());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void startPageChoicesShowTheirLabelsWholeAndTakeTheirTaps() throws Exception {
        Activity settings = settings();
        tap(settings, "rl_start_page");
        Activity page = AppStart.open(shadowOf(App.instance).getNextStartedActivity());

        ViewGroup camera = (ViewGroup) AppStart.find(page, "rl_camera_page");
        // The label is the row's third child. It stays fixed across both choices, so each tap is
        // checked against the same camera label.
        TextView label = (TextView) camera.getChildAt(2);
        assertEquals("Camera", label.getText().toString());
        for (String choice : new String[] {"camera", "home"}) {
            Screen.assertTappable(page, "rl_" + choice + "_page");
            tap(page, "rl_" + choice + "_page");
            // Each choice's done mark shows after its own tap.
            assertNotNull(choice + " is marked done", AppStart.find(page, "iv_" + choice + "_page_done"));
            Rect at = new Rect(), icon = new Rect(), mark = new Rect();
            label.getGlobalVisibleRect(at);
            AppStart.find(page, "ivCamera").getGlobalVisibleRect(icon);
            assertFalse("the camera icon lies beside its label", Rect.intersects(at, icon));
            // getGlobalVisibleRect returns false for a child that shows nowhere. The && then skips
            // the overlap check, so a hidden first child passes.
            assertFalse(camera.getChildAt(0).getGlobalVisibleRect(mark) && Rect.intersects(at, mark));
        }
    }

    @Test
    public void versionRowShowsTheAppVersion() throws Exception {
        TextView version = (TextView) AppStart.find(settings(), "tv_version");
        // The text must match exactly, prefix included.
        assertEquals("Version 2.9.0", version.getText().toString());
    }

    @Test
    public void defaultDepthModeTapMovesTheCheckMark() throws Exception {
        Activity settings = settings();
        tap(settings, "rl_default_depth_mode");
        Activity page = AppStart.open(shadowOf(App.instance).getNextStartedActivity());
        assertTrue(page instanceof DefaultDepthModeActivity);

        // Pro is picked first so that the later tap on extreme has a check mark to move.
        tap(page, "rlProMode");
        assertNotNull(AppStart.find(page, "ivProModeDone"));

        tap(page, "rlExtremeMode");

        // After the extreme tap the stored default reads 1, extreme's mark shows and pro's mark is
        // GONE rather than INVISIBLE.
        assertEquals(1, DepthModeSettings.INSTANCE.getDefaultDepthMode());
        assertNotNull(AppStart.find(page, "ivExtremeModeDone"));
        assertEquals(View.GONE, ((DefaultDepthModeActivity) page).binding.ivProModeDone.getVisibility());
    }

    @Test
    public void privacyPolicyRowShowsThePrivacyPolicy() throws Exception {
        tap(settings(), "rl_privacy_policy");
        Activity page = AppStart.open(shadowOf(App.instance).getNextStartedActivity());
        assertEquals("Privacy Policy", ((TextView) AppStart.find(page, "tvTitle")).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void cameraQuickStartFillsTheWindowAndBackClosesIt() throws Exception {
        SettingActivity settings = (SettingActivity) settings();
        tap(settings, "rl_camera_quick_start");
        View guide = settings.getTipHelper().getBinding().clContainer;
        // The guide's container is as tall as the settings root, so it fills the window.
        assertEquals(settings.binding.getRoot().getHeight(), guide.getHeight());

        // While the guide shows, back closes the guide and releases its binding, and the settings
        // activity stays open.
        settings.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(settings.getTipHelper().getBinding());
        assertTrue(!settings.isFinishing());
    }

    @Test
    public void cameraQuickStartSkipStopsAtTheLastPage() throws Exception {
        SettingActivity settings = (SettingActivity) settings();
        tap(settings, "rl_camera_quick_start");
        CameraGuideController guide = settings.getTipHelper();
        // the cover's next turns to the catalog; then the skip of each page that shows
        guide.getPageViews().get(0).findViewById(R.id.iv_next).performClick();
        // The cover's next is given a full simulated second to finish turning before any skip is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each of the five taps goes to the skip of whichever page the state marks as current, so
        // the loop follows the pages as they turn.
        for (int i = 0; i < 5; i++) {
            guide.getPageViews().get(guide.getState().getPageIndex()).findViewById(R.id.tv_skip).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // After the skips the index rests on the last page view, which is shown.
        int last = guide.getPageViews().size() - 1;
        assertEquals(last, guide.getState().getPageIndex());
        assertTrue(guide.getPageViews().get(last).isShown());
    }

    @Test
    public void cameraQuickStartCatalogRowOpensItsPage() throws Exception {
        SettingActivity settings = (SettingActivity) settings();
        tap(settings, "rl_camera_quick_start");
        CameraGuideController guide = settings.getTipHelper();
        guide.getPageViews().get(0).findViewById(R.id.iv_next).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the catalog's second row opens the second of its five pages
        guide.getPageViews().get(1).findViewById(R.id.cl_feature_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The second catalog row leads to page index 4, which is shown while the cover stays
        // hidden.
        assertEquals(4, guide.getState().getPageIndex());
        assertTrue(guide.getPageViews().get(4).isShown());
        assertFalse("the cover stays turned", guide.getPageViews().get(0).isShown());
    }

    @Test
    public void termsRowShowsTheTermsDocument() throws Exception {
        tap(settings(), "rl_terms_of_use");
        Activity page = AppStart.open(shadowOf(App.instance).getNextStartedActivity());
        assertTrue(page instanceof WebDetailActivity);

        assertEquals("Terms of Service", ((TextView) AppStart.find(page, "tvTitle")).getText().toString());
        WebView web = (WebView) AppStart.find(page, "webView");
        // Only the ending of the loaded URL is checked, so the host part may differ.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/agreement/terms_of_use.html"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void privacyPolicyPageFillsTheScreenBelowItsBarWithTheDocument() throws Exception {
        tap(settings(), "rl_privacy_policy");
        Activity page = AppStart.open(shadowOf(App.instance).getNextStartedActivity());

        // the host's web view keeps no frame of its own (its engine places it), so its size is the one it is given
        View web = AppStart.find(page, "webView"), bar = AppStart.find(page, "rl_top_bar");
        Screen.assertTappable(page, "ivBack");
        // The web view spans the bar's width and everything below the bar. For example, a 1560 px
        // root (780 dp at xhdpi) under a bar ending at 100 px leaves 1460 px.
        assertEquals(bar.getWidth(), web.getMeasuredWidth());
        assertEquals(bar.getRootView().getHeight() - bar.getBottom(), web.getMeasuredHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void faqRowsAreAsTallAsTheirQuestionsAndATapShowsTheAnswer() throws Exception {
        tap(settings(), "rl_faq");
        Activity page = AppStart.open(shadowOf(App.instance).getNextStartedActivity());
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) AppStart.find(page, "rv");

        // A 780 dp screen shows at least 8 of the 17 rows, and the message reports how many
        // appeared.
        assertTrue(list.getChildCount() + " of 17 questions show", list.getChildCount() >= 8);
        View row = list.getChildAt(0);
        View question = row.findViewById(com.weltetec.depthEditor.R.id.title_show_answer);
        // A row as tall as its question shows its answer closed at the start.
        assertEquals(question.getHeight(), row.getHeight());
        Screen.assertTappable(page, "title_show_answer");

        question.performClick();
        // The half-second idle lets the opening run. The answer is then looked up again through
        // the holder at adapter position 0.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        View answer = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.weltetec.depthEditor.R.id.tv_tutorial_answer);
        // The answer must be both shown and taller than zero, since a view can count as shown
        // while collapsed to no height.
        assertTrue(answer.isShown() && answer.getHeight() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void defaultDepthModeRowsShowTheirLabelsApartFromTheirImages() throws Exception {
        tap(settings(), "rl_default_depth_mode");
        Activity page = AppStart.open(shadowOf(App.instance).getNextStartedActivity());

        // Each part of the extreme row can be tapped by itself, and the label's rect does not meet
        // the image's rect.
        Screen.assertTappable(page, "tvExtremeMode", "tvExtremeModeSub", "ivExtremeMode", "rlExtremeMode");
        Rect label = new Rect(), image = new Rect();
        AppStart.find(page, "tvExtremeMode").getGlobalVisibleRect(label);
        AppStart.find(page, "ivExtremeMode").getGlobalVisibleRect(image);
        assertFalse(Rect.intersects(label, image));
    }
}
