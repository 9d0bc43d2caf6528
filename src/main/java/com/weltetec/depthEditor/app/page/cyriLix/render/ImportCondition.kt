/*
 * Returns true when the location or flip flag differs from the import node's values; the location
 * check uses != and so relies on FileLocation's equals.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import com.prilaren.vavcomposition.utils.file.FileLocation
import pool.Supplier2

internal class ImportCondition(
    private val owner: ImportImgNode,
    private val fileLocation: FileLocation,
    private val newFlip: Boolean
) :
    Supplier2<Boolean> {
    override fun get(): Boolean {
        return fileLocation != owner.fileLocation || owner.flipped != newFlip
    }
}
