package callback

/**
 * A dialog whose button (app.listener.ClickRouter2 kind 10) runs its action, if one is set.
 */
class CallbackDialog {
    @JvmField
    var action: Runnable? = null
}
