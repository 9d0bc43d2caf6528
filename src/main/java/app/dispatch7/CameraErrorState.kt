package app.dispatch7

/** The error state of a camera: its code and the exception that caused it. */
class CameraErrorState(val code: Int, val cause: Throwable?)
