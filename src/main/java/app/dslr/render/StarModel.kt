/*
 * Holds a star effect's image path plus opacity, threshold, quantity, scale and angle; opacity
 * defaults to 1, the rest to 0.
 */
package app.dslr.render

data class StarModel(
    var starImgPath: String = "",
    var opacity: Float = 1.0f,
    var threshold: Float = 0.0f,
    var quantity: Float = 0.0f,
    var scale: Float = 0.0f,
    var angle: Float = 0.0f,
) {
    override fun toString(): String {
        return "DSLRStarModel(starImgPath=$starImgPath, opacity=$opacity, threshold=$threshold, quantity=$quantity, scale=$scale, angle=$angle)"
    }
}
