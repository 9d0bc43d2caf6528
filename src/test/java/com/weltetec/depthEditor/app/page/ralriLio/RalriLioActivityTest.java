package com.weltetec.depthEditor.app.page.ralriLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.weltetec.depthEditor.app.page.album.AlbumToEditTest;
import com.weltetec.depthEditor.app.page.album.DevicePhotos;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

/**
 * The depth-fix page, opened as the edit page's depth Adjust button opens it with the edited
 * project: its canvas zoom button scales the view, a menu tab selects its mode, and close reverts
 * the view's transform and leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
public class RalriLioActivityTest {

    @After
    public void leave() throws Exception {
        AppStart.stop();
    }

    @Test
    public void canvasAndMenuAct() throws Exception {
        AppStart.returningStart();
        PageNavigator navigator = PageNavigator.Holder.instance;
        PrjFileModel project = new PrjFileModel("depth-fix", new FileLocation("photo.jpg", 0));
        RalriLioPageContext page = new RalriLioPageContext(navigator, project);
        page.showThisPage();
        RalriLioActivity activity = (RalriLioActivity) AppStart.open(AppStart.next(App.instance));

        AppStart.find(activity, "ivBtnMagnify").performClick();
        assertEquals(1.25f, project.renderModel.getDepthModel().getRalriLioPosTransformModel().getScale(), 1e-4f);

        View cloning = AppStart.find(activity, "btn_cloning");
        assertNotNull("the bottom menu shows", cloning);
        cloning.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.getBottomMenu().mode);
        assertTrue(cloning.isSelected());

        AppStart.find(activity, "btn_nav_close").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, project.renderModel.getDepthModel().getRalriLioPosTransformModel().getScale(), 1e-4f);
        assertTrue(activity.isFinishing());
        assertFalse(navigator.pageStack.contains(page));
    }

    /** At phone size the canvas's buttons and each control of the bottom menu below it stand apart. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void zoomAndUndoStandApartFromTheLabels() throws Exception {
        AppStart.returningStart();
        PrjFileModel project = new PrjFileModel("depth-fix", new FileLocation("photo.jpg", 0));
        new RalriLioPageContext(PageNavigator.Holder.instance, project).showThisPage();
        RalriLioActivity activity = (RalriLioActivity) AppStart.open(AppStart.next(App.instance));

        Screen.assertTappable(activity, "ivBtnMagnify", "ivBtnShrink", "btnDepthColorTypeSwitch", "tvPreview",
                "btn_undo", "btn_redo", "btn_brush", "btn_cloning", "btn_restore", "btn_original", "iv_switch_color",
                "tv_tab_brush", "btn_nav_close", "btn_tutorial", "btn_nav_done");
    }

    /**
     * A new user's way in: on the edit page the aperture menu's depth block shows the depth preview,
     * whose preview button turns on and whose fix button opens this page; there a drag from the
     * depth picker, in picker mode, moves the picker across the canvas (at phone size, where the
     * bottom menu stands below the canvas).
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theEditPagesDepthPreviewOpensItAndADragMovesThePicker() throws Exception {
        List<File> photos = DevicePhotos.install(1);
        EditActivity edit = AlbumToEditTest.pickPhoto(AlbumToEditTest.openAlbum(), photos.get(0));
        tap(AppStart.find(edit, "rlDepth"));
        tap(AppStart.find(edit, "btnPreview"));
        assertTrue(edit.pageContext.canvasArea.depthPreviewState.allowAdjust);
        tap(AppStart.find(edit, "iv_adjust_depth"));
        RalriLioActivity activity = (RalriLioActivity) AppStart.open(AppStart.next(App.instance));
        BaseRalriLioPageContext page = activity.getPageContext();
        assertEquals(edit.pageContext.prjFileModel, page.getPrjFile());

        tap(AppStart.find(activity, "btn_cloning"));
        View picker = AppStart.find(activity, "depthPickerView");
        View canvas = (View) picker.getParent();
        View window = activity.getWindow().getDecorView();
        int[] at = new int[2];
        picker.getLocationInWindow(at);
        float x = at[0] + picker.getWidth() / 2f;
        float y = at[1] + picker.getHeight() / 2f;
        assertEquals(0.5f, page.getPickerState().getOffsetX(), 1e-4f);
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + 10 * i, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + 100, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // 100 px to the right of the middle, as a fraction of the canvas's width
        assertEquals(0.5f + 100f / canvas.getWidth(), page.getPickerState().getOffsetX(), 1e-3f);
    }

    static void tap(View view) throws Exception {
        assertTrue(view.isShown());
        view.performClick();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(AppStart.STEP);
            Thread.sleep(20);
        }
    }
}
