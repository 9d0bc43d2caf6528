package refresh

/**
 * A view that androidx.activity.MultiActionRunnable kind 8 has refresh itself.
 */
interface ViewRefresher {
    fun refresh()
}
