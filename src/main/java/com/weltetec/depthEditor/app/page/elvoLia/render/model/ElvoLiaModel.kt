/*
 * Keeps per-preset render, beauty, makeup, aperture and retouch state in maps keyed by the preset
 * integer constants, and turns one 0..100 intensity per preset into concrete argument values.
 * presetType selects the entry that the current* getters read. Most mapping methods overwrite
 * presetType with their preset argument before reading, so calling them also switches the current
 * preset. The shape, beauty and render mappings each pick one of three branches from
 * createVersion, so a model keeps the numbers of the version it was created under; makeup and
 * retouch mapping run only from the newest threshold on. switchToPreset chains the render, retouch
 * and beauty mappings, copyValueFrom and isTheSameAs provide copy and comparison, and
 * upgradeApertureIfNeed spreads one aperture model over a preset group once, gated by version.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.model

import adjust.AdjustValueUtils
import app.context.AppInfo
import beauty.BeautyArgUtils
import app.util2.ViewUtils
import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import app.geometry.GeometryUtils
import annotation.Keep
import util.MathUtil

/**
 * The maps and scalar fields are the persisted state; the derived current* getters carry
 * get:JsonIgnore so that Jackson leaves them out when writing.
 */
@Keep
class ElvoLiaModel() {

    /**
     * Copy constructor: this() first runs every field initializer, so the default maps exist, and
     * copyValueFrom then clears them and refills them from ano.
     */
    constructor(ano: ElvoLiaModel) : this() {
        copyValueFrom(ano)
    }

    /**
     * The same small integers name both presets and LUT types. presetType holds a preset, while
     * the adjust model's lutType gets one of these values chosen per preset and per version; for
     * example, preset Cube01 maps to lutType Gentle in the oldest render mapping and to Clean in
     * the later ones.
     */
    companion object {
        /**
         * lutType value that the two later render mappings give to the Gentle preset; those
         * branches never touch lutIntensity, so it keeps whatever value it had.
         */
        const val NOLUT = 0
        /**
         * picType value that selects the lower retouch ranges in mapIntensityToSolvoVexIntensity;
         * any other picType selects the higher ones.
         */
        private val Normal = 0
        /**
         * Returned by getDefApertureSize for every presetType outside the Scenic, Dark and
         * Humanity group.
         */
        const val PortraitApertureSizeDef = 10.0f

        /**
         * Computed once when the companion is initialised. JvmField exposes it to Java as a plain
         * static field instead of through a getter.
         */
        @JvmField
        val SceneApertureSizeDef = MathUtil.mapToRange(0.6666667f, 5.0f, 10.0f)
        /**
         * Cube01 through Scenic get adjust models up front in adjustRenderMap; Dark and Humanity
         * only get theirs on first access.
         */
        const val Cube01 = 1
        const val Cube02 = 2
        const val Gentle = 3
        const val Scenic = 4
        const val Dark = 5
        const val Humanity = 6
        const val Clean = 7
        const val Nature = 8

        const val OverExposure = 1
        const val OverDark = 2

        /**
         * createVersion thresholds. Below VERSION_GP_3_8 the oldest mappings run, from
         * VERSION_GP_3_8 up to below VERSION_CN_5_2 the middle ones run, and from VERSION_CN_5_2
         * on the newest ones run, together with makeup and retouch. VERSION_4_8 is also the value
         * that version reaches after upgradeApertureIfNeed.
         */
        private val VERSION_4_8 = 1
        private val VERSION_GP_3_8 = 2
        private val VERSION_CN_5_2 = 3
        /**
         * Public and equal to VERSION_CN_5_2, so a caller that sets createVersion to it gets the
         * newest mappings.
         */
        const val latestVersion = 3
    }

    /**
     * Key that every current* getter reads; starts at Cube01.
     */
    var presetType = Cube01
    /**
     * Only Cube01, Cube02, Gentle and Scenic are pre-filled. Dark and Humanity entries appear when
     * currentAdjustModel or a render mapping first touches them. copyValueFrom replaces the whole
     * set with the source's keys.
     */
    var adjustRenderMap = hashMapOf<Int, ElvoLiaAdjustModel>().apply {
        put(Cube01, ElvoLiaAdjustModel())
        put(Cube02, ElvoLiaAdjustModel())
        put(Gentle, ElvoLiaAdjustModel())
        put(Scenic, ElvoLiaAdjustModel())
    }

    /**
     * One beauty model is shared by all presets, because currentBeautyModel returns it for every
     * presetType. Mapping a new preset's beauty intensity therefore replaces the previous preset's
     * custom args instead of keeping both side by side.
     */
    var beautyModel = TuneBeautyModel()

    // preset beauty intensity, default 80
    var beautyIntensityMap = hashMapOf<Int, Int>().apply {
        put(Cube01, 80)
        put(Cube01, 80)
        put(Cube02, 80)
    }

    /**
     * Filled lazily by currentApertureModel, getApertureModelByPresetType and apertureModels, or
     * three at a time by upgradeApertureIfNeed.
     */
    var apertureModelMap = hashMapOf<Int, ApertureModel>()
    /**
     * Aperture data version. Any value below VERSION_4_8, including the starting 0, makes the next
     * upgradeApertureIfNeed call spread the model it receives over a preset group.
     */
    var version = 0
    /**
     * Decides which branch every intensity mapping takes. A new model starts at VERSION_4_8, which
     * is below VERSION_GP_3_8, so it takes the oldest branch until a caller raises it.
     */
    var createVersion = VERSION_4_8

    var picType = Normal

    /**
     * Per-preset retouch strength written by mapIntensityToSolvoVexIntensity or
     * initSolvoVexIntensity; a preset with no entry reads as 0.8 through currentSolvoVexIntensity.
     */
    var solvoVexIntensityMap = hashMapOf<Int, Float>()

    /**
     * Makeup product name mapped to an amount; emptied and rebuilt each time
     * mapIntensityToBeautyModel runs.
     */
    var makeupArgs = hashMapOf<String, Float>()

    /**
     * Replaces rather than merges: each map is cleared before ano's entries go in, so keys that
     * only this model had are dropped. Adjust and aperture entries are rebuilt as new instances
     * through their own copyValueFrom, so this model never shares one of those objects with ano.
     * beautyModel keeps its own instance and copies ano's values into it.
     */
    fun copyValueFrom(ano: ElvoLiaModel) {
        adjustRenderMap.clear()
        presetType = ano.presetType
        ano.adjustRenderMap.entries.forEach {
            val modelAno = ElvoLiaAdjustModel().apply { copyValueFrom(it.value) }
            adjustRenderMap[it.key] = modelAno
        }
        beautyIntensityMap.clear()
        ano.beautyIntensityMap.entries.forEach {
            beautyIntensityMap[it.key] = it.value
        }
        apertureModelMap.clear()
        ano.apertureModelMap.entries.forEach {
            val apertureModel = ApertureModel().apply { copyValueFrom(it.value) }
            apertureModelMap[it.key] = apertureModel
        }
        beautyModel.copyValueFrom(ano.beautyModel)
        version = ano.version
        createVersion = ano.createVersion
        solvoVexIntensityMap.clear()
        picType = ano.picType
        solvoVexIntensityMap.putAll(ano.solvoVexIntensityMap)
        makeupArgs.clear()
        makeupArgs.putAll(ano.makeupArgs)
    }

    /**
     * Returns at once when the preset is already selected, so choosing the current preset again
     * leaves its args untouched. Otherwise presetType is set first, which makes currentAdjustModel
     * and currentBeautyIntensity read the target preset's stored values: an existing adjust model
     * or a newly created one, and 80 when no beauty value is stored. Those values are then run
     * through render, retouch and beauty mapping in that order.
     */
    @JsonIgnore
    fun switchToPreset(presetType: Int, solvoVexModel: SolvoVexModel) {
        if (presetType == this.presetType) {
            return
        }
        this.presetType = presetType
        // Read after presetType has changed, so this is the target preset's remembered slider
        // value, not the old preset's.
        val intensity = currentAdjustModel.intensity
        mapIntensityToRenderArgs(intensity, presetType)
        mapIntensityToSolvoVexIntensity(intensity, presetType, solvoVexModel)
        val beautyIntensity = currentBeautyIntensity
        mapIntensityToBeautyModel(beautyIntensity, presetType)
    }

