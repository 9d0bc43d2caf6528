/*
 * Holds four boundary points of one iris (left, top, right and bottom) as a value object whose
 * equality and hash follow all four PointF fields.
 */
package app.face3

import android.graphics.PointF

class SingleIrisBoundary(
    val left: PointF,
    val top: PointF,
    val right: PointF,
    val bottom: PointF,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleIrisBoundary) return false

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false

        return true
    }

    /**
     * Combines the four hashes in declaration order with the multiplier 31, over the same fields
     * equals compares, so equal boundaries hash alike.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString(): String {
        return "SingleIrisBoundary(left=$left, top=$top, right=$right, bottom=$bottom)"
    }


}
