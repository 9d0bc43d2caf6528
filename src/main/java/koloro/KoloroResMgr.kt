package koloro

/**
 * Where the koloro overlay filter resources live: the download address and the local folder,
 * both set at start-up with a trailing slash.
 */
object KoloroResMgr {

    var remoteDir: String? = null
    var localDir: String? = null

    fun normalizeDir(path: String): String = if (path.endsWith("/")) path else "$path/"
}
