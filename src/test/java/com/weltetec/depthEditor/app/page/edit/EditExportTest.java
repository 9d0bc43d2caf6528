package com.weltetec.depthEditor.app.page.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.base.PageNavigator;
import app.media5.MediaInfo;
import app.media5.MediaType2;
import app.page.export.ExportOptionOverlay;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.album.AlbumToEditTest;
import com.weltetec.depthEditor.app.page.result.ResultActivity;
import com.weltetec.depthEditor.app.page.result.ResultPageContext;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The edit page's export offers to save the picture as a new image; that opens the result page
 * on the project, which starts its export; back on the result page returns to the edit page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditExportTest {

    @After
    public void stop() throws Exception {
        AppStart.stop();
    }

    static ResultActivity openResultPage(EditActivity edit) throws Exception {
        EditMenusTest.tap(edit.binding.topMenu.binding.ivExport);
        ExportOptionOverlay options = edit.binding.zenteRioUiLayer.exportOptionOverlay;
        EditMenusTest.tap(options.binding.rlSaveNewImage);
        assertFalse(edit.pageContext.getEditPageController().exportUsageTracker.shown);

        Intent intent = AppStart.next(App.instance);
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        ResultActivity result = (ResultActivity) AppStart.open(intent);
        AlbumToEditTest.settle();
        return result;
    }

    @Test
    public void savingAsANewImageOpensTheResultPageAndBackReturns() throws Exception {
        EditActivity edit = EditMenusTest.openEditPage();
        ResultActivity result = openResultPage(edit);
        ResultPageContext page = PageNavigator.Holder.instance.findPage(ResultPageContext.class);
        assertSame(edit.pageContext.prjFileModel, page.projectFile);
        assertTrue(page.getBitmapReady());
        // the export ran to its render, which the host can't draw: it ends without a picture, and
        // the page leaves its export progress
        assertFalse(page.saveDelegate.exportHelper.running);
        assertNull(page.saveDelegate.exportHelper.mediaInfo);

        EditMenusTest.tap(result.binding.ivBack);
        assertTrue(result.isFinishing());
        assertSame(edit.pageContext, PageNavigator.Holder.instance.findPage(com.weltetec.depthEditor.app.page.BasePageContext.class));
    }

    @Test
    public void saveSetsTheSavedStateAndShareSendsTheSavedPicture() throws Exception {
        EditActivity edit = EditMenusTest.openEditPage();
        ResultActivity result = openResultPage(edit);
        ResultPageContext page = PageNavigator.Holder.instance.findPage(ResultPageContext.class);
        // the host draws no picture: the export's result is the photo, as its render would write it
        String photo = edit.pageContext.prjFileModel.origFile.path;
        page.saveDelegate.exportHelper.mediaInfo = new MediaInfo(MediaType2.STATIC_IMAGE, photo, "result.jpg", 0);
        EditMenusTest.tap(result.binding.rlSave);
        AlbumToEditTest.settle();
        assertTrue(page.resultReady);
        assertNotNull(page.getResultUri());
        // once saved, share hands the saved picture on
        EditMenusTest.tap(result.binding.rlShare);
        Intent chooser = AppStart.next(App.instance);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(page.getResultUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
