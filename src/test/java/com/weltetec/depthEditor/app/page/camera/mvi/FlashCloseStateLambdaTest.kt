package com.weltetec.depthEditor.app.page.camera.mvi

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * The flash button's state change: a click closes the flash when its mode is 0 and opens it
 * again otherwise, hiding the flash panel either way.
 */
class FlashCloseStateLambdaTest {

    private fun click(state: FlashState) = FlashCloseStateLambda(state.mode == 0)(state)

    @Test
    fun clicksToggleTheModeAndHideThePanel() {
        val closed = click(FlashState(mode = 0, show = true, level = 3, flashType = 2))
        assertEquals(5, closed.mode)
        assertFalse(closed.show)
        assertEquals(1, closed.level)
        assertEquals(2, closed.flashType)

        val reopened = click(closed.copy(show = true))
        assertEquals(0, reopened.mode)
        assertFalse(reopened.show)
    }
}
