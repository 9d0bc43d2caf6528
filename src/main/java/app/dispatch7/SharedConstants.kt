package app.dispatch7

/** Shared names of the camera dispatch code: the key of a state entry and the callback that receives a camera error. */
class SharedConstants {
    class Key

    interface ResultCallback {
        fun onError(error: CameraError)
    }

    companion object
}
