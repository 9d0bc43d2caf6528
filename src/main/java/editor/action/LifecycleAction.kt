/*
 * Sealed lifecycle messages: the objects carry no data, and the data classes carry animation
 * ratios or a back-press save flag.
 */
package editor.action

sealed class LifecycleAction {
    data class StartEnterAnimationAction(val minRatio: Float, val maxRatio: Float) : LifecycleAction()
    object ExitAnimationAction : LifecycleAction()
    object ResumeAction : LifecycleAction()
    data class BackPressAction(val isClickBySave: Boolean = false) : LifecycleAction()
}
