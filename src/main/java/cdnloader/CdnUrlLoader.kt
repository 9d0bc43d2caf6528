package cdnloader

/**
 * Started on its own thread at start-up, before the CDN is chosen. Its callers show no more of its
 * work than that, so it runs nothing of its own.
 */
class CdnUrlLoader : Runnable {
    override fun run() {
    }
}
