package files

/**
 * Called on the media export's failure paths: reset() after MediaExporter reports onFailure (no
 * space, no bean, an invalid file, a size over the GL limit; the video export's space check does
 * the same), close() when the GL photo export throws. Nothing in the program keeps state these
 * would clear, so both do nothing.
 */
object FileBytesReader {

    @JvmStatic
    fun reset() {
    }

    @JvmStatic
    fun close() {
    }
}
