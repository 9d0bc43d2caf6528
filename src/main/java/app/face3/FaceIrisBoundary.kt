/*
 * Pairs the left and right iris boundaries of one face as a value object: two instances are equal
 * only when both sides are equal, and hashCode combines the two sides with the usual 31
 * multiplier.
 */
package app.face3

class FaceIrisBoundary(
    val leftIrisBoundary: SingleIrisBoundary,
    val rightIrisBoundary: SingleIrisBoundary,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaceIrisBoundary) return false

        if (leftIrisBoundary != other.leftIrisBoundary) return false
        if (rightIrisBoundary != other.rightIrisBoundary) return false

        return true
    }

    override fun hashCode(): Int {
        var result = leftIrisBoundary.hashCode()
        result = 31 * result + rightIrisBoundary.hashCode()
        return result
    }

    override fun toString(): String {
        return "FaceIrisBoundary(leftIrisBoundary=$leftIrisBoundary, rightIrisBoundary=$rightIrisBoundary)"
    }


}