    /**
     * Rebuilds all beauty state from one value. It empties every beauty arg's customArgs and all
     * makeupArgs, clamps the value to 0..100, stores the clamped value for the preset, and then
     * runs shape, beauty and makeup mapping in that order. For example, -5 is stored and applied
     * as 0, and 130 as 100.
     */
    @JsonIgnore
    fun mapIntensityToBeautyModel(intensity: Int, presetType: Int) {
        // Emptying first means that keys a branch does not write end up absent rather than keeping
        // old values. skinIntensity is not reset here, so a branch that never sets it keeps the
        // previous value.
        beautyModel.beautyArgs.forEach { it.customArgs.clear() }
        makeupArgs.clear()

        var validIntensity = intensity
        if (validIntensity < 0) {
            validIntensity = 0
        } else if (validIntensity > 100) {
            validIntensity = 100
        }
        // Stored before mapping, so currentBeautyIntensity already returns the clamped value
        // during the calls below.
        beautyIntensityMap[presetType] = validIntensity

        applyIntensityToShapeModel(validIntensity, presetType)

        applyIntensityToBeauty(validIntensity, presetType)

        // Runs last. For createVersion below VERSION_CN_5_2 it adds nothing, which leaves only the
        // eyebrow_abg entry that the older beauty branches write.
        applyIntensityToMakeup(validIntensity, presetType)
    }

    /**
     * Chooses the shape branch by createVersion: values below 2 take the oldest branch, 2 takes
     * the middle one, and 3 or more take the newest. A model left at its starting createVersion of
     * 1 therefore takes applyIntensityToShapeModelBeforeGP38.
     */
    @JsonIgnore
    private fun applyIntensityToShapeModel(
        validIntensity: Int,
        presetType: Int
    ) {
        if (createVersion < VERSION_GP_3_8) {
            applyIntensityToShapeModelBeforeGP38(validIntensity, presetType)
        } else if (createVersion < VERSION_CN_5_2) {
            applyIntensityToShapeModelAfterGP38(validIntensity, presetType)
        } else {
            applyIntensityToShapeModelAfterCN52(validIntensity, presetType)
        }
    }

