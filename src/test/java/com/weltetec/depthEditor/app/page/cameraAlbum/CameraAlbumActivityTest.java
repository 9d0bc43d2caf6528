/*
 * Opens the album page on a freshly started app and adds no media. The album must show the start
 * shooting prompt, and the prompt's shoot button must finish the album activity. Each test starts
 * the app in @Before and stops it in @After.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum;

import com.weltetec.depthEditor.app.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.base.PageNavigator;
import com.weltetec.depthEditor.app.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The camera's album page, opened as home opens it: its page context on the navigator's stack, then its activity. */
@RunWith(RobolectricTestRunner.class)
public class CameraAlbumActivityTest {

    /** The app has started: the splash has set it up before any page opens. */
    @Before
    public void passedTheSplash() throws Exception {
        AppStart.firstStart();
    }

    @After
    public void leave() throws InterruptedException {
        AppStart.stop();
    }

    private CameraAlbumActivity open() {
        PageNavigator navigator = PageNavigator.Holder.instance;
        // The page context goes on the shared navigator's stack before the activity is built, so
        // it is already there during the activity's setup.
        navigator.pageStack.add(new CameraAlbumPageContext(navigator));
        // setup drives create, start and resume; the intent targets the album activity from the
        // app context.
        CameraAlbumActivity activity = Robolectric.buildActivity(CameraAlbumActivity.class,
                new Intent(App.context, CameraAlbumActivity.class)).setup().get();
        // Runs the main-looper work posted during setup, so the album's content is in place before
        // the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void anEmptyAlbumOffersShootingAndGoesBackToTheCamera() {
        CameraAlbumActivity activity = open();
        assertEquals(View.VISIBLE, activity.getBinding().rlStartShooting.getVisibility());
        // Clicking the prompt's button must finish the album activity once its posted work has
        // run.
        activity.getBinding().tvStartShoot.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
