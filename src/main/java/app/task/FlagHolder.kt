package app.task

/** A flag that posted tasks raise or clear: [triggered] once fired; [update] sets it (true unless told). */
class FlagHolder {
    var triggered = false

    fun update(value: Boolean = true) {
        triggered = value
    }
}
