package com.weltetec.depthEditor.app.page.ralriLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.base.PageNavigator;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

    /** At phone size the canvas's zoom circles and the menu's undo/redo stand apart from the menu's labels. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void zoomAndUndoStandApartFromTheLabels() throws Exception {
        AppStart.returningStart();
        PrjFileModel project = new PrjFileModel("depth-fix", new FileLocation("photo.jpg", 0));
        new RalriLioPageContext(PageNavigator.Holder.instance, project).showThisPage();
        RalriLioActivity activity = (RalriLioActivity) AppStart.open(AppStart.next(App.instance));

        Screen.assertTappable(activity, "ivBtnMagnify", "ivBtnShrink", "btn_undo", "btn_redo",
                "tv_tab_brush", "tv_brush_paint_size_label");
    }
}
