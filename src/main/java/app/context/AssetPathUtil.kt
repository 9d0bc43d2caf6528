package app.context

/** Paths under the app's assets folder, as URIs that image loaders open. */
object AssetPathUtil {
    @JvmStatic
    fun toAssetPath(path: String): String = "file:///android_asset/$path"
}
