package com.weltetec.camfilter.bean

/**
 * Render parameters of a camera/LUT filter: the filter id and its LUT intensity (0-100, clamped
 * by the callers). The camera pipeline and the edit page's filter node fill one per frame and
 * hand a copy to their LUT renderer.
 */
class CamFilterParam {
    var id: Int = -1
    var lutIntensity: Int = 0

    fun copyValueFrom(other: CamFilterParam) {
        id = other.id
        lutIntensity = other.lutIntensity
    }
}
