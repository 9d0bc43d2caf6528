package app.dispatch7

/**
 * One recording: its recorder, the pipeline that feeds it and the callback told when it ends.
 * DispatchRunnable2 kind 2 closes it once under [lock]: it stops and closes the recorder, releases
 * the pipeline and tells the callback; [closed] keeps a second close from running.
 */
class RecordingSession(
    val recorder: Recorder,
    val pipeline: Pipeline,
    val callback: Callback,
) {
    val lock = Any()
    var closed = false

    interface Recorder {
        fun stop()
        fun close()
    }

    interface Pipeline {
        fun release()
    }

    interface Callback {
        fun onFinished()
    }
}
