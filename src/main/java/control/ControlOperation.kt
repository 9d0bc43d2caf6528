package control

/** Camera control operations; CanceledException fails a request that can no longer complete. */
class ControlOperation {
    class CanceledException(message: String) : Exception(message)
}
