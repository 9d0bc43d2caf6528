/*
 * Holds a scene mode with an optional LUT asset path and a LUT intensity that defaults to zero.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch

import annotation.NoArg

import mivetix.SceneMode

@NoArg
data class SceneModeParams(
    val sceneMode: SceneMode,
    val lutAssetsPath: String?,
    var lutIntensity: Float = 0f,
) {

    /**
     * Returns a new instance built from the same three values.
     */
    fun deepCopy(): SceneModeParams {
        return SceneModeParams(
            this.sceneMode,
            this.lutAssetsPath,
            this.lutIntensity,
        )
    }

}
