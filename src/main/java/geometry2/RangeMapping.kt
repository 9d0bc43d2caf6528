/*
 * Float extensions that pass the receiver as the value argument to the matching GeometryUtils
 * static helpers.
 */
package geometry2

import geometry.GeometryUtils

fun Float.mapValueToRange(start: Float, end: Float): Float = GeometryUtils.mapValueToRange(this, start, end)

fun Float.normalizeFloat(start: Float, end: Float): Float = GeometryUtils.normalizeFloat(this, start, end)

fun Float.lerpIntRange(start: Int, end: Int): Int = GeometryUtils.lerpIntRange(this, start, end)
