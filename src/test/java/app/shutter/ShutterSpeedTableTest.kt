/*
 * Checks ShutterSpeedTable's shared state in three ways. It formats an exposure time in
 * nanoseconds as 1/n seconds and builds an ascending speed list from minExposureNs to
 * maxExposureNs. It reuses the built list while useCache and cacheValid allow it.
 */
package app.shutter

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ShutterSpeedTableTest {

    /**
     * The table's fields are shared across tests, so each test restores an empty list and a cache
     * that is off and invalid.
     */
    @After
    fun reset() {
        ShutterSpeedTable.speeds = ArrayList()
        ShutterSpeedTable.useCache = false
        ShutterSpeedTable.cacheValid = false
    }

    @Test
    fun exposureFormatsAsRoundedReciprocal() {
        // 4,000,000 ns is 1/250 s; 125,000,000 ns is 1/8 s.
        assertEquals("1/250", ShutterSpeedTable.formatShutterSpeed(4_000_000L))
        assertEquals("1/8", ShutterSpeedTable.formatShutterSpeed(125_000_000L))
    }

    @Test
    fun speedsRunFromMinToMaxAscendingWithTheBoundsOnce() {
        ShutterSpeedTable.minExposureNs = 1_000_000L
        ShutterSpeedTable.maxExposureNs = 1_000_000_000L
        val speeds = ShutterSpeedTable.buildShutterSpeeds()
        assertEquals(1_000_000L, speeds.first())
        assertEquals(1_000_000_000L, speeds.last())
        assertEquals(1, speeds.count { it == 1_000_000_000L })
        assertTrue(speeds.zipWithNext().all { (a, b) -> a < b })
    }

    @Test
    fun aCachedListIsReusedOnlyWhileValid() {
        ShutterSpeedTable.useCache = true
        ShutterSpeedTable.minExposureNs = 1_000_000L
        ShutterSpeedTable.maxExposureNs = 1_000_000_000L
        val first = ShutterSpeedTable.buildShutterSpeeds()
        ShutterSpeedTable.minExposureNs = 500_000_000L
        // A changed minimum does not cause a rebuild while the cache counts as valid.
        assertSame(first, ShutterSpeedTable.buildShutterSpeeds())
        ShutterSpeedTable.cacheValid = false
        assertEquals(500_000_000L, ShutterSpeedTable.buildShutterSpeeds().first())
    }
}
