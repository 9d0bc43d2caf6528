package popup

/**
 * The popups the home page has put up, in the order they were shown (the Christmas expiry dialog,
 * the New Year countdown).
 */
class PopupQueue {
    private val popups = ArrayList<Any>()

    fun add(popup: Any) {
        popups.add(popup)
    }

    object Holder {
        @JvmField val INSTANCE = PopupQueue()
    }
}
