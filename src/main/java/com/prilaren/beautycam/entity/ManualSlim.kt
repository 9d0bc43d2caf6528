/*
 * Holds a rectangle, a rotation in radians and an intensity. copyFrom copies the rectangle's
 * coordinates into this object's own RectF, so copies never share it.
 */
package com.prilaren.beautycam.entity

import android.graphics.RectF

data class ManualSlim(
    var slimRect: RectF = RectF(),
    var radian: Float = 0F,
    var intensity: Float = 0f
) {
    fun copyFrom(ano: ManualSlim) {
        this.slimRect.set(ano.slimRect)
        this.radian = ano.radian
        this.intensity = ano.intensity
    }

    fun instanceCopy(): ManualSlim {
        return ManualSlim().apply {
            copyFrom(this@ManualSlim)
        }
    }
}
