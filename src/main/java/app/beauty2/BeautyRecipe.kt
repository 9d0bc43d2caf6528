/*
 * A named pair of pre and post TempBeautyParamsModel settings, all fields mutable.
 */
package app.beauty2

import com.weltetec.depthEditor.app.page.camera.model.TempBeautyParamsModel

data class BeautyRecipe(
    var name: String,
    var preRecipe: TempBeautyParamsModel,
    var postRecipe: TempBeautyParamsModel
)
