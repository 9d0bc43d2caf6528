/*
 * Identifies overlay material on the DSLR camera by id, file path and blend mode string, with
 * value equality over those three fields.
 */
package app.dslr.render

// 专业相机叠加的素材
class DslrOverlayModel(
    var overlayId: Long = -1L,
    var overlayPath: String = "",
    var blendType: String = "" // 叠加模式
) {
    /**
     * Equal only when id, path and blend type all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DslrOverlayModel) return false
        if (overlayId != other.overlayId) return false
        if (overlayPath != other.overlayPath) return false
        if (blendType != other.blendType) return false
        return true
    }

    /**
     * Combines the same three fields as equals with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = overlayId.hashCode()
        result = 31 * result + overlayPath.hashCode()
        result = 31 * result + blendType.hashCode()
        return result
    }

    override fun toString(): String {
        return "DSLROverlayModel(" +
                "overlayId=$overlayId, " +
                "overlayPath=$overlayPath, " +
                "blendType=$blendType" +
                ")"
    }
}
