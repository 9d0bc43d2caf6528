/*
 * Holds one camera style's settings: names per language code, render-argument and strength maps,
 * and slider and colour values. copyValueFrom lets one instance take on another's values, while
 * each of its maps ends up as a separate HashMap.
 */
package com.weltetec.depthEditor.app.page.camera.model

import com.fasterxml.jackson.annotation.JsonIgnore

import java.util.HashMap

/**
 * Every field has a default, so an instance can be built with no arguments. Maps start as empty
 * HashMaps and colours as the string #FFFFFF.
 */
data class DSLRCameraStyleBean(
    var styleId: Int = 0,
    var styleName: Map<String, String> = HashMap(), //语言代码-风格名称
    var colorPanelThumbName: String = "",
    var pribeNoMap: Map<String, String> = HashMap(), //风格-图片
    var minRenderArgsX: Map<Long, Double> = HashMap(),
    var maxRenderArgsX: Map<Long, Double> = HashMap(),
    var minRenderArgsY: Map<Long, Double> = HashMap(),
    var maxRenderArgsY: Map<Long, Double> = HashMap(),
    var strengthMap: Map<String, Float> = HashMap(), //风格-强度
    var sliderProgress: Float = 1f,
    var sliderColor1: String = "#FFFFFF",
    var sliderColor2: String = "#FFFFFF",
    var styleColor1: String = "#FFFFFF",
    var styleColor2: String = "#FFFFFF",
    var minProgress: Float = 0f,
    var maxProgress: Float = 1f,
) {
    /**
     * Marked for Jackson to ignore. It copies the other bean's values into this instance in place.
     */
    @JsonIgnore
    fun copyValueFrom(ano: DSLRCameraStyleBean) {
        styleId = ano.styleId

        // Each map is copied into a new HashMap instead of being assigned. Later changes to one
        // bean's maps therefore do not appear in the other.
        val tempStyleNameMap = HashMap<String, String>()
        tempStyleNameMap.putAll(ano.pribeNoMap)
        pribeNoMap = tempStyleNameMap

        val tempMinRenderArgsX = HashMap<Long, Double>()
        tempMinRenderArgsX.putAll(ano.minRenderArgsX)
        minRenderArgsX = tempMinRenderArgsX

        val tempMaxRenderArgsX = HashMap<Long, Double>()
        tempMaxRenderArgsX.putAll(ano.maxRenderArgsX)
        maxRenderArgsX = tempMaxRenderArgsX

        val tempMinRenderArgsY = HashMap<Long, Double>()
        tempMinRenderArgsY.putAll(ano.minRenderArgsY)
        minRenderArgsY = tempMinRenderArgsY

        val tempMaxRenderArgsY = HashMap<Long, Double>()
        tempMaxRenderArgsY.putAll(ano.maxRenderArgsY)
        maxRenderArgsY = tempMaxRenderArgsY

        val tempStrengthMap = HashMap<String, Float>()
        tempStrengthMap.putAll(ano.strengthMap)
        strengthMap = tempStrengthMap

        val tempStyleName = HashMap<String, String>()
        tempStyleName.putAll(ano.styleName)
        styleName = tempStyleName
        // The remaining fields are assigned directly, because Int, Float and String values are
        // immutable.
        sliderProgress = ano.sliderProgress
        sliderColor1 = ano.sliderColor1
        sliderColor2 = ano.sliderColor2
        styleColor1 = ano.styleColor1
        styleColor2 = ano.styleColor2
        colorPanelThumbName = ano.colorPanelThumbName
    }
}
