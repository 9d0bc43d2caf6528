package viewer

/**
 * A viewer that androidx.activity.m_2 kind 14 has update itself.
 */
interface ViewerController {
    fun update()
}
