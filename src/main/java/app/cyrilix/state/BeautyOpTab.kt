package app.cyrilix.state

/**
 * Sealed, so when-expressions over these tabs need no else.
 */
sealed interface BeautyOpTab {
    object BeautyOpTabSingletonC : BeautyOpTab

    object BeautyOpTabSingletonB : BeautyOpTab

    object BeautyOpTabSingletonD : BeautyOpTab

    object BeautyOpTabSingletonA : BeautyOpTab
}
