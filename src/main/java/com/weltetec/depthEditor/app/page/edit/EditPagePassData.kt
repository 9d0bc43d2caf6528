/*
 * Holds one Boolean, fromHomeSideSlide, false when omitted.
 */
package com.weltetec.depthEditor.app.page.edit

data class EditPagePassData(
    val fromHomeSideSlide: Boolean = false
) {
}
