package com.weltetec.depthEditor.app.page.lanvaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.base.PageNavigator;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The region-fix page, opened as the edit page's region-fix button opens it with the edited
 * project: its menu picks the tool and the region tab, and close leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
public class LanvaVoActivityTest {

    @After
    public void leave() throws Exception {
        AppStart.stop();
    }

    @Test
    public void menuPicksToolAndRegionAndCloseLeaves() throws Exception {
        AppStart.returningStart();
        PageNavigator navigator = PageNavigator.Holder.instance;
        PrjFileModel project = new PrjFileModel("region-fix", new FileLocation("photo.jpg", 0));
        BaseLanvaVoPageContext page = new BaseLanvaVoPageContext(navigator, project);
        page.showThisPage();
        LanvaVoActivity activity = (LanvaVoActivity) AppStart.open(AppStart.next(App.instance));

        View eraser = AppStart.find(activity, "btnEraser");
        eraser.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.getRenderController().getTool());
        assertTrue(eraser.isSelected());
        assertFalse(AppStart.find(activity, "btnBrush").isSelected());

        AppStart.find(activity, "btnTabRegionBack").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, project.renderModel.getLanvaVoModel().getCurTab());

        AppStart.find(activity, "btnNavClose").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(navigator.pageStack.contains(page));
    }
}
