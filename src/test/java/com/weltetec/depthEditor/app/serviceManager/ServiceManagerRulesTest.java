/*
 * Checks three sets of rules. The first is which removal models a BoardResponse reports as
 * disabled, from its switches and mode lists. The second is how RegionHelper decides the region
 * from the SIM country and then the default locale. The third is how ProgressTracker keeps
 * progress within a band for each task state and reports it through a listener. The region test
 * changes the JVM-wide default locale, so the saved one is put back after each test.
 */
package com.weltetec.depthEditor.app.serviceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse;
import com.weltetec.depthEditor.app.serviceManager.network.response.ModeDisable;
import com.weltetec.depthEditor.app.serviceManager.portraitBody.ProgressTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server switches of the board, the region check, the progress bands of the removal tasks. */
@RunWith(RobolectricTestRunner.class)
public class ServiceManagerRulesTest {

    /**
     * Read when the test object is built, before any test changes the default.
     */
    private final Locale savedLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(savedLocale);
    }

    @Test
    public void comfyModelIsOffWhenItsApiIsOffOrModeTwelveIsListed() {
        BoardResponse on = new BoardResponse(0, 1, 0, 0, 0, null, 0, 0, 0, 1, 0, 0, 1);
        assertFalse(on.isComfyModelDisable());
        assertFalse(on.isLamaDisable());
        assertFalse(on.isRemoveBGDisable());

        // With 12 in ModeDisable's second array, comfy and lama both read as disabled. With 12
        // only in the first array, as in otherModes below, comfy stays on.
        BoardResponse listed = new BoardResponse(0, 1, 0, 0, 0,
                new ModeDisable(null, new int[] {3, 12}), 0, 0, 0, 1, 0, 0, 0);
        assertTrue(listed.isComfyModelDisable());
        assertTrue(listed.isLamaDisable());

        BoardResponse otherModes = new BoardResponse(0, 0, 0, 0, 0,
                new ModeDisable(new int[] {12}, new int[] {3}), 0, 0, 0, 1, 0, 0, 0);
        assertFalse(otherModes.isComfyModelDisable());

        // With every switch zero and no mode lists, comfy and background removal both read as
        // disabled.
        BoardResponse apiOff = new BoardResponse(0, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0);
        assertTrue(apiOff.isComfyModelDisable());
        assertTrue(apiOff.isRemoveBGDisable());
    }

    @Test
    public void regionIsReadFromTheSimCountryThenTheLocale() {
        TelephonyManager telephony = (TelephonyManager) App.instance.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimCountryIso("TH");
        Locale.setDefault(Locale.US);
        // A SIM country in the region wins over a US locale.
        assertTrue(RegionHelper.INSTANCE.isSoutheastAsiaAndChinaRegion());

        shadowOf(telephony).setSimCountryIso("us");
        assertFalse(RegionHelper.INSTANCE.isSoutheastAsiaAndChinaRegion());
        // A SIM country of "us" does not stop the locale check: a Vietnamese locale with country
        // VN still matches.
        Locale.setDefault(new Locale("vi", "VN"));
        assertTrue(RegionHelper.INSTANCE.isSoutheastAsiaAndChinaRegion());
        // A locale without a country matches nothing.
        Locale.setDefault(new Locale("vi"));
        assertFalse(RegionHelper.INSTANCE.isSoutheastAsiaAndChinaRegion());
    }

    @Test
    public void progressStaysInTheBandOfEachStateAndEndsOnTerminalStates() {
        Recorder recorder = new Recorder();
        ProgressTracker bg = new ProgressTracker(recorder, ProgressTracker.TaskType.BgRemoveType.INSTANCE);
        bg.setRunning(true);
        bg.updateState(3);
        // Entering state 3 lifts progress into 11..20 at once.
        int p = recorder.progress.get(recorder.progress.size() - 1);
        assertTrue(String.valueOf(p), p >= 11 && p <= 20);
        assertEquals(3, (int) recorder.states.get(recorder.states.size() - 1));
        // Progress above the band of a lower state is pulled down to its maximum.
        bg.setProgress(45);
        bg.updateState(0);
        assertEquals(10, bg.getProgress());
        // Moving back to a lower state is not terminal, so onFinish has not run yet.
        assertFalse(recorder.finished);
        // A failure code ends the animation.
        bg.updateState(-3);
        assertTrue(recorder.finished);
        // Finishing also clears running, so the tracker goes back to only reporting states, as the
        // idle tracker below shows.
        assertFalse(bg.getRunning());

        Recorder lamaRecorder = new Recorder();
        ProgressTracker lama = new ProgressTracker(lamaRecorder, ProgressTracker.TaskType.LamaType.INSTANCE);
        lama.setRunning(true);
        // For lama, state 4 already lies in the top band, 91 to 100.
        lama.updateState(4);
        int q = lamaRecorder.progress.get(lamaRecorder.progress.size() - 1);
        assertTrue(String.valueOf(q), q >= 91 && q <= 100);
        // State 7 is terminal for lama: onFinish runs and the progress stays in the top band.
        lama.updateState(7);
        assertTrue(lamaRecorder.finished);
        assertTrue(lama.getProgress() >= 91 && lama.getProgress() <= 100);

        // A tracker that is not running only reports the state.
        Recorder idle = new Recorder();
        new ProgressTracker(idle, ProgressTracker.TaskType.LamaType.INSTANCE).updateState(7);
        assertTrue(idle.progress.isEmpty());
        assertFalse(idle.finished);
        // The state still reaches the listener, as the first entry of its list.
        assertEquals(7, (int) idle.states.get(0));
    }

    /**
     * Listener that keeps every progress and state value in the order they arrive and whether
     * onFinish ran; the tests read the last entries.
     */
    private static final class Recorder implements ProgressTracker.ProgressListener {
        final List<Integer> progress = new ArrayList<>();
        final List<Integer> states = new ArrayList<>();
        boolean finished;

        @Override
        public void onProgressChange(int value) {
            progress.add(value);
        }

        @Override
        public void onStateChange(int state) {
            states.add(state);
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }
}
