package fileurl

/** Turns a file path into the URL that image loaders read. */
object FileUrlUtil {
    /** An absolute path is a local file and stays; any other path is read from the assets. */
    @JvmStatic
    fun getUseFileUrl(path: String): String =
        if (path.startsWith("/")) path else "file:///android_asset/$path"
}
