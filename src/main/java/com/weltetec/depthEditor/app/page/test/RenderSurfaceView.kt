/*
 * Surface view for the test page that holds nullable references to its page context, renderer,
 * filters and texture, and attaches a RenderSurfaceCallback to its holder on construction.
 */
package com.weltetec.depthEditor.app.page.test

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

import render.EffectRenderer

import display.ShowFilter

import texture.DemoTex

import effect.CustomFilter

class RenderSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : SurfaceView(context, attrs, 0) {

    var pageContext: TestPageContext? = null
    /**
     * Exposed as a plain field to Java callers instead of through accessors.
     */
    @JvmField
    var glRenderer: EffectRenderer? = null
    var showFilter: ShowFilter? = null
    var demoTex: DemoTex? = null

    var customFilter: CustomFilter? = null
    init {
        holder.addCallback(RenderSurfaceCallback(this))
    }
}
