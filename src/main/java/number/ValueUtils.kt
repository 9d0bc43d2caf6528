package number

/**
 * The value a slider or zoom bar stores under its current key. Its callers read the value before
 * syncing and keep it as read, so it is handed back unchanged.
 */
object ValueUtils {
    @JvmStatic
    fun <T> convert(value: T): T = value
}
