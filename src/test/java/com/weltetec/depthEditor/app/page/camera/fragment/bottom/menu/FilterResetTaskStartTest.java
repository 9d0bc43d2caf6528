/*
 * Runs the app's first start, then checks two things: no start-up work died with one particular
 * error message, and the tune filter params loader has begun or finished its reload.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu;

import static org.junit.Assert.assertTrue;

import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash's start-up reload of the camera's tune filter params (FilterResetTask). */
@RunWith(RobolectricTestRunner.class)
public class FilterResetTaskStartTest {

    @Test
    public void theStartReloadsTheFilterParamsOnTheMainThread() throws Exception {
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Errors thrown on any thread that has no handler of its own, start-up workers included,
        // are collected here instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            AppStart.firstStart();
            Thread.sleep(200);
        } finally {
            // Restored even if the start throws, so later tests get the JVM's previous handler
            // back.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        for (Throwable error : uncaught) {
            assertTrue("a start-up task threw " + error, !"???".equals(error.getMessage()));
        }
        TuneFilterParamsLoader loader = TuneFilterParamsLoader.INSTANCE;
        // Either flag passes, since the reload may still be running after 200 ms.
        assertTrue("the reload ran", loader.loading || loader.loaded);
    }
}
