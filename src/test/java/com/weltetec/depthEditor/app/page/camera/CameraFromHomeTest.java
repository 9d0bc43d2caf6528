package com.weltetec.depthEditor.app.page.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.camera.guide.CoverGuidePage;
import app.camera.preview.CameraView;
import app.camera.preview.CompositionGridView;
import app.camera.preview.ZoomAssistView;
import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.zoomSemicircleView.ZoomSemicircleView;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2;
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The cameras as a user reaches them: home's shoot entry opens the photo camera, whose bottom menu
 * leads to the portrait camera. No test reports the camera's capabilities: the phone's cameras do.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraFromHomeTest {

    private NewCameraActivity camera;

    @Before
    public void openTheShootEntry() throws Exception {
        android.app.Activity home = AppStart.returningStart();
        shadowOf(App.instance).grantPermissions(Manifest.permission.CAMERA);
        AppStart.find(home, "cl_panel_shoot").performClick();
        camera = (NewCameraActivity) AppStart.open(shadowOf(App.instance).getNextStartedActivity());
        AppStart.waitFor(() -> photo().getUiState().getValue().getCameraViewPrepared());
    }

    @After
    public void leave() throws InterruptedException {
        AppStart.close();
    }

    private CameraViewModel2 photo() {
        return camera.getPhotoViewModel();
    }

    private void tap(String id) {
        View view = AppStart.find(camera, id);
        assertNotNull(id + " shows", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private CameraView cameraView(View view) {
        if (view instanceof CameraView && view.isShown()) return (CameraView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CameraView found = cameraView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theCameraOpensTheBackCameraAndReportsReadyByItself() {
        CameraView view = cameraView(camera.getWindow().getDecorView());
        assertEquals("the back camera zooms 1x to 10x", 10f, view.config.maxZoom, 0f);
        assertTrue("its output sizes", view.getSupportOutputSizes().size() > 5);
    }

    @Test
    public void theZoomDialZoomsTheCameraView() {
        tap("clLensZoom");
        ZoomSemicircleView dial = (ZoomSemicircleView) AppStart.find(camera, "zoomSemicircleView");
        assertNotNull("the zoom dial shows", dial);
        // The user turns the dial an eighth of a turn (45 degrees, half its 1x to 10x range).
        long now = SystemClock.uptimeMillis();
        float d = dial.radius / 2;
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, dial.centerX, 0, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, dial.centerX - d, dial.radius - d, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        CameraView view = cameraView(camera.getWindow().getDecorView());
        assertEquals("half way from 1x to 10x", 5.5f, view.config.zoomRatio, 1e-4f);
        assertEquals("5.5X", ((TextView) AppStart.find(camera, "tv_lens_zoom_number")).getText().toString());
    }

    /** Fingers at the given x, y pairs, the first one's pointer index taken from the action. */
    private static MotionEvent fingers(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void aPinchGoesOnAfterAThirdFingerLifts() {
        CameraView view = cameraView(camera.getWindow().getDecorView());
        ZoomAssistView assist = view.assistView;
        float y = assist.getHeight() / 2f;
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int third = MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int thirdUp = MotionEvent.ACTION_POINTER_UP | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        assist.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 100, y));
        assist.dispatchTouchEvent(fingers(second, 100, y, 150, y));
        // a third finger touches and lifts, then the two fingers spread
        assist.dispatchTouchEvent(fingers(third, 100, y, 150, y, 120, y + 50));
        assist.dispatchTouchEvent(fingers(thirdUp, 100, y, 150, y, 120, y + 50));
        float before = view.config.zoomRatio;
        assist.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 80, y, 170, y));
        assertTrue("the two fingers zoom in", view.config.zoomRatio > before);
    }

    @Test
    public void theMorePanelOpensTheGridTheAssistantAndTheQuickStartGuide() {
        tap("iv_more");
        tap("iv_grid");
        assertNotNull("the grid lines panel", AppStart.find(camera, "cl_auxiliary_grid"));
        tap("iv_auxiliary_line_back");
        tap("iv_assistant");
        assertNotNull("the assistant panel", AppStart.find(camera, "cl_zebra"));
        tap("iv_auxiliary_line_back");
        tap("iv_quick_start");
        assertNotNull("the quick start guide", camera.findViewById(R.id.serial_frame_view));
        // the cover (the guide's top page) turns to the catalog, whose second row opens its page
        ViewGroup pages = (ViewGroup) ((View) camera.findViewById(R.id.serial_frame_view)).getParent();
        pages = pages.findViewById(R.id.cl_container);
        pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.iv_next).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap("cl_feature_2");
        assertNull("the catalog is turned", AppStart.find(camera, "cl_feature_2"));
        assertNotNull("the guide stays open", AppStart.find(camera, "serial_frame_view"));
    }

    /** The more panel's quick start, tapped where the user sees it. */
    private void openTheQuickStart() {
        Screen.assertTappable(camera, "iv_more");
        tap("iv_more");
        Screen.assertTappable(camera, "iv_quick_start");
        tap("iv_quick_start");
    }

    /** The guide's page on top: the last of its pages that shows (the cover is added last). */
    private ViewGroup topGuidePage() {
        View frames = camera.findViewById(R.id.serial_frame_view);
        ViewGroup pages = ((View) frames.getParent()).findViewById(R.id.cl_container);
        for (int i = pages.getChildCount() - 1; i >= 0; i--) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) return (ViewGroup) pages.getChildAt(i);
        }
        return null;
    }

    /** A tap at the centre of this control reaches it (a guide's page turn runs its half second). */
    private void tapAtItsCentre(View control) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        assertSame(control, Screen.tapTarget(camera.getWindow().getDecorView(), at[0] + control.getWidth() / 2, at[1] + control.getHeight() / 2));
        control.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theQuickStartTurnsToItsEndClosesAndOpensAgainAtItsCover() {
        openTheQuickStart();
        // next turns the cover, the catalog and five of the six pages; the sixth ends the guide
        for (int turn = 0; turn < 7; turn++) tapAtItsCentre(topGuidePage().findViewById(R.id.iv_next));
        assertEquals("the last page", "6", ((TextView) topGuidePage().findViewById(R.id.tv_index)).getText().toString());
        tapAtItsCentre(topGuidePage().findViewById(R.id.tv_end));
        assertNull("End closes the guide", AppStart.find(camera, "serial_frame_view"));
        openTheQuickStart();
        assertTrue("it opens again at its cover", topGuidePage() instanceof CoverGuidePage);
        tapAtItsCentre(topGuidePage().findViewById(R.id.iv_next));
        tapAtItsCentre(topGuidePage().findViewById(R.id.iv_next));
        tapAtItsCentre(topGuidePage().findViewById(R.id.tv_skip));
        assertNull("Skip closes it", AppStart.find(camera, "serial_frame_view"));
    }

    private View currentPage(ViewPager2 pager) {
        return ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theContinuousShutterStartsASeries() {
        Screen.assertTappable(camera, "ivCameraMode");
        tap("ivCameraMode");
        // The first time, the continuous shooting guide shows its start, then the series' timer, speed and number.
        ViewPager2 guide = (ViewPager2) AppStart.find(camera, "vp_continuous_shoot_guide");
        tapAtItsCentre(currentPage(guide).findViewById(R.id.ll_start));
        for (int page = 1; page <= 3; page++) tapAtItsCentre(currentPage(guide).findViewById(R.id.tv_next));
        assertNull("the guide closes", AppStart.find(camera, "vp_continuous_shoot_guide"));
        // a finger on the shutter, where the side zoom list shows beside it
        Screen.finger(camera, "v_continuous_shoot");
        // The camera area counts the series' 3 s down; then a shot each second, as the shutter takes one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4200));
        ContinuousButtonView shutter = (ContinuousButtonView) AppStart.find(camera, "v_continuous_shoot");
        assertTrue("the shutter shows the series", shutter.running);
        assertEquals("two shots taken", 2, photo().getCaptureCounter().get());
        Screen.finger(camera, "v_continuous_shoot");
        assertFalse("a second finger ends the series", shutter.running);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theGridPanelChoosesTheGridAndTheAssistantTheHistogram() {
        tap("iv_more");
        tap("iv_grid");
        Screen.assertTappable(camera, "iv_auxiliary_line_back", "cl_auxiliary_grid", "cl_auxiliary_diagonal");
        tap("cl_auxiliary_diagonal");
        assertTrue("the diagonal row shows chosen", AppStart.find(camera, "cl_auxiliary_diagonal").isSelected());
        CompositionGridView grid = cameraView(camera.getWindow().getDecorView()).assistView.gridView;
        assertTrue("the preview shows its grid", grid.isShown() && grid.getWidth() > 0);
        assertEquals("the grid draws diagonals", 3, grid.mode);
        tap("cl_auxiliary_diagonal");
        assertEquals("chosen again, the lines go", View.GONE, grid.getVisibility());
        tap("iv_auxiliary_line_back");
        tap("iv_assistant");
        tap("cl_histogram");
        assertTrue("the histogram row shows chosen", AppStart.find(camera, "cl_histogram").isSelected());
    }

    @Test
    public void thePortraitSwitchSwitchesToTheFrontCamera() throws Exception {
        tap("clPortraitMode");
        AppStart.waitFor(() -> camera.getVideoViewModel().getCameraState().getValue().getCameraViewPrepared());
        tap("iv_front_rear");
        assertTrue(camera.getVideoViewModel().getCameraState().getValue().isFrontCamera());
    }

    @Test
    public void thePortraitShutterTakesThePicture() {
        tap("clPortraitMode");
        View shutter = AppStart.find(camera, "iv_shoot_camera");
        assertNotNull(shutter);
        long now = SystemClock.uptimeMillis();
        float x = shutter.getWidth() / 2f, y = shutter.getHeight() / 2f;
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The camera hands its picture on to the render, which the host never starts (no
        // preview surface): no failed shot is reported.
        assertNull("no reshoot toast", ShadowToast.getLatestToast());
    }

    @Test
    public void theDslrShutterTakesThePictureAndHandsItToTheRender() throws InterruptedException {
        tap("ll_dslrMode");
        DslrCameraViewModel dslr = camera.getDslrViewModel();
        AppStart.waitFor(() -> dslr.getCameraState().getValue().getCameraViewPrepared());
        // the DSLR bottom area drops a tap within 200 ms of the last one
        Thread.sleep(250);
        tap("iv_shoot");
        // The picture came and went on to the render, which the host never starts: the shot is
        // still running, with no failure reported.
        assertTrue(dslr.isCapturing());
        assertNull("no failed shot", ShadowToast.getLatestToast());
    }

    @Test
    public void theDslrVideoShutterStartsAndStopsTheRecording() throws InterruptedException {
        tap("ll_dslrMode");
        DslrCameraViewModel dslr = camera.getDslrViewModel();
        AppStart.waitFor(() -> dslr.getCameraState().getValue().getCameraViewPrepared());
        Thread.sleep(250);
        tap("ll_video_mode");
        Thread.sleep(250);
        tap("iv_shoot_video");
        assertTrue("recording", dslr.getBeautyPanelState().getValue().isRecording());
        // Three seconds of the camera's clock; a stop is taken from two seconds on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(250);
        tap("iv_shoot_video");
        AppStart.waitFor(() -> !dslr.getBeautyPanelState().getValue().isRecording() && dslr.getLastMedia() != null);
        CameraMediaBean video = dslr.getLastMedia();
        assertTrue("three seconds recorded", video.getVideoDuration() >= 3000);
        assertTrue("its file", new File(video.getPath()).exists());
        // The DSLR's default beauty values count as a member's effect: for a user who is no member
        // the video ends in the member preview, which holds it until a purchase or a free try.
        assertSame(video, dslr.getVipState().getValue().getCameraMediaBean());
        assertTrue(dslr.getVipState().getValue().getShow());
    }

    @Test
    public void thePortraitControlsOpenTheFacePanelAndGoBackToPhotos() {
        tap("clPortraitMode");
        tap("iv_face");
        assertTrue(camera.getVideoViewModel().getBeautyParamsState().getValue().getShow());
        tap("ll_photo_mode");
        assertEquals("the photo camera", 0, photo().getUiState().getValue().getCameraType());
    }

    @Test
    public void thePortraitPaletteListsItsModes() {
        tap("clPortraitMode");
        tap("iv_portrait");
        RecyclerView list = (RecyclerView) AppStart.find(camera, "rv_beauty");
        assertNotNull("the palette shows", list);
        assertEquals("original and the nine palette modes", 10, list.getAdapter().getItemCount());
    }
}
