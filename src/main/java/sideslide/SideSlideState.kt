package sideslide

/** The home page's selected side-slide entry; -1 means none is selected, and nothing selects one. */
object SideSlideState {
    @JvmField
    var selectedIndex = -1
}
