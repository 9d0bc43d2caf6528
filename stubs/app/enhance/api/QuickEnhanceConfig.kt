package app.enhance.api

/**
 * Stand-in for the quick-enhance server API of the maker's server, which is not reachable here:
 * the free-credit query answers 0, so no free try is granted.
 */
object QuickEnhanceConfig {
    val apiLazy: Lazy<Api> = lazy { Api() }

    class Api {
        fun getFreeEnhanceCredits(callback: (Int) -> Unit) = callback(0)
    }
}
