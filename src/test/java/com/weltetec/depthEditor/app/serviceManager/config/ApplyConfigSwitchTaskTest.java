/*
 * After firstStart, config files resolve under directory A. Each ApplyConfigSwitchTask that runs
 * to completion flips the active directory, so two runs with an empty set of updated files go from
 * A to B and back to A. The test checks this through the path that getConfigFilePath builds for
 * one file name.
 */
package com.weltetec.depthEditor.app.serviceManager.config;

import static org.junit.Assert.assertEquals;

import com.weltetec.depthEditor.app.AppStart;

import java.util.Collections;

import depth.util.DepthUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each config update that lands switches the active config directory to the slot it was written to. */
@RunWith(RobolectricTestRunner.class)
public class ApplyConfigSwitchTaskTest {

    @Test
    public void aSecondUpdateSwitchesBackToA() throws Exception {
        AppStart.firstStart();
        String a = DepthUtils.getConfigADirPath() + "/config_version.json";
        String b = DepthUtils.getConfigBDirPath() + "/config_version.json";
        assertEquals(a, DepthUtils.getConfigFilePath("config_version.json"));

        // runBlocking runs the task on this thread and returns only when it has finished, so the
        // switch is in place for the next line.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ApplyConfigSwitchTask(Collections.emptySet()));
        assertEquals(b, DepthUtils.getConfigFilePath("config_version.json"));

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ApplyConfigSwitchTask(Collections.emptySet()));
        assertEquals(a, DepthUtils.getConfigFilePath("config_version.json"));
    }
}
