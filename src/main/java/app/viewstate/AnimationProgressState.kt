/*
 * Immutable snapshot of animation progress, running flag and animation type.
 */
package app.viewstate

data class AnimationProgressState(
    val progress: Float = 0f,
    val animationRunning: Boolean = false,
    val animationType: AnimationType = AnimationType.Idle
)
