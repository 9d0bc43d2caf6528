/*
 * Sealed set of four beauty operations the beauty panel can switch between.
 */
package app.cyrilix.state

sealed interface BeautyOpTab {
    object MAKEUP : BeautyOpTab

    object SHAPE : BeautyOpTab

    object LUT : BeautyOpTab

    object SKIN : BeautyOpTab
}
