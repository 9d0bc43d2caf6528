package app.cyrilix.state

/**
 * Sealed, so when-expressions over bottom tabs need no else.
 */
sealed interface BottomTab {

    object BottomTabSingletonD: BottomTab

    object BottomTabSingletonA : BottomTab

    object BottomTabSingletonB : BottomTab

    object BottomTabSingletonE : BottomTab

    object BottomTabSingletonF : BottomTab

    object BottomTabSingletonC : BottomTab
}
