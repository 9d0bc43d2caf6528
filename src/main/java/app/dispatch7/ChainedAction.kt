package app.dispatch7

/** An action that TaskRunnable kind 0 runs, followed by an optional next one. */
interface ChainedAction {
    fun execute()
}
