package com.weltetec.depthEditor.app.page.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.base.PageNavigator;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.crop.CropActivity;
import com.weltetec.depthEditor.app.page.crop.MainCropPageContext;
import com.weltetec.depthEditor.databinding.PageCropBottomMenuViewContent2Binding;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The bar's crop opens the crop page; a rotation done there becomes the project's crop, one undo step. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditCropTest {

    @After
    public void stop() throws Exception {
        AppStart.stop();
    }

    @Test
    public void aRotationDoneOnTheCropPageReachesTheProject() throws Exception {
        EditActivity edit = EditMenusTest.openEditPage();
        EditMenusTest.tap(edit.binding.bottomMenuContainer.gradeMenuModel.binding.rlCrop);
        Intent intent = AppStart.next(App.instance);
        assertEquals(CropActivity.class.getName(), intent.getComponent().getClassName());
        CropActivity crop = (CropActivity) AppStart.open(intent);
        PageCropBottomMenuViewContent2Binding menu = crop.getBinding().bottomMenuView.binding;
        EditMenusTest.tap(menu.btnTabRotate);
        EditMenusTest.tap(menu.rlRotate);
        EditMenusTest.tap(menu.ivDone);

        assertTrue(crop.isFinishing());
        assertSame(edit.pageContext, PageNavigator.Holder.instance.findPage(EditPageContext.class));
        assertEquals(null, PageNavigator.Holder.instance.findPage(MainCropPageContext.class));
        assertEquals(List.of(1), edit.pageContext.renderModel.getCropModel().getCropActionList());
        assertTrue(((app.edit.opHistory.OpManager2) edit.pageContext.prjFileModel.getOpManager()).canUndo());
    }
}
