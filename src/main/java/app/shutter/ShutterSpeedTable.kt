/*
 * Builds the list of selectable exposure times in nanoseconds from the range in minExposureNs and
 * maxExposureNs, and formats a time as a 1/x shutter label. buildShutterSpeeds puts min first,
 * then the fixed candidates from 1/5000 s up to 37 s that fall inside the range, then max. The
 * list is therefore ascending when min is below max. With useCache set, later calls return the
 * same list even if the range changes.
 */
package app.shutter

object ShutterSpeedTable {
    private const val BILLION:Long = 1000000000

    var speeds = ArrayList<Long>()

    @JvmField val labels: HashMap<Int, String> = object : HashMap<Int, String>() {
        init {
            put(0, "1/8")
            put(23, "1/2000")
        }
    }

    @JvmField var minExposureNs: Long = 0
    @JvmField var maxExposureNs: Long = 0

    @JvmField var useCache = false
    /**
     * Set only at the end of a build made with useCache on; nothing in this object clears it.
     */
    var cacheValid = false

    fun formatShutterSpeed(ns: Long): String {
        // Adding 0.5 before toInt rounds the reciprocal of the seconds. For example, 125,000,000
        // ns is 0.125 s and gives "1/8", while 2 s gives "1/1" and 3 s gives "1/0".
        return "1/" + (1.0 / (ns * 1.0f / BILLION) + .5).toInt()
    }

    // Exposure times in ns; candidates are kept only if they lie strictly between min and max
    fun buildShutterSpeeds(): ArrayList<Long> {
        if (speeds.isNotEmpty() && cacheValid) return speeds
        speeds = ArrayList()

        speeds.add(minExposureNs)

        // Each band counts down from where the last one stopped and excludes its lower bound, so
        // no value repeats: 1/5000 to 1/2000 s here, then 1/1000, 1/800, 1/600 and so on.
        var i = 5000
        while (i > 1000) {
            addSpeedIfInRange(
                speeds,
                minExposureNs,
                maxExposureNs,
                (1f / i * BILLION).toLong()
            )
            i -= 1000
        }

        i = 1000
        while (i > 400) {
            addSpeedIfInRange(
                speeds,
                minExposureNs,
                maxExposureNs,
                (1f / i * BILLION).toLong()
            )
            i -= 200
        }

        i = 400
        while (i > 200) {
            addSpeedIfInRange(
                speeds,
                minExposureNs,
                maxExposureNs,
                (1f / i * BILLION).toLong()
            )
            i -= 100
        }

        i = 200
        while (i > 100) {
            addSpeedIfInRange(
                speeds,
                minExposureNs,
                maxExposureNs,
                (1f / i * BILLION).toLong()
            )
            i -= 30
        }

        i = 100
        while (i > 50) {
            addSpeedIfInRange(
                speeds,
                minExposureNs,
                maxExposureNs,
                (1f / i * BILLION).toLong()
            )
            i -= 5
        }

        i = 50
        while (i > 30) {
            addSpeedIfInRange(
                speeds,
                minExposureNs,
                maxExposureNs,
                (1f / i * BILLION).toLong()
            )
            i -= 4
        }

        i = 30
        while (i > 10) {
            addSpeedIfInRange(
                speeds,
                minExposureNs,
                maxExposureNs,
                (1f / i * BILLION).toLong()
            )
            i -= 3
        }

        i = 10
        while (i > 1) {
            addSpeedIfInRange(
                speeds,
                minExposureNs,
                maxExposureNs,
                (1f / i * BILLION).toLong()
            )
            i -= 2
        }

        var secs = 1f
        while (secs < 2) {
            addSpeedIfInRange(
                speeds,
                minExposureNs,
                maxExposureNs,
                (secs * BILLION).toLong()
            )
            secs += .5f
        }

        // secsInt * BILLION is Long arithmetic, so 2, 9, 16, 23, 30 and 37 s do not overflow.
        var secsInt = 2
        while (secsInt < 40) {
            addSpeedIfInRange(
                speeds,
                minExposureNs,
                maxExposureNs,
                (secsInt * BILLION)
            )
            secsInt += 7
        }

        speeds.add(maxExposureNs)

        if (useCache) cacheValid = true

        return speeds
    }

    fun addSpeedIfInRange(
        speeds: ArrayList<Long>?,
        min: Long,
        max: Long,
        value: Long
    ) {
        if (speeds == null) return
        // Both bounds are excluded because min and max are added on their own. With the default
        // range of 0 and 0, the list is just [0, 0].
        if (min + 1 <= value && value < max) {
            speeds.add(value)
        }
    }

}
