/*
 * get is true when the node's strength differs from scale, compared as exact floats.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import pool.Supplier2

class ScaleChangeCheck(private val node: ElvoLiaFirstLevelPreviewNode, private val scale: Float):Supplier2<Boolean?> {
    override fun get(): Boolean {
        return node.strength != scale
    }
}
