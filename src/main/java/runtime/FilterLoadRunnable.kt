package runtime

import app.filter.cache.CacheFillTask

/**
 * The start-up's filter config load, queued on the cache's executor: CacheFillTask's default
 * branch reads the packages and filters into the cache. No further step follows the load here.
 */
class FilterLoadRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        CacheFillTask(-1, target, Runnable {}).run()
    }
}
