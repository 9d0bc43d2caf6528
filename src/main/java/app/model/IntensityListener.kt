/*
 * Callback given a possibly null intensity model and an op type.
 */
package app.model

fun interface IntensityListener {

    fun onIntensityChanged(model: SolvoVexIntensityModel?, type: Int)

}
