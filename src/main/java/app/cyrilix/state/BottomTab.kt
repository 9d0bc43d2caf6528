/*
 * Sealed set of bottom-bar tabs, with NONE meaning no tab is open.
 */
package app.cyrilix.state

sealed interface BottomTab {

    object ADJUST: BottomTab

    object BEAUTY : BottomTab

    object PRESET : BottomTab

    object SMART : BottomTab

    object CROP : BottomTab

    object NONE : BottomTab
}
