/*
 * Stateless helpers for tinting a drawable, reading a short as unsigned and building strings. In
 * the string helpers a null argument is written as the text "null".
 */
package app.util

import util.DensityUtils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * 工具类
 * 颜色设置、UShort 转换、视图文本与字符串拼接
 */
object ViewUtils {

    /**
     * 设置 GradientDrawable 颜色后返回换算后的尺寸
     */
    fun tintDrawable(color: String?, drawable: GradientDrawable, context: Context?, radius: Float): Int {
        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a color name and throws
        // IllegalArgumentException for anything else.
        drawable.setColor(Color.parseColor(color))
        // The pixel size comes from radius alone and is returned to the caller, not applied to the
        // drawable.
        return DensityUtils.dp2px(radius)
    }

    /**
     * 取出指定位置的 UShort 并交给 [op]，返回其结果
     */
    fun applyUShortAt(array: ShortArray, index: Int, op: (UShort) -> Any?): Any? {
        // toUShort keeps the 16 bits, so a stored -1 reaches op as 65535; an index out of range
        // throws ArrayIndexOutOfBoundsException.
        return op(array[index].toUShort())
    }

    /**
     * 整数与后缀拼接
     */
    @JvmStatic fun concat(value: Int, suffix: String?): String {
        // For example, 5 with "px" gives "5px", and a null suffix gives "5null".
        return value.toString() + suffix
    }

    /**
     * 依次追加三段文本并返回结果
     */
    @JvmStatic fun joinStrings(sb: StringBuilder, prefix: String?, separator: String?, suffix: String?): String {
        // sb is changed in place, so the result also holds any text sb had before the call.
        sb.append(prefix).append(separator)
        return sb.append(suffix).toString()
    }

    /**
     * 以给定文本创建 StringBuilder
     */
    @JvmStatic fun startBuilder(value: String?): StringBuilder {
        return StringBuilder().append(value)
    }
}
