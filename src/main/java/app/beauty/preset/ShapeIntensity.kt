package app.beauty.preset

import com.prilaren.beautycam.gl.renderdata.ShapeInfo

/**
 * Writes a slider value into shapeInfo for reshapeMode, shifted by offset and divided by range:
 * with offset 1 and range 2 a value in -1..1 lands in 0..1, as (100 + v) / 200 does for a
 * percent value.
 */
fun updateIntensity(value: Float, offset: Float, range: Float, shapeInfo: ShapeInfo, reshapeMode: Int) {
    shapeInfo.updateIntensity(reshapeMode, (value + offset) / range)
}
