/*
 * Checks the lens cache's memo of file existence and its fixed lens list.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/**
 * The lens cache answers a path's existence from its first lookup, and its lens list keeps the
 * default lens second.
 */
class DslrLensCacheTest {

    @Test
    fun firstLookupOfAPathIsReused() {
        val file = File.createTempFile("lens", ".jpg")
        // Answered true at the first lookup, so this path keeps that answer after the file is
        // deleted.
        assertTrue(DslrLensCache.fileExists(file.path))
        file.delete()
        assertTrue(DslrLensCache.fileExists(file.path))

        // The nanoTime suffix gives a path that no earlier lookup can have cached.
        val missing = File(file.parentFile, "lens-missing-${System.nanoTime()}.jpg")
        assertFalse(DslrLensCache.fileExists(missing.path))
        missing.createNewFile()
        try {
            // Still false although the file now exists, because the first answer is reused.
            assertFalse(DslrLensCache.fileExists(missing.path))
        } finally {
            missing.delete()
        }
    }

    @Test
    fun defaultLensSitsSecondWithItsResource() {
        // Lens ids in list order: 2, then the default 1, then 3.
        assertEquals(listOf(2, 1, 3), DslrLensCache.lensList.map { it.lensId })
        val default = DslrLensCache.lensList[1]
        // The same object as defaultLensBean, not an equal copy.
        assertTrue(default === DslrLensCache.defaultLensBean)
        assertEquals("camera_res/dslr/lens/res/RE06.jpg", default.resPath)
        assertEquals("", DslrLensCache.lensList[0].resPath)
    }
}
