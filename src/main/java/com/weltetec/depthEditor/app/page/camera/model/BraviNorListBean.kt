/*
 * A preset entry that bundles a filter choice and intensity, beauty mode and level, colour-adjust
 * values, nullable beauty, shape and render-argument objects, child render models and on/off
 * feature flags. deepCopy builds a new entry whose maps, info objects and models are fresh
 * instances, so the copy can be edited without touching the source entry's objects.
 */
package com.weltetec.depthEditor.app.page.camera.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.CyneVelModel
import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.EyesInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.beautycam.gl.renderdata.ShrinkInfo
import com.prilaren.beautycam.gl.renderdata.StereoInfo
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

/**
 * The two fields marked JsonIgnore, selected and showProIcon, are skipped by Jackson when the
 * entry is written or read. They hold list state rather than preset data.
 */
data class BraviNorListBean(
    var id: Int,
    var name: Map<String, String>? = null,
    var thumbPath: Map<String, String>? = null,
    var pro: Boolean = false,
    var filterId: Int = -1,
    var filterIntensity: Int = 60,
    var extraFilterId: Int = -1,
    var extraFilterIntensity: Int = 100,
    var extraFilterUrl: String? = null,
    var beautyMode: Int = 0,
    var beautyLevel: Int = 1,
    var adjustPresetParamsKey: String = "None",
    var adjustContrastIntensity: Float = 50.0f,
    var adjustSharpenIntensity: Float = 0.0f,
    var adjustTintIntensity: Float = 50.0f,
    var adjustSaturationIntensity: Float = 50.0f,
    var preBeautyInfo: BeautyInfo? = null,
    var postBeautyInfo: BeautyInfo? = null,
    var shapeInfo: ShapeInfo? = null,
    var stereoInfo: StereoInfo? = null,
    var eyesInfo: EyesInfo? = null,
    var shrinkInfo: ShrinkInfo? = null,
    var adjustRenderArgs: AdjustRenderArgs? = null,
    var versionCode: Int? = null,
    var cyneVelModel: CyneVelModel? = null,
    var tuneFlareModel: TuneFlareModel? = null,
    var radiusBlurModel: RadiusBlurModel? = null,
    var useFlash: Boolean = false,
    var useVelvaNix: Boolean = false,
    var useAsterism: Boolean = false,
    @JsonIgnore var selected: Boolean = false,
    @JsonIgnore var showProIcon: Boolean = false,
) {
    /**
     * Starts from a bean with only id set, so every other field begins at its constructor default.
     * Each field is then overwritten from this instance, and every declared field is assigned.
     */
    fun deepCopy(): BraviNorListBean {
        return BraviNorListBean(id = id).also {
            // toMap gives the copy its own map with the same entries, so adding or removing keys
            // on one map does not affect the other.
            it.name = name?.toMap()
            it.thumbPath = thumbPath?.toMap()
            it.pro = pro
            it.extraFilterId = extraFilterId
            it.extraFilterIntensity = extraFilterIntensity
            it.extraFilterUrl = extraFilterUrl
            it.beautyMode = beautyMode
            it.beautyLevel = beautyLevel
            it.adjustPresetParamsKey = adjustPresetParamsKey
            it.adjustContrastIntensity = adjustContrastIntensity
            it.adjustSharpenIntensity = adjustSharpenIntensity
            it.adjustSaturationIntensity = adjustSaturationIntensity
            it.adjustTintIntensity = adjustTintIntensity
            // A null source stays null. Otherwise the copy gets its own BeautyInfo, filled through
            // copyValueFrom. The five lines below follow the same pattern for their own types.
            it.preBeautyInfo = preBeautyInfo?.let { info -> BeautyInfo().also { copy -> copy.copyValueFrom(info) } }
            it.postBeautyInfo = postBeautyInfo?.let { info -> BeautyInfo().also { copy -> copy.copyValueFrom(info) } }
            it.shapeInfo = shapeInfo?.let { info -> ShapeInfo().also { copy -> copy.copyValueFrom(info) } }
            it.stereoInfo = stereoInfo?.let { info -> StereoInfo().also { copy -> copy.copyValueFrom(info) } }
            it.eyesInfo = eyesInfo?.let { info -> EyesInfo().also { copy -> copy.copyValueFrom(info) } }
            it.shrinkInfo = shrinkInfo?.let { info -> ShrinkInfo().also { copy -> copy.copyValueFrom(info) } }
            it.adjustRenderArgs =
                adjustRenderArgs?.let { info -> AdjustRenderArgs().also { copy -> copy.copyValueFrom(info) } }
            // These are copied even though JSON ignores them, so a copy keeps its selected state
            // and pro-icon visibility.
            it.selected = selected
            it.versionCode = versionCode
            it.showProIcon = showProIcon
            // When the source model is null, nothing is assigned and the copy keeps its default
            // null. Otherwise the model's copy constructor builds a separate instance.
            cyneVelModel?.let { model ->
                it.cyneVelModel = CyneVelModel(model)
            }
            tuneFlareModel?.let { model ->
                it.tuneFlareModel = TuneFlareModel(model)
            }
            radiusBlurModel?.let { model ->
                it.radiusBlurModel = RadiusBlurModel(model)
            }
            // These assignments are independent of each other, so their position after the model
            // copies has no effect on the result.
            it.filterId = filterId
            it.filterIntensity = filterIntensity
            it.useFlash = useFlash
            it.useVelvaNix = useVelvaNix
            it.useAsterism = useAsterism
        }
    }
}
