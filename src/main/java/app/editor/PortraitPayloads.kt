package app.editor

/**
 * Payload types used for partial rebinds in [PortraitParamsAdapter].
 */
object PortraitPayloads {
    /**
     * Signals that the item's used-state and/or new-tag state may have changed.
     */
    @JvmField val REFRESH: Any = Any()
}
