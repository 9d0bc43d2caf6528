package scope

/**
 * Album censor check: the consumers call onImageRejected when the detector rejects a picked
 * image, before they post the page's reset. Nothing in the code shows more to do on a rejection.
 */
object ScopeUtils {
    fun onImageRejected() {}
}
