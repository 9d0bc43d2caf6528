package app.dispatch7

/**
 * A progress display that androidx.activity.UiActionTask kind 2 has update itself.
 */
interface ProgressController {
    fun update()
}
