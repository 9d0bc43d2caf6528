package com.prilaren.crash.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.prilaren.crash.R;
import com.prilaren.crash.bean.CrashLog;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.DebugBuild;
import com.weltetec.depthEditor.app.page.debugCrashANRGA.DebugCrashANRGAActivityTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The crash browser of a debug build, opened from the debug menu: the ANR watchdog that the debug
 * start-up runs records a stall of the main thread, the browser's ANR tab lists it (a tap shows
 * its stack), and marking it resolved takes it off that tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.weltetec.depthEditor.app.page.splash", "com.prilaren.utils", "app.base.PageNavigator"})
public class CrashBrowseActivityTest {

    /** Taps the tab and waits for the recorder's thread to hand its records to the list. */
    private static List<CrashLog> show(CrashBrowseActivity browser, View tab) throws Exception {
        tab.performClick();
        for (int step = 0; step < 50 && browser.listView.getAdapter() != browser.secondAdapter; step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return browser.secondAdapter.crashLogs;
    }

    @Test
    public void aStalledMainThreadIsListedUnderTheAnrTabUntilMarkedResolved() throws Exception {
        DebugBuild.firstStart();
        // the main thread handles nothing for 11 s: the watchdog's tick (every 5 s) goes unhandled
        Thread.sleep(11_000);
        shadowOf(Looper.getMainLooper()).idle();

        CrashBrowseActivity browser = (CrashBrowseActivity) AppStart.open(
                DebugCrashANRGAActivityTest.openFromDebugMenu(R.id.text_crashBrowse));
        List<CrashLog> stalls = show(browser, browser.tabSlow);
        assertTrue(browser.tabSlow.isSelected());
        assertTrue(stalls.size() >= 1);
        CrashLog stall = stalls.get(0);
        assertEquals(1, stall.type);
        assertTrue(stall.anr.getStackTraceContent().contains(getClass().getName()));

        // the row's resolved box saves the record as resolved and shows the tab again
        browser.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        browser.listView.layout(0, 0, 1080, 1920);
        View row = browser.listView.getChildAt(0);
        // a tap on the row shows the record's stack in full
        row.findViewById(R.id.crash_log_title).performClick();
        assertTrue(browser.loadingDialog.isShowing());
        browser.loadingDialog.dismiss();
        CheckBox resolved = row.findViewById(R.id.crash_log_resolved);
        resolved.performClick();
        for (int step = 0; step < 50 && browser.secondAdapter.crashLogs.contains(stall); step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(stall.resolved);
        assertEquals(stalls.size() - 1, browser.secondAdapter.crashLogs.size());
    }
}
