/*
 * These tests open the portrait and DSLR cameras in two ways: through NewCameraPageContext with a
 * jump intent and a home-banner source, or by fingers from home's shoot entry. They then use the
 * controls and check view model state, started activities, toasts and layout. Before each test a
 * returning start opens home and the camera permission is granted; after each, AppStart.close
 * tears everything down. Each tap helper resolves a view by its id name, requires the view to be
 * shown, clicks it, advances the main looper 300 ms, and then waits 250 ms of real time before the
 * next step.
 */
package com.weltetec.depthEditor.app.page.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.base.PageNavigator;
import app.toast.CustomToast;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets;
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel;
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel;
import com.weltetec.depthEditor.app.page.camerasetting.CameraSettingActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The portrait and DSLR cameras, opened as home's banners open them: the camera page context with
 * the portrait or DSLR jump intent; the portrait palette as a user opens it from home's shoot entry.
 */
@RunWith(RobolectricTestRunner.class)
public class PortraitAndDslrCameraTest {

    /**
     * Set before every test; only the shoot-entry route starts from it.
     */
    private Activity home;
    /**
     * Each call to open replaces this field, so a test that opens twice works on the second camera
     * from then on.
     */
    private NewCameraActivity camera;

    @Before
    public void startAtHome() throws Exception {
        home = AppStart.returningStart();
        shadowOf(App.instance).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void leave() throws InterruptedException {
        AppStart.close();
    }

    /**
     * showThisPage starts the camera through an intent, which Robolectric records; the recorded
     * intent is then opened as the activity.
     */
    private void open(CameraJumpIntent intent) throws Exception {
        new NewCameraPageContext(PageNavigator.Holder.instance, intent, CameraFromFunction.Companion.getHomeBanner())
                .showThisPage();
        Intent started = shadowOf(App.instance).getNextStartedActivity();
        camera = (NewCameraActivity) AppStart.open(started);
    }

    private void tap(String id) throws InterruptedException {
        // Searches the whole window, starting from the decor view.
        tap(camera.getWindow().getDecorView(), id);
    }

    /** Taps the view of that id name inside the given part of the screen. */
    private void tap(View part, String id) throws InterruptedException {
        // The id name is turned into a resource id in the camera's package at run time, so layouts
        // can be reached by their names alone.
        View view = part.findViewById(camera.getResources().getIdentifier(id, "id", camera.getPackageName()));
        // A view that exists but is not shown counts as missing, so the assertion fails and
        // reports the id name.
        view = view != null && view.isShown() ? view : null;
        assertNotNull(id + " shows", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // the DSLR bottom area drops a second tap within 200 ms of the clock
        Thread.sleep(250);
    }

    @Test
    public void portraitOpensAndItsRatioPanelChoosesAndSlidesAway() throws Exception {
        open(CameraJumpIntent.PortraitMode.INSTANCE);
        // Camera type 1 is the portrait camera.
        assertEquals(1, camera.getPhotoViewModel().getUiState().getValue().getCameraType());
        tap("tv_size");
        tap("iv_size_1x1");
        // The portrait camera keeps its ratio in the video view model. 1103 is the value stored
        // for the 1x1 choice.
        assertEquals(1103, camera.getVideoViewModel().getRatioState().getValue().getRatioType());
        tap("tv_size");
        ViewGroup container = (ViewGroup) AppStart.find(camera, "fl_container1");
        // After the second size tap and the 300 ms idle, the ratio panel is no longer a child of
        // its container.
        assertEquals("the ratio panel left its container", 0, container.getChildCount());
    }

    @Test
    public void thePortraitTakePhotoAsksNoCameraPermissionThatIsGranted() throws Exception {
        open(CameraJumpIntent.PortraitMode.INSTANCE);
        // takePhoto is called on the view model directly, without the shutter view.
        camera.getVideoViewModel().takePhoto();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        String asked = camera.getString(R.string.need_camera_permission);
        Toast toast = ShadowToast.getLatestToast();
        // The check passes when there is no toast, when the toast is of another type, or when its
        // text is not the permission message.
        assertFalse("the shot is not refused for want of permission",
                toast instanceof CustomToast && asked.equals(((CustomToast) toast).messageView.getText().toString()));
    }

    @Test
    public void dslrSwitchesVideoAndPhotoOpensColourAndBeautyAndTakesALensPreset() throws Exception {
        open(CameraJumpIntent.DslrMode.INSTANCE);
        DslrCameraViewModel dslr = camera.getDslrViewModel();

        tap("ll_video_mode");
        // Shoot mode 1 is video and 0 is photo, both held in beautyPanelState.
        assertEquals(1, dslr.getBeautyPanelState().getValue().getCameraShootMode());
        tap("ll_photo_mode");
        assertEquals("photo comes back after video", 0, dslr.getBeautyPanelState().getValue().getCameraShootMode());

        tap("iv_color_panel");
        // In the view model, iv_color_panel's panel shows through beautyParamsStateFlow and
        // tv_beauty's through filterState.
        assertTrue(dslr.getBeautyParamsStateFlow().getValue().getShow());
        tap("tv_beauty");
        assertTrue(dslr.getFilterState().getValue().getShow());

        // The phone's back camera zooms 1x to 10x.
        View bottomBar = AppStart.find(camera, "fgBottomParams");
        // The search is limited to the bottom bar, so these ids are looked up inside that bar
        // only.
        tap(bottomBar, "tv_scale");
        tap(bottomBar, "tv_2x");
        // The zoom is stored as a fraction of the 1x–10x range: (2 − 1) / (10 − 1) = 1/9.
        assertEquals("2x of the 1x-10x range", 1f / 9f, dslr.getCameraState().getValue().getZoomValue(), 1e-4f);
    }

    @Test
    public void theDslrNaturalBeautyPresetTakesTheNaturalStrengths() throws Exception {
        open(CameraJumpIntent.DslrMode.INSTANCE);
        DslrCameraViewModel dslr = camera.getDslrViewModel();
        tap("iv_color_panel");
        tap("tv_beauty");
        RecyclerView presets = (RecyclerView) AppStart.find(camera, "rv_beauty_params");
        String natural = camera.getString(R.string.dslr_beauty_mode_nature);
        View row = null;
        // Only rows the RecyclerView has laid out are searched. If several rows match, the last
        // one wins.
        for (int i = 0; i < presets.getChildCount(); i++) {
            TextView name = presets.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && natural.contentEquals(name.getText())) row = presets.getChildAt(i);
        }
        assertNotNull("the natural preset shows", row);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Picking the natural preset copies its intensities into the filter state's custom
        // arguments.
        assertEquals(DslrBeautyPresets.INSTANCE.getNatureIntensities(), dslr.getFilterState().getValue().getCustomArgs());
    }

    @Test
    public void thePortraitMoreBarsGridTogglesTheGridItsSettingOpensTheSettingsAndItsTimerTheTimers() throws Exception {
        open(CameraJumpIntent.PortraitMode.INSTANCE);
        BeautyPaletteViewModel portrait = camera.getVideoViewModel();
        tap("iv_more");
        tap("iv_grid");
        // One tap on the grid button sets grid mode 1.
        assertEquals(1, portrait.getAdjustState().getValue().getGridSelectMode());
        tap("iv_setting");
        assertEquals("the grid stays on", 1, portrait.getAdjustState().getValue().getGridSelectMode());
        // Robolectric records the settings activity without bringing it up, so the camera stays
        // the window the next taps reach.
        assertEquals(CameraSettingActivity.class.getName(),
                shadowOf(App.instance).getNextStartedActivity().getComponent().getClassName());
        tap("iv_timer");
        // In the portrait camera the 3s id has no underscore, unlike the photo camera's
        // iv_timer_3s.
        tap("iv_timer3s");
        assertEquals(1, portrait.getTimerState().getValue().getTimerMode());
    }

    @Test
    public void theDslrMoreBarsGridTogglesTheGridAndItsSettingOpensTheSettings() throws Exception {
        open(CameraJumpIntent.DslrMode.INSTANCE);
        DslrCameraViewModel dslr = camera.getDslrViewModel();
        tap("iv_more");
        tap("iv_grid");
        assertEquals(1, dslr.getExposureState2().getValue().getGridSelectMode());
        tap("iv_setting");
        assertEquals("the grid stays on", 1, dslr.getExposureState2().getValue().getGridSelectMode());
        assertEquals(CameraSettingActivity.class.getName(),
                shadowOf(App.instance).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Back advances the looper 300 ms but skips the real-time wait that the tap helpers add.
     */
    private void back() {
        camera.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void backShowsANewUserThePortraitQuitDialogOnceThenLeaves() throws Exception {
        open(CameraJumpIntent.PortraitMode.INSTANCE);
        back();
        // The quit dialog's text, no button and yes button must each be on top at their own
        // centres.
        Screen.assertTappable(camera, "tvText", "tvNo", "tvYes");
        tap("tvNo");
        // No closes the dialog, and the activity is not finishing.
        assertNull("no stays in the camera", AppStart.find(camera, "tvNo"));
        assertFalse(camera.isFinishing());
        back();
        // The dialog shows only once, so this second back goes straight to finishing.
        assertTrue("the next back leaves", camera.isFinishing());
    }

    @Test
    public void backShowsANewUserTheDslrQuitDialogWhoseYesLeaves() throws Exception {
        open(CameraJumpIntent.DslrMode.INSTANCE);
        back();
        // In the DSLR camera, yes leaves at once.
        tap("tvYes");
        assertTrue(camera.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void atPhoneSizeEachCameraShowsItsPreviewAndControlsApart() throws Exception {
        open(CameraJumpIntent.PortraitMode.INSTANCE);
        Screen.assertTappable(camera, "fgArea", "iv_shoot_camera", "iv_face", "iv_portrait", "cl_project",
                "ll_photo_mode", "ll_video_mode", "iv_flash", "tv_size", "iv_more");
        // A second open in the same test; from here on, the checks are made on the DSLR camera.
        open(CameraJumpIntent.DslrMode.INSTANCE);
        Screen.assertTappable(camera, "fgArea", "iv_shoot", "iv_color_panel", "tv_beauty", "cl_project",
                "ll_photo_mode", "ll_video_mode", "cl_manual_mode", "iv_flash", "tv_size", "iv_more");
        tap("iv_more");
        Screen.assertTappable(camera, "iv_setting", "iv_timer");
    }

    /** A finger at the view's centre (Screen.finger), then a moment for the camera's own threads. */
    private static void finger(View view) throws InterruptedException {
        // Screen.finger touches the view's centre; the real-time sleep gives the camera's own
        // threads time to act.
        Screen.finger(view);
        Thread.sleep(250);
    }

    /** From home's shoot entry to the portrait camera and its palette, with a finger. */
    private void openThePortraitPaletteFromTheShootEntry() throws Exception {
        finger(AppStart.find(home, "cl_panel_shoot"));
        camera = (NewCameraActivity) AppStart.open(shadowOf(App.instance).getNextStartedActivity());
        // Nothing else is pressed until the camera view reports itself prepared.
        AppStart.waitFor(() -> camera.getPhotoViewModel().getUiState().getValue().getCameraViewPrepared());
        // The portrait mode switch works inside the same activity, so the camera field is not
        // opened again; iv_portrait then opens the palette.
        finger(AppStart.find(camera, "clPortraitMode"));
        finger(AppStart.find(camera, "iv_portrait"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void thePortraitPaletteFromTheShootEntryShowsItsControlsApartAndLeavesTheBottomMenuItsTaps() throws Exception {
        openThePortraitPaletteFromTheShootEntry();
        // the list (a tap at its centre reaches an item), the default setting, contrast and close;
        // back, switch and VIP of the bottom menu below
        Screen.assertTappable(camera, "rv_beauty", "btn_default_setting", "btn_contrast", "btn_back",
                "ivBack", "iv_camera_mode", "iv_vip_icon");
        tap("btn_back");
        // Closing the palette clears the show flag of the palette state in the video view model.
        assertFalse("close closes the palette", camera.getVideoViewModel().getColorPaletteState().getValue().getShow());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aStylePickedWithAFingerLeavesThePortraitBottomMenuItsPlaceAndTaps() throws Exception {
        openThePortraitPaletteFromTheShootEntry();
        // The back button's window position is taken before and after a style is picked.
        int[] before = new int[2], after = new int[2];
        AppStart.find(camera, "ivBack").getLocationInWindow(before);
        View shutter = AppStart.find(camera, "iv_shoot_camera");
        RecyclerView styles = (RecyclerView) AppStart.find(camera, "rv_beauty");
        // This presses the item at adapter position 2, which must already be laid out, since
        // findViewByPosition returns only views that exist.
        finger(styles.getLayoutManager().findViewByPosition(2));
        View thumbnail = AppStart.find(camera, "iv_portrait_camera");
        assertNotNull("the style's thumbnail shows", thumbnail);
        // The thumbnail must take exactly the width and height of the shutter it replaces.
        assertEquals("it keeps the shutter's width", shutter.getWidth(), thumbnail.getWidth());
        assertEquals("and its height", shutter.getHeight(), thumbnail.getHeight());
        AppStart.find(camera, "ivBack").getLocationInWindow(after);
        // Only the vertical position is compared: picking a style must not move the back button up
        // or down.
        assertEquals("back keeps its place", before[1], after[1]);
        Screen.assertTappable(camera, "ivBack", "iv_camera_mode", "iv_shoot_camera");
    }
}
