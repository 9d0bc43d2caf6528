package common

/**
 * Download addresses of the app's remote resources: the resource server, the "res.base.url" system
 * property (this machine when unset), followed by the asset path.
 */
object ResourceUrlHelper {
    private val baseUrl: String = System.getProperty("res.base.url", "http://localhost:8080/")

    @JvmStatic
    fun getUrl(assetPath: String): String = baseUrl.trimEnd('/') + "/" + assetPath.trimStart('/')
}
