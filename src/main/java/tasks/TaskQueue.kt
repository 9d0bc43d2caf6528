package tasks

/** A queue of items handed one by one to an [Action]. */
interface TaskQueue {
    fun interface Action {
        fun accept(t: Any)
    }
}
