/*
 * Drives the region-fix page through Robolectric. Each test starts the app as a returning user,
 * pushes a BaseLanvaVoPageContext holding a fresh PrjFileModel, and opens the activity from the
 * intent that push starts. Each click and synthetic touch is followed by idling the main looper,
 * so posted work lands before the checks. The checks read state back from the page context, the
 * project's render model and the activity's views. AppStart.stop after each test tears down what
 * the start set up.
 */
package com.weltetec.depthEditor.app.page.lanvaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.base.PageNavigator;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The region-fix page, opened as the edit page's region-fix button opens it with the edited
 * project: its menu picks the tool and the region tab, and close leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
public class LanvaVoActivityTest {

    @After
    public void leave() throws Exception {
        // Runs after every test, including failing ones, so each test begins from its own start.
        AppStart.stop();
    }

    @Test
    public void menuPicksToolAndRegionAndCloseLeaves() throws Exception {
        AppStart.returningStart();
        PageNavigator navigator = PageNavigator.Holder.instance;
        PrjFileModel project = new PrjFileModel("region-fix", new FileLocation("photo.jpg", 0));
        BaseLanvaVoPageContext page = new BaseLanvaVoPageContext(navigator, project);
        page.showThisPage();
        // The cast relies on showThisPage having started a LanvaVoActivity intent. AppStart.next
        // takes that intent and AppStart.open builds the activity from it.
        LanvaVoActivity activity = (LanvaVoActivity) AppStart.open(AppStart.next(App.instance));

        View eraser = AppStart.find(activity, "btnEraser");
        eraser.performClick();
        // Clicks can post their effects to the main thread; idling runs them before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.getRenderController().getTool());
        // Eraser and brush behave as one choice: picking the eraser selects it and clears the
        // brush.
        assertTrue(eraser.isSelected());
        assertFalse(AppStart.find(activity, "btnBrush").isSelected());

        AppStart.find(activity, "btnTabRegionBack").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The back-region tab is stored as tab 1 in the project's mask model, so the choice lives
        // in the project and not only in the view.
        assertEquals(1, project.renderModel.getLanvaVoModel().getCurTab());

        AppStart.find(activity, "btnNavClose").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Closing both finishes the activity and removes the page context from the navigator's
        // stack.
        assertFalse(navigator.pageStack.contains(page));
    }

    /**
     * At phone size the bottom menu's controls stand apart below the canvas, and a drag on the
     * canvas with the brush paints one stroke into the chosen region's mask, one undo step.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aDragOnTheCanvasPaintsTheRegion() throws Exception {
        AppStart.returningStart();
        PrjFileModel project = new PrjFileModel("region-fix", new FileLocation("photo.jpg", 0));
        new BaseLanvaVoPageContext(PageNavigator.Holder.instance, project).showThisPage();
        LanvaVoActivity activity = (LanvaVoActivity) AppStart.open(AppStart.next(App.instance));
        // Every listed control must be tappable at this phone size, so a layout change that hides
        // or overlaps one fails here.
        Screen.assertTappable(activity, "ruleViewBrushPaintSize", "ruleViewBrushPaintHardness", "ruleViewFeatherSize",
                "btn_undo", "btn_redo", "btnBrush", "btnEraser", "btnFeather", "btnShowMask", "btnReset",
                "btnTabRegionFront", "btnTabRegionBack", "btnTabRegionSky", "btnNavClose", "btnNavDone");
        AppStart.find(activity, "btnTabRegionSky").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View canvas = activity.getCanvasHolder().getOwnerPanel();
        // Starting at a quarter of the width makes the first point's normalized x exactly 0.25, as
        // checked below.
        float x = canvas.getWidth() / 4f;
        float y = canvas.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        // All events share down time t, so they form one gesture.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 20 px and 16 ms apart, end at x + 200, the same spot as the up event.
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + 20 * i, y, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + 200, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        LanvaVoModel mask = project.renderModel.getLanvaVoModel();
        assertEquals(2, mask.getCurTab());
        assertEquals(1, mask.getLanvaVoRecordModelList().size());
        LanvaVoRecordModel stroke = mask.getLanvaVoRecordModelList().get(0);
        assertEquals(5, stroke.getType());
        // Eleven points are the down plus the ten moves. The up at x + 200 repeats the last move's
        // position and adds no point.
        assertEquals(11, stroke.getPointList().size());
        assertEquals(0.25f, stroke.getPointList().get(0).x, 1e-3f);
        // Points are stored divided by the canvas width. On a 720 px canvas, for example, x is 180
        // and the last point is (180 + 200) / 720 ≈ 0.528.
        assertEquals((x + 200) / canvas.getWidth(), stroke.getPointList().get(10).x, 1e-3f);
        assertEquals(-1, mask.getCurLanvaVoMaskId());
        // The one stroke is one undo step, so undo becomes enabled.
        assertTrue(activity.getMenuController().getBinding().undoRedoView.binding.btnUndo.isEnabled());
    }
}
