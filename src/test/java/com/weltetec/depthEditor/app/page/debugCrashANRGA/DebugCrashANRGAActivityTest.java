package com.weltetec.depthEditor.app.page.debugCrashANRGA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.prilaren.crash.R;
import com.prilaren.crash.acitivity.CrashBrowseActivity;
import com.prilaren.event.activity.EventSelectActivity;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.DebugBuild;

import debug.dialog.PopupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The debug menu of a debug build: nothing in the program opens its screen (a developer starts it
 * by name); five quick taps on its button show the menu, whose items open the event screen and the
 * crash browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.weltetec.depthEditor.app.page.splash", "com.prilaren.utils", "app.base.PageNavigator"})
public class DebugCrashANRGAActivityTest {

    /** Opens the debug screen and taps its button five times, each right after the one before. */
    public static Dialog debugMenu() throws Exception {
        App app = App.instance;
        DebugCrashANRGAActivity screen = (DebugCrashANRGAActivity) AppStart.open(new Intent(app, DebugCrashANRGAActivity.class));
        for (int tap = 0; tap < 5; tap++) {
            screen.binding.btn.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The debug menu's item of that id, tapped; answers the screen it starts. */
    public static Intent openFromDebugMenu(int itemId) throws Exception {
        Dialog menu = debugMenu();
        menu.findViewById(itemId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isShowing());
        return shadowOf(App.instance).getNextStartedActivity();
    }

    @Test
    public void fiveQuickTapsShowTheDebugMenuWhoseItemsOpenTheEventAndCrashScreens() throws Exception {
        DebugBuild.firstStart();
        App app = App.instance;
        DebugCrashANRGAActivity screen = (DebugCrashANRGAActivity) AppStart.open(new Intent(app, DebugCrashANRGAActivity.class));
        for (int tap = 0; tap < 4; tap++) {
            screen.binding.btn.performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        screen.binding.btn.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof PopupDialog);
        assertTrue(menu.isShowing());

        Intent events = openFromDebugMenu(R.id.text_appStatus);
        assertEquals(EventSelectActivity.class.getName(), events.getComponent().getClassName());
        // a debug build keeps the event screen open
        assertFalse(AppStart.open(events).isFinishing());

        Intent crashes = openFromDebugMenu(R.id.text_crashBrowse);
        assertEquals(CrashBrowseActivity.class.getName(), crashes.getComponent().getClassName());
        assertFalse(AppStart.open(crashes).isFinishing());
    }
}
