package appmode

/**
 * Which build of the app runs. The lite build leaves out the result page's "next" module hint and
 * its recent-task entry; nothing in this app switches to lite, so the full build's entries show.
 */
class AppMode {

    var lite = false

    fun isLite(): Boolean = lite

    object Holder {
        val instance = AppMode()
    }
}
