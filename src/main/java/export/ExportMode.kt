package export

/**
 * Whether an export saves the already-rendered result straight to the album instead of rendering
 * it again. Nothing in the code turns direct save on.
 */
class ExportMode {
    var directSave = false

    fun isDirectSave(): Boolean = directSave

    companion object {
        @JvmStatic
        val instance = ExportMode()
    }
}
