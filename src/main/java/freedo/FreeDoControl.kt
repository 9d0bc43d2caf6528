package freedo

/**
 * Process-wide control that BasePageActivity fetches on each window focus gain and hands to a
 * [FreeDoAttachListener]. The first commit shows no more of its job than this one caller.
 */
class FreeDoControl private constructor() {
    companion object {
        private val instance = FreeDoControl()

        @JvmStatic
        fun getInstance(): FreeDoControl = instance
    }
}
