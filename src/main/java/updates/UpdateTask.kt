package updates

/**
 * The step run after a config's data is loaded (kind 4 for the home bottom panel config). Nothing
 * in this code shows what it does with the data, so running it does nothing.
 */
class UpdateTask(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
    }
}
