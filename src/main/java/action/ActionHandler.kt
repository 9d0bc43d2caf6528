package action

/** A two-argument action; app.dispatch6.DispatchTask kind 5 runs it with the pair an [ActionArgs] carries. */
interface ActionHandler {
    fun handle(first: Any?, second: Any?)

    class ActionArgs(val first: Any?, val second: Any?)
}
