/*
 * Holds the settings of a custom mode: the mode, a LUT asset path, an adjustable LUT intensity and
 * render adjustment arguments.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch

import annotation.NoArg

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

import mivetix.CustomMode

@NoArg
data class CustomModeParams(
    val customMode: CustomMode,
    val lutAssetsPath: String,
    var lutIntensity: Float,
    val adjustRenderArgs: AdjustRenderArgs,
) {

    /**
     * Only adjustRenderArgs is rebuilt, through a new AdjustRenderArgs made from the current one;
     * the other fields are passed along as they are.
     */
    fun deepCopy(): CustomModeParams {
        return CustomModeParams(
            this.customMode,
            this.lutAssetsPath,
            this.lutIntensity,
            AdjustRenderArgs(this.adjustRenderArgs)
        )
    }

}
