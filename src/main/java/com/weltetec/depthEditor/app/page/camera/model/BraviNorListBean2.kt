/*
 * Describes one preset entry read by Jackson: text and image maps, filter and extra-filter
 * settings, beauty and shape parameters, effect models and their on/off flags, plus list-state
 * flags excluded from JSON. Jackson fills the mapped fields; the list-state fields are set in
 * code. deepCopy rebuilds every field on a new instance, so callers can edit the copy's maps,
 * lists and parameter objects without touching the original's.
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

data class BraviNorListBean2(
    var id: Int = 0,
    var name: Map<String, String>? = null,
    var introduceText: Map<String, String>? = null,
    var thumbPath: Map<String, String>? = null,
    var pro: Boolean = false,
    var filterId: Int = -1,//可以为-1
    var filterIntensity: Int = 60,//默认60
    var extraFilterId: Int = -1,
    var extraFilterIntensity: Int = 100,
    var extraFilterUrl: String? = null,
    var beautyMode: Int = 0,//0或不关心的用0
    var beautyLevel: Int = 1,
    var adjustPresetParamsKey: String = "None",//none，关心另外给值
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
    var useRadiusBlur: Boolean = false,
    var tips: Map<String, List<String>>? = null,
    var picturePath: Map<String, String>? = null,
    var picturePathList: List<String>? = null,
    //programmed
    @JsonIgnore var selected: Boolean = false,
    @JsonIgnore var showProIcon: Boolean = false,
    @JsonIgnore var isDownloading: Boolean = false,
    @JsonIgnore var isDownloaded: Boolean = false,
    @JsonIgnore var groupId: String = "All",
) {
    fun deepCopy(): BraviNorListBean2 {
        // Only id goes through the constructor; every other field starts at its default and is
        // overwritten below, so a field added to the class but not assigned here would silently
        // reset in copies.
        return BraviNorListBean2(id).also {
            it.name = name?.toMap()
            it.thumbPath = thumbPath?.toMap()
            it.pro = pro
            it.extraFilterId = extraFilterId
            it.extraFilterIntensity = extraFilterIntensity
            it.extraFilterUrl = extraFilterUrl
            it.beautyMode = beautyMode
            it.beautyLevel = beautyLevel
            it.adjustPresetParamsKey = adjustPresetParamsKey
            // A null source stays null; otherwise a fresh BeautyInfo is filled through
            // copyValueFrom, so the copy never shares the instance held by the original.
            it.preBeautyInfo = preBeautyInfo?.let { info -> BeautyInfo().also { nf -> nf.copyValueFrom(info) } }
            it.postBeautyInfo = postBeautyInfo?.let { info -> BeautyInfo().also { nf -> nf.copyValueFrom(info) } }
            it.shapeInfo = shapeInfo?.let { info -> ShapeInfo().also { nf -> nf.copyValueFrom(info) } }
            it.stereoInfo = stereoInfo?.let { info -> StereoInfo().also { nf -> nf.copyValueFrom(info) } }
            it.eyesInfo = eyesInfo?.let { info -> EyesInfo().also { nf -> nf.copyValueFrom(info) } }
            it.shrinkInfo = shrinkInfo?.let { info -> ShrinkInfo().also { nf -> nf.copyValueFrom(info) } }
            it.adjustRenderArgs = adjustRenderArgs?.let { info -> AdjustRenderArgs().also { nf -> nf.copyValueFrom(info) } }
            // List state such as selection and download progress is copied as well, so the copy
            // shows in the same state as its source.
            it.selected = selected
            it.isDownloading = isDownloading
            it.isDownloaded = isDownloaded
            it.versionCode = versionCode
            it.showProIcon = showProIcon
            // The copy constructor gives the copy its own model; a null source skips the
            // assignment, leaving the default null.
            cyneVelModel?.let { value-> it.cyneVelModel = CyneVelModel(value)}
            tuneFlareModel?.let { value-> it.tuneFlareModel = TuneFlareModel(value)}
            radiusBlurModel?.let { value-> it.radiusBlurModel = RadiusBlurModel(value)}
            it.filterId = filterId
            it.filterIntensity = filterIntensity
            it.useFlash = useFlash
            it.useVelvaNix = useVelvaNix
            it.useAsterism = useAsterism
            it.useRadiusBlur = useRadiusBlur
            // mapValues builds a new map and toList gives each entry its own list, so neither the
            // outer map nor any inner list is shared with the original.
            it.tips = tips?.mapValues { entry ->
                entry.value.toList()
            }?.toMap()
            it.picturePath = picturePath?.toMap()
            // The copy holds a new MutableList typed as List; a null source leaves the default
            // null.
            picturePathList?.toMutableList()?.let{ value -> it.picturePathList = value}
            it.introduceText = introduceText?.toMap()
            it.groupId = groupId
        }
    }
}
