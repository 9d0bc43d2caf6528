package app.beauty2

/**
 * Runs once the coupon list is loaded (it is TaskRunnable4 kind 17's onSuccess). Kind 7 is the
 * before-2.9 upgrade step's.
 */
class BeautyPayload(@JvmField val kind: Int) : Runnable {
    override fun run() {
        // Empty: the load already refreshed the coupon state, and nothing shows more for the step to do.
    }
}
