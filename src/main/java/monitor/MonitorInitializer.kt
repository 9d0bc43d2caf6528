package monitor

import app.placeholder2.EmptyHolder

/**
 * The debug monitor's entry. The start-up calls init through reflection, with the proxy that
 * forwards the monitor's calls; the proxy is kept here.
 */
object MonitorInitializer {
    @JvmStatic
    var proxy: EmptyHolder? = null

    @JvmStatic
    fun init(proxy: EmptyHolder) {
        this.proxy = proxy
    }
}
