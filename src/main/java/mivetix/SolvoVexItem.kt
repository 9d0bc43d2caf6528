/*
 * Immutable menu entry pairing a scene or custom mode with its resources.
 */
package mivetix

data class SolvoVexItem(
        val sceneMode: SceneMode,
        val customMode: CustomMode,
        val titleResId: Int,
        val thumbnailResId: Int,
        var selected: Boolean
)
