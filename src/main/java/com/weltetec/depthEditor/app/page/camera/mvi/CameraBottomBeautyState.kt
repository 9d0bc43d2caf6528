/*
 * Holds the beauty panel's settings as one immutable snapshot; visibility stays private and is
 * read only through isShow from ShowableState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.camera.beauty.BeautyParamsData

data class CameraBottomBeautyState(
    private val show: Boolean = false,
    val beautyMode: Int = 0,
    val isVideoMode: Boolean = false,
    val beautySkin: Int = 30,
    val beautyShape: Int = 0,
    val adjustMode: Int = 0,
    val beautyParamsList: ArrayList<BeautyParamsData> = ArrayList(),
    val canContinuousShoot: Boolean = true,
    val beautySkinMap: MutableMap<Int, Int> = HashMap(),
    val beautyShapeMap: MutableMap<Int, Int> = HashMap(),
    val hideBeautyIcon: Boolean = false,
) : ShowableState {

    override fun isShow(): Boolean {
        return show
    }

    /**
     * True in video mode or when adjustMode is 0; for example, isVideoMode false with adjustMode 1
     * gives false.
     */
    fun isVideoOrAdjustModeZero(): Boolean {
        return isVideoMode || adjustMode == 0
    }
}
