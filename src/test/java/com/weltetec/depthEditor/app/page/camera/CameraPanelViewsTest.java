/*
 * These tests check parts of the photo camera under Robolectric. Some open the whole camera from
 * home's shoot entry and check its panels; others build one view on its own (the gradient slider,
 * the exposure control, the preset recycler, the filter introduce pager) and check its values and
 * touch reports. Every whole-camera test follows the same order: a returning start, the camera
 * permission granted, the shoot entry pressed, the next started activity opened, then a wait until
 * the photo view model reports its camera view prepared. Controls are only used after that wait.
 */
package com.weltetec.depthEditor.app.page.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelRecyclerView;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterIntroduceViewState;
import com.weltetec.depthEditor.app.page.camera.view.GradientSliderView;
import com.weltetec.depthEditor.app.page.camera.view.exposureControl.ExposureControlView;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.databinding.PageCameraFilterIntroduceBinding;

import app.lanlarex.FilterIntroducePage;
import app.lanlarex.FilterPageChangeListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The colour slider's bounds and drag, the preset panel's touch reports and one-shot swallow; the
 * assistant panel's zebra and focus peaking rows and the timer panel's labels under their icons, in the
 * photo camera opened from home's shoot entry.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPanelViewsTest {

    /**
     * The event has one pointer at the given x, with y fixed at 10, meta state 0, and both its
     * down time and event time set to now.
     */
    private static MotionEvent event(int action, float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, 10f, 0);
    }

    @After
    public void leave() throws InterruptedException {
        // Runs after every test, so each test starts with nothing of the one before it still open.
        AppStart.close();
    }

    /**
     * The tappability check comes before the click, so a control covered by another view fails
     * even though performClick alone would still reach it.
     */
    private static void tap(Activity activity, String id) {
        Screen.assertTappable(activity, id);
        AppStart.find(activity, id).performClick();
        // Advances the main looper's clock by 300 ms and runs the tasks due in that span, such as
        // posted work and short animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theAssistantsZebraAndFocusPeakingRowsToggle() throws Exception {
        Activity home = AppStart.returningStart();
        // The permission is granted before the shoot entry is pressed, so the camera opens with
        // the permission already held.
        shadowOf(App.instance).grantPermissions(Manifest.permission.CAMERA);
        tap(home, "cl_panel_shoot");
        // Robolectric records the intent that the shoot entry starts instead of launching it;
        // getNextStartedActivity takes that intent and AppStart.open brings the activity up.
        NewCameraActivity camera = (NewCameraActivity) AppStart.open(shadowOf(App.instance).getNextStartedActivity());
        AppStart.waitFor(() -> camera.getPhotoViewModel().getUiState().getValue().getCameraViewPrepared());
        tap(camera, "iv_more");
        tap(camera, "iv_assistant");
        // Checks both the row's selected look and the view model's flag, so a view that has
        // drifted from its state fails.
        tap(camera, "cl_zebra");
        assertTrue("the zebra row shows chosen", AppStart.find(camera, "cl_zebra").isSelected());
        assertTrue(camera.getPhotoViewModel().getAssistSettingsState().getValue().getZebraEnabled());
        tap(camera, "cl_zebra");
        assertFalse(AppStart.find(camera, "cl_zebra").isSelected());
        assertFalse(camera.getPhotoViewModel().getAssistSettingsState().getValue().getZebraEnabled());
        // focus peaking, beside it, follows a finger the same way
        Screen.finger(camera, "cl_focus_peaking");
        assertTrue("the focus peaking row shows chosen", AppStart.find(camera, "cl_focus_peaking").isSelected());
        assertTrue(camera.getPhotoViewModel().getAssistSettingsState().getValue().getFocusPeaking());
        Screen.finger(camera, "cl_focus_peaking");
        assertFalse(AppStart.find(camera, "cl_focus_peaking").isSelected());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void withTheBeautyPanelOpenTheShutterTakesAFinger() throws Exception {
        Activity home = AppStart.returningStart();
        shadowOf(App.instance).grantPermissions(Manifest.permission.CAMERA);
        tap(home, "cl_panel_shoot");
        NewCameraActivity camera = (NewCameraActivity) AppStart.open(shadowOf(App.instance).getNextStartedActivity());
        AppStart.waitFor(() -> camera.getPhotoViewModel().getUiState().getValue().getCameraViewPrepared());
        // Screen.finger presses at the view's centre rather than calling performClick, so
        // whichever view lies on top at that point gets the touch.
        Screen.finger(camera, "ivBeauty");
        assertTrue("the beauty panel's list shows", AppStart.find(camera, "rvBeautyParams") != null);
        // With the beauty panel open, the shutter and the beauty button must still be the views on
        // top at their own centres.
        Screen.assertTappable(camera, "ivShootCamera", "ivBeauty");
        Screen.finger(camera, "ivShootCamera");
        assertTrue("the shutter takes the finger: a shot is taken", camera.getPhotoViewModel().isCapturing());
        Screen.finger(camera, "ivBeauty");
        // AppStart.find returns null here, so the panel's list has left the screen.
        assertNull("the beauty button closes the panel", AppStart.find(camera, "rvBeautyParams"));
        Screen.finger(camera, "ivBeauty");
        Screen.finger(camera, "ivHideBeauty");
        assertNull("the panel's hide control closes it", AppStart.find(camera, "rvBeautyParams"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theBeautyPanelOpenedAgainWhileItSlidesAwayStays() throws Exception {
        Activity home = AppStart.returningStart();
        shadowOf(App.instance).grantPermissions(Manifest.permission.CAMERA);
        tap(home, "cl_panel_shoot");
        NewCameraActivity camera = (NewCameraActivity) AppStart.open(shadowOf(App.instance).getNextStartedActivity());
        AppStart.waitFor(() -> camera.getPhotoViewModel().getUiState().getValue().getCameraViewPrepared());
        Screen.finger(camera, "ivBeauty");
        View beauty = AppStart.find(camera, "ivBeauty");
        // frames come as the clock moves, so the panel's 100 ms slide-out takes its time
        ShadowChoreographer.setPaused(true);
        beauty.performClick();
        // 40 ms is less than the 100 ms slide-out, so the second click arrives while the panel is
        // still leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        // opened again while it slides away
        beauty.performClick();
        // 300 ms is well past the slide's end, so anything the first close scheduled for that end
        // has already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The view model's flag and the panel's list are both checked, so neither can say "shown"
        // while the other says "closed".
        assertTrue(camera.getPhotoViewModel().getPresetSaveFlow().getValue().getShowBeautyPanel());
        assertTrue("the panel shown again stays", AppStart.find(camera, "rvBeautyParams") != null);
    }

    /**
     * Returns the view's top-left corner in window coordinates, as {x, y}.
     */
    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the labels take the height their text draws at
    public void theTimerPanelsLabelsStandUnderTheirIconsAboveTheParameterText() throws Exception {
        Activity home = AppStart.returningStart();
        shadowOf(App.instance).grantPermissions(Manifest.permission.CAMERA);
        Screen.finger(home, "cl_panel_shoot");
        NewCameraActivity camera = (NewCameraActivity) AppStart.open(shadowOf(App.instance).getNextStartedActivity());
        AppStart.waitFor(() -> camera.getPhotoViewModel().getUiState().getValue().getCameraViewPrepared());
        Screen.finger(camera, "iv_more");
        Screen.finger(camera, "iv_timer");
        // The top of the ISO text is the lowest point that any timer label's bottom edge may
        // reach.
        int parameterText = at(AppStart.find(camera, "tv_iso"))[1];
        for (String time : new String[] {"0s", "10s", "15s", "3s", "5s"}) {
            View icon = AppStart.find(camera, "iv_timer_" + time), label = AppStart.find(camera, "tv_timer_" + time);
            // A delta of 1 absorbs the integer halving of odd widths. For example, an icon at x
            // 100 with width 41 has its centre at 120, and a label at x 100 with width 43 has its
            // centre at 121; the check still passes.
            assertEquals("Timer " + time + " stands under its icon's centre",
                    at(icon)[0] + icon.getWidth() / 2, at(label)[0] + label.getWidth() / 2, 1);
            // There is no tolerance here: the label's top must equal the icon's bottom exactly.
            assertEquals("right under it", at(icon)[1] + icon.getHeight(), at(label)[1]);
            assertTrue("above the parameter text", at(label)[1] + label.getHeight() <= parameterText);
        }
        Screen.finger(camera, "iv_timer_3s");
        // The 3s choice is stored as timer mode 1.
        assertEquals(1, camera.getPhotoViewModel().getTimerState().getValue().getTimerMode());
    }

    @Test
    public void sliderClampsAndKeepsItsPositionWhenTheBoundsChange() {
        GradientSliderView slider = new GradientSliderView(App.context, null);
        slider.setProgress(150);
        // The default maximum is 100, so 150 is clamped down to 100.
        assertEquals(100, slider.getProgress());
        slider.setProgress(50);
        // The thumb stays half way, so the value follows the new maximum.
        slider.setMaxProgress(200);
        // 50 lies half way along 0..100. Raising the maximum to 200 keeps the thumb at that
        // fraction, so the value becomes 100.
        assertEquals(100, slider.getProgress());
        slider.setMinProgress(100);
        // The range is now 100..200, and half way along it gives 150.
        assertEquals(150, slider.getProgress());
    }

    @Test
    public void sliderDragReportsTheValueUnderTheThumbCentre() {
        GradientSliderView slider = new GradientSliderView(App.context, null);
        // The thumb's intrinsic width is read so the view can be laid out with a known track
        // length.
        int thumb = slider.getContext().getResources()
                .getDrawable(com.weltetec.depthEditor.R.drawable.view_drawable_gradientslider_thumb, null)
                .getIntrinsicWidth();
        // With the thumb's width added, the thumb centre can travel 200 px, from thumb/2 to
        // thumb/2 + 200.
        slider.layout(0, 0, 200 + thumb, 40);
        List<String> calls = new ArrayList<>();
        slider.setOnSliderChangeListener(new GradientSliderView.OnSliderChangeListener() {
            @Override
            public void onProgressChanged(GradientSliderView s, int progress) {
                calls.add("value " + progress);
            }

            @Override
            public void onStartTracking(GradientSliderView s) {
                calls.add("start");
            }

            @Override
            public void onStopTracking(GradientSliderView s) {
                calls.add("stop");
            }
        });
        // The down lands 50 px along the 200 px track, which is 25 on the 0..100 scale.
        assertTrue(slider.onTouchEvent(event(MotionEvent.ACTION_DOWN, thumb / 2f + 50)));
        // A move far past the end clamps to 100.
        assertTrue(slider.onTouchEvent(event(MotionEvent.ACTION_MOVE, 10_000f)));
        assertTrue(slider.onTouchEvent(event(MotionEvent.ACTION_UP, 0f)));
        // The down reports its value before start. The up at x 0 reports no value and only stops,
        // so the last reported value, 100, stays.
        assertEquals(List.of("value 25", "start", "value 100", "stop"), calls);
        assertEquals(100, slider.getProgress());
    }

    @Test
    public void exposureIconOfTheHighestExposureSitsAtTheTopWhereADragReportsIt() {
        ExposureControlView control = new ExposureControlView(App.context, null);
        // Exact measure and layout at 100 by 400 give the children real heights, which the travel
        // below needs.
        control.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        control.layout(0, 0, 100, 400);
        // The travel is the distance the icon can move inside the root: the root's height minus
        // the icon's own height.
        int travel = control.binding.getRoot().getHeight() - control.binding.ivShotLightIcon.getHeight();
        assertTrue(travel > 0);
        control.setLightIconMarginByExposureValue(1f);
        // At exposure 1 the icon's top margin is minus the whole travel.
        assertEquals(-travel, ((ConstraintLayout.LayoutParams) control.binding.ivShotLightIcon.getLayoutParams()).topMargin);
    }

    @Test
    public void presetPanelReportsDownAndUpAndSwallowsOneGestureWhenAsked() {
        BraviNorPanelRecyclerView panel = new BraviNorPanelRecyclerView(App.context, null);
        List<Boolean> reports = new ArrayList<>();
        // The consumer receives true on a down and false on an up; a move reports nothing.
        panel.setUserScrollConsumer(reports::add);
        panel.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 5f));
        panel.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 6f));
        panel.onInterceptTouchEvent(event(MotionEvent.ACTION_UP, 7f));
        assertEquals(List.of(true, false), reports);
        // A normal gesture leaves touchConsumed false.
        assertFalse(panel.getTouchConsumed());

        panel.setCancelTouchEventCondition(true);
        // Once the swallow is armed, intercepting the down returns true, and that down is not
        // reported.
        assertTrue(panel.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 5f)));
        assertTrue(panel.getTouchConsumed());
        // The swallowed gesture reports nothing, and every event is consumed until cleared.
        assertEquals(2, reports.size());
        // onTouchEvent also consumes the rest of the swallowed gesture.
        assertTrue(panel.onTouchEvent(event(MotionEvent.ACTION_MOVE, 8f)));
        // The swallow is one-shot: the next gesture is reported again.
        panel.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 5f));
        // The next down is reported as true again, so the swallow lasted one gesture only.
        assertEquals(List.of(true, false, true), reports);
    }

    @Test
    public void theFilterIntroduceOfASingleFilterShowsNeitherArrow() {
        FilterIntroduceBean only = new FilterIntroduceBean();
        only.filterId = "7";
        FilterIntroducePage page = new FilterIntroducePage();
        // The state holds a list with this one bean and an index of 0.
        page.setState(CameraFilterIntroduceViewState.Companion.of(true, new ArrayList<>(List.of(only)), 0));
        PageCameraFilterIntroduceBinding binding =
                PageCameraFilterIntroduceBinding.inflate(LayoutInflater.from(App.context));
        // onPageSelected is called directly, so the arrows are set without any paging.
        new FilterPageChangeListener(page, binding).onPageSelected(0);
        // Both arrows are expected INVISIBLE rather than GONE, so they keep their space in the
        // layout.
        assertEquals("no back arrow on the first page", View.INVISIBLE, binding.ivLensBack.getVisibility());
        assertEquals("no next arrow: there is no next page", View.INVISIBLE, binding.ivLensNext.getVisibility());
    }

    @Test
    public void theFilterMaterialNameUsesAsciiDigitsInAnyLocale() {
        // The default locale is process-wide, so it is restored in the finally block to keep it
        // from reaching other tests in the same JVM.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            FilterIntroduceBean bean = new FilterIntroduceBean();
            bean.indexPrefix = "f";
            // The name is the prefix followed by index + 1: 11 gives "f12", written in ASCII
            // digits.
            assertEquals("f12", bean.getFilterIndexName(11));
        } finally {
            Locale.setDefault(before);
        }
    }
}
