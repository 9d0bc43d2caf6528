package app.state

/**
 * Which depth source the last import used: 1 for the level-2 project depth or the new model, 0 for
 * level 1 or the old pose estimation (OrigImageAndDepthNode sets it).
 */
class ImportStatus {
    @JvmField var state = 0

    companion object {
        @JvmField val instance = ImportStatus()
    }
}
