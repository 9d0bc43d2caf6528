/*
 * Holds the fixed list of tune tools, each with an id, display names by language and an icon path
 * under the tune/icon asset folder. The list is built once, when the object is first used. Its
 * insertion order is the order in which it iterates.
 */
package app.tune

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean.TuneParamsListItemInfo

// 调节
object TuneParamsConfig {

    @JvmField
    val tuneParamsList = arrayListOf(
        TuneParamsListItemInfo().apply {
            this.paramsId = "light"
            // Names are keyed by "zh" and "en" only; no entry has any other language key.
            this.paramsName = mutableMapOf("zh" to "光影", "en" to "Exposure")
            this.iconAssetsUrl = "tune/icon/edit_tune_icon_exposure.png"
        },
        TuneParamsListItemInfo().apply {
            this.paramsId = "color"
            this.paramsName = mutableMapOf("zh" to "颜色", "en" to "Color")
            this.iconAssetsUrl = "tune/icon/edit_sticker_bottom_icon_coloring.png"
        },
        TuneParamsListItemInfo().apply {
            // This id contains a space, unlike every other id in the list.
            this.paramsId = "white balance"
            this.paramsName = mutableMapOf("zh" to "白平衡", "en" to "WB")
            this.iconAssetsUrl = "tune/icon/edit_tune_icon_wb.png"
        },
        TuneParamsListItemInfo().apply {
            this.paramsId = "detail"
            this.paramsName = mutableMapOf("zh" to "细节", "en" to "Detail")
            this.iconAssetsUrl = "tune/icon/edit_tune_icon_detail.png"
        },
        TuneParamsListItemInfo().apply {
            this.paramsId = "hsl"
            this.paramsName = mutableMapOf("zh" to "HSL", "en" to "HSL")
            this.iconAssetsUrl = "tune/icon/edit_tune_icon_hsl.png"
        },
        TuneParamsListItemInfo().apply {
            this.paramsId = "glow"
            this.paramsName = mutableMapOf("zh" to "光晕", "en" to "Glow")
            this.iconAssetsUrl = "tune/icon/edit_tune_icon_glow.png"
        },
        TuneParamsListItemInfo().apply {
            this.paramsId = "curve"
            this.paramsName = mutableMapOf("zh" to "曲线", "en" to "Curve")
            this.iconAssetsUrl = "tune/icon/edit_tune_icon_curve.png"
        },
        TuneParamsListItemInfo().apply {
            this.paramsId = "grain"
            this.paramsName = mutableMapOf("zh" to "颗粒", "en" to "Grain")
            this.iconAssetsUrl = "tune/icon/edit_tune_icon_grain.png"
        },
        TuneParamsListItemInfo().apply {
            // The id and the icon name differ here: the id is "motion", but the icon is
            // edit_tune_icon_shutter.
            this.paramsId = "motion"
            this.paramsName = mutableMapOf("zh" to "慢门效果", "en" to "Motion")
            this.iconAssetsUrl = "tune/icon/edit_tune_icon_shutter.png"
        }
    )

}
