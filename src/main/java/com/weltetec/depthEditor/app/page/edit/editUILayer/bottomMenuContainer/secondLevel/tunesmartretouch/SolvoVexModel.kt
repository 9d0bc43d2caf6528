/*
 * Tracks an effect selection: whether the effect flag is on, the chosen scene and custom modes,
 * and their optional parameter objects. The secondary constructor and copyValue both replace the
 * parameter objects with deepCopy results, so a copy and its source do not share them. The
 * category checks sort the enum values into scene, portrait and repair sets. isTheSameAsAno
 * compares two models field by field, and inside the parameters it looks only at LUT intensity and
 * render arguments.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch

import annotation.NoArg

import mivetix.CustomMode
import mivetix.SceneMode

@NoArg
data class SolvoVexModel(
    var useSolvoVexEffect: Boolean = false,
    var sceneMode: SceneMode = SceneMode.NONE,
    var customMode: CustomMode = CustomMode.NONE,
    var sceneModeParams: SceneModeParams? = null,
    var customModeParams: CustomModeParams? = null,
) {

    /**
     * Null parameter objects stay null, and the others are replaced by their deepCopy results.
     */
    constructor(ano: SolvoVexModel) : this(
        ano.useSolvoVexEffect,
        ano.sceneMode,
        ano.customMode,
        ano.sceneModeParams?.deepCopy(),
        ano.customModeParams?.deepCopy(),
    )

    /**
     * Overwrites this instance in place instead of creating one, so every holder of this reference
     * sees the new values.
     */
    fun copyValue(ano: SolvoVexModel) {
        this.useSolvoVexEffect = ano.useSolvoVexEffect
        this.sceneMode = ano.sceneMode
        this.customMode = ano.customMode
        this.sceneModeParams = ano.sceneModeParams?.deepCopy()
        this.customModeParams = ano.customModeParams?.deepCopy()
    }

    fun useSceneMode(): Boolean {
        return sceneMode != SceneMode.NONE
    }

    fun useCustomMode(): Boolean {
        return customMode != CustomMode.NONE
    }

    /**
     * Checks only the scene mode, and NONE is never in this set.
     */
    fun isScenesCategory(): Boolean {
        return sceneMode in arrayOf(
            SceneMode.General,
            SceneMode.Scenery,
            SceneMode.FOOD,
            SceneMode.Night,
            SceneMode.Animal,
            SceneMode.Plant
        )
    }

    /**
     * True when either mode falls in its portrait set, so sceneMode NONE with customMode TOP_LIGHT
     * still counts.
     */
    fun isPortraitCategory(): Boolean {
        return sceneMode in arrayOf(
            SceneMode.Portrait,
            SceneMode.Baby,
            SceneMode.PORTRAIT_NIGHT,
        ) || customMode in arrayOf(
            CustomMode.DEHAZING,
            CustomMode.TOP_LIGHT,
        )
    }

    /**
     * Checks only the custom mode and ignores sceneMode.
     */
    fun isRepairCategory(): Boolean {
        return customMode in arrayOf(
            CustomMode.BRIGHTEN,
            CustomMode.DARKEN,
            CustomMode.UN_SHARP,
            CustomMode.VIVID_COLORS,
            CustomMode.BRIGHT_COLORS,
            CustomMode.YELLOW_REMOVAL,
        )
    }

    /**
     * All three conditions must hold, and the parameter objects are not consulted.
     */
    fun isNoneEffect(): Boolean {
        return customMode == CustomMode.NONE
                && sceneMode == SceneMode.NONE
                && !useSolvoVexEffect
    }

    /**
     * lutAssetsPath and the modes stored inside the parameter objects are never compared, so
     * differences there alone still give true.
     */
    fun isTheSameAsAno(ano: SolvoVexModel): Boolean {
        if (this.useSolvoVexEffect != ano.useSolvoVexEffect) {
            return false
        }
        if (this.sceneMode != ano.sceneMode) {
            return false
        }
        if (this.customMode != ano.customMode) {
            return false
        }
        // If one side is null and the other is not, the models differ. After this check both sides
        // are null or both are set, which is what lets the !! below hold.
        if ((this.sceneModeParams == null && ano.sceneModeParams != null)
            || (this.sceneModeParams != null && ano.sceneModeParams == null)
        ) {
            return false
        }
        if (this.sceneModeParams != null) {
            // The floats are compared exactly, so 0.5f and 0.50001f count as different.
            if (this.sceneModeParams!!.lutIntensity != ano.sceneModeParams!!.lutIntensity) {
                return false
            }
        }
        if ((this.customModeParams == null && ano.customModeParams != null)
            || (this.customModeParams != null && ano.customModeParams == null)
        ) {
            return false
        }
        // Here the render arguments must match according to AdjustRenderArgs.isTheSameAsAno, and
        // the intensities must be exactly equal.
        if (this.customModeParams != null) {
            if (
                !(this.customModeParams!!.adjustRenderArgs.isTheSameAsAno(ano.customModeParams!!.adjustRenderArgs)
                        && this.customModeParams!!.lutIntensity == ano.customModeParams!!.lutIntensity)
            ) {
                return false
            }
        }
        return true
    }

}
