package app.dispatch6

/** The state of a DSLR camera session, released through [release] (DispatchRunnable2 kind 1). */
class DslrCameraState {
    companion object {
        @JvmStatic
        fun release(state: DslrCameraState) {
            // Nothing in the program shows what this state holds, so there is nothing to free.
        }
    }
}
