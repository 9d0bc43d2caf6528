/*
 * Reports whether the resize node's sizeLevel differs from the requested level.
 */
package app.depth

import pool.Supplier2

class SizeChangedCondition(private val imageResizeNode: ImageResizeNode, private val targetSizeLevel: Int) :
    Supplier2<Boolean?> {
    override fun get(): Boolean {
        return imageResizeNode.sizeLevel != targetSizeLevel
    }
}
