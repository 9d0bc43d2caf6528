/*
 * Returns true when the captured path differs, by string equality, from the export node's current
 * exportPath.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import pool.Supplier2

internal class ExportPathCondition(
    private val owner: ExportNode,
    private val exportPath: String
) :
    Supplier2<Boolean> {
    override fun get(): Boolean {
        return owner.exportPath != exportPath
    }
}
