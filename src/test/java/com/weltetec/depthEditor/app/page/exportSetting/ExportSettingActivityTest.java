/*
 * Puts an ExportSettingPageContext onto the page navigator's stack and then builds
 * ExportSettingActivity directly with Robolectric. It checks that its back button is tappable at a
 * phone screen size.
 */
package com.weltetec.depthEditor.app.page.exportSetting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.base.PageNavigator;

import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The export settings screen with its page context on the navigator's stack, as its activity
 * finds it: the page's first event draws its back button.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportSettingActivityTest {

    @After
    public void stop() throws InterruptedException {
        AppStart.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theScreenOpensWithItsBackButton() throws Exception {
        AppStart.returningStart();
        Application app = RuntimeEnvironment.getApplication();
        // The context is pushed before the activity is built, so it is already on the stack when
        // setup runs create, start and resume.
        PageNavigator.Holder.instance.pageStack.add(new ExportSettingPageContext());
        ExportSettingActivity activity = Robolectric.buildActivity(ExportSettingActivity.class,
                new Intent(app, ExportSettingActivity.class)).setup().get();
        // Idling the main looper runs the page's first posted event before the back button is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        Screen.assertTappable(activity, "iv_back");
    }
}
