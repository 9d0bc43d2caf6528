package app.callback

/** Holds the callback that a click runs (ActionClickListener's case 24); a click with none set does nothing. */
class CallbackHolder {
    @JvmField var callback: Runnable? = null
}
