package app.branonia

/**
 * The result page's frame shop analytics: BranoNiaSession reports each visit and, for a user who
 * hasn't bought, the entry state on close.
 */
class BranoNiaTracker {
    // Analytics only; nothing in the program shows which events it sends.
    fun track_EnterPage_Update() {
    }

    // Analytics only; nothing in the program shows which events it sends.
    fun track_BranoNiaEntry_Update(state: Int) {
    }
}
