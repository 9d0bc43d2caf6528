/*
 * Stores the submitted file location and flip flag on the import node, the two fields
 * ImportCondition compares against.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import com.prilaren.vavcomposition.utils.file.FileLocation

internal class ImportSetter(
    private val owner: ImportImgNode,
    private val fileLocation: FileLocation,
    private val newFlip: Boolean
) :
    Runnable {
    override fun run() {
        owner.fileLocation = fileLocation
        owner.flipped = newFlip
    }
}
