/*
 * Yields true when the given project id or image path no longer matches the owner's.
 */
package app.depth

import pool.Supplier2

class ProjectChangedSupplier(
    private val owner: SubmitDataNode,
    private val projectId: String,
    private val imagePath: String,
) : Supplier2<Any> {
    override fun get(): Any {
        return (projectId != owner.prjId) || imagePath != owner.imagePath
    }
}
