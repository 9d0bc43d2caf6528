/*
 * Holds a rectangle and a round value; data-class equality uses both, and toString prints them
 * under its own label.
 */
package highlight

import android.graphics.RectF

data class HighlightViewsData(val rect: RectF, val round: Float) {
    override fun toString(): String {
        return "HightLightViewsData(rect=$rect, round=$round)"
    }
}
