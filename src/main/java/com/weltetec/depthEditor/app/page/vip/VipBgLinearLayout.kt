/*
 * Paints its two background drawables in onDraw, which runs before the children are drawn, so the
 * content sits on top.
 */
package com.weltetec.depthEditor.app.page.vip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import com.weltetec.depthEditor.R
import compat.PermissionChecker

/**
 * Draws a top image sized to the width and a tiled image below it.
 */
class VipBgLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    val topBackground: Drawable?
    val bottomBackground: Drawable?

    init {
        topBackground = PermissionChecker.DrawableLoader.loadDrawable(context, R.drawable.vip_top_bg)
        bottomBackground = PermissionChecker.DrawableLoader.loadDrawable(context, R.drawable.vip_pro_bg)

        // Only a BitmapDrawable takes tile modes here; other drawable types are drawn without
        // tiling.
        bottomBackground?.run {
            if (this is BitmapDrawable) {
                this.tileModeY = Shader.TileMode.REPEAT
                this.tileModeX = Shader.TileMode.REPEAT
            }
        }

        // A LinearLayout skips onDraw by default, and clearing willNotDraw makes the custom
        // painting run.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        // The top height is width × 240/375, so a 750px width gives 480px, and the bottom drawable
        // fills from there to the view's height.
        val topHeight: Int = (width * 240 / 375f).toInt()
        topBackground?.run {
            this.setBounds(0, 0, width, topHeight)
            this.draw(canvas)
        }
        bottomBackground?.run {
            this.setBounds(0, topHeight, width, height)
            this.draw(canvas)
        }
        super.onDraw(canvas)
    }
}
