package app.dispatch7

/** An error of the camera, with its numeric code. */
class CameraError(val code: Int, message: String?, cause: Throwable?) : Exception(message, cause)
