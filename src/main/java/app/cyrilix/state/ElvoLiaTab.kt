package app.cyrilix.state

/**
 * Sealed, so when-expressions over these tabs need no else.
 */
sealed interface ElvoLiaTab {
    object ElvoLiaTabSingletonA : ElvoLiaTab

    object ElvoLiaTabSingletonB : ElvoLiaTab

    object ElvoLiaTabSingletonC : ElvoLiaTab
}
