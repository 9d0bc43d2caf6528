package app.colorpick

/**
 * The makeup pen's canvas view holder; page is the MakeupPenPage whose gesture handler gets the
 * canvas touches (DelegatingTouchListener kind 2), null while no page is attached.
 */
class MakeupPenGestureHolder {
    @JvmField
    var page: Any? = null
}
