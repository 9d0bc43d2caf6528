package runtime

/**
 * The picker resources' load task (kind 29), queued while the loader is not loaded. Nothing in
 * this code shows what it loads, so running it does nothing.
 */
class PickerLoadRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
    }
}
