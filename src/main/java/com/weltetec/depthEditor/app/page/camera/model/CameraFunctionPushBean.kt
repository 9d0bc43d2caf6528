/*
 * Pairs an open flag with a function code and a type string; defaults are false, -1 and TYPE_ALL.
 */
package com.weltetec.depthEditor.app.page.camera.model

data class CameraFunctionPushBean(
    val isOpen: Boolean = false,
    val function: Int = -1,
    val type: String = TYPE_ALL
) {

    /**
     * Codes run from 1 to 12; the default of -1 matches none of them.
     */
    companion object {

        const val FUNCTION_FLASH = 1
        const val FUNCTION_WHITE_BALANCE = 2

        const val FUNCTION_TUNE_COLOR = 3
        const val FUNCTION_NORMAL_BEAUTY = 4
        const val FUNCTION_LIVE = 5

        const val FUNCTION_LIGHT = 6


        const val FUNCTION_BEAUTY_PALETTE = 7
        const val FUNCTION_FACE = 8
        const val FUNCTION_FOCUS = 9

        const val FUNCTION_PALETTE = 10
        const val FUNCTION_DSLR_BEAUTY = 11
        const val FUNCTION_CAMERA = 12


        /**
         * type is a plain String, so values other than these three still compile.
         */
        const val TYPE_ALL = "All"
        const val TYPE_PORTRAIT = "Portrait"
        const val TYPE_DSLR = "DSLR"

    }
}
