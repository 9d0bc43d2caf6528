package com.weltetec.depthEditor.app.page.camera.mvi

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Choosing a shoot mode stores it and closes the mode overlay; choosing a ratio or a timer mode
 * stores the value the action carries.
 */
class ShootModeReducersTest {

    @Test
    fun choosingAShootModeClosesTheOverlay() {
        val state = SetShootModeLambda("auto")(CameraChooseShootModeOverlayViewState(show = true))
        assertEquals("auto", state.shootMode)
        assertFalse(state.show)
    }

    @Test
    fun ratioAndTimerChoicesStoreTheChosenValue() {
        val shared = ApplyActionToToolState(CameraModeAction.ChooseRatioTypeAction(1103))(PCameraSharedViewState())
        assertEquals(1103, shared.imageRatio)

        val timer = SetActionIndexState(CameraModeAction.ChangeTimerModeAction(5))(CameraTopTimerState(show = true))
        assertEquals(5, timer.timerMode)
        assertTrue(timer.show)
    }
}
