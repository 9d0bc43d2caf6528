package refresh

/**
 * A view that androidx.activity.m_2 kind 8 has refresh itself.
 */
interface ViewRefresher {
    fun refresh()
}
