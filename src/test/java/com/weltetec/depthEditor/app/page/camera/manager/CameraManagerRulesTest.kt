package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.PresetEventDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The camera event bus as the preset downloader sends on it; the white balance lookup and transform. */
class CameraManagerRulesTest {

    @Test
    fun presetDispatchReachesTheCameraEventCollectors() = runBlocking {
        val received = async(start = CoroutineStart.UNDISPATCHED) {
            CameraEventSender.sharedEventFlow.first()
        }
        withTimeout(5_000) {
            PresetEventDispatcher(PreviewUpdate.BitmapResetUpdate).dispatch()
            assertSame(PreviewUpdate.BitmapResetUpdate, received.await())
        }
    }

    @Test
    fun whiteBalanceIsFoundByTypeAndUnknownTypesFallBackToTheFirst() {
        val manager = WhiteBalanceManager.WhiteBalanceHolder.instance
        // Type 6 sits at index 5: the lookup goes by type, not by position.
        assertSame(manager.models[5], manager.findModelByType(6))
        assertEquals(6, manager.findModelByType(6).whiteBalanceType)
        assertSame(manager.models[0], manager.findModelByType(42))
    }

    @Test
    fun manualWhiteBalanceWithNoStrengthScalesBlueAsRed() {
        val transform = WhiteBalanceManager.createColorSpaceTransform(0f)
        // At 6500 K red is 255 and blue about 250: both gains stay near one.
        assertEquals(1.0f, transform.getElement(0, 0).toFloat(), 0.01f)
        assertEquals(250f / 255f, transform.getElement(2, 2).toFloat(), 0.01f)
    }
}
