package app.home.entry

/**
 * The home page's portrait retouch entry flags: the tips' try button turns the tips off and
 * records that the album was opened from them.
 */
object PortraitRetouchEntry {
    @JvmField var showTips: Boolean = true
    @JvmField var openedFromTips: Boolean = false
}
