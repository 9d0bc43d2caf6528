/*
 * Drives the camera settings page through the same start the user sees. Setup grants the camera,
 * audio and location permissions, sets the start-page preference to mode 1, opens the launcher and
 * then the page it starts, and reaches the settings through the camera's more panel. The tap and
 * back helpers act on views found by id and then run the main looper, so each assertion sees the
 * state after posted work. The tests cover the ad banner request, opening and leaving sub-panels,
 * the member-only shutter sound, and the rows written to camera_setting.json and read back after
 * reopening.
 */
package com.weltetec.depthEditor.app.page.camerasetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.PageNavigator;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager;
import com.weltetec.depthEditor.app.page.purchase.PurchaseActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import util2.KeyValueStore;

/**
 * The camera settings page, opened as the camera opens it: the camera (the user's start page)
 * shows its top menu's more panel, whose settings entry opens the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsFromCameraTest {

    private App app;
    /**
     * The camera page stays open under the settings, so openSettings can tap it again after the
     * settings page is left.
     */
    private Activity camera;
    /**
     * Reassigned when a test reopens the page; shown and back always act on the latest one.
     */
    private Activity settings;

    /**
     * Order matters here: App.instance is read only after firstStart, and the start-page mode is
     * stored before the launcher opens, so it is already in place when the next page is started.
     */
    @Before
    public void openFromTheCamera() throws Exception {
        AppStart.firstStart();
        app = App.instance;
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        KeyValueStore.getInstance().getPreferences("SP_NAME_START_PAGE").edit()
                .putInt("SP_KEY_START_PAGE_MODE", 1).apply();
        AppStart.open(AppStart.launcherIntent(app));
        // AppStart.next takes the intent the launcher started, and opening it gives the camera.
        camera = AppStart.open(AppStart.next(app));
        settings = openSettings();
    }

    /**
     * The navigator's page stack is held in a static singleton, so without this the pages left by
     * one test would still be on it in the next.
     */
    @After
    public void clearStack() {
        PageNavigator.Holder.instance.pageStack.clear();
    }

    /**
     * Asserts that the started intent targets CameraSettingActivity before opening it, so a wrong
     * entry fails here rather than in a later find.
     */
    private Activity openSettings() throws Exception {
        // The more panel stays open when the user comes back from the settings.
        if (AppStart.find(camera, "iv_setting") == null) tap(camera, "iv_more");
        tap(camera, "iv_setting");
        // Robolectric hands back started intents in order; this takes the one the settings tap
        // started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraSettingActivity.class.getName(), next.getComponent().getClassName());
        return AppStart.open(next);
    }

    /**
     * Fails with the id in its message when the view is missing, then lets 300 ms of main-looper
     * time pass so delayed work the click posted within that window runs before the caller checks.
     */
    private static void tap(Activity activity, String id) {
        View view = AppStart.find(activity, id);
        assertNotNull(id + " shows", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * True when AppStart.find returns a view for the id on the current settings page.
     */
    private boolean shown(String id) {
        return AppStart.find(settings, id) != null;
    }

    /**
     * idle runs only the tasks already due on the main looper, without moving the clock forward
     * the way tap does.
     */
    private void back() {
        settings.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBitratePanelLoadsItsAdBannerForAUserWithoutMembership() {
        // Cleared first, so the assertSame below can pass only if the bitrate tap set the
        // activity.
        ad.banner.BannerAdManager.instance.activity = null;
        tap(settings, "rl_bitrate");
        assertSame("a banner is requested for the panel", settings, ad.banner.BannerAdManager.instance.activity);
    }

    @Test
    public void shutterSoundAndQuickStartOpenTheirPanelsAndBackLeaves() {
        tap(settings, "rl_shutter_sound");
        assertTrue("the shutter sounds list", shown("rv_shutter_sound"));
        back();
        assertFalse(shown("rv_shutter_sound"));

        tap(settings, "rl_camera_quick_start");
        assertTrue("the guide's cover", shown("cl_container"));

        // The restore dialog is opened and then cancelled; btn_ok no longer being found shows that
        // the dialog closed.
        tap(settings, "rl_restore_settings");
        tap(settings, "btn_cancel");
        assertFalse("cancel closes the restore dialog", shown("btn_ok"));

        // iv_back leaves the settings page, which is then finishing.
        tap(settings, "iv_back");
        assertTrue(settings.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aFreeShutterSoundIsSavedWithTheOtherRowsAndAMemberOnlyOneNotForANonMember() throws Exception {
        // The settings file in the app context's files directory; it may not exist before the
        // first save.
        File file = new File(util.CommonUtils.appContext.getFilesDir(), "config/camera/camera_setting.json");
        tap(settings, "rl_shutter_sound");
        Screen.assertTappable(settings, "rv_shutter_sound", "tv_name");
        RecyclerView sounds = (RecyclerView) AppStart.find(settings, "rv_shutter_sound");
        // A row must be shorter than a quarter of the list, so a layout that stretched each row to
        // the list's height fails.
        assertTrue("a row is a row, not a screen", sounds.getChildAt(0).getHeight() < sounds.getHeight() / 4);
        // The third sound, LK1, is for members: the user, no member, gets the purchase page.
        View lk1 = sounds.getChildAt(2);
        // The centre of LK1's row in window coordinates; tapTarget at that point must return the
        // row itself, so nothing drawn over it takes the tap.
        int[] at = new int[2];
        lk1.getLocationInWindow(at);
        assertSame("a tap reaches LK1's row", lk1, Screen.tapTarget(settings.getWindow().getDecorView(),
                at[0] + lk1.getWidth() / 2, at[1] + lk1.getHeight() / 2));
        lk1.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A real sleep on top of the looper idle gives work off the main thread time to finish
        // before the file is checked.
        Thread.sleep(300);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The file may still be missing at this point; either way, LK1 must not be in it.
        assertFalse("LK1 is not saved", file.exists() && new String(Files.readAllBytes(file.toPath())).contains("LK1"));
        // The first sound, "None", is free.
        sounds.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Thread.sleep(300);
        // The free pick must have written the file, so this read fails if no save happened.
        String saved = new String(Files.readAllBytes(file.toPath()));
        assertTrue(saved, saved.contains("\"shutterSoundEffectId\":\"None\""));
    }

    @Test
    public void rowsAreSavedAndReadBackAfterReopening() throws Exception {
        // Read before any tap, so the check holds whichever value the mirror starts with, because
        // one tap flips it.
        boolean mirrored = CameraSettingManager.INSTANCE.settingModel.useMirrorFront;
        tap(settings, "rl_mirror_front");
        tap(settings, "rl_location_switch");
        tap(settings, "rl_live_sound");

        // Each sub-panel is opened, one option is tapped, and the panel is left with back; the
        // last two backs close the bitrate panel and then the page.
        tap(settings, "rl_advanced_setting");
        tap(settings, "rl_auxiliary_info");
        back();
        tap(settings, "rl_save_setting");
        tap(settings, "rl_in_app_photo");
        back();
        tap(settings, "rl_preserve_settings");
        tap(settings, "rlPreserveColorNor");
        back();
        tap(settings, "rl_shutter_style");
        tap(settings, "v_relens_area");
        back();
        tap(settings, "rl_bitrate");
        tap(settings, "rl_low_bitrate");
        back();
        back();
        assertTrue(settings.isFinishing());

        // The setting model is written to the file the manager reads at start (in the files of the
        // app context that the writer took when this JVM's first app started).
        Thread.sleep(300);
        String saved = new String(Files.readAllBytes(
                new File(util.CommonUtils.appContext.getFilesDir(), "config/camera/camera_setting.json").toPath()));
        // The saved JSON must hold the flipped mirror value, for example false if it started as
        // true.
        assertTrue(saved, saved.contains("\"useMirrorFront\":" + !mirrored));

        // Reopened from the camera as a new activity, so each row checked below is read back from
        // the saved model.
        settings = openSettings();
        assertEquals(!mirrored, shown("rl_mirror_front_sel"));
        assertTrue("location on", shown("rl_location_switch_sel"));
        assertTrue("live sound on", shown("rl_live_sound_sel"));
        // The bitrate row shows the low mode's string, as chosen in the bitrate panel.
        assertEquals(settings.getString(com.weltetec.depthEditor.R.string.bitrate_mode_low), ((android.widget.TextView) AppStart.find(settings, "tv_bitrate_name")).getText().toString());
        tap(settings, "rl_advanced_setting");
        assertTrue("auxiliary info hidden", shown("rl_auxiliary_info_nor"));
        back();
        tap(settings, "rl_save_setting");
        assertTrue("photos saved in the app only", shown("iv_app_selected_photo"));
        back();
        tap(settings, "rl_preserve_settings");
        assertTrue("colour preserved", shown("rlPreserveColorSel"));
        back();
        tap(settings, "rl_shutter_style");
        assertTrue(AppStart.find(settings, "iv_choose_relens").isSelected());
        back();
        // Back closes the shutter style panel, so its choice view is no longer found.
        assertNull(AppStart.find(settings, "iv_choose_relens"));
    }
}
