package com.weltetec.depthEditor.app.page.camera.mvi

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/**
 * A face parameter change sets that one parameter and leaves the others, and a value map taken
 * in does not follow later changes to the map it came from.
 */
class UserArgsTest {

    @Test
    fun updateSetsOneParameterAndKeepsTheRest() {
        val start = UserArgs.fromMap(mapOf(1 to 0.2f, 2 to 0.4f))
        val changed = UserArgs.Factory.update(start, 2, 0.9f)

        assertEquals(mapOf(1 to 0.2f, 2 to 0.9f), changed.toMap())
        assertEquals(mapOf(1 to 0.2f, 2 to 0.4f), start.toMap())
        assertNotEquals(UserArgs.DEFAULT, changed)
    }

    @Test
    fun fromMapCopiesTheValues() {
        val source = hashMapOf(3 to 0.5f)
        val args = UserArgs.fromMap(source)
        source[3] = 1f

        assertEquals(0.5f, args.args[3])
    }
}
