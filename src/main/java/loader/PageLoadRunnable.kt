package loader

/**
 * A numbered background job of a page; [kind] picks the job. The ElvoLia page posts kind 15 when
 * it starts.
 */
class PageLoadRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Nothing in the program shows the job of kind 15 (or of any other kind).
    }
}
