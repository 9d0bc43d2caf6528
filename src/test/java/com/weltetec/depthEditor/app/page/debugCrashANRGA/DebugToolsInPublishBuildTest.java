/*
 * Starts the app, opens the crash and ANR debug screen straight from an intent, and taps its
 * button five times. It then checks that the button has no click listener and that no dialog was
 * shown. Last, it opens the event selection screen and creates the float view service, and checks
 * that each shuts down at once.
 */
package com.weltetec.depthEditor.app.page.debugCrashANRGA;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prilaren.event.activity.EventSelectActivity;
import com.prilaren.event.service.FloatViewService;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The publish build (this checkout's): the debug tools stay shut even when started by name. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsInPublishBuildTest {

    @Test
    public void theDebugButtonCountsNoTapsAndTheEventScreenAndWindowCloseAtOnce() throws Exception {
        AppStart.firstStart();
        App app = App.instance;
        DebugCrashANRGAActivity screen = (DebugCrashANRGAActivity) AppStart.open(new Intent(app, DebugCrashANRGAActivity.class));
        // Five taps give any tap-counting unlock its chance to open something; the two checks
        // below see that nothing did.
        for (int tap = 0; tap < 5; tap++) {
            screen.binding.btn.performClick();
        }
        assertFalse(screen.binding.btn.hasOnClickListeners());
        assertNull(ShadowDialog.getLatestDialog());

        assertTrue(AppStart.open(new Intent(app, EventSelectActivity.class)).isFinishing());
        // create() runs only onCreate, with no start command, so the service has to stop itself
        // from there.
        FloatViewService service = Robolectric.buildService(FloatViewService.class).create().get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The receiver field stays null: the service kept no receiver before stopping.
        assertNull(service.receiver);
    }
}
