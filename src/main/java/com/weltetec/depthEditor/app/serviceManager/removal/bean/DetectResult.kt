/*
 * Holds one detection result (a mask string, an optional float box, a name and a thumbnail path)
 * with equality and hashing written out by hand.
 */
package com.weltetec.depthEditor.app.serviceManager.removal.bean

import annotation.Keep

@Keep
data class DetectResult(
    var mask: String = "",
    var box: FloatArray? = null,
    var name: String = "",
    var thumbnailPath: String = ""
) {

    // The box array is compared and hashed by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a
        // DetectResult.
        if (DetectResult::class.java != other?.javaClass) return false
        other as DetectResult
        if (mask != other.mask) return false
        val box = this.box
        if (box != null) {
            // Two null boxes count as equal, but a null box against a non-null one does not.
            val otherBox = other.box ?: return false
            if (!box.contentEquals(otherBox)) return false
        } else if (other.box != null) {
            return false
        }
        if (name != other.name) return false
        if (thumbnailPath != other.thumbnailPath) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mask.hashCode()
        val box = this.box
        // A null box adds 0, which agrees with equals treating two null boxes as equal.
        result = 31 * result + (box?.contentHashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + thumbnailPath.hashCode()
        return result
    }
}
