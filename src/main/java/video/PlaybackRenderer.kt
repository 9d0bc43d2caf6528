package video

/**
 * What a video preview plays to: target is the end time handed to the player's play call.
 */
class PlaybackRenderer {
    var target: Long = 0L
}
