package viewer

/**
 * A viewer that androidx.activity.MultiActionRunnable kind 14 has update itself.
 */
interface ViewerController {
    fun update()
}
