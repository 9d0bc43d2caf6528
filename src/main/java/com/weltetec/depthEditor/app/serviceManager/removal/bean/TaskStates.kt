package com.weltetec.depthEditor.app.serviceManager.removal.bean

/** Server task states as the task listeners receive them. */
object TaskStates {
    /** The failure states -1 through -8, the same set ServerTask.isFailedState checks. */
    fun isErrorState(state: Int): Boolean = state in -8..-1
}
