package ai

/**
 * Which depth model made the last ElvoLia depth map: 1 for the new model, 0 for the old one.
 */
object AiStatus {
    @JvmField
    var code = 0
}
