package runtime

/**
 * The step run after the camera beauty render configs are loaded (kind 3). Nothing in this code
 * shows what it does, so running it does nothing.
 */
class ConfigLoadedCallback(val kind: Int) : Runnable {
    override fun run() {
    }
}
