package com.weltetec.depthEditor.app.page.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;

import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager;
import com.weltetec.depthEditor.app.page.firstTimeSplash.FirstSplashActivity;
import com.weltetec.depthEditor.app.page.home.NewHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start from the launcher: the protection guide, the first-run guide, then home on a phone. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void agreeingOnAFirstStartOpensTheFirstRunGuide() throws Exception {
        assertEquals(FirstSplashActivity.class, AppStart.firstStart().getClass());
    }

    @Test
    public void aReturningStartOnAPhoneLoadsTheCameraMediaAndReachesHome() throws Exception {
        CameraMediaManager.instance = null;
        Activity home = AppStart.returningStart();
        assertEquals(NewHomeActivity.class, home.getClass());
        assertEquals(Lifecycle.State.RESUMED, ((NewHomeActivity) home).getLifecycle().getCurrentState());
        // a device with a phone's memory is not low-end: the splash loads the camera's media
        assertNotNull(CameraMediaManager.getInstance().visibleProject);
    }
}
