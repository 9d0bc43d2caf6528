/*
 * Holds the adjust state: LUT type and strength, a global intensity, and separate AdjustRenderArgs
 * for the whole image, the subject and the background, which ElvoLiaRenderer submits to the adjust
 * node. Both copying paths go through copyValueFrom.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.model

import annotations.ModelAnnotation
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

@ModelAnnotation
class ElvoLiaAdjustModel {
    //全局 LUT
    var lutType: Int = ElvoLiaModel.NOLUT
        //LUT 风格强度
    var lutIntensity: Float = 0.6f

    //全局调节强度
    var intensity: Int = 80

    //全局调节参数
    var adjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs()
    var subjectRenderArgs: AdjustRenderArgs = AdjustRenderArgs()
    var backgroundRenderArgs: AdjustRenderArgs = AdjustRenderArgs()

    constructor(ano: ElvoLiaAdjustModel) {
        this.copyValueFrom(ano)
    }

    constructor()

    /**
     * Rebuilds the three args from the source's as new instances, so the two models never hold the
     * same args object.
     */
    fun copyValueFrom(ano: ElvoLiaAdjustModel) {
        this.lutType = ano.lutType
        this.lutIntensity = ano.lutIntensity
        this.intensity = ano.intensity

        this.adjustRenderArgs = AdjustRenderArgs(ano.adjustRenderArgs)
        this.subjectRenderArgs = AdjustRenderArgs(ano.subjectRenderArgs)
        this.backgroundRenderArgs = AdjustRenderArgs(ano.backgroundRenderArgs)
    }

    /**
     * Only the three scalar fields are compared; the AdjustRenderArgs objects take no part.
     */
    fun isTheSameAs(ano: ElvoLiaAdjustModel): Boolean {
        return this.lutType == ano.lutType
                && this.lutIntensity == ano.lutIntensity
                && this.intensity == ano.intensity
    }
}
