package app.task2

/** Holds the listener that a failed task reports to (TaskRunnable4 kind 9, RunnableDispatcher kind 5). */
class TaskFailureHolder(@JvmField val listener: FailureListener) {

    /** Told what made the task fail: an exception or a failure token. */
    interface FailureListener {
        fun onFailure(error: Any?)
    }
}
