package pool

/**
 * The three parameter arrays VelvaNixMNNDetector.detect fills through its native call (theta,
 * the LUT parameters and the third block), in the order the detector passes them.
 */
class DetectResult(
    @JvmField val matrixA: FloatArray,
    @JvmField val matrixB: FloatArray,
    @JvmField val matrixC: FloatArray
)
