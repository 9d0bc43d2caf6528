/*
 * Opens the quick edit page the way the camera album does. The page's render context is started, a
 * small JPEG is written, and a CyriLixResultConsumer built for that photo is handed a finished
 * load; the next started intent is then the page. One test checks that the consumer answers true
 * once and that each fragment sits in its host. The phone-size tests check that the canvas and
 * bottom panel controls take taps, and that dragging the Smart Retouch slider adds exactly one
 * undo step whose value matches the backlight intensity.
 */
package com.weltetec.depthEditor.app.page.cyriLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.edit.opHistory.OpManager2;

import app.media5.MediaInfo;

import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment;
import com.weltetec.depthEditor.app.page.cyriLix.fragment.canvasFragment.CanvasFragment;
import com.weltetec.depthEditor.app.page.cyriLix.fragment.overlayFragment.CyriLixOverlayFragment;
import com.weltetec.depthEditor.app.page.cyriLix.fragment.topFragment.CyriLixTopFragment;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import task.loader.LoadProgress;

/**
 * The quick edit page (CyriLix), opened as the camera album's quick edit opens it: the render
 * graph's answer reaches CyriLixResultConsumer, which shows the page. The activity adds its four
 * fragments to flCanvas, flBottomSub, flTop and panelHost.
 */
@RunWith(RobolectricTestRunner.class)
public class CyriLixActivityTest {

    /**
     * Stops the app each test started through open's returning start.
     */
    @After
    public void stop() throws InterruptedException {
        AppStart.stop();
    }

    @Test
    public void theRenderedPhotoOpensThePageWithItsFourPanels() throws Exception {
        // Collects every answer the consumer gives; the test expects exactly one, and it must be
        // true.
        List<Boolean> answers = new ArrayList<>();
        FragmentActivity page = open(answers);

        assertEquals(List.of(true), answers);
        assertEquals(CyriLixActivity.class, page.getClass());
        assertIn(page, CanvasFragment.class, "flCanvas");
        assertIn(page, CyriLixBottomFragment.class, "flBottomSub");
        assertIn(page, CyriLixTopFragment.class, "flTop");
        assertIn(page, CyriLixOverlayFragment.class, "panelHost");
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void atPhoneSizeTheCanvasStandsAboveTheBottomPanelWithItsTabsAndStyles() throws Exception {
        FragmentActivity page = open(new ArrayList<>());
        // Before any tab is chosen, the canvas, the colour and beauty entries and the tab row must
        // all take taps.
        Screen.assertTappable(page, "flCanvas", "fl_color", "fl_beauty", "rv_tab");
        AppStart.find(page, "fl_beauty").performClick();
        // Half a second of looper time lets the beauty panel open before its controls are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Screen.assertTappable(page, "flCanvas", "iv_compare", "iv_none", "rv_category_tab", "rv_beauty", "rv_tab");
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void draggingTheSmartRetouchSliderRecordsOneStepWithTheValueWhereTheFingerLifts() throws Exception {
        FragmentActivity page = open(new ArrayList<>());
        // the Smart Retouch tab (third in the tab row), then Backlight
        Screen.finger(((ViewGroup) AppStart.find(page, "rv_tab")).getChildAt(2).findViewById(
                page.getResources().getIdentifier("fl_tab", "id", page.getPackageName())));
        // Backlight is chosen, and the slider's value is compared below with the backlight
        // intensity.
        Screen.finger(page, "cl_backlight");
        // ViewModelProvider on the page returns the page's existing view model when one has
        // already been created.
        CyriLixViewModel viewModel = new ViewModelProvider(page).get(CyriLixViewModel.class);
        OpManager2 ops = (OpManager2) viewModel.getEditState().getProjectFile().getOpManager();
        // The undo list's size before the drag; the drag must add exactly one step to it.
        int steps = ops.getUndoList().size();

        // a finger drags the knob from a quarter of the track to the middle, and lifts a little further
        View slider = AppStart.find(page, "sv_smart_retouch");
        int[] at = new int[2];
        slider.getLocationInWindow(at);
        // Touches run along the slider's vertical centre; quarter is a quarter of its width, so x
        // positions are counted in quarters from its left edge.
        float y = at[1] + slider.getHeight() / 2f, quarter = slider.getWidth() / 4f;
        View window = slider.getRootView();
        long now = SystemClock.uptimeMillis();
        // Down at 1 quarter, moves at 1.25, 1.5, 1.75 and 2 quarters (the middle), and up at 2.5
        // quarters; for a 400 px slider that is x 100, 125, 150, 175, 200 and 250 from its left.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + quarter, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Each move comes 10 ms after the one before, and all of them share the down time as
            // the start of the gesture.
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, at[0] + quarter * (1 + i / 4f), y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, at[0] + quarter * 2.5f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // One step for the whole gesture, not one per move.
        assertEquals(steps + 1, ops.getUndoList().size());
        // The recorded op value must equal the backlight intensity to within 1.
        assertEquals(viewModel.getBottomBarFlow().getValue().getSolvoVexState().getOpValue(),
                viewModel.getEditState().getIntensity().getBackLightIntensity(), 1f);
    }

    /** Opens the page as the camera album's quick edit opens it; the consumer's answers go to answers. */
    private static FragmentActivity open(List<Boolean> answers) throws Exception {
        AppStart.returningStart();
        // the album's quick edit starts the page's render context before the photo is rendered
        CyriLixFiles.INSTANCE.setRenderContext(new CyriLixFiles.ProcessContext());
        CyriLixFiles.INSTANCE.getRenderContext().start();
        // A 64 by 48 JPEG in the files directory, the photo that the consumer's file location and
        // media bean point at.
        File photo = new File(App.instance.getFilesDir(), "quick_edit.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // what CameraRenderApplyTask hands the preview node: the consumer of its answer
        CyriLixResultConsumer consumer = new CyriLixResultConsumer(ok -> {
            answers.add(ok);
            return Unit.INSTANCE;
        }, new FileLocation(photo.getPath(), 0), new MediaInfo(), new TuneModel(), new ElvoLiaModel(),
                new CameraMediaBean(photo.getPath()), false);
        // 4: the load is ready
        consumer.accept(new LoadProgress(4, null));

        // The consumer's ready load starts the page, and its intent is opened here.
        return (FragmentActivity) AppStart.open(AppStart.next(App.instance));
    }

    /** The fragment of that type shows its view inside the host of that id. */
    private static void assertIn(FragmentActivity page, Class<? extends Fragment> type, String host) {
        // If several fragments match the type, the last one is kept; if none matches,
        // assertNotNull fails.
        Fragment fragment = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) fragment = f;
        }
        assertNotNull(type.getSimpleName(), fragment);
        View container = AppStart.find(page, host);
        assertNotNull(host, container);
        // The fragment's root view must sit directly in the host, not deeper inside it.
        assertEquals(container, fragment.requireView().getParent());
    }
}
