/*
 * Opens the edit page on one installed photo and wires the mask edit panel to the service
 * manager's MaskEditTab by hand. It then calls the panel's brush size listener with values from a
 * rule spanning 0 to 100. The asserts check how those values map onto the tab's baseRatio between
 * PADDING_PX and HEIGHT_PX.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit;

import static org.junit.Assert.assertEquals;

import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.album.AlbumToEditTest;
import com.weltetec.depthEditor.app.page.album.DevicePhotos;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaskEditPanelTest {

    @After
    public void stop() throws Exception {
        AppStart.stop();
    }

    @Test
    public void theBrushSizeRuleSpansTheSizeRange() throws Exception {
        File photo = DevicePhotos.install(1).get(0);
        EditActivity edit = AlbumToEditTest.pickPhoto(AlbumToEditTest.openAlbum(), photo);
        MaskEditPanel panel = edit.binding.bottomMenuContainer.maskEditMenu;
        MaskEditTab tab = edit.pageContext.serviceManager.maskEditTab;
        // The panel's page is set directly, so that the listener below writes into this tab.
        panel.page = tab;
        tab.tabIndex = 0;
        AccurateOKRuleView rule = new AccurateOKRuleView(edit, null);
        rule.startValue = 0;
        rule.endValue = 100;

        // The top value of the 0 to 100 rule gives exactly HEIGHT_PX.
        panel.getBrushSizeListener().onValueChanged(rule, 100);
        assertEquals(MaskEditTab.HEIGHT_PX, tab.baseRatio, 0.01f);
        // 50 is halfway along 0 to 100, so baseRatio must land halfway between PADDING_PX and
        // HEIGHT_PX, within 0.01.
        panel.getBrushSizeListener().onValueChanged(rule, 50);
        assertEquals((MaskEditTab.PADDING_PX + MaskEditTab.HEIGHT_PX) / 2, tab.baseRatio, 0.01f);
    }
}
