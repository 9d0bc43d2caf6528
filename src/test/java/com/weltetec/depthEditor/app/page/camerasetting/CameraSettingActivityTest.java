package com.weltetec.depthEditor.app.page.camerasetting;

import com.weltetec.depthEditor.app.AppStart;
import static org.junit.Assert.assertEquals;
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

/** The camera settings page, opened as home opens it: its page context on the navigator's stack, then its activity. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingActivityTest {

    /** The app has started: the splash has set it up before any page opens. */
    @Before
    public void passedTheSplash() throws Exception {
        AppStart.firstStart();
    }

    @After
    public void leave() throws InterruptedException {
        AppStart.stop();
    }

    private CameraSettingActivity open() {
        PageNavigator navigator = PageNavigator.Holder.instance;
        navigator.pageStack.add(new CameraSettingPageContext(navigator));
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class,
                new Intent(App.context, CameraSettingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tappingMirrorFrontFlipsItsRow() {
        CameraSettingActivity activity = open();
        boolean mirrored = activity.getBinding().rlMirrorFrontSel.getVisibility() == View.VISIBLE;
        activity.getBinding().rlMirrorFront.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!mirrored, activity.getBinding().rlMirrorFrontSel.getVisibility() == View.VISIBLE);
        assertEquals(mirrored, activity.getBinding().rlMirrorFrontNor.getVisibility() == View.VISIBLE);
    }
}
