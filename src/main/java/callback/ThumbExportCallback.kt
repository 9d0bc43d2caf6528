package callback

/**
 * The follow-up run once a thumbnail export ends; kind says which step runs on the target. The
 * recipe save item hands kind 12 to its recipe thumbnail export. No code in the app shows what a
 * kind does, so run() has no step yet.
 */
class ThumbExportCallback(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {}
}
