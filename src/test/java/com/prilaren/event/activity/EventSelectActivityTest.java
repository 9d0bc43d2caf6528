package com.prilaren.event.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.event.listeners.FloatingWindowManager;
import app.model2.FileGroup;
import com.prilaren.crash.R;
import com.prilaren.event.service.FloatViewService;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.DebugBuild;
import com.weltetec.depthEditor.app.page.debugCrashANRGA.DebugCrashANRGAActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import recorder.RecordManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The event screen of a debug build, opened from the debug menu: its overlay switch starts the
 * floating event window, a tap on the window opens the event browser (whose select button hands
 * back to a new event screen), and the switch turned off stops the window's service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.weltetec.depthEditor.app.page.splash", "com.prilaren.utils", "app.base.PageNavigator"})
public class EventSelectActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOverlaySwitchShowsTheEventWindowWhoseTapOpensTheBrowserAndSwitchedOffStopsIt() throws Exception {
        DebugBuild.firstStart();
        App app = App.instance;
        EventSelectActivity events = (EventSelectActivity) AppStart.open(
                DebugCrashANRGAActivityTest.openFromDebugMenu(R.id.text_appStatus));
        assertFalse(events.overlayToggle.isSelected());

        events.overlayToggle.performClick();
        idle();
        // the push switch follows the overlay switch, and messages go to the window from then on
        assertTrue(events.overlayToggle.isSelected());
        assertTrue(events.pushToggle.isSelected());
        assertTrue(RecordManager.InstanceHolder.instance.floatEnabled);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FloatViewService.class.getName(), start.getComponent().getClassName());
        ServiceController<FloatViewService> service = Robolectric.buildService(FloatViewService.class, start).create().startCommand(0, 1);
        FloatingWindowManager window = FloatingWindowManager.getInstance();
        assertTrue(window.layout.isAttachedToWindow());
        assertEquals("Data", window.hintView.getText().toString());

        // a tap on the window (down, then up at once) opens the event browser
        long now = SystemClock.uptimeMillis();
        window.layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        window.layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent browse = shadowOf(app).getNextStartedActivity();
        assertEquals(EventBrowseActivity.class.getName(), browse.getComponent().getClassName());
        EventBrowseActivity browser = (EventBrowseActivity) AppStart.open(browse);
        assertFalse(browser.isFinishing());
        // the browser's select button goes to a new event screen and closes the browser
        browser.findViewById(com.weltetec.depthEditor.R.id.tv_flush).performClick();
        assertEquals(EventSelectActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(browser.isFinishing());

        events.overlayToggle.performClick();
        idle();
        assertFalse(events.overlayToggle.isSelected());
        assertFalse(events.pushToggle.isSelected());
        // the switch's stop broadcast reaches the service's receiver, which stops the service
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertFalse(window.layout.isAttachedToWindow());
    }

    @Test
    public void withoutOverlayPermissionTheSwitchOpensTheOverlaySettingsOfTheApp() throws Exception {
        DebugBuild.firstStart();
        App app = App.instance;
        EventSelectActivity events = (EventSelectActivity) AppStart.open(
                DebugCrashANRGAActivityTest.openFromDebugMenu(R.id.text_appStatus));
        // the user has not allowed the app to draw over other apps
        shadowOf((AppOpsManager) events.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ERRORED);

        events.overlayToggle.performClick();
        idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertFalse(events.overlayToggle.isSelected());
    }

    @Test
    public void theVersionsLineOpensTheVersionDialogWhoseOkClosesIt() throws Exception {
        DebugBuild.firstStart();
        EventSelectActivity events = (EventSelectActivity) AppStart.open(
                DebugCrashANRGAActivityTest.openFromDebugMenu(R.id.text_appStatus));
        events.statusText.performClick();
        idle();
        assertTrue(events.selectDialog.isShowing());
        events.selectDialog.findViewById(com.weltetec.depthEditor.R.id.btn_ok).performClick();
        idle();
        assertFalse(events.selectDialog.isShowing());
    }

    @Test
    public void versionsSortWithManyNamesWithoutDigitsLast() {
        // half the groups are named by region, without digits
        List<FileGroup> groups = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            FileGroup group = new FileGroup();
            group.name = i % 2 == 0 ? "region " + (char) ('a' + i / 2) : "v" + i;
            groups.add(group);
        }
        Collections.sort(groups, RecordManager.InstanceHolder.instance.versionComparator);
        assertEquals("v9", groups.get(0).name);
        assertEquals("region a", groups.get(16).name);
    }
}
