package app.cyrilix.state

/**
 * Sealed, so when-expressions over these tabs need no else.
 */
sealed interface SolvoVexTab {
    object SolvoVexTabSingletonD : SolvoVexTab

    object SolvoVexTabSingletonA : SolvoVexTab

    object SolvoVexTabSingletonB : SolvoVexTab

    object SolvoVexTabSingletonC : SolvoVexTab
}
