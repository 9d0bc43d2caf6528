package com.weltetec.depthEditor.app.page.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.ccd.manager.TimerShootManager;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import util2.KeyValueStore;

/**
 * The photo camera, opened as the program opens it when the user chose the camera as the start
 * page: the splash of a returning start opens it. Its controls are tapped as a user taps them.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCameraActivityTest {

    private App app;
    private NewCameraActivity camera;

    @Before
    public void startOnTheCamera() throws Exception {
        // A phone starts the app in a new process; the tests share one JVM, where the timer that
        // an earlier test's camera set would still run.
        TimerShootManager.getInstance().switchTimerMode(0, TimerShootManager.TYPE_NORMAL);
        AppStart.firstStart();
        app = App.instance;
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        KeyValueStore.getInstance().getPreferences("SP_NAME_START_PAGE").edit()
                .putInt("SP_KEY_START_PAGE_MODE", 1).apply();
        AppStart.open(AppStart.launcherIntent(app));
        Intent next = AppStart.next(app);
        assertEquals(NewCameraActivity.class.getName(), next.getComponent().getClassName());
        camera = (NewCameraActivity) AppStart.open(next);
    }

    @After
    public void leave() throws InterruptedException {
        AppStart.close();
    }

    private void tap(String id) {
        View view = AppStart.find(camera, id);
        assertNotNull(id + " shows", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private CameraViewModel2 photo() {
        return camera.getPhotoViewModel();
    }

    @Test
    public void shutterTakesThePictureAndHandsItToTheRender() {
        // The camera reported itself ready on opening; the shot reaches the camera view's capture,
        // whose picture goes on to the render, which the host never starts (no preview surface):
        // the shot is still running and no failure is reported.
        tap("ivShootCamera");
        assertNull(ShadowToast.getLatestToast());
        assertTrue(photo().isCapturing());
    }

    @Test
    public void topMenuPanelsOpenAndTheirChoicesApply() {
        tap("iv_flash");
        tap("iv_auto_flash");
        assertEquals(1, photo().getFlashState().getValue().getFlashMode());
        tap("iv_flash");
        assertNull("a second tap closes the flash panel", AppStart.find(camera, "iv_auto_flash"));

        tap("tv_size");
        tap("iv_size_1x1");
        assertEquals(1103, photo().getRatioState().getValue().getRatioType());
        tap("tv_size");

        tap("iv_more");
        assertTrue(photo().getMoreFeatureState().getValue().getShow());
        tap("iv_timer");
        tap("iv_timer_3s");
        assertEquals(1, photo().getTimerState().getValue().getTimerMode());

        tap("iv_live");
        tap("ll_normal_live");
        assertEquals(1, photo().getTopLiveState().getValue().getLiveMode());

        tap("iv_front_rear");
        assertTrue(photo().getUiState().getValue().isFrontCamera());
    }

    @Test
    public void bottomMenuSwitchesShootModesAndCameras() {
        tap("llVideoMode");
        assertEquals(1, photo().getPresetSaveFlow().getValue().getCameraShootMode());
        assertTrue(AppStart.find(camera, "tvVideoMode").isSelected());
        tap("llPhotoMode");
        assertEquals(0, photo().getPresetSaveFlow().getValue().getCameraShootMode());

        tap("ivCameraMode");
        assertEquals("continuous shooting", 2, photo().getPresetSaveFlow().getValue().getCameraShootMode());

        tap("clPortraitMode");
        assertEquals("the portrait camera", 1, photo().getUiState().getValue().getCameraType());
        assertEquals("the portrait camera comes back to continuous shooting", 1,
                photo().getCommonState().getValue().getLastPhotoState());
    }

    @Test
    public void bottomMenuOpensPanelsAndLeaves() {
        tap("clColor");
        assertTrue(photo().getColorPanelViewState().getValue().getBraviNorPanelViewState().getShow());
        tap("ivBeauty");
        assertTrue(photo().getCameraSwitchFlow().getValue().isShow());
        // Back closes the panels first.
        camera.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(photo().getPresetSaveFlow().getValue().getShowBeautyPanel());

        // The camera was the start page, so back opens home in its place.
        tap("ivBack");
        assertEquals("com.weltetec.depthEditor.app.page.home.NewHomeActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void atPhoneSizeThePreviewTheMenusAndTheTopPanelsStandApart() {
        Screen.assertTappable(camera, "fgArea", "ivShootCamera", "clColor", "ivBeauty", "clProject",
                "llPhotoMode", "llVideoMode", "iv_flash", "tv_size", "iv_more", "clIso",
                "ivBack", "ivCameraMode", "clPortraitMode", "ll_dslrMode", "iv_front_rear", "iv_live",
                "clExposure", "clShutterSpeed", "clWb", "clLensZoom");
        tap("iv_flash");
        Screen.assertTappable(camera, "iv_auto_flash", "clIso");
        tap("iv_flash");
        tap("tv_size");
        Screen.assertTappable(camera, "iv_size_1x1", "clIso");
        tap("tv_size");
        tap("iv_more");
        Screen.assertTappable(camera, "iv_timer", "iv_setting", "clIso");
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void atPhoneSizeContinuousShootingClosesItsGuideAndKeepsTheBottomMenuTappable() {
        tap("ivCameraMode");
        // a new user first goes through the continuous shooting guide: its start, then each page's next
        tap("ll_start");
        ViewPager2 pages = (ViewPager2) AppStart.find(camera, "vp_continuous_shoot_guide");
        for (int i = 0; i < 3; i++) {
            View page = ((RecyclerView) pages.getChildAt(0)).getLayoutManager().findViewByPosition(pages.getCurrentItem());
            page.findViewById(R.id.tv_next).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertNull("the guide closes", AppStart.find(camera, "vp_continuous_shoot_guide"));
        // the continuous shutter stands in the photo shutter's place, beside the album and beauty
        Screen.assertTappable(camera, "v_continuous_shoot", "ivBeauty", "clProject", "ivBack", "ivCameraMode",
                "clColor", "clPortraitMode", "llPhotoMode", "iv_flash", "iv_more");
    }
}
