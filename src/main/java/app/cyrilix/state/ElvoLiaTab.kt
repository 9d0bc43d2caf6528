/*
 * Sealed set of ElvoLia tabs: ADJUST, BEAUTY, and NONE when nothing is selected.
 */
package app.cyrilix.state

sealed interface ElvoLiaTab {
    object ADJUST : ElvoLiaTab

    object BEAUTY : ElvoLiaTab

    object NONE : ElvoLiaTab
}
