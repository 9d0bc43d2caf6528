package colors

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/** Colour to HSL and back, done by androidx ColorUtils; hsl holds hue 0..360, saturation and lightness 0..1. */
object ColorConverter {
    @JvmStatic
    fun colorToHsl(@ColorInt color: Int, hsl: FloatArray) {
        ColorUtils.colorToHSL(color, hsl)
    }

    @JvmStatic
    @ColorInt
    fun hslToColor(hsl: FloatArray): Int = ColorUtils.HSLToColor(hsl)
}
