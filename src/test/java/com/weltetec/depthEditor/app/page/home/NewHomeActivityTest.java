package com.weltetec.depthEditor.app.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.base.PageNavigator;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.album.AlbumActivity;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity;
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's bottom panel, built as the home page binds its views: its entries open their pages. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityTest {

    private static Activity tap(Activity home, String id) {
        View view = AppStart.find(home, id);
        assertNotNull(id + " shows on home", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void shootEntryOpensTheCamera() throws Exception {
        Activity home = AppStart.returningStart();
        assertTrue(home instanceof NewHomeActivity);
        tap(home, "cl_panel_shoot");
        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(NewCameraActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(PageNavigator.Holder.instance.findPage(NewCameraPageContext.class));
    }

    @Test
    public void editEntryOpensTheAlbum() throws Exception {
        Activity home = AppStart.returningStart();
        tap(home, "cl_panel_edit");
        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(PageNavigator.Holder.instance.findPage(AlbumPageContext.class));
    }
}
