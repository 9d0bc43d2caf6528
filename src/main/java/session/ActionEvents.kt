package session

/**
 * Events of a posted action. An [ActionArgs] is told the exception its action ended with (AlbumCallbackDispatcher
 * hands the error on unchanged; null means none).
 */
class ActionEvents {
    interface ActionArgs {
        fun onError(error: Exception?)
    }
}
