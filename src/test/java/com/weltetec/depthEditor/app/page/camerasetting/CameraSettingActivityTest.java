package com.weltetec.depthEditor.app.page.camerasetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.base.PageNavigator;
import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The camera settings page, opened as home opens it: its page context on the navigator's stack, then its activity. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.weltetec.depthEditor.app.page.splash", "com.prilaren.utils"})
public class CameraSettingActivityTest {

    /** The splash has initialised the stores before any page opens. */
    @Before
    public void passedTheSplash() {
        MMKV.initialize(App.context);
        PageNavigator.Holder.instance.application = App.instance;
    }

    @After
    public void clearStack() {
        PageNavigator.Holder.instance.pageStack.clear();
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
