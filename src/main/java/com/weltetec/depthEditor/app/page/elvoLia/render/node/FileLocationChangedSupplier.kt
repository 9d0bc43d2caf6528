/*
 * Change check for ImportImageNode: true when the file location or the name differs from the
 * node's fileLocation or projectId.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import com.prilaren.vavcomposition.utils.file.FileLocation
import pool.Supplier2

internal class FileLocationChangedSupplier(
    private val owner: ImportImageNode,
    private val fileLocation: FileLocation,
    private val nodeName: String?,
) :
    Supplier2<Any> {
    override fun get(): Any {
        return owner.fileLocation != fileLocation
                || owner.projectId != nodeName
    }
}
