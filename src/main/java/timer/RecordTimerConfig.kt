package timer

/** The record timer's mode, read on each tick of the record timer (TaskDispatcher kind 7). */
object RecordTimerConfig {
    var mode = 0
}
