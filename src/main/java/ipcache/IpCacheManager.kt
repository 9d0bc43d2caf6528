package ipcache

/** The IP cache, created once a process; the start-up creates it through Holder. */
class IpCacheManager {
    object Holder {
        @JvmField
        val instance = IpCacheManager()
    }
}
