/*
 * Reports whether any of six requested subject settings differs from the current values on an
 * OptimizationDepthNode; level is compared with the node's mode.
 */
package app.depth

import pool.Supplier2

class SubjectChangedCondition(
    private val strength: Float,
    private val taskId: Int,
    private val level: Int,
    private val subjectNode: OptimizationDepthNode,
    private val localSubjectPath: String,
    private val serverSubjectPath: String,
    private val useLocal: Boolean,
) :
    Supplier2<Boolean?> {
    override fun get(): Boolean {
        // Strength uses exact float equality, so any difference, however small, counts as a
        // change.
        val noChange = subjectNode.strength == strength
                && subjectNode.taskId == taskId
                && subjectNode.mode == level
                && subjectNode.useLocal == useLocal
                && subjectNode.localSubjectPath == localSubjectPath
                && subjectNode.serverSubjectPath == serverSubjectPath

        if (noChange) {
            return false
        }

        return true
    }
}
