// Stand-in for the acne detector: an ML model that no registry here serves and the JVM cannot
// run. It finds no acne, so it writes no mask file and answers null ("no mask").
package app.selneTro

object AcneDetector {
    /** The mask's saved path, or null when no mask was made (always, here). */
    @JvmStatic
    fun detectAcne2(textureId: Int, width: Int, height: Int, faces: Any?, savePath: String): String? = null
}
