package listener

/**
 * Told of an exception caught while an action ran; ActionArgs names where it happened (the
 * runnable ThreeArgTaskRunnable kind 1 hands both on).
 */
interface ErrorListener {
    fun onError(clazz: Any?, at: Any?, e: Exception)

    class ActionArgs(@JvmField val clazz: Any?, @JvmField val at: Any?)
}