    /**
     * Newest shape mapping, writing into the shared beautyModel's arg customArgs. Two fractions
     * split the slider at 80: intensity0To80 uses the value capped at 80, and intensity1To80 uses
     * it raised to at least 80. Presets without a branch here, such as Scenic, Dark and Humanity,
     * add nothing and leave the customArgs as the caller emptied them.
     */
    @JsonIgnore
    private fun applyIntensityToShapeModelAfterCN52(
        validIntensity: Int,
        presetType: Int
    ) {
        this.presetType = presetType
        val shapeModel = this.currentBeautyModel
        // Floored at 80 before normalizing over 80..100, so every value below 80 gives the same
        // result as 80; for example, 60 is computed as 80.
        val intensity1To80 = MathUtil.normalize(if (validIntensity < 80) 80 else validIntensity, 80, 100)
        // Capped at 80, so 80, 90 and 100 all give the same result, and keys driven only by this
        // fraction stop changing above 80.
        val intensity0To80 = MathUtil.normalize(if (validIntensity > 80) 80 else validIntensity, 0, 80)
        if (presetType == Gentle) {
            val context = AppInfo.appContext
            shapeModel.beautyArgs.forEach {
                // Below 80 the split keys run from 0 toward the bound at which the upper branch
                // starts; at 80 and above they continue from that bound. For example, key 600 uses
                // 0.00..0.10 below 80 and 0.10..0.20 from 80 on. Keys with negative bounds take 1
                // minus the fraction, so they are driven in the opposite direction.
                if (validIntensity < 80) {
                    BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.10f, it.customArgs, 600)
                    BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.06f, it.customArgs, 111)
                    BeautyArgUtils.putLerp(1 - intensity0To80, -0.05f, 0.00f, it.customArgs, 114)
                    BeautyArgUtils.putLerp(1 - intensity0To80, -0.16f, 0.00f, it.customArgs, 300)
                } else {
                    BeautyArgUtils.putLerp(intensity1To80, 0.10f, 0.20f, it.customArgs, 600)
                    BeautyArgUtils.putLerp(intensity1To80, 0.06f, 0.10f, it.customArgs, 111)
                    BeautyArgUtils.putLerp(1 - intensity1To80, -0.08f, -0.05f, it.customArgs, 114)
                    BeautyArgUtils.putLerp(1 - intensity1To80, -0.25f, -0.16f, it.customArgs, 300)
                }
                // Written for every intensity with the capped fraction after the split keys, so
                // these values do not depend on which branch ran above.
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.10f, it.customArgs, 100)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.04f, it.customArgs, 101)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.06f, it.customArgs, 102)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.16f, it.customArgs, 104)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.05f, it.customArgs, 106)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.10f, it.customArgs, 108)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.03f, it.customArgs, 400)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.03f, it.customArgs, 401)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.04f, it.customArgs, 407)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.16f, it.customArgs, 201)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.10f, it.customArgs, 203)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.12f, it.customArgs, 204)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.15f, it.customArgs, 303)
            }
        } else if (presetType == Cube01) {
            // Same split at 80 with Cube01's own bounds: key 600 runs 0.00..0.15 below 80 and
            // 0.15..0.20 from 80 on, and key 206 runs 0.00..0.08 and then 0.08..0.15.
            shapeModel.beautyArgs.forEach {
                if (validIntensity < 80) {
                    BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.15f, it.customArgs, 600)
                    BeautyArgUtils.putLerp(1 - intensity0To80, -0.08f, 0.00f, it.customArgs, 113)
                    BeautyArgUtils.putLerp(1 - intensity0To80, -0.04f, 0.00f, it.customArgs, 114)
                    BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.08f, it.customArgs, 206)
                    BeautyArgUtils.putLerp(1 - intensity0To80, -0.12f, 0.00f, it.customArgs, 300)
                } else {
                    BeautyArgUtils.putLerp(intensity1To80, 0.15f, 0.20f, it.customArgs, 600)
                    BeautyArgUtils.putLerp(1 - intensity1To80, -0.15f, -0.08f, it.customArgs, 113)
                    BeautyArgUtils.putLerp(1 - intensity1To80, -0.10f, -0.04f, it.customArgs, 114)
                    BeautyArgUtils.putLerp(intensity1To80, 0.08f, 0.15f, it.customArgs, 206)
                    BeautyArgUtils.putLerp(1 - intensity1To80, -0.20f, -0.12f, it.customArgs, 300)
                }
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.04f, it.customArgs, 101)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.27f, it.customArgs, 102)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.12f, it.customArgs, 103)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.12f, it.customArgs, 104)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.16f, it.customArgs, 106)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.16f, it.customArgs, 107)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.10f, it.customArgs, 108)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.08f, it.customArgs, 111)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.02f, it.customArgs, 401)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.12f, it.customArgs, 406)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.02f, it.customArgs, 407)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.20f, it.customArgs, 201)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.10f, it.customArgs, 203)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.12f, it.customArgs, 204)
            }
        } else if (presetType == Cube02) {
            // Same split at 80 with Cube02's own bounds: key 600 runs 0.00..0.17 below 80 and
            // 0.17..0.25 from 80 on, and key 206 runs 0.00..0.06 and then 0.06..0.10.
            shapeModel.beautyArgs.forEach {
                if (validIntensity < 80) {
                    BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.17f, it.customArgs, 600)
                    BeautyArgUtils.putLerp(1 - intensity0To80, -0.04f, 0.00f, it.customArgs, 113)
                    BeautyArgUtils.putLerp(1 - intensity0To80, -0.03f, 0.00f, it.customArgs, 114)
                    BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.06f, it.customArgs, 206)
                    BeautyArgUtils.putLerp(1 - intensity0To80, -0.12f, 0.00f, it.customArgs, 300)
                } else {
                    BeautyArgUtils.putLerp(intensity1To80, 0.17f, 0.25f, it.customArgs, 600)
                    BeautyArgUtils.putLerp(1 - intensity1To80, -0.10f, -0.04f, it.customArgs, 113)
                    BeautyArgUtils.putLerp(1 - intensity1To80, -0.10f, -0.03f, it.customArgs, 114)
                    BeautyArgUtils.putLerp(intensity1To80, 0.06f, 0.10f, it.customArgs, 206)
                    BeautyArgUtils.putLerp(1 - intensity1To80, -0.20f, -0.12f, it.customArgs, 300)
                }
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.04f, it.customArgs, 101)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.15f, it.customArgs, 102)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.16f, it.customArgs, 104)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.16f, it.customArgs, 106)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.12f, it.customArgs, 108)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.10f, it.customArgs, 111)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.06f, it.customArgs, 400)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.03f, it.customArgs, 401)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.13f, it.customArgs, 407)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.25f, it.customArgs, 201)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.10f, it.customArgs, 203)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.12f, it.customArgs, 204)
                BeautyArgUtils.putLerp(intensity0To80, 0.00f, 0.12f, it.customArgs, 303)
            }
        }
    }

    /**
     * Middle shape mapping with no split at 80. Gentle uses the uncapped 0..100 fraction, so its
     * keys keep changing above 80. Cube01 and Cube02 use the fraction capped at 80. Scenic is an
     * explicit no-op, and presets without a branch also add nothing.
     */
    @JsonIgnore
    private fun applyIntensityToShapeModelAfterGP38(
        validIntensity: Int,
        presetType: Int
    ) {
        this.presetType = presetType
        val shapeModel = this.currentBeautyModel
        val intensity0To80 = MathUtil.normalize(if (validIntensity > 80) 80 else validIntensity, 0, 80)
        // Only the Gentle branch reads this uncapped fraction.
        val intensity0To100 = MathUtil.normalize(validIntensity, 0, 100)
        if (presetType == Gentle) {
            val context = AppInfo.appContext
            shapeModel.beautyArgs.forEach {
                BeautyArgUtils.putLerp(intensity0To100, 0f, 0.25f, it.customArgs, 600)
                BeautyArgUtils.putLerp(intensity0To100, 0f, 0.10f, it.customArgs, 114)
            }
        } else if (presetType == Scenic) {
            // do nothing
        } else if (presetType == Cube01) {
            shapeModel.beautyArgs.forEach {
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.10f, it.customArgs, 600)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.10f, it.customArgs, 102)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.06f, it.customArgs, 101)
                // Keys 114 and 300 take 1 minus the fraction between -0.15 and 0, so they move
                // against the rest of Cube01's keys.
                BeautyArgUtils.putLerp(1 - intensity0To80, -0.15f, 0f, it.customArgs, 114)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.20f, it.customArgs, 203)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.25f, it.customArgs, 201)
                BeautyArgUtils.putLerp(1 - intensity0To80, -0.15f, 0f, it.customArgs, 300)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.20f, it.customArgs, 407)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.10f, it.customArgs, 412)
            }
        } else if (presetType == Cube02) {
            shapeModel.beautyArgs.forEach {
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.05f, it.customArgs, 600)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.10f, it.customArgs, 102)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.10f, it.customArgs, 101)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.10f, it.customArgs, 103)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.20f, it.customArgs, 203)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.25f, it.customArgs, 201)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.20f, it.customArgs, 303)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.20f, it.customArgs, 407)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.10f, it.customArgs, 412)
            }
        }
    }

    /**
     * Oldest shape mapping. Every listed preset uses a single fraction capped at 80, so nothing
     * changes between 80 and 100. The three presets share most keys but differ in bounds and in
     * their extras: Cube01 alone writes 114 and 300 from the complement and has no 303, and Cube02
     * alone writes 103.
     */
    @JsonIgnore
    private fun applyIntensityToShapeModelBeforeGP38(
        intensity: Int,
        type: Int
    ) {
        // The assignment leaves the model switched to this preset, although the shape model read
        // below is the same object for every preset.
        presetType = type
        val shapeModel = this.currentBeautyModel
        val intensity0to80 = MathUtil.normalize(if (intensity > 80) 80 else intensity, 0, 80)
        if (type == Gentle) {
            shapeModel.beautyArgs.forEach {
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.1f, it.customArgs, 600)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.2f, it.customArgs, 102)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.2f, it.customArgs, 101)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.2f, it.customArgs, 203)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.25f, it.customArgs, 201)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.2f, it.customArgs, 303)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.2f, it.customArgs, 407)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.31f, it.customArgs, 412)
            }
        } else if (type == Scenic) {
            //do nothing
        } else if (type == Cube01) {
            shapeModel.beautyArgs.forEach {
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.1f, it.customArgs, 600)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.1f, it.customArgs, 102)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.06f, it.customArgs, 101)
                BeautyArgUtils.putLerp(1 - intensity0to80, -0.15f, 0f, it.customArgs, 114)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.2f, it.customArgs, 203)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.25f, it.customArgs, 201)
                BeautyArgUtils.putLerp(1 - intensity0to80, -0.15f, 0f, it.customArgs, 300)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.2f, it.customArgs, 407)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.31f, it.customArgs, 412)
            }
        } else if (type == Cube02) {
            shapeModel.beautyArgs.forEach {
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.05f, it.customArgs, 600)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.1f, it.customArgs, 102)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.06f, it.customArgs, 101)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.1f, it.customArgs, 103)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.2f, it.customArgs, 203)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.25f, it.customArgs, 201)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.2f, it.customArgs, 303)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.2f, it.customArgs, 407)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.31f, it.customArgs, 412)
            }
        }
    }

    /**
     * Chooses the beauty branch with the same createVersion thresholds as shape mapping. Each
     * branch sets skinIntensity and beauty arg customArgs for its presets, and the two older
     * branches also add one eyebrow_abg makeup entry.
     */
    @JsonIgnore
    private fun applyIntensityToBeauty(intensity: Int, preset: Int) {
        if (createVersion < VERSION_GP_3_8) {
            applyIntensityToBeautyBeforeGP38(intensity, preset)
        } else if (createVersion < VERSION_CN_5_2) {
            applyIntensityToBeautyAfterGP38(intensity, preset)
        } else {
            applyIntensityToBeautyAfterCN52(intensity, preset)
        }
    }

    /**
     * Newest beauty mapping. skinIntensity and key 5 are split at 80, and then a few keys follow
     * the capped fraction across the whole range. Unlike shape mapping, the test here is <=, so
     * exactly 80 takes the lower branch. Ranges for Gentle are skin 0..0.2 then 0.2..0.3, with key
     * 5 at 0..0.08 then 0.08..0.15. No makeup is written here; applyIntensityToMakeup handles it.
     */
    @JsonIgnore
    private fun applyIntensityToBeautyAfterCN52(intensity: Int, type: Int) {
        presetType = type
        val beautyModel = currentBeautyModel
        // Floored at 80, matching intensity1To80 in the shape mapping, so the upper fraction only
        // moves for values above 80.
        val fixIntensity = if (intensity < 80) 80 else intensity
        val intensity0To80 = MathUtil.normalize(if (intensity > 80) 80 else intensity, 0, 80)
        val intensity1To80 = MathUtil.normalize(fixIntensity, 80, 100)
        if (type == Gentle) {
            val context = AppInfo.appContext

            if (intensity <= 80) {
                beautyModel.skinIntensity = MathUtil.mapToRange(intensity0To80, 0f, 0.2f)
                beautyModel.beautyArgs.forEach {
                    BeautyArgUtils.putLerp(intensity0To80, 0f, 0.08f, it.customArgs, 5)
                }
            } else {
                beautyModel.skinIntensity = MathUtil.mapToRange(intensity1To80, 0.20f, 0.30f)
                beautyModel.beautyArgs.forEach {
                    BeautyArgUtils.putLerp(intensity1To80, 0.08f, 0.15f, it.customArgs, 5)
                }
            }

            beautyModel.beautyArgs.forEach {
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.07f, it.customArgs, 1)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.12f, it.customArgs, 2)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.18f, it.customArgs, 18)
            }

        } else if (type == Cube01) {
            // Cube01 skin runs 0..0.1 up to 80 and 0.1..0.25 above it.
            if (intensity <= 80) {
                beautyModel.skinIntensity = MathUtil.mapToRange(intensity0To80, 0f, 0.1f)
                beautyModel.beautyArgs.forEach {
                    BeautyArgUtils.putLerp(intensity0To80, 0f, 0.08f, it.customArgs, 5)
                }
            } else {
                beautyModel.skinIntensity = MathUtil.mapToRange(intensity1To80, 0.1f, 0.25f)
                beautyModel.beautyArgs.forEach {
                    BeautyArgUtils.putLerp(intensity1To80, 0.08f, 0.15f, it.customArgs, 5)
                }
            }
            beautyModel.beautyArgs.forEach {
                // Cube01 is the only preset in this version that also writes key 0.
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.06f, it.customArgs, 0)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.07f, it.customArgs, 1)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.12f, it.customArgs, 2)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.16f, it.customArgs, 18)
            }

        } else if (type == Cube02) {

            // Cube02 skin runs 0..0.15 up to 80 and 0.15..0.25 above it.
            if (intensity <= 80) {
                beautyModel.skinIntensity = MathUtil.mapToRange(intensity0To80, 0f, 0.15f)
                beautyModel.beautyArgs.forEach {
                    BeautyArgUtils.putLerp(intensity0To80, 0f, 0.08f, it.customArgs, 5)
                }
            } else {
                beautyModel.skinIntensity = MathUtil.mapToRange(intensity1To80, 0.15f, 0.25f)
                beautyModel.beautyArgs.forEach {
                    BeautyArgUtils.putLerp(intensity1To80, 0.08f, 0.15f, it.customArgs, 5)
                }
            }

            beautyModel.beautyArgs.forEach {
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.07f, it.customArgs, 1)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.12f, it.customArgs, 2)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.18f, it.customArgs, 18)
            }

        }

    }

    /**
     * Middle beauty mapping. Gentle scales all of its keys with the uncapped 0..100 fraction, and
     * its skinIntensity takes 1 minus that fraction between -0.05 and 0. Cube01 and Cube02 set
     * skinIntensity to exactly 0 up to 80 and only map the 80..100 fraction above it: 0..0.4 for
     * Cube01 and 0..0.25 for Cube02. Scenic is an explicit no-op.
     */
    @JsonIgnore
    private fun applyIntensityToBeautyAfterGP38(intensity: Int, type: Int) {
        presetType = type
        val beautyModel = currentBeautyModel
        val intensity0To80 = MathUtil.normalize(if (intensity > 80) 80 else intensity, 0, 80)
        val intensity0To100 = MathUtil.normalize(intensity, 0, 100)
        if (type == Gentle) {
            val context = AppInfo.appContext
            beautyModel.skinIntensity = MathUtil.mapToRange(1 - intensity0To100, -0.05f, 0f)
            beautyModel.beautyArgs.forEach {
                BeautyArgUtils.putLerp(intensity0To100, 0f, 0.20f, it.customArgs, 5)
                BeautyArgUtils.putLerp(intensity0To100, 0f, 0.20f, it.customArgs, 3)
                BeautyArgUtils.putLerp(intensity0To100, 0f, 0.20f, it.customArgs, 11)
                BeautyArgUtils.putLerp(intensity0To100, 0f, 0.20f, it.customArgs, 2)
                BeautyArgUtils.putLerp(intensity0To100, 0f, 0.15f, it.customArgs, 700)
                BeautyArgUtils.putLerp(intensity0To100, 0f, 0.20f, it.customArgs, 900)
            }
            // The makeup entry is written here because applyIntensityToMakeup returns early for
            // this createVersion.
            ViewUtils.putProduct(intensity0To80, 0.30f, makeupArgs, "eyebrow_abg")
        } else if (type == Scenic) {
            // do nothing

        } else if (type == Cube01) {
            // Exactly 80 lands here, where key 7 covers 0..0.20 and skin stays at 0.
            if (intensity <= 80) {
                beautyModel.skinIntensity = 0f
                beautyModel.beautyArgs.forEach {
                    BeautyArgUtils.putLerp(intensity0To80, 0f, 0.20f, it.customArgs, 7)
                }
            } else {
                // Computed only above 80, so key 7 continues from the 0.20 at which the lower
                // branch stops, up toward 0.40.
                val intensity80To100 = MathUtil.normalize(intensity, 80, 100)
                beautyModel.skinIntensity = MathUtil.mapToRange(intensity80To100, 0f, 0.4f)
                beautyModel.beautyArgs.forEach {
                    BeautyArgUtils.putLerp(intensity80To100, 0.20f, 0.40f, it.customArgs, 7)
                }
            }
            beautyModel.beautyArgs.forEach {
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.20f, it.customArgs, 0)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.15f, it.customArgs, 5)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.20f, it.customArgs, 3)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.20f, it.customArgs, 11)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.20f, it.customArgs, 18)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.20f, it.customArgs, 900)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.30f, it.customArgs, 700)
            }
            ViewUtils.putProduct(intensity0To80, 0.30f, makeupArgs, "eyebrow_abg")

        } else if (type == Cube02) {
            if (intensity <= 80) {
                beautyModel.skinIntensity = 0f
                beautyModel.beautyArgs.forEach {
                    BeautyArgUtils.putLerp(intensity0To80, 0f, 0.20f, it.customArgs, 7)
                }
            } else {
                val intensity80To100 = MathUtil.normalize(intensity, 80, 100)
                beautyModel.skinIntensity = MathUtil.mapToRange(intensity80To100, 0f, 0.25f)
                beautyModel.beautyArgs.forEach {
                    BeautyArgUtils.putLerp(intensity80To100, 0.20f, 0.40f, it.customArgs, 7)
                }
            }
            beautyModel.beautyArgs.forEach {
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.20f, it.customArgs, 0)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.15f, it.customArgs, 5)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.20f, it.customArgs, 3)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.20f, it.customArgs, 11)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.25f, it.customArgs, 18)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.30f, it.customArgs, 700)
                BeautyArgUtils.putLerp(intensity0To80, 0f, 0.30f, it.customArgs, 900)
            }
            ViewUtils.putProduct(intensity0To80, 0.30f, makeupArgs, "eyebrow_abg")
        }

    }

    /**
     * Oldest beauty mapping. skinIntensity is split at 80. Gentle and Cube02 take 1 minus the
     * fraction into negative ranges: Gentle -0.15..0 then -0.3..-0.15, and Cube02 -0.25..0 then
     * -0.4..-0.25. Cube01 goes positive, 0..0.1 then 0.1..0.5. Every customArgs key uses the
     * fraction capped at 80. Gentle and Cube02 write identical customArgs bounds and differ only
     * in skinIntensity.
     */
    @JsonIgnore
    private fun applyIntensityToBeautyBeforeGP38(
        intensity: Int,
        type: Int
    ) {
        presetType = type
        val beautyModel = currentBeautyModel
        val intensity0to80 = MathUtil.normalize(if (intensity > 80) 80 else intensity, 0, 80)
        if (type == Gentle) {
            val context = AppInfo.appContext
            if (intensity <= 80) {
                beautyModel.skinIntensity = MathUtil.mapToRange(1 - intensity0to80, -0.15f, 0f)
            } else {
                beautyModel.skinIntensity = MathUtil.mapToRange(1 - MathUtil.normalize(intensity, 80, 100), -0.3f, -0.15f)
            }
            beautyModel.beautyArgs.forEach {
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.1f, it.customArgs, 0)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.15f, it.customArgs, 5)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.13f, it.customArgs, 3)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.30f, it.customArgs, 6)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.10f, it.customArgs, 9)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.30f, it.customArgs, 11)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.20f, it.customArgs, 18)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.25f, it.customArgs, 20)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.25f, it.customArgs, 700)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.20f, it.customArgs, 900)
            }
            ViewUtils.putProduct(intensity0to80, 0.30f, makeupArgs, "eyebrow_abg")
        } else if (type == Scenic) {
            // do nothing

        } else if (type == Cube01) {
            if (intensity <= 80) {
                beautyModel.skinIntensity = MathUtil.mapToRange(intensity0to80, 0f, 0.1f)
            } else {
                beautyModel.skinIntensity = MathUtil.mapToRange(MathUtil.normalize(intensity, 80, 100), 0.1f, 0.5f)
            }
            // Cube01's list differs from the other two: it has no key 20, and its bounds for keys
            // such as 6, 9 and 11 differ.
            beautyModel.beautyArgs.forEach {
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.15f, it.customArgs, 0)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.20f, it.customArgs, 5)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.10f, it.customArgs, 3)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.35f, it.customArgs, 6)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.25f, it.customArgs, 9)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.10f, it.customArgs, 11)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.20f, it.customArgs, 18)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.20f, it.customArgs, 900)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.15f, it.customArgs, 700)
            }
            ViewUtils.putProduct(intensity0to80, 0.30f, makeupArgs, "eyebrow_abg")
        } else if (type == Cube02) {
            if (intensity <= 80) {
                beautyModel.skinIntensity = MathUtil.mapToRange(1 - intensity0to80, -0.25f, 0f)
            } else {
                beautyModel.skinIntensity = MathUtil.mapToRange(1 - MathUtil.normalize(intensity, 80, 100), -0.4f, -0.25f)
            }
            beautyModel.beautyArgs.forEach {
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.1f, it.customArgs, 0)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.15f, it.customArgs, 5)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.13f, it.customArgs, 3)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.3f, it.customArgs, 6)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.1f, it.customArgs, 9)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.3f, it.customArgs, 11)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.20f, it.customArgs, 18)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.25f, it.customArgs, 20)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.25f, it.customArgs, 700)
                BeautyArgUtils.putLerp(intensity0to80, 0f, 0.20f, it.customArgs, 900)
            }
            ViewUtils.putProduct(intensity0to80, 0.30f, makeupArgs, "eyebrow_abg")
        }

    }

    /**
     * Makeup has its own mapping only from VERSION_CN_5_2 on. Older createVersions return here, so
     * their makeup comes only from the beauty step.
     */
    @JsonIgnore
    private fun applyIntensityToMakeup(intensity: Int, presetType: Int) {
        if (createVersion < VERSION_CN_5_2) {
            return
        }
        applyIntensityToMakeupAfterCN52(intensity, presetType)
    }

    /**
     * Every product amount uses the fraction capped at 80, so makeup stops changing above 80. Some
     * entries go through ViewUtils.putProduct with a per-product weight; others are written
     * directly as weight times fraction. For example, Gentle at a fraction of 0.5 gets 0.1 for
     * both blush_01 and eyemazing_11. Presets without a branch leave makeupArgs empty, as the
     * caller cleared it.
     */
    @JsonIgnore
    private fun applyIntensityToMakeupAfterCN52(intensity: Int, type: Int) {
        presetType = type
        currentBeautyModel
        val intensity0To80 = MathUtil.normalize(if (intensity > 80) 80 else intensity, 0, 80)
        if (type == Gentle) {
            val context = AppInfo.appContext
            ViewUtils.putProduct(intensity0To80, 0.16f, makeupArgs, "eyebrow_diamond")
            val productIntensity = 0.2f * intensity0To80
            makeupArgs["blush_01"] = productIntensity
            ViewUtils.putProduct(intensity0To80, 0.12f, makeupArgs, "lipstick_diamond")
            ViewUtils.putProduct(intensity0To80, 0.25f, makeupArgs, "shading_plain")
            makeupArgs["eyemazing_11"] = productIntensity
            ViewUtils.putProduct(intensity0To80, 0.18f, makeupArgs, "highlight_27")
            ViewUtils.putProduct(intensity0To80, 0.22f, makeupArgs, "eyesliner_plain")
            ViewUtils.putProduct(intensity0To80, 0.09f, makeupArgs, "eyeshadow_01")

        } else if (type == Cube01) {
            // Cube01 writes 0.1 times the fraction for both blush_08 and lipstick_plain, for
            // example 0.08 at a fraction of 0.8.
            val productIntensity = 0.1f * intensity0To80
            makeupArgs["blush_08"] = productIntensity
            makeupArgs["lipstick_plain"] = productIntensity
            ViewUtils.putProduct(intensity0To80, 0.3f, makeupArgs, "shading_plain")
            ViewUtils.putProduct(intensity0To80, 0.35f, makeupArgs, "eyemazing_17")
            ViewUtils.putProduct(intensity0To80, 0.12f, makeupArgs, "highlight_08")
            ViewUtils.putProduct(intensity0To80, 0.25f, makeupArgs, "eyesliner_jing")
            ViewUtils.putProduct(intensity0To80, 0.08f, makeupArgs, "eyeshadow_water")
        } else if (type == Cube02) {
            // Cube02 writes 0.16 times the fraction for both eyebrow_diamond and blush_01, for
            // example 0.16 at a full fraction.
            val productIntensity = 0.16f * intensity0To80
            makeupArgs["eyebrow_diamond"] = productIntensity
            makeupArgs["blush_01"] = productIntensity
            ViewUtils.putProduct(intensity0To80, 0.24f, makeupArgs, "lipstick_bronze")
            ViewUtils.putProduct(intensity0To80, 0.4f, makeupArgs, "shading_10")
            ViewUtils.putProduct(intensity0To80, 0.3f, makeupArgs, "eyemazing_11")
            ViewUtils.putProduct(intensity0To80, 0.18f, makeupArgs, "highlight_27")
            ViewUtils.putProduct(intensity0To80, 0.22f, makeupArgs, "eyesliner_plain")
            ViewUtils.putProduct(intensity0To80, 0.09f, makeupArgs, "eyeshadow_01")
        }
    }

    /**
     * Oldest render mapping. It clamps to 0..100, stores the clamped value as the adjust model's
     * intensity, picks lutType and lutIntensity for the preset, and rebuilds that preset's adjust
     * values and, for most presets, its subject values. lutIntensity is split at 80: below it the
     * 0..80 fraction is scaled, and above it a base is added to a scaled 80..100 fraction. For
     * example, Gentle uses fraction*0.25 below and 0.25 + fraction*0.05 above.
     */
    @JsonIgnore
    private fun mapIntensityToRenderArgsBeforeGP38(intensity: Int, presetType: Int) {
        var validIntensity = intensity
        if (validIntensity < 0) {
            validIntensity = 0
        } else if (validIntensity > 100) {
            validIntensity = 100
        }
        // Set before reading currentAdjustModel so the values land in the target preset's model,
        // which is created if missing. The assignment also switches the current preset.
        this.presetType = presetType
        val renderModel = currentAdjustModel
        renderModel.intensity = validIntensity

        // Capped at 80, so the adjust and subject values below stop changing above 80 while
        // lutIntensity keeps rising through its own upper branch.
        val intensity0to80 = MathUtil.normalize(if (validIntensity > 80) 80 else validIntensity, 0, 80)
        if (presetType == Gentle) {
            // In this version the Gentle preset renders with lutType Cube02.
            renderModel.lutType = Cube02
            val context = AppInfo.appContext
            renderModel.lutIntensity = if (validIntensity > 80) {
                MathUtil.normalize(validIntensity, 80, 100) * 0.05f + 0.25f
            } else {
                MathUtil.normalize(validIntensity, 0, 80) * 0.25f
            }

            renderModel.subjectRenderArgs.adjustValuesMap.clear()
            // After the clear, the subject map holds only this key: 52.5 for a capped fraction of
            // 0.5, and 55 for a full one.
            renderModel.subjectRenderArgs.adjustValuesMap[36L] = 50.0 + intensity0to80 * 5.0
            val adjustRenderArgs = renderModel.adjustRenderArgs
            adjustRenderArgs.adjustValuesMap.clear()
            // each call stores the value and hands back the adjust values map for the next one
            var adjustValues = AdjustValueUtils.putAdjustValue(
                50.0 - intensity0to80 * 5.0, adjustRenderArgs.adjustValuesMap, 0L, adjustRenderArgs
            )
            adjustValues = AdjustValueUtils.putAdjustValue(
                50.0 - intensity0to80 * 10.0, adjustValues, 5L, adjustRenderArgs
            )
            adjustValues = AdjustValueUtils.putAdjustValue(
                50.0 + intensity0to80 * 5.0, adjustValues, 10L, adjustRenderArgs
            )
            adjustValues = AdjustValueUtils.putAdjustValue(
                50.0 + intensity0to80 * 6.5, adjustValues, 1L, adjustRenderArgs
            )
            // Key 19 is put straight into the returned map without going through putAdjustValue.
            adjustValues.put(19L, 50.0 - intensity0to80 * 5.0)

        } else if (presetType == Scenic) {
            // Scenic does not clear subjectRenderArgs, so any subject values the adjust model
            // already holds stay in place.
            renderModel.lutType = Scenic
            renderModel.lutIntensity = if (validIntensity > 80) {
                MathUtil.normalize(validIntensity, 80, 100) * 0.1f + 0.5f
            } else {
                MathUtil.normalize(validIntensity, 0, 80) * 0.5f
            }

            val adjustRenderArgs = renderModel.adjustRenderArgs
            adjustRenderArgs.adjustValuesMap.clear()
            // inverseIntensity falls as the slider rises, so keys 0, 11 and 19 move in the
            // opposite direction from key 1.
            val inverseIntensity = 1 - intensity0to80
            var adjustValues = AdjustValueUtils.putAdjustValue(
                MathUtil.lerpToDouble(inverseIntensity, 40.0, 50.0), adjustRenderArgs.adjustValuesMap, 0L, adjustRenderArgs
            )
            adjustValues = AdjustValueUtils.putAdjustValue(
                MathUtil.lerpToDouble(intensity0to80, 50.0, 55.0), adjustValues, 1L, adjustRenderArgs
            )
            adjustValues = AdjustValueUtils.putAdjustValue(
                MathUtil.lerpToDouble(inverseIntensity, 32.5, 50.0), adjustValues, 11L, adjustRenderArgs
            )
            adjustValues.put(19L, MathUtil.lerpToDouble(inverseIntensity, 40.0, 50.0))
        } else if (presetType == Cube01) {
            // The Cube01 preset renders with lutType Gentle here.
            renderModel.lutType = Gentle
            renderModel.lutIntensity = if (validIntensity > 80) {
                MathUtil.normalize(validIntensity, 80, 100) * 0.2f + 0.4f
            } else {
                MathUtil.normalize(validIntensity, 0, 80) * 0.4f
            }

            renderModel.subjectRenderArgs.adjustValuesMap.clear()
            // For example, a capped fraction of 0.5 gives 55.
            renderModel.subjectRenderArgs.adjustValuesMap[36L] = 50.0 + intensity0to80 * 10.0
            val adjustRenderArgs = renderModel.adjustRenderArgs
            adjustRenderArgs.adjustValuesMap.clear()
            var adjustValues = AdjustValueUtils.putAdjustValue(
                50.0 - intensity0to80 * 7.5, adjustRenderArgs.adjustValuesMap, 0L, adjustRenderArgs
            )
            adjustValues = AdjustValueUtils.putAdjustValue(
                50.0 + intensity0to80 * 5.0, adjustValues, 1L, adjustRenderArgs
            )
            // Key 9 falls fastest in this preset: 40 at a fraction of 0.5, and 30 at a full one.
            adjustValues = AdjustValueUtils.putAdjustValue(
                50.0 - intensity0to80 * 20.0, adjustValues, 9L, adjustRenderArgs
            )
            adjustValues = AdjustValueUtils.putAdjustValue(
                50.0 + intensity0to80 * 12.5, adjustValues, 8L, adjustRenderArgs
            )
            adjustValues = AdjustValueUtils.putAdjustValue(
                50.0 + intensity0to80 * 10.0, adjustValues, 11L, adjustRenderArgs
            )
            adjustValues = AdjustValueUtils.putAdjustValue(
                50.0 - intensity0to80 * 7.5, adjustValues, 19L, adjustRenderArgs
            )
            adjustValues.put(10L, 50.0 - intensity0to80 * 5.0)

        } else if (presetType == Cube02) {
            // The Cube02 preset renders with lutType Cube01 here.
            renderModel.lutType = Cube01
            renderModel.lutIntensity = if (validIntensity > 80) {
                MathUtil.normalize(validIntensity, 80, 100) * 0.1f + 0.8f
            } else {
                MathUtil.normalize(validIntensity, 0, 80) * 0.8f
            }

            renderModel.subjectRenderArgs.adjustValuesMap.clear()
            renderModel.subjectRenderArgs.adjustValuesMap[36L] = 50.0 + intensity0to80 * 5.0
            val adjustRenderArgs = renderModel.adjustRenderArgs
            adjustRenderArgs.adjustValuesMap.clear()
            var adjustValues = AdjustValueUtils.putAdjustValue(
                50.0 - intensity0to80 * 7.5, adjustRenderArgs.adjustValuesMap, 0L, adjustRenderArgs
            )
            adjustValues = AdjustValueUtils.putAdjustValue(
                50.0 - intensity0to80 * 7.5, adjustValues, 3L, adjustRenderArgs
            )
            adjustValues = AdjustValueUtils.putAdjustValue(
                50.0 - intensity0to80 * 7.5, adjustValues, 19L, adjustRenderArgs
            )
            adjustValues.put(10L, 50.0 - intensity0to80 * 5.0)

        } else if (presetType == Dark) {
            // Only the LUT is set; the adjust and subject maps keep their previous contents.
            renderModel.lutType = Dark
            renderModel.lutIntensity = if (validIntensity > 80) {
                MathUtil.normalize(validIntensity, 80, 100) * 0.2f + 0.8f
            } else {
                MathUtil.normalize(validIntensity, 0, 80) * 0.8f
            }
        } else if (presetType == Humanity) {
            // Humanity splits lutIntensity into fraction*0.75 below 80 and 0.75 + fraction*0.15
            // above.
            renderModel.lutType = Humanity
            renderModel.lutIntensity = if (validIntensity > 80) {
                MathUtil.normalize(validIntensity, 80, 100) * 0.15f + 0.75f
            } else {
                MathUtil.normalize(validIntensity, 0, 80) * 0.75f
            }


            // Only the adjust map is rebuilt, and subject values are left alone. Key 16 is not
            // centred on 50 like the other values: it is the capped fraction times 0.3, for
            // example 0.15 at a fraction of 0.5.
            renderModel.adjustRenderArgs.adjustValuesMap.clear()
            renderModel.adjustRenderArgs.adjustValuesMap[16L] = intensity0to80 * 0.3
        }
    }

    /**
     * Public entry point for render mapping. It dispatches on createVersion with the same
     * thresholds as shape and beauty, and, like them, it sets presetType to the given preset as a
     * side effect.
     */
    @JsonIgnore
    fun mapIntensityToRenderArgs(intensity: Int, presetType: Int) {
        if (createVersion < VERSION_GP_3_8) {
            mapIntensityToRenderArgsBeforeGP38(intensity, presetType)
        } else if (createVersion < VERSION_CN_5_2) {
            mapIntensityToRenderArgsAfterGP38(intensity, presetType)
        } else {
            mapIntensityToRenderArgsAfterCN52(intensity, presetType)
        }
    }

    /**
     * Newest render mapping; it produces the same values as mapIntensityToRenderArgsAfterGP38 for
     * every preset. Background values are cleared for all presets first, and only Gentle refills
     * them. Gentle gets lutType NOLUT and keeps its old lutIntensity. Cube01 and Cube02 map the
     * full 0..100 fraction straight to lutIntensity, with no split at 80.
     */
    @JsonIgnore
    fun mapIntensityToRenderArgsAfterCN52(intensity: Int, presetType: Int) {
        var validIntensity = intensity
        if (validIntensity < 0) {
            validIntensity = 0
        } else if (validIntensity > 100) {
            validIntensity = 100
        }
        this.presetType = presetType
        val renderModel = currentAdjustModel
        renderModel.intensity = validIntensity

        val intensity0To80 = MathUtil.normalize(if (validIntensity > 80) 80 else validIntensity, 0, 80)
        renderModel.backgroundRenderArgs.adjustValuesMap.clear()
        if (presetType == Gentle) {
            val context = AppInfo.appContext
            renderModel.lutType = NOLUT
            val intensity0To100 = MathUtil.normalize(validIntensity, 0, 100)
            renderModel.subjectRenderArgs.adjustValuesMap.clear()
            // Subject and background both start from 50 and rise with the uncapped fraction, the
            // subject faster: at a fraction of 0.6 the subject gets 54.5 and the background 53.0.
            renderModel.subjectRenderArgs.adjustValuesMap[0L] = 50.0 + intensity0To100 * 7.5
            renderModel.backgroundRenderArgs.adjustValuesMap[0L] = 50.0 + intensity0To100 * 5.0
            renderModel.adjustRenderArgs.adjustValuesMap.clear()
            // Falls slowly from 50, for example 49.4 at a fraction of 0.6.
            renderModel.adjustRenderArgs.adjustValuesMap[10L] = 50.0 - intensity0To100 * 1.0

        } else if (presetType == Scenic) {
            renderModel.lutType = Scenic
            renderModel.lutIntensity = if (validIntensity > 80) {
                MathUtil.normalize(validIntensity, 80, 100) * 0.1f + 0.5f
            } else {
                MathUtil.normalize(validIntensity, 0, 80) * 0.5f
            }

            val adjustRenderArgs = renderModel.adjustRenderArgs
            adjustRenderArgs.adjustValuesMap.clear()
            val inverseIntensity = 1 - intensity0To80
            var adjustValues = AdjustValueUtils.putAdjustValue(
                MathUtil.lerpToDouble(inverseIntensity, 40.0, 50.0), adjustRenderArgs.adjustValuesMap, 0L, adjustRenderArgs
            )
            adjustValues = AdjustValueUtils.putAdjustValue(
                MathUtil.lerpToDouble(intensity0To80, 50.0, 55.0), adjustValues, 1L, adjustRenderArgs
            )
            adjustValues = AdjustValueUtils.putAdjustValue(
                MathUtil.lerpToDouble(inverseIntensity, 32.5, 50.0), adjustValues, 11L, adjustRenderArgs
            )
            adjustValues.put(19L, MathUtil.lerpToDouble(inverseIntensity, 40.0, 50.0))
        } else if (presetType == Cube01) {
            // The Cube01 preset renders with lutType Clean here, and Cube02 with Nature.
            renderModel.lutType = Clean
            renderModel.lutIntensity = MathUtil.normalize(validIntensity, 0, 100)
        } else if (presetType == Cube02) {
            renderModel.lutType = Nature
            renderModel.lutIntensity = MathUtil.normalize(validIntensity, 0, 100)
        } else if (presetType == Dark) {
            renderModel.lutType = Dark
            renderModel.lutIntensity = if (validIntensity > 80) {
                MathUtil.normalize(validIntensity, 80, 100) * 0.2f + 0.8f
            } else {
                MathUtil.normalize(validIntensity, 0, 80) * 0.8f
            }
        } else if (presetType == Humanity) {
            renderModel.lutType = Humanity
            renderModel.lutIntensity = if (validIntensity > 80) {
                MathUtil.normalize(validIntensity, 80, 100) * 0.15f + 0.75f
            } else {
                MathUtil.normalize(validIntensity, 0, 80) * 0.75f
            }


            renderModel.adjustRenderArgs.adjustValuesMap.clear()
            renderModel.adjustRenderArgs.adjustValuesMap[16L] = intensity0To80 * 0.3
        }
    }

    /**
     * Middle render mapping. Its body matches the newest one line for line, so createVersion 2 and
     * createVersion 3 and above render the same.
     */
    @JsonIgnore
    fun mapIntensityToRenderArgsAfterGP38(intensity: Int, presetType: Int) {
        var validIntensity = intensity
        if (validIntensity < 0) {
            validIntensity = 0
        } else if (validIntensity > 100) {
            validIntensity = 100
        }
        this.presetType = presetType
        val renderModel = currentAdjustModel
        renderModel.intensity = validIntensity

        val intensity0To80 = MathUtil.normalize(if (validIntensity > 80) 80 else validIntensity, 0, 80)
        // Cleared for every preset; only the Gentle branch writes a background value.
        renderModel.backgroundRenderArgs.adjustValuesMap.clear()
        if (presetType == Gentle) {
            val context = AppInfo.appContext
            renderModel.lutType = NOLUT

            val intensity0To100 = MathUtil.normalize(validIntensity, 0, 100)
            renderModel.subjectRenderArgs.adjustValuesMap.clear()
            renderModel.subjectRenderArgs.adjustValuesMap[0L] = 50.0 + intensity0To100 * 7.5
            renderModel.backgroundRenderArgs.adjustValuesMap[0L] = 50.0 + intensity0To100 * 5.0
            renderModel.adjustRenderArgs.adjustValuesMap.clear()
            renderModel.adjustRenderArgs.adjustValuesMap[10L] = 50.0 - intensity0To100 * 1.0

        } else if (presetType == Scenic) {
            renderModel.lutType = Scenic
            renderModel.lutIntensity = if (validIntensity > 80) {
                MathUtil.normalize(validIntensity, 80, 100) * 0.1f + 0.5f
            } else {
                MathUtil.normalize(validIntensity, 0, 80) * 0.5f
            }

            val adjustRenderArgs = renderModel.adjustRenderArgs
            adjustRenderArgs.adjustValuesMap.clear()
            val inverseIntensity = 1 - intensity0To80
            var adjustValues = AdjustValueUtils.putAdjustValue(
                MathUtil.lerpToDouble(inverseIntensity, 40.0, 50.0), adjustRenderArgs.adjustValuesMap, 0L, adjustRenderArgs
            )
            adjustValues = AdjustValueUtils.putAdjustValue(
                MathUtil.lerpToDouble(intensity0To80, 50.0, 55.0), adjustValues, 1L, adjustRenderArgs
            )
            adjustValues = AdjustValueUtils.putAdjustValue(
                MathUtil.lerpToDouble(inverseIntensity, 32.5, 50.0), adjustValues, 11L, adjustRenderArgs
            )
            adjustValues.put(19L, MathUtil.lerpToDouble(inverseIntensity, 40.0, 50.0))
        } else if (presetType == Cube01) {
            renderModel.lutType = Clean
            renderModel.lutIntensity = MathUtil.normalize(validIntensity, 0, 100)
        } else if (presetType == Cube02) {
            renderModel.lutType = Nature
            renderModel.lutIntensity = MathUtil.normalize(validIntensity, 0, 100)
        } else if (presetType == Dark) {
            renderModel.lutType = Dark
            renderModel.lutIntensity = if (validIntensity > 80) {
                MathUtil.normalize(validIntensity, 80, 100) * 0.2f + 0.8f
            } else {
                MathUtil.normalize(validIntensity, 0, 80) * 0.8f
            }
        } else if (presetType == Humanity) {
            renderModel.lutType = Humanity
            renderModel.lutIntensity = if (validIntensity > 80) {
                MathUtil.normalize(validIntensity, 80, 100) * 0.15f + 0.75f
            } else {
                MathUtil.normalize(validIntensity, 0, 80) * 0.75f
            }


            renderModel.adjustRenderArgs.adjustValuesMap.clear()
            renderModel.adjustRenderArgs.adjustValuesMap[16L] = intensity0To80 * 0.3
        }
    }

    /**
     * Stores this preset's smart retouch strength and pushes the 0..100 weight into
     * solvoVexModel as its LUT intensity. When sceneModeParams is null, only the stored
     * strength changes.
     */
    @JsonIgnore
    fun mapIntensityToSolvoVexIntensity(
        intensity: Int,
        presetType: Int,
        solvoVexModel: SolvoVexModel
    ) {
        if (createVersion < VERSION_CN_5_2) {
            // 无智能修图
            return
        }
        // Clamped before both mappings, so 120 is treated like 100 and -10 like 0.
        val validIntensity = MathUtil.clamp(intensity, 0, 100)
        val lutIntensity = MathUtil.normalize(validIntensity, 0, 100)
        // The assignment switches the current preset; the map key used below is the parameter
        // itself.
        this.presetType = presetType
        // With picType Normal the result runs 0.1..0.3 below 80 and 0.3..0.5 from 80 on; any other
        // picType runs 0.4..0.8 and then 0.8..0.9. The test uses <, so 80 itself takes the upper
        // range.
        val realIntensity: Float = if (picType == Normal) {
            if (validIntensity < 80) {
                MathUtil.mapToRange(MathUtil.normalize(validIntensity, 0, 80), 0.1f, 0.3f)
            } else {
                MathUtil.mapToRange(MathUtil.normalize(validIntensity, 80, 100), 0.3f, 0.5f)
            }
        } else {
            if (validIntensity < 80) {
                MathUtil.mapToRange(MathUtil.normalize(validIntensity, 0, 80), 0.4f, 0.8f)
            } else {
                MathUtil.mapToRange(MathUtil.normalize(validIntensity, 80, 100), 0.8f, 0.9f)
            }
        }
        // Stored per preset, and currentSolvoVexIntensity reads it back for the current preset.
        solvoVexIntensityMap[presetType] = realIntensity
        // What reaches the scene params is the plain 0..100 fraction, not realIntensity;
        // realIntensity only goes into the map above.
        solvoVexModel.sceneModeParams?.lutIntensity = lutIntensity
    }

    /**
     * Creates and stores an empty adjust model the first time a preset is read, so reading this
     * getter can grow adjustRenderMap, and it never returns null.
     */
    @get:JsonIgnore
    val currentAdjustModel: ElvoLiaAdjustModel get() {
        return adjustRenderMap[presetType] ?: (ElvoLiaAdjustModel().apply {
            adjustRenderMap[presetType] = this
        })
    }

    /**
     * Carries no get:JsonIgnore, so Jackson's default getter detection treats it as a property
     * when writing. Returns 80 for a preset with no stored value; only mapIntensityToBeautyModel
     * and copyValueFrom write beautyIntensityMap.
     */
    val currentBeautyIntensity: Int get() {
        val result = beautyIntensityMap.get(presetType)
        return result ?: 80
    }

    /**
     * Ignores presetType: every preset reads and writes the same beautyModel.
     */
    @get:JsonIgnore
    val currentBeautyModel: TuneBeautyModel get() {
        return beautyModel
    }

    /**
     * Falls back to 0.8 without storing it, unlike the adjust and aperture getters, which store
     * what they create.
     */
    @get:JsonIgnore
    val currentSolvoVexIntensity: Float get() {
        return (solvoVexIntensityMap[presetType] ?: 0.8f)
    }

    /**
     * Lazily creates and stores a default model for the current preset, as
     * getApertureModelByPresetType does for any preset.
     */
    @get:JsonIgnore
    val currentApertureModel: ApertureModel get() {
        val existingModel = apertureModelMap[presetType]
        if (existingModel != null) {
            return existingModel
        }
        val newModel = ApertureModel()
        apertureModelMap[presetType] = newModel
        return newModel
    }

    /**
     * Returns the three models of the group that contains the current preset, in the fixed order
     * Gentle, Cube01, Cube02 or Scenic, Dark, Humanity, and creates any that are missing. A
     * presetType in neither group gives an empty list.
     */
    @get:JsonIgnore
    val apertureModels: MutableList<ApertureModel> get() {
        val models = mutableListOf<ApertureModel>()
        when (presetType) {
            Gentle,
            Cube01,
            Cube02 -> {
                val m0 = getApertureModelByPresetType(Gentle)
                models.add(m0)
                val m1 = getApertureModelByPresetType(Cube01)
                models.add(m1)
                val m2 = getApertureModelByPresetType(Cube02)
                models.add(m2)
            }
            Scenic,
            Dark,
            Humanity -> {
                val m0 = getApertureModelByPresetType(Scenic)
                models.add(m0)
                val m1 = getApertureModelByPresetType(Dark)
                models.add(m1)
                val m2 = getApertureModelByPresetType(Humanity)
                models.add(m2)
            }
        }
        return models
    }

    /**
     * Leaves presetType unchanged and stores a new default model for a preset that has none.
     */
    @JsonIgnore
    fun getApertureModelByPresetType(presetType: Int): ApertureModel {
        val apertureModel = (apertureModelMap[presetType] ?: (ApertureModel().apply {
            apertureModelMap[presetType] = this
        }))
        return apertureModel
    }

    /**
     * Returns the scene default for Scenic, Dark and Humanity, and the portrait default for every
     * other value, including values outside both groups.
     */
    @JsonIgnore
    fun getDefApertureSize(): Float {
        return if (presetType == Scenic || presetType == Dark || presetType == Humanity) {
            SceneApertureSizeDef
        } else {
            PortraitApertureSizeDef
        }
    }

    /**
     * Gives all three presets of the current group the same starting strength and overwrites their
     * stored values. The other group is left alone, and a presetType in neither group writes
     * nothing.
     */
    @JsonIgnore
    fun initSolvoVexIntensity(intensity: Float) {
        if (presetType == Gentle || presetType == Cube01 || presetType == Cube02) {
            solvoVexIntensityMap[Gentle] = intensity
            solvoVexIntensityMap[Cube01] = intensity
            solvoVexIntensityMap[Cube02] = intensity
        } else if (presetType == Scenic || presetType == Dark || presetType == Humanity) {
            solvoVexIntensityMap[Scenic] = intensity
            solvoVexIntensityMap[Dark] = intensity
            solvoVexIntensityMap[Humanity] = intensity
        }
    }

    /**
     * Checks field by field and stops at the first difference; the forEach lambdas are inline, so
     * each return false leaves isTheSameAs itself. solvoVexIntensityMap and makeupArgs must have
     * equal sizes. Beauty intensities must exist in ano with equal values. Adjust and aperture
     * models missing from ano are compared against fresh default models, so a default entry on one
     * side matches an absent entry on the other.
     */
    fun isTheSameAs(ano: ElvoLiaModel): Boolean {
        if (this.solvoVexIntensityMap.size != ano.solvoVexIntensityMap.size) {
            return false
        }
        if (this.makeupArgs.size != ano.makeupArgs.size) {
            return false
        }
        beautyIntensityMap.entries.forEach {
            val selfIntensity = it.value
            // A preset missing from ano counts as a difference even when this side holds 80, the
            // value currentBeautyIntensity would report.
            val anoIntensity = ano.beautyIntensityMap[it.key] ?: return false
            if (selfIntensity != anoIntensity) {
                return false
            }
        }
        adjustRenderMap.entries.forEach {
            val selfModel = it.value
            val anoModel = ano.adjustRenderMap[it.key] ?: ElvoLiaAdjustModel()
            if (!selfModel.isTheSameAs(anoModel)) {
                return false
            }
        }
        apertureModelMap.entries.forEach {
            val selfModel = it.value
            val anoModel = ano.apertureModelMap[it.key] ?: ApertureModel()
            if (!selfModel.isTheSameAsAno(anoModel)) {
                return false
            }
        }

        solvoVexIntensityMap.entries.forEach {
            val selfModel = it.value
            // A missing key gives -1f, which fails isAlmostEqual unless the stored value is also
            // near -1.
            val anoModel = ano.solvoVexIntensityMap[it.key] ?: -1f
            if (!GeometryUtils.isAlmostEqual(selfModel, anoModel)) {
                return false
            }
        }
        // The scalar fields are compared last: presetType, version, createVersion and picType must
        // all match.
        return (this.presetType == ano.presetType && this.version == ano.version && this.createVersion == ano.createVersion && this.picType == ano.picType)
    }

    /**
     * Takes effect once per model. While version is below VERSION_4_8, it copies the given model
     * into three new instances for the current preset's group, replacing any stored ones, so each
     * preset then edits its own copy. version is then raised to VERSION_4_8, so later calls return
     * at once. With a presetType in neither group, no model is copied but version is still raised.
     */
    @JsonIgnore
    fun upgradeApertureIfNeed(apertureModel: ApertureModel) {
        if (version < VERSION_4_8) {
            if (presetType == Gentle || presetType == Cube01 || presetType == Cube02) {
                // 人像版本
                val standModel = ApertureModel()
                val portraitModel = ApertureModel()
                val nightModel = ApertureModel()
                standModel.copyValueFrom(apertureModel)
                portraitModel.copyValueFrom(apertureModel)
                nightModel.copyValueFrom(apertureModel)
                apertureModelMap[Gentle] = standModel
                apertureModelMap[Cube01] = portraitModel
                apertureModelMap[Cube02] = nightModel

            } else if (presetType == Scenic || presetType == Dark || presetType == Humanity) {
                val standModel = ApertureModel()
                val portraitModel = ApertureModel()
                val nightModel = ApertureModel()
                standModel.copyValueFrom(apertureModel)
                portraitModel.copyValueFrom(apertureModel)
                nightModel.copyValueFrom(apertureModel)
                apertureModelMap[Scenic] = standModel
                apertureModelMap[Dark] = portraitModel
                apertureModelMap[Humanity] = nightModel

            }
            version = VERSION_4_8
        }
    }

}
