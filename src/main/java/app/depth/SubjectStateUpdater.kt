/*
 * Applies requested subject settings to an OptimizationDepthNode, first freeing the cached bitmap
 * or texture tied to each path or task id that is about to change. The constructor takes
 * serverSubjectPath before localSubjectPath, the reverse of SubjectChangedCondition.
 */
package app.depth

class SubjectStateUpdater(
    private val strength: Float,
    private val taskId: Int,
    private val level: Int,
    private val subjectNode: OptimizationDepthNode,

    private val serverSubjectPath: String,
    private val localSubjectPath: String,
    private val useLocal: Boolean
) :
    Runnable {
    /**
     * The comparisons must run before the assignments below, or every field would already match
     * and nothing would be freed; cache must be non-null whenever the local path changes.
     */
    override fun run() {
        if (subjectNode.serverSubjectPath != serverSubjectPath) {
            if (subjectNode.serverSubjectBitmap != null) subjectNode.serverSubjectBitmap!!.recycle()
            subjectNode.serverSubjectBitmap = null
        }
        if (subjectNode.localSubjectPath != localSubjectPath) {
            val localTexture = subjectNode.cache!!.localTexture
            if (localTexture != null) localTexture.destroy()
            subjectNode.cache!!.localTexture = null
        }
        if (subjectNode.taskId != taskId) {
            if (subjectNode.serverDepthBitmap != null) subjectNode.serverDepthBitmap!!.recycle()
            subjectNode.serverDepthBitmap = null
        }
        subjectNode.strength = strength
        subjectNode.taskId = taskId
        subjectNode.mode = level
        subjectNode.useLocal = useLocal
        subjectNode.localSubjectPath = localSubjectPath
        subjectNode.serverSubjectPath = serverSubjectPath
    }
}
