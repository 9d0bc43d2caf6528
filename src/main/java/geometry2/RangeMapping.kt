package geometry2

import geometry.GeometryUtils as Ranges

fun Float.mapValueToRange(start: Float, end: Float): Float = Ranges.mapValueToRange(this, start, end)

fun Float.normalizeFloat(start: Float, end: Float): Float = Ranges.normalizeFloat(this, start, end)

fun Float.lerpIntRange(start: Int, end: Int): Int = Ranges.lerpIntRange(this, start, end)
