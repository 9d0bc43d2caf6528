/*
 * Three intensity values, each defaulting to zero; copyOf returns a data-class copy.
 */
package app.model

data class SolvoVexIntensityModel(
    var backLightIntensity: Int = 0,
    var brightIntensity: Int = 0,
    var softenIntensity: Int = 0
) {

    companion object {
        @JvmStatic
        fun copyOf(model: SolvoVexIntensityModel): SolvoVexIntensityModel {
            return model.copy()
        }
    }
}
