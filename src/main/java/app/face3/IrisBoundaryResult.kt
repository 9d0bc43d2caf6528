/*
 * Carries a face count and a list of per-face iris boundaries, compared by value.
 */
package app.face3

class IrisBoundaryResult(
    val faceCount: Int,
    val irisBoundaryData : List<FaceIrisBoundary>
) {

    constructor() : this(
        0,
        ArrayList<FaceIrisBoundary>()
    ) {
    }

    /**
     * Nothing ties faceCount to the list size, so this form reports faces with an empty list.
     */
    constructor(faceCount: Int) : this(
        faceCount,
        ArrayList<FaceIrisBoundary>()
    ) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IrisBoundaryResult) return false
        if (this.faceCount != other.faceCount) return false
        // List equality is element-wise and order-sensitive, so the same faces in another order
        // make two results unequal.
        if (irisBoundaryData != other.irisBoundaryData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = faceCount.hashCode()
        result = 31 * result + irisBoundaryData.hashCode()
        return result
    }

    override fun toString(): String {
        return "IrisBoundary(faceCount=$faceCount, irisBoundaryData=$irisBoundaryData)"
    }


}
