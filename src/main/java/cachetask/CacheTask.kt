package cachetask

/**
 * A task posted on the preview cache's handler; kind says which step runs on the target. The edit
 * page posts kind 6 when it closes. No code in the app shows what a kind does, so run() has no
 * step yet.
 */
class CacheTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {}
}
