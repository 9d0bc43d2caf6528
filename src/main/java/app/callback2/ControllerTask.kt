package app.callback2

/** A task a controller hands to the dispatch tasks to run later. */
fun interface ControllerTask {
    fun execute()
}
