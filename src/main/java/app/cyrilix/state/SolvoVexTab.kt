/*
 * Sealed set of SolvoVex tabs: three options plus NONE when nothing is selected.
 */
package app.cyrilix.state

sealed interface SolvoVexTab {
    object EDGE_SOFT : SolvoVexTab

    object BACKLIGHT : SolvoVexTab

    object COLOR_CLEAR : SolvoVexTab

    object NONE : SolvoVexTab
}
