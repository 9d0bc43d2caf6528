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

    /** Whether the home page has put up a popup (the new-resource list dismisses its popup first). */
    fun hasPopup(): Boolean = popups.isNotEmpty()

    object Holder {
        @JvmField val INSTANCE = PopupQueue()
    }
}
