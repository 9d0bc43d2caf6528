package loginprompt

import com.weltetec.depthEditor.app.page.Event

/**
 * The login prompt (CancelClickListener kind 26): a click hides its state and, while its page is
 * logged out, asks for a login under a new request code that the page keeps.
 */
interface LoginPromptView {
    fun requireState(): State

    interface State {
        var visible: Boolean
        val pageContext: Host
    }

    interface Host {
        val loggedIn: Boolean
        var loginRequestCode: Int
        fun dispatchEvent(event: Event)
    }
}
