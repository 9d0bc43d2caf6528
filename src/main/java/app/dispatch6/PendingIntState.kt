package app.dispatch6

/** A state whose pending work is a [Task], run later on the main thread (DispatchRunnable2 kind 0). */
class PendingIntState {
    fun interface Task {
        fun execute()
    }
}
