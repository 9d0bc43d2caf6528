/*
 * Wraps another drawable and draws it clipped to a rounded rectangle built from the current
 * bounds. Bounds, alpha and colour filter are passed to the wrapped drawable, so the wrapped
 * content fills the same rectangle that the clip path is rebuilt from on each draw.
 */
package com.weltetec.depthEditor.app.page.camera.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundedCornerDrawable(private val originalDrawable: Drawable) : Drawable() {
    private val cornerRadius = 16f // 圆角半径，可根据需要调整
    private val clipPath = Path()
    private val bounds = RectF()

    override fun draw(canvas: Canvas) {
        // The path is rebuilt on every draw so the clip follows any bounds change.
        bounds.set(getBounds())

        // 创建圆角路径
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)

        // 保存画布状态
        canvas.save()

        // 裁剪画布
        canvas.clipPath(clipPath)

        // 绘制原始drawable
        originalDrawable.draw(canvas)

        // 恢复画布状态
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        originalDrawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        originalDrawable.colorFilter = colorFilter
    }

    /**
     * Opaque content is reported as translucent because the clipped corners leave transparent
     * pixels.
     */
    override fun getOpacity(): Int =
        if (originalDrawable.opacity == PixelFormat.OPAQUE) PixelFormat.TRANSLUCENT else originalDrawable.opacity

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // Without this the wrapped drawable would keep its old bounds and draw outside or short of
        // the clip.
        originalDrawable.setBounds(left, top, right, bottom)
    }
}
