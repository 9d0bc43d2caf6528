package app.dispatch7

/** A release step that runs when its turn comes. */
interface ReleaseTask {
    fun perform()
}
