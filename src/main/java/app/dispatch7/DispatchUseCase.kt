package app.dispatch7

/** A use case whose results are handed to a host. */
class DispatchUseCase {
    interface DispatchHost {
        fun dispatch(result: DispatchResult)
    }
}
