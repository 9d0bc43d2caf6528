/*
 * Holds a white balance type and intensity; copyFrom overwrites both in place, so owners keep
 * their instance.
 */
package app.dslr.render

data class WhiteBalanceModel2(
    var whiteBalanceType: Int = 0,
    var intensity: Float = 0.5f,
) {

    fun copyFrom(ano: WhiteBalanceModel2) {
        whiteBalanceType = ano.whiteBalanceType
        intensity = ano.intensity
    }

    override fun toString(): String {
        return "WhiteBalanceModel(whiteBalanceType=$whiteBalanceType, intensity=$intensity)"
    }
}
