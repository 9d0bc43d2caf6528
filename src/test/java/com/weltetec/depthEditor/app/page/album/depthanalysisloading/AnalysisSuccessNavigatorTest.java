package com.weltetec.depthEditor.app.page.album.depthanalysisloading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.base.PageNavigator;
import app.toast.CustomToast;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.album.AlbumActivity;
import com.weltetec.depthEditor.app.page.album.AlbumToEditTest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import task.loader.LoadProgress;

/**
 * The album's depth analysis, after its project is built: the region analysis of that project
 * decides whether the edit page opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalysisSuccessNavigatorTest {

    @After
    public void stop() throws Exception {
        AppStart.stop();
    }

    @Test
    public void aFailedRegionAnalysisEndsTheAlbumsLoadingAndSaysSo() throws Exception {
        AlbumActivity album = AlbumToEditTest.openAlbum();
        DepthAnalysisLoader loader = album.pageContext.getSyncHelper();
        // the loading shows, as a picked photo starts it
        loader.startProgress();
        assertTrue(loader.getAnalyzing());
        PageNavigator.Holder.instance.initSettingsPanel();
        AnalysisSuccessNavigator navigator =
                new AnalysisSuccessNavigator(loader, PageNavigator.Holder.instance.settingsPanel, null, 0);
        // 7: the region analysis ended in an error
        navigator.accept(new LoadProgress(7, null));

        assertFalse("the loading ends", loader.getAnalyzing());
        assertEquals(album.getString(R.string.verycapture_string_735),
                ((CustomToast) ShadowToast.getLatestToast()).messageView.getText().toString());
    }
}
