/*
 * Gathers the render choices a preset carries: recipe and preset ids, an extra filter with its
 * intensity and optional URL, the star effect switch, radius blur with its center, adjust args and
 * a flare model.
 */
package app.dslr.render

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

/**
 * The ids default to -1 and the extra filter intensity to 100. radiusBlurModel and tuneFlareModel
 * are vals, so their objects are changed in place, and a data-class copy() shares them.
 */
data class PresetRenderModel(
    var recipeId: Int = -1,
    var presetId: Int = -1,

    // extra filter
    var extraFilterId: Int = -1,
    var extraFilterIntensity: Int = 100,
    var extraFilterUrl: String? = null,             // 自制的滤镜

    // asterism
    var useAsterism: Boolean = false,   // 星芒

    // Radius Blur
    var useRadiusBlur: Boolean = false,
    var radiusCenterX: Float = 0.5f,
    var radiusCenterY: Float = 0.5f,
    val radiusBlurModel: RadiusBlurModel = RadiusBlurModel(),

    // adjust
    var adjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs(),

    // flare model
    val tuneFlareModel: TuneFlareModel = TuneFlareModel(),
) {
    override fun toString(): String {
        return "PresetRenderModel(recipeId=$recipeId, presetId=$presetId, extraFilterId=$extraFilterId, extraFilterIntensity=$extraFilterIntensity, extraFilterUrl=$extraFilterUrl, useAsterism=$useAsterism, useRadiusBlur=$useRadiusBlur, radiusCenterX=$radiusCenterX, radiusCenterY=$radiusCenterY, radiusBlurModel=$radiusBlurModel, adjustRenderArgs=$adjustRenderArgs, tuneFlareModel=$tuneFlareModel)"
    }
}
