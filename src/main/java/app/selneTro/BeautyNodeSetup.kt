package app.selneTro

/**
 * The beauty render node's initialization check, run once per node before its executor and
 * renderers are built.
 */
object BeautyNodeSetup {
    @JvmStatic
    fun ensureReady() {
        // Nothing in the program shows what the check looks at.
    }
}
