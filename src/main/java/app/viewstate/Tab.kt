/*
 * Three singleton tabs; a when over them needs no else.
 */
package app.viewstate

sealed class Tab {
    object PrimaryTab : Tab()
    object SecondaryTab : Tab()
    object TertiaryTab : Tab()
}
