package com.weltetec.depthEditor.app.serviceManager.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device clock is set: the app's TIME_SET receiver (the manifest's) resyncs the server time. */
@RunWith(RobolectricTestRunner.class)
public class TimeSetReceiverTest {

    private final ServerTimeSync.TimeSyncListener listener = new ServerTimeSync.TimeSyncListener() {
        @Override
        public void onTimeChanged() {
            told.incrementAndGet();
        }
    };
    private final AtomicInteger told = new AtomicInteger();

    @After
    public void removeListener() {
        ServerTimeSync.listeners.remove(listener);
        ServerTimeSync.timeOffset = 0;
    }

    @Test
    public void aClockChangeTellsTheTimeListenersAndKeepsTheOffsetNoServerReplaced() throws Exception {
        AppStart.firstStart();
        ServerTimeSync.listeners.add(listener);
        // the offset of the last time the time server answered
        ServerTimeSync.timeOffset = 600;

        App.instance.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, told.get());

        // the time server is not reachable here: its failed request keeps the offset
        for (int step = 0; step < 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(AppStart.STEP);
            Thread.sleep(20);
        }
        assertEquals(600, ServerTimeSync.timeOffset);
    }
}
